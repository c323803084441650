/*
 * Lets the players of a demo golf tournament enter their strokes hole by hole, and lets the
 * tournament's creator end the event with a winner. Loading runs as a chain of callbacks. onCreate
 * fetches the tournament and its users, loadCourse reads the sorted holes and adds up their par
 * into totalScore, and reloadScores reads the saved score. reloadScores then picks the current
 * user's card, round and hole scores and rebuilds golfRows. Each stroke or undo changes
 * playerCard, currentRound and currentScores in place and calls saveScore, whose success calls
 * reloadScores, so the rows are rebuilt from the score read back. GolfCardAdapter shows one card
 * per item, each with a horizontal ScoreRowAdapter over that card's rows, and both read the shared
 * course, holes and tournament fields.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.Rounds;
import com.caltazo.ssp.models.scores.tt5.Scores;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import app.storage.PreferenceStore;
import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import app.ui.util.UiHelper;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The activity holds all scoring state in public fields that its inner adapters read directly, so
 * those fields must be loaded before any rows are built.
 */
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
    /**
     * Holds one card per player once the score is read. reloadScores replaces it with the loaded
     * card list, and pickDateTime replaces it with new cards.
     */
    public List<GolfScoreCard> golfScoreCards;
    /**
     * Sorted in loadCourse, so a hole row at adapter position p reads holes.get(p - 1), position 0
     * being the header.
     */
    public List<Holes> holes;
    public String tournamentId;
    /**
     * Holds one inner list per card. golfCardAdapter holds this same list object, so reloadScores
     * clears and refills it in place rather than replacing it.
     */
    public ArrayList<ArrayList<GolfScore>> golfRows;
    public GolfCardAdapter golfCardAdapter;
    /**
     * Holds the par of one round: the sum of the course's hole pars, for example 72 for eighteen
     * holes of par 4. recordStroke subtracts it from a closed round's total.
     */
    public int totalScore = 0;
    /**
     * The index chosen in the tie dialog, into the winners list. onCompleteCurrentRound resets it
     * to 0 before showing the list.
     */
    public int selectedPosition = 0;
    /**
     * Holds the signed-in user's contact number, else the stored deviceId. It is compared
     * case-insensitively with the tournament's creator and with card user ids. If it stays null,
     * String.equalsIgnoreCase(null) returns false, so the user is treated as neither creator nor
     * card owner.
     */
    public String currentUserId;
    public List<User> users = new ArrayList<>();
    public TournamentScore tournamentScore = new TournamentScore();
    public TT5GolfScoreCard tt5Card;
    /**
     * The current user's card. It stays null for the creator and for a user with no card, and
     * onRemoveScoreForCurrentHole returns early on null.
     */
    public GolfScoreCard playerCard;
    /**
     * Holds the first round of playerCard not saved yet, or the first round when all are saved.
     */
    public Rounds currentRound;
    /**
     * Holds the hole scores of currentRound, indexed by hole number minus one. A value of 0 means
     * the hole is not scored yet.
     */
    public List<Scores> currentScores;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_tt5_golf_score);
        ButterKnife.bind(this);
        // The stored deviceId is only a fallback: a signed-in user's contact number overrides it.
        String id = PreferenceStore.getPreferences().getString("deviceId", null);
        if (currentUser != null) {
            id = currentUser.getContactNo();
            currentUserId=id;
        } else if (id != null) {
            currentUserId=id;
        }
        // The loading dialog is dismissed in either callback of the schedule fetch below.
        dialogHelper.showLoadingDialog("Loading...", false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        _golfScoreBoardRecycleView.setLayoutManager(mLayoutManager);
        golfScoreCards = UiHelper.setRecyclerFixedSize(_golfScoreBoardRecycleView, true);

        //set golf row
        holes = new ArrayList<>();
        List<GolfScore> golfScores = new ArrayList<>();
        golfRows = new ArrayList<>();
        _golfRecycleView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        _golfRecycleView.setLayoutManager(layoutManager);
        // The adapter keeps a reference to golfRows itself, so later clears and additions show
        // after notifyDataSetChanged.
        golfCardAdapter = new GolfCardAdapter(golfRows);
        _golfRecycleView.setAdapter(golfCardAdapter);

        // The whole load chain starts only when the intent carries a tournamentId.
        if (getIntent() != null && getIntent().getStringExtra("tournamentId") != null) {
            tournamentId = getIntent().getStringExtra("tournamentId");
            // The score is kept under the tournament id, as both its tournamentId and matchId.
            tournamentScore.setTournamentId(tournamentId);
            tournamentScore.setMatchId(tournamentId);
            // The chain runs schedule, then loadCourse, then reloadScores. Each step starts only
            // from the previous step's successful callback.
            SportsApiCalls.fetchTournamentSchedule(tournamentId, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                    dialogHelper.dismiss();
                    if (succeeded(response)) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                        // The users are kept for findUserByContact, which puts names on card
                        // headers and winner rows.
                        for (JsonElement user : data.getAsJsonArray("users")) users.add(gson.fromJson(user, User.class));
                        // loadCourse needs tournament for its course id, so it runs only once the
                        // tournament has been parsed.
                        if (tournament != null) loadCourse();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    dialogHelper.dismiss();
                }
            });
        }
    }

    /** True for a reply with code 200 and the value "success". */
    public static boolean succeeded(JsonObject response) {
        return response != null && response.has("statusDetails")
                && response.getAsJsonObject("statusDetails").get("code").getAsInt() == 200
                && response.getAsJsonObject("statusDetails").get("value").getAsString().equalsIgnoreCase("success");
    }

    /** Reads the tournament's course: its holes in order and their par total, then the score. */
    public void loadCourse() {
        // A failed call is ignored, so the screen keeps no rows.
        SportsApiCalls.fetchCourse(tournament.getCourseId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (succeeded(response)) {
                    course = new Gson().fromJson(response.getAsJsonObject("data"), Course.class);
                    holes = course.getHoles();
                    // Sorting requires Holes to be Comparable. The sorted order is what makes
                    // holes.get(position - 1) match the hole rows.
                    Collections.sort(holes);
                    // Reset before summing so that the par is not added twice on a second load.
                    totalScore = 0;
                    for (Holes hole : holes) totalScore += hole.getPar();
                    reloadScores();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Reads the demo tournament's score (demo-tournaments/get-score). The creator watches and ends
     * the event; a player scores their own card, in its first round not saved yet. Without score
     * cards, pickDateTime makes them.
     */
    public void reloadScores() {
        // Uses the tournament id for both ids, matching the score saved in onCreate with matchId
        // equal to tournamentId.
        SportsApiCalls.fetchTournamentMatch(tournamentId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!succeeded(response)) return;
                JsonObject data = response.getAsJsonObject("data");
                // With no score in the reply, tournamentScore and tt5Card keep their earlier
                // values.
                if (data.has("score") && !data.get("score").isJsonNull()) {
                    tournamentScore = new Gson().fromJson(data.getAsJsonObject("score"), TournamentScore.class);
                    tt5Card = tournamentScore.getTt5GolfScoreCard();
                }
                // With no cards yet, the creator sets a date and the cards are created. Other
                // users only see a notice and get no rows.
                if (tt5Card == null || tt5Card.getGolfScoreCards() == null || tt5Card.getGolfScoreCards().isEmpty()) {
                    pickDateTime();
                    return;
                }
                golfScoreCards = tt5Card.getGolfScoreCards();
                // The creator watches and can end the event, so undo is hidden. A player keeps
                // undo and loses the end-event button.
                if (tournament.getCreatedBy().equalsIgnoreCase(currentUserId)) {
                    _actionUndo.setVisibility(View.GONE);
                } else {
                    _endEvent.setVisibility(View.GONE);
                    _actionUndo.setEnabled(true);
                    // If more than one card has the user's id, the last one in the list is kept.
                    for (GolfScoreCard card : golfScoreCards) {
                        if (card.getUserId().equalsIgnoreCase(currentUserId)) playerCard = card;
                    }
                    if (playerCard != null && playerCard.getRounds() != null && !playerCard.getRounds().isEmpty()) {
                        // Sorting requires Rounds to be Comparable. The earliest unsaved round
                        // then comes first in the scan below.
                        Collections.sort(playerCard.getRounds());
                        // Stays on the first round when every round is saved, so currentScores
                        // still points at a full list.
                        currentRound = playerCard.getRounds().get(0);
                        for (Rounds round : playerCard.getRounds()) {
                            if (!round.isSaved()) {
                                currentRound = round;
                                break;
                            }
                        }
                        currentScores = currentRound.getScores();
                    }
                }
                // Cleared before rebuilding, since each successful save reloads the rows and would
                // otherwise add every card again.
                golfRows.clear();
                buildRows();
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * One row list per card: the header (row type 0), a row per hole (1), then a row per round,
     * the total and the score (2).
     */
    public void buildRows() {
        for (GolfScoreCard card : golfScoreCards) {
            ArrayList<GolfScore> rows = new ArrayList<>();
            // Builds holeType + courseRound + 3 rows. For 18 holes and 2 rounds that is 23 rows:
            // position 0 the header, 1 to 18 the holes, 19 and 20 Round1 and Round2, 21 Total and
            // 22 Score.
            for (int i = 0; i <= course.getHoleType() + tournament.getCourseRound() + 2; i++) {
                GolfScore row = new GolfScore();
                row.rowType = i == 0 ? 0 : i <= course.getHoleType() ? 1 : 2;
                row.golfScoreCard = card;
                // All rows of one card share that card's round list, which getScoresSortedByRounds
                // sorts in place.
                row.golfRoundList = card.getRounds();
                rows.add(row);
            }
            golfRows.add(rows);
        }
        golfCardAdapter.notifyDataSetChanged();
    }

    /**
     * Without score cards the creator sets the event's date and time, which gives each accepted
     * player a card with an empty first round; other users are told it is not set yet.
     */
    public void pickDateTime() {
        // Only the creator may set the date. Anyone else sees a notice and no cards are made.
        if (!tournament.getCreatedBy().equalsIgnoreCase(currentUserId)) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content("Date and time of Match is not set by Tournament Organizer yet.");
            builder.positiveText("OK");
            builder.show();
            return;
        }
        SwitchDateTimeDialogFragment dialog = SwitchDateTimeDialogFragment.newInstance("Golf Date Time", "OK", "Cancel");
        dialog.startAtCalendarView();
        dialog.set24HoursMode(false);
        // The picker is bounded by the tournament's start and end dates and opens at the start.
        dialog.setMinimumDateTime(AppUtils.parseDate(tournament.getStartDate()));
        dialog.setMaximumDateTime(AppUtils.parseDate(tournament.getEndDate()));
        dialog.setDefaultDateTime(AppUtils.parseDate(tournament.getStartDate()));
        dialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date dateTime) {
                tt5Card = new TT5GolfScoreCard();
                // The date is stored as day-month-year and the time in 24-hour form, even though
                // the picker runs in 12-hour mode.
                tt5Card.setDate(new SimpleDateFormat("dd-MM-yyyy").format(dateTime));
                tt5Card.setTime(new SimpleDateFormat("HH:mm").format(dateTime));
                tt5Card.setMatchId(tournamentId);
                golfScoreCards = new ArrayList<>();
                // Creates one card per accepted contact number, each starting with round 1 and all
                // holes at 0.
                for (String contactNo : tournament.getAccepted()) {
                    GolfScoreCard card = new GolfScoreCard();
                    card.setUserId(contactNo);
                    card.setRounds(new ArrayList<>(Collections.singletonList(newRound(1))));
                    golfScoreCards.add(card);
                }
                // Saving triggers reloadScores, which now finds the cards and builds the rows.
                saveScore();
            }

            @Override
            public void onNegativeButtonClick(Date date) {
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog_time");
    }

    /** A round with an empty score for every hole of the course. */
    public Rounds newRound(int roundNo) {
        Rounds round = UiHelper.createTt5Rounds(roundNo, false, 0);
        ArrayList<Scores> scores = new ArrayList<>();
        // Adds one entry for each hole from 1 to holeType, each with value 0, which onScoreClicked
        // takes as not scored.
        for (int i = 1; i <= course.getHoleType(); i++) UiHelper.addScoreEntryAndSum(i, 0, 0, scores, i, 1);
        round.setScores(scores);
        return round;
    }

    /** Saves the whole score (tournaments/score, where the demo scorers keep theirs) and reads it again. */
    public void saveScore() {
        // The whole score is sent each time, with every card and round, not just the changed hole.
        tt5Card.setGolfScoreCards(golfScoreCards);
        tournamentScore.setTt5GolfScoreCard(tt5Card);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // On failure nothing is reloaded: the in-memory edits stay, but the rows are not
                // rebuilt.
                if (succeeded(response)) reloadScores();
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /** The loaded user with this contact number, or null. */
    public User findUserByContact(String contactNo) {
        for (User user : users) {
            // Compares with case-sensitive equals, unlike the case-insensitive id checks
            // elsewhere. The first match is returned.
            if (user.getContactNo().equals(contactNo)) return user;
        }
        return null;
    }

    /**
     * Lays out one card's rows horizontally: the header, then the holes, then the round rows.
     */
    public class ScoreRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<GolfScore> rows;
        /**
         * Holds the card's position in the card list. 0, the first card, turns on the hole labels,
         * par labels and divider lines.
         */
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
                line1 = itemView.findViewById(R.id.line1);
                line2 = itemView.findViewById(R.id.line2);
                line3 = itemView.findViewById(R.id.line3);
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
                line1 = itemView.findViewById(R.id.line1);
                line2 = itemView.findViewById(R.id.line2);
                line3 = itemView.findViewById(R.id.line3);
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
                line1 = itemView.findViewById(R.id.line1);
                line2 = itemView.findViewById(R.id.line2);
                line3 = itemView.findViewById(R.id.line3);
            }
            /**
             * The adapter position equals the hole number, because the header sits at position 0.
             */
            public void onAttemptClicked(int adapterPosition, View v) {
                    onScoreClicked(adapterPosition);
            }

        }

        /**
         * Row types 0, 1 and 2 (the header, a hole, a round, total or score row) are view types 1,
         * 2 and 3.
         */
        @Override
        public int getItemViewType(int position) {
            return rows.get(position).rowType + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final GolfScore golfRow = rows.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // Only the first card turns these labels and lines on. Later cards keep the
                    // visibility their layout gives them.
                    if (mode == 0) {
                        headerViewHolder.holeLabel.setVisibility(View.VISIBLE);
                        headerViewHolder.parLabel.setVisibility(View.VISIBLE);
                        headerViewHolder.line1.setVisibility(View.VISIBLE);
                        headerViewHolder.line2.setVisibility(View.VISIBLE);
                        headerViewHolder.line3.setVisibility(View.VISIBLE);
                    }
                    // The name is set only when the card's contact number matches a loaded user.
                    User player = findUserByContact(golfRow.golfScoreCard.getUserId());
                    if (player != null) UiHelper.showUserName(player, headerViewHolder.playerName);
                    break;
                case 2:
                    HoleRowViewHolder holeRowViewHolder = (HoleRowViewHolder) holder;
                    if (mode == 0) {
                        holeRowViewHolder.attemptLayout.setVisibility(View.VISIBLE);
                        holeRowViewHolder.parData.setVisibility(View.VISIBLE);
                        holeRowViewHolder.line1.setVisibility(View.VISIBLE);
                        holeRowViewHolder.line2.setVisibility(View.VISIBLE);
                        holeRowViewHolder.line3.setVisibility(View.VISIBLE);
                    }
                    // Only a player scores, on their own card until all its rounds are completed.
                    holeRowViewHolder.playerScore.setEnabled(!tournament.getCreatedBy().equalsIgnoreCase(currentUserId)
                            && golfRow.golfScoreCard.getUserId().equalsIgnoreCase(currentUserId)
                            && !golfRow.golfScoreCard.isAllRoundCompleted());
                    // Position 1 is the first sorted hole, so position - 1 indexes holes.
                    Holes hole = holes.get(position-1);
                    holeRowViewHolder.attemptIcon.setBackground(TextDrawable.builder().buildRound(String.valueOf(hole.getHoleNo()), Color.GRAY));
                    holeRowViewHolder.parData.setText(String.valueOf(hole.getPar()));
                    // Reads the card's first unsaved round, or its first round when all are saved.
                    // A list whose size differs from holeType shows no value.
                    List<Scores> scores = getActivity().getScoresSortedByRounds(golfRow.golfRoundList);
                    if (scores != null && scores.size() == getActivity().course.getHoleType()) {
                        Scores score = scores.get(position-1);
                        holeRowViewHolder.playerScore.setText(String.valueOf(score.getValue()));
                    }
                    // A TextView disabled by setEnabled(false) does not deliver clicks, so only
                    // the player's own cells reach onScoreClicked.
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
                    // By default the par column shows one round's par. Total and Score rows below
                    // overwrite it.
                    roundViewHolder.parLabel.setText(String.valueOf(totalScore));
                    // Round rows follow the hole rows: with an 18-hole course, position 19 is
                    // Round1 and position 20 is Round2. The Total and Score rows follow the rounds
                    // played, so with one round position 20 is Total and position 21 Score.
                    if(course.getHoleType()+1==position) {
                        roundViewHolder.roundLabel.setText("Round1");
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getRound1Total()));
                    }else if(course.getHoleType()+2==position) {
                        roundViewHolder.roundLabel.setText("Round2");
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getRound2Total()));
                    }else if(course.getHoleType()+3==position) {
                        roundViewHolder.roundLabel.setText("Round3");
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getRound3Total()));
                    }else if(course.getHoleType()+4==position) {
                        roundViewHolder.roundLabel.setText("Round4");
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getRound4Total()));
                    }
                    // This chain runs after the round labels and overwrites them. With 18 holes
                    // and 3 rounds, position 22 is first labelled Round4, then becomes Total, and
                    // position 23 becomes Score. The Total par goes through showIntProduct with
                    // the round count.
                    if(tournament.getCourseRound()==1 && course.getHoleType()+2==position) {
                        roundViewHolder.roundLabel.setText("Total");
                        roundViewHolder.parLabel.setText(String.valueOf(totalScore));
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getRound1Total()));
                    }else if(tournament.getCourseRound()==2 && course.getHoleType()+3==position) {
                        roundViewHolder.roundLabel.setText("Total");
                        UiHelper.showIntProduct(totalScore, 2, roundViewHolder.parLabel);
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getRound1Total() + golfRow.golfScoreCard.getRound2Total()));
                    }else if(tournament.getCourseRound()==3 && course.getHoleType()+4==position) {
                        roundViewHolder.roundLabel.setText("Total");
                        UiHelper.showIntProduct(totalScore, 3, roundViewHolder.parLabel);
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getRound1Total() + golfRow.golfScoreCard.getRound2Total() + golfRow.golfScoreCard.getRound3Total()));
                    }else if(tournament.getCourseRound()==4 && course.getHoleType()+5==position) {
                        roundViewHolder.roundLabel.setText("Total");
                        UiHelper.showIntProduct(totalScore, 4, roundViewHolder.parLabel);
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getRound1Total() + golfRow.golfScoreCard.getRound2Total() + golfRow.golfScoreCard.getRound3Total() + golfRow.golfScoreCard.getRound4Total()));
                    }else if(tournament.getCourseRound()==1 && course.getHoleType()+3==position) {
                        // The Score row shows the card's total score, the strokes over par summed
                        // across closed rounds, with "-" for par.
                        roundViewHolder.roundLabel.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getTotalScore()));
                    }else if(tournament.getCourseRound()==2 && course.getHoleType()+4==position) {
                        roundViewHolder.roundLabel.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getTotalScore()));
                    }else if(tournament.getCourseRound()==3 && course.getHoleType()+5==position) {
                        roundViewHolder.roundLabel.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getTotalScore()));
                    }else if(tournament.getCourseRound()==4 && course.getHoleType()+6==position) {
                        roundViewHolder.roundLabel.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        roundViewHolder.roundScore.setText(String.valueOf(golfRow.golfScoreCard.getTotalScore()));
                    }
                    break;
                default:
                    break;
            }

        }


        @Override
        public int getItemCount() {
            // Returns 0 rows when no list was given.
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
            // Gives the inner classes the outer activity for its course and for
            // getScoresSortedByRounds.
            return DUpdateTT5GolfScoreActivity.this;
        }
    }

    /**
     * Opens the stroke picker for the hole at this position (its hole number) of the player's own
     * card. A hole already scored is not opened; undo takes a stroke back.
     */
    public void onScoreClicked(int position) {
        // The position is the hole number and currentScores is indexed from 0. A value above 0
        // means the hole is already scored, so no picker opens.
        if (currentScores.get(position - 1).getValue() > 0) return;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Reuses the number picker layout and only retitles its header.
        builder.customView(R.layout.archery_number_picker, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View contentView = dialog.getCustomView();
        NumberPicker picker = contentView.findViewById(R.id.pointsPicker);
        ((TextView) contentView.findViewById(R.id.header)).setText("Golf Stroke Picker");
        // Strokes from 1 to 50, starting at 4.
        picker.setMinValue(1);
        picker.setMaxValue(50);
        picker.setValue(4);
        contentView.findViewById(R.id.Cancel).setOnClickListener(view -> dialog.dismiss());
        contentView.findViewById(R.id.Ok).setOnClickListener(view -> {
            // Clearing focus commits any value typed into the NumberPicker before getValue reads
            // it.
            picker.clearFocus();
            saveStroke(picker.getValue(), position);
            dialog.dismiss();
        });
        dialog.show();
    }

    /** Records a stroke; the one that fills the round's last empty hole closes the round, once confirmed. */
    public void saveStroke(int stroke, int holeNo) {
        boolean lastHole = true;
        // lastHole stays true only if every other hole already has a value. For example, with 17
        // of 18 holes scored, picking the 18th asks for confirmation.
        for (int i = 0; i < currentScores.size(); i++) {
            if (i != holeNo - 1 && currentScores.get(i).getValue() == 0) lastHole = false;
        }
        if (!lastHole) {
            recordStroke(stroke, holeNo, false);
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("Confirmation");
        builder.content("Are you sure want to save Round " + currentRound.getRoundNo() + "?");
        builder.positiveText("OK");
        builder.negativeText("CANCEL");
        // Cancelling the confirmation drops the stroke; nothing is recorded.
        builder.onPositive((dialog, which) -> recordStroke(stroke, holeNo, true));
        builder.show();
    }

    /**
     * Writes the stroke on the hole under the player's next stroke number (undo takes back the
     * highest) and adds it to the round's totals. Closing a round adds its strokes over the
     * course's par to the card's score and opens the next round, or completes the card after the
     * tournament's last round. Then the score is saved.
     */
    public void recordStroke(int stroke, int holeNo, boolean turnOver) {
        Scores score = currentScores.get(holeNo - 1);
        // Takes the change from the old value. Since only unscored holes open the picker, this is
        // normally the stroke itself, for example 5 - 0 = 5.
        int change = stroke - score.getValue();
        // The old value and old stroke number are kept so that undo can restore this hole by one
        // step.
        score.setOldValue(score.getValue());
        score.setValue(stroke);
        score.setOldStokeNo(score.getStrokeNo());
        // The card's counter is increased and stamped on this score. Undo then finds the latest
        // hole by matching the counter. For example, the third hole scored in a round gets 3.
        playerCard.setStrokeNo(playerCard.getStrokeNo() + 1);
        score.setStrokeNo(playerCard.getStrokeNo());
        addToRoundTotals(change);
        if (turnOver) {
            // Resetting to 0 stops undo from reaching back into a closed round, since
            // onRemoveScoreForCurrentHole returns when the counter is 0 or less.
            playerCard.setStrokeNo(0);
            // Adds the round's strokes minus par: a round total of 76 on a par 72 course adds 4 to
            // the card's total score.
            playerCard.setTotalScore(playerCard.getTotalScore() + currentRound.getTotal() - totalScore);
            currentRound.setSaved(true);
            // With courseRound 2 and one round played, round 2 is added. With two rounds played,
            // the card is marked complete and no round is added.
            if (playerCard.getRounds().size() == tournament.getCourseRound()) playerCard.setAllRoundCompleted(true);
            else playerCard.getRounds().add(newRound(playerCard.getRounds().size() + 1));
        }
        saveScore();
    }

    /** Adds a change of strokes to the current round's total and to the card's total for that round (1 to 4). */
    public void addToRoundTotals(int change) {
        // Round numbers above 4 change only the round's own total.
        currentRound.setTotal(currentRound.getTotal() + change);
        if (currentRound.getRoundNo() == 1) playerCard.setRound1Total(playerCard.getRound1Total() + change);
        else if (currentRound.getRoundNo() == 2) playerCard.setRound2Total(playerCard.getRound2Total() + change);
        else if (currentRound.getRoundNo() == 3) playerCard.setRound3Total(playerCard.getRound3Total() + change);
        else if (currentRound.getRoundNo() == 4) playerCard.setRound4Total(playerCard.getRound4Total() + change);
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
        // Stops any running broadcast.
        startOrStopBroadcast(false);
    }

    /**
     * Takes back, once confirmed, the player's last stroke in the round being played (the hole
     * holding the card's stroke number) and saves the score.
     */
    private void onRemoveScoreForCurrentHole() {
        // Does nothing for the creator, for a user without a card, or when no stroke has been
        // taken since the round opened.
        if (playerCard == null || playerCard.getStrokeNo() <= 0) return;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("Undo the last stroke?");
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        builder.onPositive((dialog, which) -> {
            // Finds the score stamped with the card's current counter: the latest stroke of this
            // round.
            for (Scores score : currentScores) {
                if (score.getStrokeNo() != playerCard.getStrokeNo()) continue;
                // Adds back the difference: undoing a first score of 5 adds 0 - 5 = -5 to both
                // totals.
                addToRoundTotals(score.getOldValue() - score.getValue());
                score.setValue(score.getOldValue());
                score.setOldValue(0);
                score.setStrokeNo(score.getOldStokeNo());
                score.setOldStokeNo(0);
                // Lowering the counter lets a following undo reach the stroke before. If no score
                // matched, the counter is left unchanged.
                playerCard.setStrokeNo(playerCard.getStrokeNo() - 1);
                break;
            }
            // Turned on again when the saved score is read back.
            _actionUndo.setEnabled(false);
            saveScore();
        });
        builder.show();
    }

    private void onCompleteCurrentRound() {
        ArrayList<GolfScoreCard> sorted = new ArrayList<GolfScoreCard>(golfScoreCards);
        // Sorts a copy, ascending by total score, so golfScoreCards keeps its order and the lowest
        // total comes first.
        Collections.sort(sorted, DUpdateTT5GolfScoreActivity::compareByTotalScore);
        // every card tied with the lowest total is a possible winner
        List<GolfScoreCard> winners = new ArrayList<>();
        if(sorted.size()>0 && sorted.get(0)!=null){
            double topScore = sorted.get(0).getTotalScore();
            winners.add(sorted.get(0));
            for(int i=1;i<sorted.size();i++){
                GolfScoreCard temp = sorted.get(i);
                if(temp!=null && temp.getTotalScore()==topScore)
                    winners.add(temp);
            }
            // A single lowest card wins at once. A tie opens a dialog that lists the tied cards to
            // choose from.
            if(winners.size()==1){
                submitWinner(winners.get(0));
            }else{
                // The first tied card starts as the selection.
                selectedPosition = 0;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title("Winner Selection");
                RecyclerView winnerList = new RecyclerView(this); winnerList.setLayoutManager(new LinearLayoutManager(this)); winnerList.setAdapter(new WinnerSelectionAdapter(winners)); builder.customView(winnerList, false);
                builder.positiveText("Submit");
                // Edit only closes the dialog; nothing is submitted.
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
        // selectedPosition is set by taps in WinnerSelectionAdapter and indexes the same winners
        // list.
        GolfScoreCard selectedCard = winners.get(selectedPosition);
        submitWinner(selectedCard);
    }

    /**
     * Ends the event with the card's player as the winner: the demo tournament is saved Completed
     * (demo-tournaments/update-tournament), then the screen closes.
     */
    public void submitWinner(GolfScoreCard card) {
        dialogHelper.show("Submitting result...", false);
        // Stops the broadcast before the request goes out.
        startOrStopBroadcast(false);
        // The winner and Completed status are set on the local tournament before the call, and
        // they stay there even if the call fails.
        tournament.setTournamentWinnerId(card.getUserId());
        tournament.setStatus("Completed");
        // The tournament object is sent. A successful reply closes the screen; an unsuccessful
        // reply shows a toast and leaves it open.
        SportsApiCalls.fetchTournamentList(tournament, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                dialogHelper.dismiss();
                if (succeeded(response)) {
                    Toast.makeText(DUpdateTT5GolfScoreActivity.this, "Tournament event ended", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(DUpdateTT5GolfScoreActivity.this, "Could not end the tournament event", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                dialogHelper.dismiss();
            }
        });
    }

    private List<Scores> getScoresSortedByRounds(List<Rounds> roundList) {
        List<Scores> scores = null;
        if (roundList != null && roundList.size() > 0) {
            // Sorts the card's own round list in place. The local currentRound below is separate
            // from the activity's field.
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
            // Returns null only when the list is null or empty.
            scores = (currentRound == null ? roundList.get(0) : currentRound).getScores();
        }

        return scores;
    }

    /**
     * Orders cards ascending by total score and returns 0 on ties, so sorting with it puts the
     * lowest total first.
     */
    public static int compareByTotalScore(GolfScoreCard golfScoreCard, GolfScoreCard t1) {
        if(golfScoreCard.getTotalScore()<t1.getTotalScore()){
            return -1;
        }else if(golfScoreCard.getTotalScore()>t1.getTotalScore()){
            return 1;
        }
        return 0;
    }

    /**
     * Shows one vertical item per card, each holding a nested horizontal list of that card's rows.
     */
    public class GolfCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<ArrayList<GolfScore>> rows;
        /**
         * Captured in onCreateViewHolder and used in onBindViewHolder, which runs only after a
         * holder has been created.
         */
        public Context context;

        public GolfCardAdapter(ArrayList<ArrayList<GolfScore>> rows) {
            this.rows = rows;
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView recyclerView;

            public CardViewHolder(View itemView) {
                super(itemView);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
                // Keeps the inner horizontal list out of nested scrolling, so vertical scrolls go
                // to the outer list.
                recyclerView.setNestedScrollingEnabled(false);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            cardViewHolder.recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            cardViewHolder.recyclerView.setLayoutManager(mLayoutManager);
            // Each bind builds a fresh adapter. The card's position becomes its mode, so only the
            // first card shows the labels.
            ScoreRowAdapter scoreRowAdapter = new ScoreRowAdapter(rows.get(position), position);
            cardViewHolder.recyclerView.setAdapter(scoreRowAdapter);

        }

        @Override
        public void onViewRecycled(final RecyclerView.ViewHolder holder) {

            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) cardViewHolder.recyclerView.getLayoutManager();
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
            context = parent.getContext();
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_verticale_recyclerview, parent, false);
            rowItem = new CardViewHolder(view);
            return rowItem;
        }
    }

    /**
     * Lists the tied cards. The selection lives in the activity's selectedPosition, which
     * onWinnerSelected reads.
     */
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
            User player = findUserByContact(golfScoreCard.getUserId());
            if (player != null) UiHelper.showUserName(player, cardViewHolder.playerName);
            // The badge shows a 1-based rank number.
            cardViewHolder.number.setImageDrawable(TextDrawable.builder().buildRound(String.valueOf(position + 1), Color.GRAY));
            cardViewHolder.playerScore.setText(UiHelper.newBuilderWithString("Score - ").append(golfScoreCard.getTotalScore()).append(" ").toString());
            if(selectedPosition==position){
                cardViewHolder.checkBox.setChecked(true, true);
                cardViewHolder.checkBox.setVisibility(View.VISIBLE);
            }else{
                cardViewHolder.checkBox.setChecked(false, true);
                cardViewHolder.checkBox.setVisibility(View.GONE);
            }
            // A tap moves the selection, and the full rebind then hides the checkbox on every
            // other row.
            cardViewHolder.winnerLayout.setOnClickListener(view -> {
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
     * One display row of a card: its row type (0 header, 1 hole, 2 round, total or score), its
     * card and that card's rounds.
     */
    public class GolfScore {
        public int rowType;
        public GolfScoreCard golfScoreCard;
        public List<Rounds> golfRoundList;

        @Override
        public String toString() {
            return "DUpdateTT5GolfScoreActivity.GolfScore(nos=0, rowType=0, golfScoreCard=null, golfRoundList=null)";
        }
    }
}
