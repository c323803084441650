/*
 * Runs the point-by-point scoring screen for one badminton match in a tournament, and sends the
 * whole score state to the server after every change. onCreate reads the match and tournament ids
 * and starts loading. The set count chosen in showSetCountDialog leads to initScoreboard, which
 * builds a header row and one row per set. A tap on the active row goes through onChallengePoint,
 * which either records a plain point with recordPoint or, once a set is decided, asks for
 * confirmation; onSetResultConfirmed then updates the sets won and may offer the match winner.
 * Undo finds the ToUndo entry whose stroke number equals the card's last stroke and reverses it in
 * performUndo. The rounds list, setNo, strokeNo and the two side cards are shared by all of these,
 * packed into d107ScoreCard inside tournamentScore, and several success listeners reload the match
 * result.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.BadmintonSaveScoreCallback;
import app.scoring.callbacks4.BadmintonScoreImagesCallback;
import app.scoring.callbacks4.BadmintonScoreLoadCallback;
import app.scoring.callbacks4.Tt23d107BadmintonResponseHandler;
import app.scoring.matches.MatchResultUpdater;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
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
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scoring activity built on BroadcastActivity, whose toggle, setStreaming, paused, tournament,
 * matches, context and dialogHelper members it uses directly.
 */
public class UpdateTT23D107BadmintonScoreActivity extends BroadcastActivity {

    /**
     * Read from the launching intent in onCreate; both are copied into tournamentScore and reused
     * by reloadMatchResult to fetch the match result.
     */
    public String tournamentId, matchId;
    /**
     * Searched by findUserById and findTeamById; onCreate starts them empty, and until entries are
     * added every lookup returns null.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Sources for the side ids: the first user or team feeds assignByScorer, the second feeds
     * assignToScorer.
     */
    public User selectedUser1, selectedUser2;
    public Team selectedTeam1, selectedTeam2;
    /**
     * byScoreCard is the side whose points are typed "challengedBy", toScoreCard the
     * "challengedTo" side; each holds its id, the list of set numbers it won and a match winner
     * flag.
     */
    public BadmintonScoreCard byScoreCard, toScoreCard;
    /**
     * Bundles set count, current set, stroke counter, rounds and both side cards; several methods
     * create it lazily and each puts it back into tournamentScore before a submit.
     */
    public D107BadmintonScoreCard d107ScoreCard;
    public TournamentScore tournamentScore;
    /**
     * Set together by the same position lookup, so both point at the same row; later code adds one
     * and removes the other, which keeps exactly one entry per set.
     */
    public Rounds currentRound = null;
    /**
     * Position 0 holds the header row. The same list instance becomes the RoundsAdapter's items
     * and d107ScoreCard's rounds, so any add or remove here also changes the table and the
     * payload.
     */
    public List<Rounds> rounds; // Each entry is one set row
    public Rounds roundToReplace = null;
    /**
     * Running count of recorded strokes across all sets: each recorded point adds one and stamps
     * that number on its ToUndo entry, and each undo subtracts one. Example: the first point makes
     * it 1, and the next undo looks for the entry stamped 1.
     */
    public int strokeNo;
    /**
     * setNo is the position of the row being played, counted from 1 like the Rounds positions;
     * noOfSets is 3 or 5 as picked in showSetCountDialog.
     */
    public int setNo = 1, noOfSets;

    /**
     * Taken from the intent with defaults 0 and -1 when the extras are absent.
     */
    public int poolNo = 0, formatType = -1;
    /**
     * Its tournament mode decides between user and team names; row binding, sideName and the
     * winner list all read it without a null check, so it must be set before any of them run.
     */
    public Tournaments tournamentData;
    public OrganizedMatches organizedMatches;
    /**
     * Passed to UiHelper.setBadmintonMatchWinner when a match is decided, and handed to the
     * broadcast superclass in startBroadcast.
     */
    public Matches matchRecord;
    public MatchResultUpdater matchResultUpdater;

    @BindView(R.id.badmintonRecycleView)
    public RecyclerView _badmintonRecycleView;

    @BindView(R.id.undoAction)
    public Button _undoAction;

