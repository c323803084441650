package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.scores.tt5.d017Golf.GolfScoreCard;
import com.caltazo.ssp.models.tournaments.scores.tt5.d017Golf.Rounds;
import com.caltazo.ssp.models.tournaments.scores.tt5.d017Golf.Scores;

import app.storage.PreferenceStore;
import app.broadcast.player.BroadcastActivity;
import app.util.AppUtils;
import app.ui.util.UiHelper;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DUpdateTT5GolfScoreActivity extends BroadcastActivity {

    @BindView(R.id.actionUndo)
    public Button _actionUndo;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.golfScoreBoardRl)
    public RelativeLayout _golfScoreBoardRl;
    @BindView(R.id.golfScoreBoardRecycleView)
    public RecyclerView _golfScoreBoardRecycleView;
    @BindView(R.id.golfRecycleView)
    public RecyclerView _golfRecycleView;

    public Course course;
    public Tournaments tournament;
    public List<GolfScoreCard> golfScoreCards;
    public List<Holes> holes;
    public String tournamentId;
    public ArrayList<ArrayList<GolfScore>> golfRows;
    public GolfCardAdapter golfCardAdapter;
    public int totalScore = 0;
    public int selectedPosition = 0;
    public String currentUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_tt5_golf_score);
        ButterKnife.bind(this);
        // The contact number of the signed-in user takes priority over the stored device id. If
        // both are missing, currentUserId stays null.
        String id = PreferenceStore.getPreferences().getString("deviceId", null);
        if (currentUser != null) {
            id = currentUser.getContactNo();
            currentUserId=id;
        } else if (id != null) {
            currentUserId=id;
        }
        dialogHelper.showLoadingDialog("Loading...", false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        _golfScoreBoardRecycleView.setLayoutManager(mLayoutManager);
        // golfScoreCards is set from this call, and onCompleteCurrentRound sorts it later.
        golfScoreCards = UiHelper.setRecyclerFixedSize(_golfScoreBoardRecycleView, true);

        //set golf row
        holes = new ArrayList<>();
        List<GolfScore> golfScores = new ArrayList<>();
        golfRows = new ArrayList<>();
        _golfRecycleView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        _golfRecycleView.setLayoutManager(layoutManager);
        // The adapter holds golfRows itself and not a copy, so rows added to golfRows later reach
        // the list once it is notified.
        golfCardAdapter = new GolfCardAdapter(golfRows);
        _golfRecycleView.setAdapter(golfCardAdapter);

        // tournamentId stays null when the intent has no such extra.
        if (getIntent() != null && getIntent().getStringExtra("tournamentId") != null) {
            tournamentId = getIntent().getStringExtra("tournamentId");
        }
    }

    public class ScoreRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<GolfScore> rows;
        public int mode;

        public ScoreRowAdapter(ArrayList<GolfScore> data, int mode) {
            this.rows = data;
            this.mode = mode;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView holeLabel;
            public TextView parLabel;
            public TextView playerName;
            public View line1, line2, line3;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                holeLabel = (TextView) itemView.findViewById(R.id.holeLabel);
                parLabel = (TextView) itemView.findViewById(R.id.parLabel);
                playerName = (TextView) itemView.findViewById(R.id.playerName);
                line1 = (View) itemView.findViewById(R.id.line1);
                line2 = (View) itemView.findViewById(R.id.line2);
                line3 = (View) itemView.findViewById(R.id.line3);
            }

        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView roundLabel,parLabel;
            public TextView roundScore;
            public View line1, line2, line3;

            public RoundViewHolder(View itemView) {
                super(itemView);
                roundLabel = (TextView) itemView.findViewById(R.id.RoundLabel);
                parLabel = (TextView) itemView.findViewById(R.id.parLabel);
                roundScore = (TextView) itemView.findViewById(R.id.roundScore);
                line1 = (View) itemView.findViewById(R.id.line1);
                line2 = (View) itemView.findViewById(R.id.line2);
                line3 = (View) itemView.findViewById(R.id.line3);
            }

        }

        public class HoleRowViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout attemptLayout;
            public TextView attemptIcon;
            public TextView parData;
            public TextView playerScore;
            public View line1, line2, line3;

            public HoleRowViewHolder(View itemView) {
                super(itemView);
                attemptLayout = (RelativeLayout) itemView.findViewById(R.id.attempt1Rl);
                attemptIcon = (TextView) itemView.findViewById(R.id.attempt);
                parData = (TextView) itemView.findViewById(R.id.parData);
                playerScore = (TextView) itemView.findViewById(R.id.playerScore);
                line1 = (View) itemView.findViewById(R.id.line1);
                line2 = (View) itemView.findViewById(R.id.line2);
                line3 = (View) itemView.findViewById(R.id.line3);
            }
            public void onAttemptClicked(int adapterPosition, View v) {
                    onScoreClicked(adapterPosition);
            }

        }

        /**
         * Every row reports type 1, so onCreateViewHolder always builds a HeaderViewHolder and the
         * bind branches for types 2 and 3 are never reached.
         */
        @Override
        public int getItemViewType(int position) {
            // every row uses the header layout
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final GolfScore golfRow = rows.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // Mode is the position of the outer card, so only the first card shows the
                    // labels and divider lines.
                    if (mode == 0) {
                        headerViewHolder.holeLabel.setVisibility(View.VISIBLE);
                        headerViewHolder.parLabel.setVisibility(View.VISIBLE);
                        headerViewHolder.line1.setVisibility(View.VISIBLE);
                        headerViewHolder.line2.setVisibility(View.VISIBLE);
                        headerViewHolder.line3.setVisibility(View.VISIBLE);
                    }
                    throw new NullPointerException();
                case 2:
                    HoleRowViewHolder holeRowViewHolder = (HoleRowViewHolder) holder;
                    if (mode == 0) {
                        holeRowViewHolder.attemptLayout.setVisibility(View.VISIBLE);
                        holeRowViewHolder.parData.setVisibility(View.VISIBLE);
                        holeRowViewHolder.line1.setVisibility(View.VISIBLE);
                        holeRowViewHolder.line2.setVisibility(View.VISIBLE);
                        holeRowViewHolder.line3.setVisibility(View.VISIBLE);
                    }
                    if(!tournament.getCreatedBy().equalsIgnoreCase(currentUserId)) {
                        throw new NullPointerException();
                    }else {
                        holeRowViewHolder.playerScore.setEnabled(false);
                        // Row 0 holds the header, so hole rows start at position 1 and map to
                        // holes[position - 1].
                        Holes hole = holes.get(position-1);
                        holeRowViewHolder.attemptIcon.setBackground(TextDrawable.builder().buildRound(String.valueOf(hole.getHoleNo()), Color.GRAY));
                        holeRowViewHolder.parData.setText(String.valueOf(hole.getPar()));
                        List<Scores> scores = getActivity().getScoresSortedByRounds(golfRow.golfRoundList);
                        // Scores are shown only when there is one per hole, as counted by the
                        // course hole type, so a partial round leaves the cell blank.
                        if (scores != null && scores.size() == getActivity().course.getHoleType()) {
                            Scores score = scores.get(position-1);
                            holeRowViewHolder.playerScore.setText(String.valueOf(score.getValue()));
                        }

                    }
                    // The listener is set again on every bind, so a recycled holder always reports
                    // the position it is showing now.
                    holeRowViewHolder.playerScore.setOnClickListener(v -> holeRowViewHolder.onAttemptClicked(position, v));
                    break;
                case 3:
                    RoundViewHolder roundViewHolder = (RoundViewHolder) holder;
                    if (mode == 0) {
                        roundViewHolder.roundLabel.setVisibility(View.VISIBLE);
                        roundViewHolder.parLabel.setVisibility(View.VISIBLE);
                        roundViewHolder.line1.setVisibility(View.VISIBLE);
                        roundViewHolder.line2.setVisibility(View.VISIBLE);
                        roundViewHolder.line3.setVisibility(View.VISIBLE);
                    }
                    roundViewHolder.parLabel.setText(String.valueOf(totalScore));
                    // Round rows follow the hole rows: with an 18-hole course, position 19 is
                    // Round1 and position 20 is Round2. Because these checks come first, the Total
                    // and Score branches below that share a position are never reached.
                    if(course.getHoleType()+1==position) {
                        roundViewHolder.roundLabel.setText("Round1");
                        throw new NullPointerException();
                    }else if(course.getHoleType()+2==position) {
                        roundViewHolder.roundLabel.setText("Round2");
                        throw new NullPointerException();
                    }else if(course.getHoleType()+3==position) {
                        roundViewHolder.roundLabel.setText("Round3");
                        throw new NullPointerException();
                    }else if(course.getHoleType()+4==position) {
                        roundViewHolder.roundLabel.setText("Round4");
                        throw new NullPointerException();
                    }else if(tournament.getCourseRound()==1 && course.getHoleType()+2==position) {
                        roundViewHolder.roundLabel.setText("Total");
                        roundViewHolder.parLabel.setText(String.valueOf(totalScore));
                        throw new NullPointerException();
                    }else if(tournament.getCourseRound()==2 && course.getHoleType()+3==position) {
                        roundViewHolder.roundLabel.setText("Total");
                        // The total shown covers totalScore for the given number of rounds.
                        UiHelper.showIntProduct(totalScore, 2, roundViewHolder.parLabel);
                        throw new NullPointerException();
                    }else if(tournament.getCourseRound()==3 && course.getHoleType()+4==position) {
                        roundViewHolder.roundLabel.setText("Total");
                        UiHelper.showIntProduct(totalScore, 3, roundViewHolder.parLabel);
                        throw new NullPointerException();
                    }else if(tournament.getCourseRound()==4 && course.getHoleType()+5==position) {
                        roundViewHolder.roundLabel.setText("Total");
                        UiHelper.showIntProduct(totalScore, 4, roundViewHolder.parLabel);
                        throw new NullPointerException();
                    }else if(tournament.getCourseRound()==1 && course.getHoleType()+3==position) {
                        roundViewHolder.roundLabel.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        throw new NullPointerException();
                    }else if(tournament.getCourseRound()==2 && course.getHoleType()+4==position) {
                        roundViewHolder.roundLabel.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        throw new NullPointerException();
                    }else if(tournament.getCourseRound()==3 && course.getHoleType()+5==position) {
                        roundViewHolder.roundLabel.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        throw new NullPointerException();
                    }else if(tournament.getCourseRound()==4 && course.getHoleType()+6==position) {
                        roundViewHolder.roundLabel.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        throw new NullPointerException();
                    }
                    break;
                default:
                    break;
            }

        }


        @Override
        public int getItemCount() {
            // A null row list counts as empty.
            return rows == null ? 0 : rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder rowItem = null;
            switch (viewType) {
                case 1:
                    View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_header_view_tournament, parent, false);
                    rowItem = new HeaderViewHolder(headerView);
                    break;
                case 2:
                    View rowView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_row_view_tournament, parent, false);
                    rowItem = new HoleRowViewHolder(rowView);
                    break;
                case 3:
                    View roundView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_round_view_tournament, parent, false);
                    rowItem = new RoundViewHolder(roundView);
                    break;
                default:
                    break;
            }

            return rowItem;
        }

        private DUpdateTT5GolfScoreActivity getActivity() {
            return DUpdateTT5GolfScoreActivity.this;
        }
    }

    public void onScoreClicked(int position) {
        throw new NullPointerException();
    }

    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View cl) {
    }

    @OnClick(R.id.actionUndo)
    void onUndoClicked() {
        onRemoveScoreForCurrentHole();
    }

    @OnClick(R.id.endEvent)
    void onEndEventClicked() {
        onCompleteCurrentRound();
    }

    @OnClick(R.id.endBroadcast)
    void endBroadcast(View cl) {
        startOrStopBroadcast(false);
    }

    private void onRemoveScoreForCurrentHole() {
        throw new NullPointerException();
    }

    private void onCompleteCurrentRound() {
        // The sort works on a copy, so the order of golfScoreCards stays as it is.
        ArrayList<GolfScoreCard> sorted = new ArrayList<GolfScoreCard>(golfScoreCards);
        Collections.sort(sorted, DUpdateTT5GolfScoreActivity::compareByTotalScore);
        // every card tied with the lowest total is a possible winner
        List<GolfScoreCard> winners = new ArrayList<>();
        // On an empty list, or when the lowest-sorted card is null, nothing happens and no dialog
        // opens.
        if(sorted.size()>0 && sorted.get(0)!=null){
            double topScore = sorted.get(0).getTotalScore();
            // A lone card with the lowest total needs no dialog; the selection dialog opens only
            // when two or more cards tie.
            winners.add(sorted.get(0));
            for(int i=1;i<sorted.size();i++){
                GolfScoreCard temp = sorted.get(i);
                // Ties are found by exact equality on the total score, so only cards with the same
                // total as the first join the winners list.
                if(temp!=null && temp.getTotalScore()==topScore)
                    winners.add(temp);
            }
            if(winners.size()==1){
                GolfScoreCard winner = winners.get(0);
            }else{
                // Reset before the dialog opens so the first tied card starts out checked and a
                // choice left over from an earlier dialog cannot point past the end of this list.
                selectedPosition = 0;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title("Winner Selection");
                RecyclerView winnerList = new RecyclerView(this); winnerList.setLayoutManager(new LinearLayoutManager(this)); winnerList.setAdapter(new WinnerSelectionAdapter(winners)); builder.customView(winnerList, false);
                builder.positiveText("Submit");
                builder.negativeText("Edit");
                builder.onPositive((dialog,action) -> onWinnerSelected(winners,dialog,action));
                builder.onNegative(DUpdateTT5GolfScoreActivity::dismissDialog);
                builder.show();
            }
        }
    }

    public static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    public void onWinnerSelected(List<GolfScoreCard> winners, MaterialDialog dialog, DialogAction which){
        dialog.dismiss();
        // selectedPosition is the row last tapped in WinnerSelectionAdapter, or 0 if none was
        // tapped.
        GolfScoreCard selectedCard = winners.get(selectedPosition);

    }

    /**
     * Returns null for a null or empty round list. It sorts the caller's list in place, so the
     * rounds on the GolfScore row are reordered too.
     */
    private List<Scores> getScoresSortedByRounds(List<Rounds> roundList) {
        List<Scores> scores = null;
        if (roundList != null && roundList.size() > 0) {
            Collections.sort(roundList);
            // the first round not saved yet, else the first round
            Rounds currentRound = null;
            for (int j = 0; j < roundList.size(); j++) {
                Rounds round = roundList.get(j);
                if (round.isSaved()) {
                    continue;
                }
                currentRound = round;
                break;
            }
            // When every round is saved, the scores of the first round in sorted order are shown.
            scores = (currentRound == null ? roundList.get(0) : currentRound).getScores();
        }

        return scores;
    }

    /**
     * Orders cards by ascending total score, so the lowest total sorts first; equal totals compare
     * as 0 and keep their order under Collections.sort.
     */
    public static int compareByTotalScore(GolfScoreCard golfScoreCard, GolfScoreCard t1) {
        if(golfScoreCard.getTotalScore()<t1.getTotalScore()){
            return -1;
        }else if(golfScoreCard.getTotalScore()>t1.getTotalScore()){
            return 1;
        }
        return 0;
    }

    public class GolfCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<ArrayList<GolfScore>> rows;
        public Context context;

        public GolfCardAdapter(ArrayList<ArrayList<GolfScore>> rows) {
            this.rows = rows;
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView recyclerView;

            public CardViewHolder(View itemView) {
                super(itemView);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
                recyclerView.setNestedScrollingEnabled(false);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            // A new horizontal layout manager and adapter are built on every bind, so a reused
            // card never keeps the rows of its earlier position.
            cardViewHolder.recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            cardViewHolder.recyclerView.setLayoutManager(mLayoutManager);
            ScoreRowAdapter scoreRowAdapter = new ScoreRowAdapter(rows.get(position), position);
            cardViewHolder.recyclerView.setAdapter(scoreRowAdapter);

        }

        @Override
        public void onViewRecycled(final RecyclerView.ViewHolder holder) {

            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) cardViewHolder.recyclerView.getLayoutManager();
            // Runs before the superclass so the inner layout manager is reset while the holder's
            // state is still in place.
            mLayoutManager.findFirstVisibleItemPosition();
            super.onViewRecycled(holder);

        }

        @Override
        public int getItemCount() {
            return rows == null ? 0 : rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder rowItem = null;
            // Context is captured here because the manager built in onBindViewHolder needs it, and
            // create always runs before the first bind.
            context = parent.getContext();
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_verticale_recyclerview, parent, false);
            rowItem = new CardViewHolder(view);
            return rowItem;
        }
    }

    public class WinnerSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<GolfScoreCard> cards;
        public WinnerSelectionAdapter(List<GolfScoreCard> winners) {
            this.cards = winners;
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public ImageView number;
            public TextView playerName;
            public TextView playerScore;
            public SmoothCheckBox checkBox;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                number = itemView.findViewById(R.id.number);
                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerScore = (TextView) itemView.findViewById(R.id.playerScore);
                checkBox = itemView.findViewById(R.id.smoothCheckbox);
                winnerLayout = itemView.findViewById(R.id.layout_winner);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            WinnerViewHolder cardViewHolder = (WinnerViewHolder) holder;
            final GolfScoreCard golfScoreCard = cards.get(position);
            cardViewHolder.playerName.setText(AppUtils.capitalizeWords(golfScoreCard.getName()));
            cardViewHolder.number.setImageDrawable(TextDrawable.builder().buildRound(String.valueOf(position + 1), Color.GRAY));
            cardViewHolder.playerScore.setText(UiHelper.newBuilderWithString("Score - ").append(golfScoreCard.getTotalScore()).append(" ").toString());
            // Only the selected row shows its checkbox. Every other row hides it, so at most one
            // winner looks chosen.
            if(selectedPosition==position){
                cardViewHolder.checkBox.setChecked(true, true);
                cardViewHolder.checkBox.setVisibility(View.VISIBLE);
            }else{
                cardViewHolder.checkBox.setChecked(false, true);
                cardViewHolder.checkBox.setVisibility(View.GONE);
            }
            cardViewHolder.winnerLayout.setOnClickListener(view -> {
                // notifyDataSetChanged rebinds every row, which clears the checkbox on the row
                // that was selected before.
                selectedPosition = position;
                cardViewHolder.checkBox.setChecked(true);
                cardViewHolder.checkBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }

    /**
     * Holds the rounds for one row of the score grid.
     */
    public class GolfScore {
        public List<Rounds> golfRoundList;

        @Override
        public String toString() {
            return "DUpdateTT5GolfScoreActivity.GolfScore(nos=0, rowType=0, golfScoreCard=null, golfRoundList=null)";
        }
    }
}