    @BindView(R.id.endEvent)
    public Button _endEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_badminton_score);
        ButterKnife.bind(this);
        // Horizontal layout, so the header and the set rows appear side by side as columns.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _badmintonRecycleView.setLayoutManager(layoutManager);
        // The rounds list comes from UiHelper, which also fixes the view's size; this list is
        // later shared with the adapter.
        rounds = UiHelper.setRecyclerFixedSize(_badmintonRecycleView, true);
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // Empty side cards; their ids are filled by assignByScorer and assignToScorer before
        // initScoreboard copies them into the rows.
        byScoreCard = new BadmintonScoreCard();
        toScoreCard = new BadmintonScoreCard();
        tournamentScore = new TournamentScore();

        // A missing extra leaves matchId or tournamentId null, and that null is still copied into
        // tournamentScore.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);

            poolNo = getIntent().getIntExtra("poolNo", 0);
            getIntent().getIntExtra("pairId", -1);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id nothing is fetched, so the table stays empty; otherwise the
            // progress dialog stays up while the response handler, given this activity, continues
            // the setup.
            if (tournamentId != null) {
                dialogHelper.showProgress("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new Tt23d107BadmintonResponseHandler(this));
            }
        }
    }

    /**
     * Sets the "by" side id from a user's contact number or a team's id; if both are selected the
     * team id wins because it is assigned second.
     */
    public void assignByScorer() {
        if (selectedUser1 != null) {
            byScoreCard.setId(selectedUser1.getContactNo());
        }

        if (selectedTeam1 != null) {
            byScoreCard.setId(selectedTeam1.getTeamId());
        }
    }

    /**
     * Same rule for the "to" side: the team id overrides the user's contact number when both are
     * selected.
     */
    public void assignToScorer() {
        if (selectedUser2 != null) {
            toScoreCard.setId(selectedUser2.getContactNo());
        }

        if (selectedTeam2 != null) {
            toScoreCard.setId(selectedTeam2.getTeamId());
        }
    }

    /**
     * The loop uses the parameter, while the stored set count comes from the field;
     * showSetCountDialog passes the field itself, so both are the same. Example: with 3 sets the
     * list holds positions 0 (header), 1, 2 and 3.
     */
    public void initScoreboard(int noOfSets) {
        // Header row
        Rounds round = new Rounds();
        round.setTableHeader(true);
        round.setPosition(0);
        rounds.add(round);

        for (int i = 1; i <= noOfSets; i++) {
            Rounds nextRound = new Rounds();
            nextRound.setPosition(i);
            nextRound.setTableHeader(false);
            // Each set row starts at 0-0 and carries both side ids, which onChallengePoint later
            // copies into winnerId.
            nextRound.setChallengedById(byScoreCard.getId());
            nextRound.setChallengedByPoints(0);

            nextRound.setChallengedToId(toScoreCard.getId());
            nextRound.setChallengedToPoints(0);

            rounds.add(nextRound);
        }

        // Collections.sort needs Rounds to be comparable; afterwards list order matches set
        // positions, so an adapter position equals the set number for data rows.
        Collections.sort(rounds);
        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
        roundsAdapter.notifyDataSetChanged();

        // setup the adapter
        _badmintonRecycleView.setAdapter(roundsAdapter);

        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BadmintonScoreCard();
        }

        // Starts the card at set 1 and attaches the shared rounds list and both side cards before
        // the first submit.
        d107ScoreCard.setNoOfSets(this.noOfSets);
        d107ScoreCard.setSetNo(1);
        d107ScoreCard.setRounds(this.rounds);
        d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
        d107ScoreCard.setToBadmintonScoreCard(toScoreCard);
        tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);

        // Lets update the entire state i.e. set assignment and users etc

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        reloadMatchResult(UpdateTT23D107BadmintonScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        SportsApiCalls.submitTournamentScore(tournamentScore, responseListener);
    }

    /**
     * Shows one header column and one column per set; only the column whose position equals setNo
     * shows the scoring buttons.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> items;

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView labelView, team1View, team2View;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                labelView = itemView.findViewById(R.id.headerLabel);
                team1View = itemView.findViewById(R.id.team1);
                team2View = itemView.findViewById(R.id.team2);
            }
        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {
            /**
             * attemptView holds the set label, and the two action images add a point to the left
             * ("by") or right ("to") side.
             */
            public TextView attemptView, team2ScoreView, team1ScoreView;
            public View linePoint1, linePoint2;
            public ImageView leftActionView, rightActionView;

            /**
             * Uses the activity's setNo, not this row's position; since only the row at setNo
             * shows its buttons, the two agree whenever a tap is possible.
             */
            public void onChallengedBy(View view) {
                UpdateTT23D107BadmintonScoreActivity.this.onChallengePoint(setNo, "challengedBy", leftActionView, rightActionView);
            }

            public void onChallengedTo(View view) {
                UpdateTT23D107BadmintonScoreActivity.this.onChallengePoint(setNo, "challengedTo", leftActionView, rightActionView);
            }

            public RoundViewHolder(View itemView) {
                super(itemView);
                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
                leftActionView = itemView.findViewById(R.id.teamLeftAction);
                rightActionView = itemView.findViewById(R.id.teamRightAction);
                linePoint1 = itemView.findViewById(R.id.linePoint1);
                linePoint2 = itemView.findViewById(R.id.linePoint2);
            }
        }

        public RoundsAdapter(@NonNull List<Rounds> rounds, Context context) {
            this.items = rounds;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // Return the view type of the item at position for the purposes of view recycling.
        @Override
        public int getItemViewType(int position) {
            Rounds round = items.get(position);
            if (round.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder vh = null;
            switch (viewType) {
                case 1:
                    // Both layouts are inflated without attaching, as a RecyclerView requires; any
                    // other view type leaves vh null.
                    View headerView = UiHelper.inflateViewWithAttach(viewGroup, R.layout.badminton_table_header_view, viewGroup, false);
                    vh = new HeaderViewHolder(headerView);
                    break;
                case 2:
                    View setsView = UiHelper.inflateViewWithAttach(viewGroup, R.layout.badminton_table_data_view, viewGroup, false);
                    vh = new RoundViewHolder(setsView);
                    break;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, final int position) {
            int viewType = vh.getItemViewType();
            final Rounds round = items.get(position);
            switch (viewType) {
                case 1:
                    HeaderViewHolder headerVH = (HeaderViewHolder) vh;
                    // In "buddy" mode the columns are named after users found by contact number,
                    // otherwise after teams found by team id.
                    if (tournamentData.getTournamentMode().equals("buddy")) {
                        headerVH.labelView.setText("Players");
                        if (byScoreCard != null) {
                            User player1 = UpdateTT23D107BadmintonScoreActivity.this.findUserById(byScoreCard.getId());
                            UiHelper.showUserName(player1, headerVH.team1View);
                        }
                        // A null "to" card stops binding early, so the second column keeps
                        // whatever text it had.
                        if (toScoreCard == null) {
                            return;
                        }
                        User player2 = UpdateTT23D107BadmintonScoreActivity.this.findUserById(toScoreCard.getId());
                        // A missing user gives an empty label rather than a crash.
                        headerVH.team2View.setText(player2 != null ? AppUtils.capitalizeWords(player2.getName()) : "");
                    } else {
                        headerVH.labelView.setText("Teams");
                        if (byScoreCard != null) {
                            Team team1 = UpdateTT23D107BadmintonScoreActivity.this.findTeamById(byScoreCard.getId());
                            UiHelper.showTeamName(team1, headerVH.team1View);
                        }
                        if (toScoreCard == null) {
                            return;
                        }
                        Team team2 = UpdateTT23D107BadmintonScoreActivity.this.findTeamById(toScoreCard.getId());
                        headerVH.team2View.setText(team2 != null ? AppUtils.capitalizeWords(team2.getTeamName()) : "");
                    }

                    break;
                case 2:
                    RoundViewHolder setsVH = (RoundViewHolder) vh;
                    // A row's position is also its set number, so the label reads "Sets 2" for
                    // position 2.
                    UiHelper.showStringPlusInt("Sets ", position, setsVH.attemptView);
                    UiHelper.showBadmintonChallengedByPoints(round, setsVH.team1ScoreView);
                    UiHelper.showBadmintonChallengedToPoints(round, setsVH.team2ScoreView);

                    // Highlights the set in play: visible buttons and green lines for it, hidden
                    // buttons and grey lines for the others. This runs on every bind, so a
                    // recycled view never keeps a stale state.
                    if (setNo == position) {
                        setsVH.leftActionView.setVisibility(View.VISIBLE);
                        setsVH.rightActionView.setVisibility(View.VISIBLE);
                        setsVH.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        setsVH.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        setsVH.leftActionView.setVisibility(View.GONE);
                        setsVH.rightActionView.setVisibility(View.GONE);
                        setsVH.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        setsVH.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // The listeners are set again on every bind and always act on the current
                    // setNo.
                    setsVH.leftActionView.setOnClickListener(view -> {
                        setsVH.onChallengedBy(view);
                    });

                    setsVH.rightActionView.setOnClickListener(view -> {
                        setsVH.onChallengedTo(view);
                    });
                    break;
            }
        }
    }

    // A set is won at 21 unless both sides reach 20; from there a two-point lead
    // decides it, and reaching 30 wins outright
    public void onChallengePoint(int setNo, String by, ImageView leftActionView, ImageView rightActionView) {
        // Cleared first so a failed lookup leaves both null instead of pointing at a row from an
        // earlier call.
        roundToReplace = null;
        currentRound = null;

        // Finds the row for the set in play by position; the header at position 0 never matches
        // because setNo starts at 1.
        if (this.rounds != null && !this.rounds.isEmpty()) {
            for (Rounds round : this.rounds) {
                if (round.getPosition() == setNo) {
                    roundToReplace = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (by.equals("challengedBy")) {
            // Names are looked up before the null check; they are only shown in the set-winner
            // dialog.
            String player1 = sideName(byScoreCard.getId());
            String player2 = sideName(toScoreCard.getId());
            if (currentRound == null) {
                return;
            }

            // The point is added before the checks, so they see the score including this point.
            int newChallengedByPoints = currentRound.getChallengedByPoints() + 1;
            currentRound.setChallengedByPoints(newChallengedByPoints);

            // Clear win: example 21-18, since "to" is below 20. At 21-20 this test fails and the
            // deuce block below decides.
            if (currentRound.getChallengedByPoints() >= 21 && currentRound.getChallengedToPoints() < 20) {
                currentRound.setWinnerId(currentRound.getChallengedById());
                showSetWinnerConfirmation(player1, by, leftActionView, rightActionView);
                return;
            }

            // Deuce block. Example 21-20: gap 1 becomes 0, no winner, and control falls through to
            // recordPoint. Example 22-20: gap 2, "by" wins.
            if (currentRound.getChallengedByPoints() >= 20 && currentRound.getChallengedToPoints() >= 20) {
                // If any of the side reaches to 30, then they are declared as the winner of the set
                if (currentRound.getChallengedByPoints() >= 30) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    // Example 30-29: the two-point rule would not decide, but reaching 30 ends the
                    // set.
                    showSetWinnerConfirmation(player1, by, leftActionView, rightActionView);
                    return;
                }

                // Positive gap favours "by", negative favours "to"; a gap of -1..1 is forced to 0,
                // which means no winner yet.
                int scoreGap = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                // Game continues if there is no 2 points lead for any player at 20 and above points
                if (scoreGap >= 2 || scoreGap <= -2) {
                    // A lead of two or more decides the set
                } else {
                    scoreGap = 0;
                }

                // A decided set returns before recordPoint, so its stroke is recorded only if the
                // user saves in the set-winner dialog.
                if (scoreGap > 0) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    showSetWinnerConfirmation(player1, by, leftActionView, rightActionView);
                    return;
                } else if (scoreGap < 0) {
                    // Here the winner is the "to" side even though this tap was typed
                    // "challengedBy", and that type is what the dialog passes on.
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    showSetWinnerConfirmation(player2, by, leftActionView, rightActionView);
                    return;
                }
            }
        } else if (by.equals("challengedTo")) {
            String player1 = sideName(byScoreCard.getId());
            String player2 = sideName(toScoreCard.getId());
            if (currentRound == null) {
                return;
            }

            // Mirror of the branch above for the right-hand side: this tap adds one point to "to".
            int newChallengedToPoint = currentRound.getChallengedToPoints() + 1;
            currentRound.setChallengedToPoints(newChallengedToPoint);

            // Example 18-21 after this tap: "to" takes the set outright.
            if (currentRound.getChallengedToPoints() >= 21 && currentRound.getChallengedByPoints() < 20) {
                currentRound.setWinnerId(currentRound.getChallengedToId());
                showSetWinnerConfirmation(player2, by, leftActionView, rightActionView);
                return;
            }

            // Same deuce rules as above; example 20-22 gives "to" the set and 21-21 continues.
            if (currentRound.getChallengedByPoints() >= 20 && currentRound.getChallengedToPoints() >= 20) {
                // If any of the side reaches to 30, then they are declared as the winner of the set
                if (currentRound.getChallengedToPoints() >= 30) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    showSetWinnerConfirmation(player2, by, leftActionView, rightActionView);
                    return;
                }

                // The gap is still "by" minus "to", so a "to" lead shows as negative.
                int scoreGap = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                // Game continues if there is no 2 points lead for any player at 20 and above points
                if (scoreGap >= 2 || scoreGap <= -2) {
                    // A lead of two or more decides the set
                } else {
                    scoreGap = 0;
                }

                if (scoreGap > 0) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    showSetWinnerConfirmation(player1, by, leftActionView, rightActionView);
                    return;
                } else if (scoreGap < 0) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    showSetWinnerConfirmation(player2, by, leftActionView, rightActionView);
                    return;
                }
            }
        } else {
            // An unknown side key changes nothing and records no stroke.
            return;
        }
        // Reached only when the point did not decide the set: the stroke is recorded and the whole
        // score is submitted.
        recordPoint(by, leftActionView, rightActionView);
    }

    // Undoes the last stroke of the current set, stepping back to earlier sets when it has none
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View view) {
        // Starts from a clean state so the lookup below decides which row is used.
        ToUndo toUndo = null;
        currentRound = null;
        roundToReplace = null;

        if (this.rounds != null && !this.rounds.isEmpty()) {
            for (Rounds round : this.rounds) {
                if (round.getPosition() == setNo) {
                    roundToReplace = round;
                    currentRound = round;
                    break;
                }
            }
        }

        // Without a row for setNo, for example before the table is built, the tap does nothing.
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            // With nothing to undo in this set, setNo steps back one and the search repeats. It
            // stops at set 1. Once the undo is confirmed setNo stays lowered, so the earlier set
            // becomes the one that is played.
            if (toUndoList == null || toUndoList.isEmpty()) {
                if (setNo > 1) {
                    --setNo;
                    onUndoClicked(view);
                }
                return;
            }
            // Only the entry stamped with the card's last stroke number can be undone, so strokes
            // are reversed newest first. If no entry in this set carries that number, nothing
            // happens.
            for (ToUndo item : toUndoList) {
                if (item.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                    toUndo = item;
                    break;
                }
            }

            if (toUndo != null) {
                // Through the dialog; its Cancel restores setNo from the card, which reverts any
                // set stepping done above.
                confirmUndo(currentRound, toUndo, toUndoList, true);
            }
        }
    }

    /**
     * Asks the user to confirm the set winner; the dialog can only be closed with its two buttons.
     */
    public void showSetWinnerConfirmation(String winnerOfSet, String selectedKey, ImageView leftAction, ImageView rightAction) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();

        View view = dialog.getCustomView();
        TextView messageView = view.findViewById(R.id.msg);
        Button editScore = view.findViewById(R.id.edit);
        Button saveScore = view.findViewById(R.id.saveSet);

        // Example text: "Winner of set 2 is " followed by the side's name.
        messageView.setText(new StringBuilder().append("Winner of set ")
                .append(setNo)
                .append(" is ")
                .append(winnerOfSet)
                .toString());

        // Edit takes back the point onChallengePoint just added; no stroke was recorded for it, so
        // the undo list needs no change.
        editScore.setOnClickListener(view1 -> {
            dialog.dismiss();
            if (selectedKey.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });

        // Save records the stroke, updates sets won, checks for a match winner and submits.
        saveScore.setOnClickListener(view1 -> {
            onSetResultConfirmed(dialog, selectedKey, leftAction, rightAction, view1);
        });
        dialog.show();
    }

    // Called when the set winner is saved from the confirmation dialog
    public void onSetResultConfirmed(MaterialDialog dialog, String by, ImageView leftActionView, ImageView rightActionView, View view) {
        dialog.dismiss();
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }
            // The round is marked saved and gets a ToUndo entry stamped with the new stroke
            // number, just as recordPoint does for a plain point.
            currentRound.setSaved(true);

            strokeNo += 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(by);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // Appending currentRound and then removing roundToReplace, the same object, leaves one
            // entry for the set and the list size unchanged.
            this.rounds.add(currentRound);
        }

        // Remove entry if it exists in the recycle view
        if (roundToReplace != null) {
            rounds.remove(roundToReplace);
        }

        // Let's collect the set won by a user for identifying who won the match
        if (currentRound.getWinnerId().equals(byScoreCard.getId())) {
            List<Integer> winSets = byScoreCard.getSetsWon();
            if (winSets == null) {
                winSets = new ArrayList<>();
            }
            if (!winSets.contains(setNo))
                winSets.add(setNo);
            byScoreCard.setSetsWon(winSets);
        }
        if (currentRound.getWinnerId().equals(toScoreCard.getId())) {
            List<Integer> winSets = toScoreCard.getSetsWon();
            if (winSets == null) {
                winSets = new ArrayList<>();
            }
            if (!winSets.contains(setNo))
                winSets.add(setNo);
            toScoreCard.setSetsWon(winSets);
        }

        // Identify whether a player has won the majority of sets
        decide:
        if (noOfSets == 3) {
            // Best of three: two sets won decides the match.
            if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                byScoreCard.setWinner(true);
                toScoreCard.setWinner(false);
                // The list from UiHelper gets two more pairs, one holding only the "by" card and
                // one only the "to" card, so the winner dialog shows a row for each side.
                List<SetResultPair> setResults = UiHelper.setBadmintonMatchWinner(byScoreCard, matchRecord);
                SetResultPair byResult = new SetResultPair();
                byResult.byCard = byScoreCard;
                SetResultPair toResult = new SetResultPair();
                toResult.toCard = toScoreCard;
                setResults.add(byResult);
                setResults.add(toResult);
                showWinnerConfirmation(setResults);
                break decide;
            } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                List<SetResultPair> setResults = UiHelper.setBadmintonMatchWinner(toScoreCard, matchRecord);
                SetResultPair byResult = new SetResultPair();
                byResult.byCard = byScoreCard;
                SetResultPair toResult = new SetResultPair();
                toResult.toCard = toScoreCard;
                setResults.add(byResult);
                setResults.add(toResult);
                showWinnerConfirmation(setResults);
                break decide;
            } else {
                // No one has enough sets yet, so both flags are cleared, which also resets any
                // flag left from before an undo.
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            }
        } else if (noOfSets == 5) {
            // Best of five: three sets won decides the match.
            if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                byScoreCard.setWinner(true);
                toScoreCard.setWinner(false);
                List<SetResultPair> setResults = UiHelper.setBadmintonMatchWinner(byScoreCard, matchRecord);
                SetResultPair byResult = new SetResultPair();
                byResult.byCard = byScoreCard;
                SetResultPair toResult = new SetResultPair();
                toResult.toCard = toScoreCard;
                setResults.add(byResult);
                setResults.add(toResult);
                showWinnerConfirmation(setResults);
                break decide;
            } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                List<SetResultPair> setResults = UiHelper.setBadmintonMatchWinner(toScoreCard, matchRecord);
                SetResultPair byResult = new SetResultPair();
                byResult.byCard = byScoreCard;
                SetResultPair toResult = new SetResultPair();
                toResult.toCard = toScoreCard;
                setResults.add(byResult);
                setResults.add(toResult);
                showWinnerConfirmation(setResults);
                break decide;
            } else {
                // No side has three sets yet, so both flags are cleared.
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            }
        }

        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BadmintonScoreCard();
        }
        // The card's set number moves on only while below the set count. Example with 3 sets: 1
        // becomes 2 and 2 becomes 3, but 3 stays 3. The setNo field itself is not changed here.
        int setNumber = d107ScoreCard.getSetNo();
        if (setNumber < noOfSets) {
            d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);
        }
        d107ScoreCard.setRounds(this.rounds);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
        d107ScoreCard.setToBadmintonScoreCard(toScoreCard);

        // Buttons stay disabled until the submit's callback, which receives both action views,
        // responds.
        disableScoreButtons(leftActionView, rightActionView);
        tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new BadmintonScoreImagesCallback(this, leftActionView, rightActionView));
    }

    /**
     * Records a point that did not decide the set: it stamps a new stroke, updates the shared card
     * and submits the whole score.
     */
    public void recordPoint(String by, ImageView leftActionView, ImageView rightActionView) {
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }
            // Example: with strokeNo at 4, the point becomes stroke 5; the card carries 5, so the
            // next undo finds this entry.
            strokeNo += 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(by);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // Appending the same object that is removed below keeps one entry per set.
            this.rounds.add(currentRound);
        }

        // Remove entry if it exists in the recycle view
        if (roundToReplace != null) {
            rounds.remove(roundToReplace);
        }

        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BadmintonScoreCard();
        }
        d107ScoreCard.setNoOfSets(noOfSets);
        // Unlike onSetResultConfirmed, the card's set number is taken straight from setNo.
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(this.rounds);
        d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
        d107ScoreCard.setToBadmintonScoreCard(toScoreCard);
        tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);

        // Let's disable both action buttons till response receives
        disableScoreButtons(leftActionView, rightActionView);

        // Lets update the entire state i.e. set assignment and users etc
        ResponseListener scoringResponseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // The buttons are enabled again even when statusDetails is missing or not a
                // success; only a 200 "success" reloads the match result.
                if (response.has("statusDetails")) {
                    int code =response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value =response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        reloadMatchResult(UpdateTT23D107BadmintonScoreActivity.this);
                    }
                }
                enableScoreButtons(leftActionView, rightActionView);
            }

            @Override
            public void onFailure(Throwable e) {
                enableScoreButtons(leftActionView, rightActionView);
            }
        };
        SportsApiCalls.submitTournamentScore(tournamentScore, scoringResponseListener);
    }

    /**
     * Greys out and disables both point buttons and the undo button.
     */
    public void disableScoreButtons(ImageView leftActionView, ImageView rightActionView) {
        leftActionView.setEnabled(false);
        rightActionView.setEnabled(false);
        _undoAction.setEnabled(false);

        leftActionView.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightActionView.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Restores the green point buttons and the undo colour and enables all three.
     */
    public void enableScoreButtons(ImageView leftActionView, ImageView rightActionView) {
        leftActionView.setEnabled(true);
        rightActionView.setEnabled(true);
        _undoAction.setEnabled(true);

        leftActionView.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightActionView.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * One row of the winner list; each pair built in this file sets only one of its two cards.
     */
    public class SetResultPair {
        public BadmintonScoreCard byCard;
        public BadmintonScoreCard toCard;
    }

    /**
     * Shows the decided match for confirmation. By now onSetResultConfirmed has already submitted
     * the score with the winner flags set.
     */
    public void showWinnerConfirmation(List<SetResultPair> setResultPairs) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = dialogBuilder.build();

        View view = dialog.getCustomView();
        RecyclerView setResultView = view.findViewById(R.id.winnerRecyclerView);
        Button editScore = view.findViewById(R.id.edit);
        Button submitScore = view.findViewById(R.id.submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        setResultView.setLayoutManager(layoutManager);
        setResultView.setHasFixedSize(true);
        WinnerListAdapter setResultAdapter = new WinnerListAdapter(setResultPairs);
        setResultView.setAdapter(setResultAdapter);

        // Edit reverses the winning stroke without a second dialog, then closes.
        editScore.setOnClickListener(view1 -> {
            undoLastStroke();
            dialog.dismiss();
        });

        // Submit sends the final score with a callback that handles saving, after stopping any
        // stream through the superclass.
        submitScore.setOnClickListener(view1 -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...", false);

            if (d107ScoreCard == null) {
                d107ScoreCard = new D107BadmintonScoreCard();
            }
            // The side cards are attached again so the final payload carries the winner flags set
            // in onSetResultConfirmed.
            d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
            d107ScoreCard.setToBadmintonScoreCard(toScoreCard);
            tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);
            super.setStreaming(false);
            SportsApiCalls.submitTournamentScore(tournamentScore, new BadmintonSaveScoreCallback(this));
        });
        dialog.show();
    }

    /**
     * Works like onUndoClicked but calls confirmUndo without a dialog, so the reversal happens at
     * once; it is used by Edit in the winner dialog.
     */
    public void undoLastStroke() {
        ToUndo toUndo = null;
        currentRound = null;
        roundToReplace = null;

        if (this.rounds != null && !this.rounds.isEmpty()) {
            for (Rounds round : this.rounds) {
                if (round.getPosition() == setNo) {
                    roundToReplace = round;
                    currentRound = round;
                    break;
                }
            }
        }

        // An empty undo list makes setNo step back one set at a time, down to set 1, and search
        // again.
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null || toUndoList.isEmpty()) {
                if (setNo > 1) {
                    --setNo;
                    undoLastStroke();
                }
                return;
            }
            // Only the entry stamped with the card's last stroke number is reversed.
            for (ToUndo item : toUndoList) {
                if (item.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                    toUndo = item;
                    break;
                }
            }

            if (toUndo != null) {
                confirmUndo(currentRound, toUndo, toUndoList, false);
            }
        }
    }

    /**
     * With showDialog the undo waits for Ok, otherwise performUndo runs at once with no dialog to
     * dismiss.
     */
    public void confirmUndo(Rounds round, ToUndo toUndo, List<ToUndo> toUndoList, boolean showDialog) {
        if (showDialog) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            dialogBuilder.customView(R.layout.custom_undo_dialog, true);
            dialogBuilder.positiveText("Ok");
            dialogBuilder.negativeText("Cancel");
            MaterialDialog dialog = dialogBuilder.build();

            View view = dialog.getCustomView();
            DotProgressBar progress = view.findViewById(R.id.dotProgress);

            // The button listeners are replaced once the dialog is shown, so Ok keeps the dialog
            // open with its progress dots until performUndo's response dismisses it.
            dialog.setOnShowListener(dialogInterface -> {
                View positive = dialog.getActionButton(DialogAction.POSITIVE);
                positive.setOnClickListener(view1 -> {
                    // Disabling Ok stops a second tap from undoing twice while the request is in
                    // flight.
                    view1.setEnabled(false);
                    progress.setVisibility(View.VISIBLE);
                    performUndo(round, toUndo, toUndoList, dialog);
                });

                View negative = dialog.getActionButton(DialogAction.NEGATIVE);
                negative.setOnClickListener(view1 -> {
                    // Cancel puts back the set number stored on the card, reverting any step-back
                    // the undo search made.
                    setNo = d107ScoreCard.getSetNo();
                    dialog.dismiss();
                });
            });
            dialog.show();
        } else {
            performUndo(round, toUndo, toUndoList, null);
        }
    }

    /**
     * Reverses one ToUndo entry: takes its points off the matching side, forgets that side's win
     * of the current set, clears both winner flags and submits the result.
     */
    public final void performUndo(Rounds round, ToUndo toUndo, List<ToUndo> toUndoList, MaterialDialog dialog) {
        if (toUndo.getType().equals("challengedBy")) {
            // A side already at zero loses no points and strokeNo is kept, but the entry is still
            // removed below.
            if (round.getChallengedByPoints() > 0) {
                round.setChallengedByPoints(round.getChallengedByPoints() - toUndo.getPoints());
                // Example: strokeNo 5 becomes 4 and the points drop by the stored 1; the card then
                // carries 4, so the next undo looks for stroke 4.
                strokeNo = strokeNo - 1;

                // Removes the current set from this side's wins; an emptied list is stored as
                // null, which the match checks treat as no wins.
                List<Integer> setSWon = byScoreCard.getSetsWon();
                if (setSWon != null) {
                    if (!setSWon.isEmpty()) {
                        // Removing Integer.valueOf(setNo) drops the value itself; with a plain int
                        // the list would drop the item at that index.
                        if (setSWon.contains(setNo))
                            setSWon.remove(Integer.valueOf(setNo));
                        if (setSWon.size() == 0) {
                            setSWon = null;
                        }
                    }
                    byScoreCard.setSetsWon(setSWon);
                }
            }
        } else {
            if (round.getChallengedToPoints() > 0) {
                // Same reversal for the "to" side.
                strokeNo = strokeNo - 1;
                round.setChallengedToPoints(round.getChallengedToPoints() - toUndo.getPoints());

                List<Integer> setSWon = toScoreCard.getSetsWon();
                if (setSWon != null) {
                    if (!setSWon.isEmpty()) {
                        if (setSWon.contains(setNo))
                            setSWon.remove(Integer.valueOf(setNo));
                        if (setSWon.size() == 0) {
                            setSWon = null;
                        }
                    }
                    toScoreCard.setSetsWon(setSWon);
                }
            }
        }

        // A match winner cannot stand after any stroke is taken back, so both flags are cleared.
        byScoreCard.setWinner(false);
        toScoreCard.setWinner(false);
        toUndoList.remove(toUndo);
        // This is the round that was passed in, because both callers pass currentRound.
        currentRound.setToUndoList(toUndoList);

        // Removing and then appending the same row keeps one entry per set.
        if (roundToReplace != null) {
            rounds.remove(roundToReplace);
        }
        rounds.add(round);

        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BadmintonScoreCard();
        }
        d107ScoreCard.setNoOfSets(noOfSets);
        d107ScoreCard.setRounds(rounds);
        // setNo may be lower than before the undo if the search stepped back a set, so the card
        // now points at that earlier set.
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
        d107ScoreCard.setToBadmintonScoreCard(toScoreCard);
        tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);

        ResponseListener scoringResponseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // Only a 200 "success" response closes the dialog and reloads; any failure closes
                // the dialog without reloading.
                if (response.has("statusDetails")) {
                    int code =response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value =response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        reloadMatchResult(UpdateTT23D107BadmintonScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        SportsApiCalls.submitTournamentScore(tournamentScore, scoringResponseListener);
    }

    /**
     * The name of a side: its user's name in "buddy" mode, otherwise its team's name.
     */
    public String sideName(String id) {
        // Needs both the mode and a matching user or team, since the result of the lookup is used
        // without a null check.
        return tournamentData.getTournamentMode().equals("buddy") ? findUserById(id).getName() : findTeamById(id).getTeamName();
    }

    /**
     * Linear search by team id: null for an empty list or no match, and the first match wins if
     * ids repeat.
     */
    public Team findTeamById(String teamId) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }
        for (Team team : teams) {
            if (team.getTeamId().equals(teamId)) {
                return team;
            }
        }
        return null;
    }

    /**
     * Linear search by contact number, the same value assignByScorer stores as a side id; null
     * when nothing matches.
     */
    public User findUserById(String contactNo) {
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

    /**
     * Binds the confirmation rows: name, sets won, picture or icon, and the winner badge of each
     * side card.
     */
    public class WinnerListAdapter extends RecyclerView.Adapter {
        public List<SetResultPair> items;

        public WinnerListAdapter(@NonNull List<SetResultPair> result) {
            this.items = result;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The row layout is inflated with no parent to attach to.
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_badminton, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, final int position) {
            WinnerViewHolder memberVH = (WinnerViewHolder) vh;
            SetResultPair game = items.get(position);

            // "buddy" mode shows users with profile pictures; any other mode shows teams with team
            // icons.
            if (tournamentData.getTournamentMode().equals("buddy")) {
                BadmintonScoreCard toCard = game.toCard;
                // A row may hold either card; the "to" card is bound first, and a "by" card, if
                // present, fills the same views afterwards.
                if (toCard != null) {
                    User player = findUserById(toCard.getId());
                    // A null result from the helper falls back to the plain text "Sets won : 0".
                    List name = UiHelper.showUserAndBadmintonSets(player, memberVH.nameView, toCard);

                    if (name != null) {
                        UiHelper.showBadmintonSetsWon(toCard, new StringBuilder().append("Sets won : "), memberVH.scoreView);
                    } else {
                        memberVH.scoreView.setText("Sets won : 0");
                    }

                    // A non-empty picture is loaded through Glide with the male avatar as its
                    // default. Otherwise "Male", in any letter case, gets the male avatar and any
                    // other gender the female one; with no gender the image is left as it was.
                    if (player.getProfilePic() != null && !TextUtils.isEmpty(player.getProfilePic())) {
                        RequestManager requestManager = Glide.with(context);
                        RequestBuilder<Drawable> requestBuilder = UiHelper.requestProfilePicSizedSmall(player, requestManager, R.drawable.male_profile_avator_black_24dp);
                        requestBuilder.into(memberVH.profileView);
                    } else if (player.getGender() != null) {
                        if (player.getGender().equalsIgnoreCase("Male")) {
                            memberVH.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            memberVH.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }

                    // The badge layout shows only on the card flagged as match winner.
                    boolean isWinner = toCard.isWinner();
                    if (isWinner) {
                        memberVH.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        memberVH.winnerLayout.setVisibility(View.GONE);
                    }
                }

                BadmintonScoreCard byCard = game.byCard;
                // Rows holding only a "to" card stop here.
                if (byCard == null) {
                    return;
                }

                // The same binding for the "by" card.
                User player = findUserById(byCard.getId());
                List userName1 = UiHelper.showUserAndBadmintonSets(player, memberVH.nameView, byCard);

                if (userName1 != null) {
                    UiHelper.showBadmintonSetsWon(byCard, new StringBuilder().append("Sets won : "), memberVH.scoreView);
                } else {
                    memberVH.scoreView.setText("Sets won : 0");
                }

                // Same picture rules for the "by" player.
                if (player.getProfilePic() != null && !TextUtils.isEmpty(player.getProfilePic())) {
                    RequestManager requestManager = Glide.with(context);
                    RequestBuilder<Drawable> requestBuilder = UiHelper.requestProfilePicSizedSmall(player, requestManager, R.drawable.male_profile_avator_black_24dp);
                    requestBuilder.into(memberVH.profileView);
                } else if (player.getGender() != null) {
                    if (player.getGender().equalsIgnoreCase("Male")) {
                        memberVH.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        memberVH.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }

                boolean isWinner = byCard.isWinner();
                if (isWinner) {
                    memberVH.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    memberVH.winnerLayout.setVisibility(View.GONE);
                }
            } else {
                // Team mode: the same steps using the team's name and icon.
                BadmintonScoreCard toCard = game.toCard;
                if (toCard != null) {
                    Team team = findTeamById(toCard.getId());
                    List teamName1 = UiHelper.showTeamAndBadmintonSets(team, memberVH.nameView, toCard);

                    if (teamName1 != null) {
                        UiHelper.showBadmintonSetsWon(toCard, new StringBuilder().append("Sets won : "), memberVH.scoreView);
                    } else {
                        memberVH.scoreView.setText("Sets won : 0");
                    }

                    // Teams without an icon get the default one
                    if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        RequestManager requestManager = Glide.with(context);
                        RequestBuilder<Drawable> requestBuilder = UiHelper.requestTeamIconSized(team, requestManager, R.drawable.team_icon_black_24dp);
                        requestBuilder.into(memberVH.profileView);
                    } else {
                        memberVH.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    // The badge shows only on the winning team's card.
                    boolean isWinner = toCard.isWinner();
                    if (isWinner) {
                        memberVH.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        memberVH.winnerLayout.setVisibility(View.GONE);
                    }
                }

                BadmintonScoreCard byCard = game.byCard;
                if (byCard == null) {
                    return;
                }

                // The same team binding for the "by" card.
                Team team = findTeamById(byCard.getId());
                List teamName1 = UiHelper.showTeamAndBadmintonSets(team, memberVH.nameView, byCard);

                if (teamName1 != null) {
                    UiHelper.showBadmintonSetsWon(byCard, new StringBuilder().append("Sets won : "), memberVH.scoreView);
                } else {
                    memberVH.scoreView.setText("Sets won : 0");
                }

                // Teams without an icon get the default one
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    RequestManager requestManager = Glide.with(context);
                    RequestBuilder<Drawable> requestBuilder = UiHelper.requestTeamIconSized(team, requestManager, R.drawable.team_icon_black_24dp);
                    requestBuilder.into(memberVH.profileView);
                } else {
                    memberVH.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The badge for the "by" team follows its winner flag.
                boolean isWinner = byCard.isWinner();
                if (isWinner) {
                    memberVH.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    memberVH.winnerLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Holds the views of one result row, looked up once per inflated row.
         */
        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView, winnerLabel;
            public ImageView medalView;
            public CircleImageView profileView;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                profileView = itemView.findViewById(R.id.playerProfile);
                medalView = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Switches broadcasting through the superclass; the tournament and match are handed to its
     * inherited fields before setStreaming is called with the inverse of paused.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournamentData;
        matches = matchRecord;
        super.setStreaming(!paused);
    }

    /**
     * Fetches the saved match result from the server and hands it to a load callback for this
     * activity; it runs after each successful submit with a 200 "success" status.
     */
    public static void reloadMatchResult(UpdateTT23D107BadmintonScoreActivity activity) {
        SportsApiCalls.fetchMatchResult(activity.matchId, activity.tournamentId, new BadmintonScoreLoadCallback(activity));
    }

    /**
     * Reuses a generic choice dialog: the vertical group is hidden and the horizontal one
     * relabelled as 3 or 5 sets.
     */
    public static void showSetCountDialog(UpdateTT23D107BadmintonScoreActivity activity) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();

        View view = dialog.getCustomView();
        RadioGroup hRadioParent = view.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = view.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = view.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioParent = view.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = view.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = view.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = view.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = view.findViewById(R.id.vRadioOption4);
        Button cancelEvent = view.findViewById(R.id.Cancel);
        Button okEvent = view.findViewById(R.id.Ok);
        TextView header = view.findViewById(R.id.header);
        header.setText("No. of Sets");
        vRadioParent.setVisibility(View.GONE);
        hRadioParent.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");
        // The default is set before any choice, so OK without touching the radios starts a
        // three-set match.
        activity.noOfSets = 3;

        // The checked id maps to the set count; any other id leaves the value unchanged.
        hRadioParent.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton rd = radioGroup.findViewById(i);
            if (rd.isChecked()) {
                switch (i) {
                    case R.id.hRadioOption1:
                        activity.noOfSets = 3;
                        break;
                    case R.id.hRadioOption2:
                        activity.noOfSets = 5;
                        break;
                }
            }
        });

        // Closing without a set count ends the activity, since scoring cannot start without one.
        cancelEvent.setOnClickListener(view1 -> {
            dialog.dismiss();
            activity.finish();
        });

        // OK builds the table with the chosen count and submits the empty board.
        okEvent.setOnClickListener(view1 -> {
            dialog.dismiss();
            activity.initScoreboard(activity.noOfSets);
        });
        dialog.show();
    }
}
