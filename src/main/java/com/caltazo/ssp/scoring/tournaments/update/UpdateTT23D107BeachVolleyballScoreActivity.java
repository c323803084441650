/*
 * Scores a beach volleyball tournament match set by set. A tap on either side's button in the
 * current set's row adds a point and applies the set rules: 21 points, or 15 in the last set, and
 * a two point lead once both sides reach set point. It then either saves the score card or asks to
 * confirm a set winner. Scoring, undo and reload all share the set rows, both team cards with the
 * sets they won, the current set number and a running stroke count. loadScoreCard restores these
 * from the server, or asks for 3 or 5 sets so that initRounds can create empty rows. Each point
 * becomes a numbered undo entry, and once a team wins most sets a preview dialog submits the
 * result.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.BeachVolleyballScoreSubmitCallback;
import app.scoring.callbacks4.BeachVolleyballRefreshCallback;
import app.scoring.callbacks4.BeachVolleyballUpdateCallback;
import app.scoring.callbacks4.BeachVolleyballSaveCallback;
import app.scoring.matches.MatchResultUpdater;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uses the streaming toggle, dialogHelper, context and the tournament and matches fields inherited
 * from BroadcastActivity. The two teams are handled as the by side (left button, first score
 * column, challengedBy) and the to side (right button, second column, challengedTo).
 */
public class UpdateTT23D107BeachVolleyballScoreActivity extends BroadcastActivity {

    @BindView(R.id.volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;

    @BindView(R.id.endEvent)
    public Button _endEvent;

    @BindView(R.id.undoAction)
    public Button _undoAction;

    /**
     * Rows shown by RoundsAdapter: one header row plus one row per set, each set row holding both
     * teams' ids and points. It is sent inside scoreCard on every save.
     */
    public List<Rounds> rounds;
    public List<User> users;
    /**
     * Searched by findTeamById for names and icons; findTeamById returns null while this list is
     * empty.
     */
    public List<Team> teams;

    /**
     * Payload of every save. onCreate puts the tournament and match ids in it, scoreCard is
     * attached just before each update call, and loadScoreCard replaces it with the stored copy.
     */
    public TournamentScore tournamentScore;

    /**
     * Stored state of the whole match. It is null until loaded or first saved, and several methods
     * create it on demand. onUndoClicked reads its stroke number without a null check, so undo
     * needs a loaded or saved card.
     */
    public D107BeachVolleyballScoreCard scoreCard;
    /**
     * Card of the by side. Its setsWon list holds set numbers rather than a count, so the same set
     * is never credited twice.
     */
    public BeachVolleyballScoreCard byTeamCard;
    public BeachVolleyballScoreCard toTeamCard;

    /**
     * Set being scored, counted from 1. It matches a round's position and the adapter row that
     * shows the scoring buttons, and undo can step it back.
     */
    public int setNo = 1;
    /**
     * Once a round is found, both fields point at the same round. Adding currentRound and then
     * removing previousRound therefore keeps the list size unchanged.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;

    public String matchId;
    /**
     * Running count of recorded points across all sets. Each undo entry stores the value this had
     * right after its point, and the card stores the latest value, which is how undo finds the
     * last point.
     */
    public int strokeCount;

    /**
     * 3 or 5 once chosen. Until then it stays 0, which loadScoreCard treats as not yet chosen.
     */
    public int numberOfSets;
    public OrganizedMatches organizedMatches;
    public Matches match;

    public String tournamentId;
    public int poolNo = 0;
    public int formatType = -1;

    public MatchResultUpdater matchDataHolder;
    /**
     * Copied into the inherited tournament field when a broadcast starts.
     */
    public Tournaments tournament7;
    public Team team1;
    public Team team2;

    /**
     * Sets up the screen and empty state, then reads matchId, tournamentId, poolNo and formatType
     * from the intent. Loading only begins when a tournamentId is present: a blocking progress
     * message is shown, and the tournament fetch is answered by BeachVolleyballUpdateCallback,
     * which receives this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_beach_volleyball_score);
        ButterKnife.bind(this);
        // Created before any callback can run, since initRounds adds to rounds and the scoring
        // code reads both team cards.
        rounds = new ArrayList<>();
        // Set rows scroll sideways, one column per set.
        LinearLayoutManager roundsLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        _volleyballRecycleView.setLayoutManager(roundsLayoutManager);
        _volleyballRecycleView.setHasFixedSize(true);
        tournamentScore = new TournamentScore();
        byTeamCard = new BeachVolleyballScoreCard();
        toTeamCard = new BeachVolleyballScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                this.matchId = getIntent().getStringExtra("matchId");
            }
            // Set even when the extra is missing, in which case the score carries a null match id.
            tournamentScore.setMatchId(matchId);
            this.poolNo = getIntent().getIntExtra("poolNo",0);
            this.formatType = getIntent().getIntExtra("formatType",-1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                this.tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            if (tournamentId != null) {
                dialogHelper.show("Initializing...",false);
                SportsApiCalls.fetchTournament(tournamentId, new BeachVolleyballUpdateCallback(this));
            }

        }
    }


    /**
     * Adds one point for the side named by challengeType to the round whose position equals
     * position, then decides between saving the point and announcing a set winner. A position with
     * no matching round returns before any change. Any challengeType other than the two handled
     * values does nothing.
     */
    public void onChallengeClicked(final int position,  String challengeType, final ImageView leftImageView, final ImageView rightImageView) {
        // Reset first so that a round found on an earlier tap is never reused.
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rounds1 : rounds) {
                if (rounds1.getPosition() == position) {
                    currentRound = rounds1;
                    previousRound = currentRound;
                    break;
                }
            }
        }
        // the last set is played to 15 points, every other set to 21
        int maximumPoints = 0;
        // With 3 sets, position 3 gets 15 and positions 1 and 2 get 21. With 5 sets only position
        // 5 gets 15.
        if (numberOfSets == position) {
            maximumPoints = 15;
        } else {
            maximumPoints = 21;
        }
        if (challengeType.equals("challengedBy")) {
            if (currentRound == null)
                return;
            // Looked up only for the dialog text. getTeamName is called on the result, so both
            // teams must be present in teams.
            Team team1 = findTeamById(byTeamCard.getTeamId());
            Team team2 = findTeamById(toTeamCard.getTeamId());
            // The incremented score is stored before the checks below, so every comparison sees
            // the new score.
            int currentScore = currentRound.getChallengedByPoints();
            currentRound.setChallengedByPoints(++currentScore);
            // A clear win: the scorer reached the target while the other side is at least two
            // points short. With a target of 21, 21-19 wins here but 21-20 does not.
            if ((currentRound.getChallengedByPoints() >= maximumPoints && currentRound.getChallengedToPoints() < maximumPoints - 1)) {
                currentRound.setWinnerId(currentRound.getChallengedById());
                // The match winner id follows the latest set winner. The Edit button in the dialog
                // clears both again.
                match.setWinnerId(currentRound.getChallengedById());
                showSetWinnerDialog(team1.getTeamName(), challengeType, leftImageView, rightImageView);
            } else {
                // Not yet both at set point (20 each when playing to 21), so the point is just
                // saved. For example, 20-19 lands here because 19 is below 20.
                if (currentRound.getChallengedByPoints() < maximumPoints - 1 || currentRound.getChallengedToPoints() < maximumPoints - 1) {
                    savePoint(challengeType, leftImageView, rightImageView);
                } else {
                    // once both teams reach set point, a two point lead is needed
                    int pointDifference = (currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints());
                    // Stays 0 for a one point lead, so 21-20 or 20-21 only saves the point. A lead
                    // of two or more keeps its sign: 22-20 gives +2, and the by side wins.
                    int gapDifference = 0;
                    if (pointDifference >= 2 || pointDifference <= -2) {
                        gapDifference = pointDifference;
                    }
                    // The two nested checks split gapDifference into exactly 0, which saves the
                    // point, and negative, which means the to side leads by two.
                    if (gapDifference <= 0) {
                        if (gapDifference >= 0) {
                            savePoint(challengeType, leftImageView, rightImageView);
                        } else {
                            // Reached when the other side already leads by two or more after this
                            // point, for example 21-23.
                            currentRound.setWinnerId(currentRound.getChallengedToId());
                            match.setWinnerId(currentRound.getChallengedToId());
                            showSetWinnerDialog(team2.getTeamName(), challengeType, leftImageView, rightImageView);
                        }

                    } else {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        match.setWinnerId(currentRound.getChallengedById());
                        showSetWinnerDialog(team1.getTeamName(), challengeType, leftImageView, rightImageView);
                    }
                }

            }
        } else if (challengeType.equals("challengedTo")) {
            // Mirrors the by branch with the roles swapped. The gap is still taken as by minus to,
            // so a negative gap means the to side leads.
            if (currentRound == null) {
                return;
            }
            Team team1 = findTeamById(byTeamCard.getTeamId());
            Team team2 = findTeamById(toTeamCard.getTeamId());
            int currentScore = currentRound.getChallengedToPoints();
            int gapDiff = 0;
            currentRound.setChallengedToPoints(++currentScore);
            // With a target of 15, a 12-15 score in favour of the to side wins here, while 14-15
            // goes on to the gap check.
            if ((currentRound.getChallengedToPoints() >= maximumPoints) && (currentRound.getChallengedByPoints() < maximumPoints - 1)) {
                currentRound.setWinnerId(currentRound.getChallengedToId());
                match.setWinnerId(currentRound.getChallengedToId());
                showSetWinnerDialog(team2.getTeamName(), challengeType, leftImageView, rightImageView);
            } else if (currentRound.getChallengedByPoints() < maximumPoints - 1 || currentRound.getChallengedToPoints() < maximumPoints - 1) {
                savePoint(challengeType, leftImageView, rightImageView);
            } else {
                // once both teams reach set point, a two point lead is needed
                int pointDiff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                // For example, 20 by and 22 to gives -2, so the to side wins. 21-22 gives -1,
                // which is ignored, and the point is only saved.
                if (pointDiff >= 2 || pointDiff <= -2) {
                    gapDiff = pointDiff;
                }
                if (gapDiff <= 0) {
                    if (gapDiff >= 0) {
                        savePoint(challengeType, leftImageView, rightImageView);
                    } else {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        match.setWinnerId(currentRound.getChallengedToId());
                        showSetWinnerDialog(team2.getTeamName(), challengeType, leftImageView, rightImageView);
                    }

                } else {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    match.setWinnerId(currentRound.getChallengedById());
                    showSetWinnerDialog(team1.getTeamName(), challengeType, leftImageView, rightImageView);
                }
            }
        }
    }

    /**
     * Asks for confirmation of the set winner. Edit takes back the point just added and the
     * tentative winner. Save records the point and closes the set.
     */
    public void showSetWinnerDialog(String winnerName, String challengeType, ImageView leftImageView, ImageView rightImageView) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View v = dialog.getCustomView();
        TextView set = (TextView) v.findViewById(R.id.msg);
        Button save = (Button) v.findViewById(R.id.saveSet);
        Button edit = (Button) v.findViewById(R.id.edit);

        // setNo is the current set, the same value the row buttons passed to onChallengeClicked.
        set.setText("Winner of set "+""+setNo+" is "+""+winnerName);

        // Edit reverts only in memory; nothing has been saved for this tap, because
        // onChallengeClicked shows this dialog instead of calling savePoint.
        edit.setOnClickListener(view -> {
            dialog.dismiss();
            // Both winner ids are cleared, because onChallengeClicked set them before showing the
            // dialog.
            currentRound.setWinnerId(null);
            match.setWinnerId(null);
            // The point removed is the one just added for the same side, so the round goes back to
            // its score before the tap.
            if (challengeType.equals("challengedBy")) {
                int currentScore = currentRound.getChallengedByPoints();
                currentRound.setChallengedByPoints(--currentScore);
            } else {
                int currentScore = currentRound.getChallengedToPoints();
                currentRound.setChallengedToPoints(--currentScore);
            }
        });

        // Save passes the same side and buttons to recordSetPoint, which records the point.
        save.setOnClickListener(view -> {
            recordSetPoint(dialog,challengeType,leftImageView,rightImageView,view);
        });

        dialog.show();
    }

    /**
     * Records the set-winning point the way savePoint does, marks the round saved, credits the set
     * to the winner's card, checks for a match winner, advances the card's set number and saves.
     * currentRound must hold a winner id here, as set by onChallengeClicked before the dialog
     * opened.
     */
    public void recordSetPoint(MaterialDialog dialog,String challengeType,ImageView leftImageView,ImageView rightImageView,View currentView) {
        dialog.dismiss();
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            toUndoList = toUndoList == null?new ArrayList<>():toUndoList;
            currentRound.setSaved(true);
            // Incremented before the entry is built, so the entry's stroke number equals the
            // card's stroke number saved below, which lets onUndoClicked find it. For example,
            // after 41 strokes this point becomes stroke 42.
            strokeCount++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(challengeType);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            rounds.add(currentRound);
        }

        // previousRound is the same round that was just appended, so after this add and remove the
        // list still holds it once.
        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The winner's card gets setNo added to setsWon, at most once. For example, if the by side
        // wins set 2 with setsWon [1], the list becomes [1, 2].
        if (currentRound.getWinnerId().equals(byTeamCard.getTeamId())) {
            List<Integer> setsWon = byTeamCard.getSetsWon();
            setsWon = setsWon == null ? new ArrayList<>() : setsWon;
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            byTeamCard.setSetsWon(setsWon);
        }
        if (currentRound.getWinnerId().equals(toTeamCard.getTeamId())) {
            List<Integer> setsWon = toTeamCard.getSetsWon();
            setsWon = setsWon == null ? new ArrayList<>() : setsWon;
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            toTeamCard.setSetsWon(setsWon);
        }
        List<ScoreCardPair> scoreCardPairList = null;
        // A match is won by taking most of the sets: 2 of 3 or 3 of 5. For example, setsWon [1, 3]
        // for the to side in a 3 set match makes it the winner. Any other numberOfSets matches no
        // case, so no match winner is checked.
        switch (numberOfSets) {
            case 3:
                if (byTeamCard.getSetsWon() != null && byTeamCard.getSetsWon().size() >= 2) {
                    byTeamCard.setWinner(true);
                    toTeamCard.setWinner(false);
                    // The helper receives the winner's card and the match, and the list it returns
                    // is what the preview dialog shows.
                    scoreCardPairList = UiHelper.setBeachVolleyballMatchWinner(byTeamCard, match);
                } else if (toTeamCard.getSetsWon() != null && toTeamCard.getSetsWon().size() >= 2) {
                    byTeamCard.setWinner(false);
                    toTeamCard.setWinner(true);
                    scoreCardPairList = UiHelper.setBeachVolleyballMatchWinner(toTeamCard, match);
                } else {
                    // Both flags are reset while nobody has won, so a winner flag from an earlier
                    // check does not carry over.
                    byTeamCard.setWinner(false);
                    toTeamCard.setWinner(false);
                }
                break;

            case 5:
                if (byTeamCard.getSetsWon() != null && byTeamCard.getSetsWon().size() >= 3) {
                    byTeamCard.setWinner(true);
                    toTeamCard.setWinner(false);
                    scoreCardPairList = UiHelper.setBeachVolleyballMatchWinner(byTeamCard, match);
                } else if (toTeamCard.getSetsWon() != null && toTeamCard.getSetsWon().size() >= 3) {
                    byTeamCard.setWinner(false);
                    toTeamCard.setWinner(true);
                    scoreCardPairList = UiHelper.setBeachVolleyballMatchWinner(toTeamCard, match);
                } else {
                    byTeamCard.setWinner(false);
                    toTeamCard.setWinner(false);
                }
                break;
        }

        // Only runs when a match winner was found. Each pair added here carries one card, and the
        // adapter draws every non-null card of a pair, so both teams appear in the preview.
        if (scoreCardPairList != null) {
            ScoreCardPair firstPair = new ScoreCardPair();
            firstPair.firstCard = byTeamCard;
            ScoreCardPair secondPair = new ScoreCardPair();
            secondPair.secondCard = toTeamCard;
            scoreCardPairList.add(firstPair);
            scoreCardPairList.add(secondPair);
            // The dialog opens without blocking, so the save below is sent whatever the user
            // picks.
            showWinnerConfirmation(scoreCardPairList);
        }
        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }
        // Advances the stored set number, capped at numberOfSets; for example, a card at set 3 of
        // 3 stays at 3. It counts from the card's own set number, not from setNo.
        if (scoreCard.getSetNo() < numberOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }

        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
        scoreCard.setToBeachVolleyballScoreCard(toTeamCard);

        // Scoring is turned off before the save, and both buttons are passed with this activity to
        // BeachVolleyballRefreshCallback, which handles the reply.
        disableScoringButtons(leftImageView, rightImageView);
        tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);

        SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballRefreshCallback(this,leftImageView,rightImageView));
    }

    /**
     * Previews each team's final card. Edit only closes the dialog. Submit shows a blocking
     * progress message, stops streaming and saves the card again, with
     * BeachVolleyballScoreSubmitCallback handling the reply.
     */
    public void showWinnerConfirmation(List<ScoreCardPair> cardPairList) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = builder.build();
        View v = dialog.getCustomView();
        RecyclerView matchList;
        Button addResult, saveMatch;
        matchList = (RecyclerView) v.findViewById(R.id.winnerRecyclerView);
        addResult = (Button) v.findViewById(R.id.edit);
        saveMatch = (Button) v.findViewById(R.id.submit);

        matchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        matchList.setHasFixedSize(true);

        MatchPreviewAdapter adapter = new MatchPreviewAdapter(cardPairList);
        matchList.setAdapter(adapter);

        addResult.setOnClickListener(view -> dialog.dismiss());

        saveMatch.setOnClickListener(view -> {
            dialog.dismiss();
            dialogHelper.show("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107BeachVolleyballScoreCard();
            }
            scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
            scoreCard.setToBeachVolleyballScoreCard(toTeamCard);

            tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);
            // Streaming is switched off through the inherited method before the final save is
            // sent.
            super.setStreaming(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballScoreSubmitCallback(this));
        });

        dialog.show();
    }

    /**
     * Row item for the preview list. recordSetPoint fills only one of the two cards in each pair
     * it adds.
     */
    public class ScoreCardPair {
        public BeachVolleyballScoreCard firstCard;
        public BeachVolleyballScoreCard secondCard;
    }

    /**
     * Each row draws every non-null card of its pair into the same views. The second card is drawn
     * first, so when a pair holds both cards, the first card's values are the ones left showing.
     */
    public class MatchPreviewAdapter extends RecyclerView.Adapter<MatchPreviewAdapter.PreviewViewHolder> {

        public List<ScoreCardPair> items;

        public MatchPreviewAdapter(List<ScoreCardPair> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new PreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PreviewViewHolder holder, int position) {
            ScoreCardPair scoreCardPair = items.get(position);

            if (scoreCardPair.secondCard != null) {
                BeachVolleyballScoreCard scoreCard = scoreCardPair.secondCard;
                Team team = findTeamById(scoreCard.getTeamId());
                // When the helper returns null, the score text falls back to zero sets won;
                // otherwise the sets won are written out after the given prefix.
                if (UiHelper.showTeamAndBeachVolleySets(team, holder.playerName, scoreCard) != null) {
                    UiHelper.showBeachVolleyballSetsWon(scoreCard, new StringBuilder("Sets won : "), holder.playerScore);
                } else {
                    holder.playerScore.setText("Sets won : " + "0");
                }
                // The icon is read from the team without a null check, so the team must be found
                // in teams. A missing or empty icon shows the default drawable.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp)).into(holder.playerProfile);
                } else {
                    holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The winner badge follows the winner flag that recordSetPoint set on the card.
                if (scoreCard.isWinner()) {
                    holder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerImageLayout.setVisibility(View.GONE);
                }
            }

            // Drawn after the second card, so its values are the ones left visible when a pair
            // holds both cards.
            if (scoreCardPair.firstCard != null) {
                BeachVolleyballScoreCard scoreCard = scoreCardPair.firstCard;
                Team team = findTeamById(scoreCard.getTeamId());
                if (UiHelper.showTeamAndBeachVolleySets(team, holder.playerName, scoreCard) != null) {
                    UiHelper.showBeachVolleyballSetsWon(scoreCard, new StringBuilder("Sets won : "), holder.playerScore);
                } else {
                    holder.playerScore.setText("Sets won : " + "0");
                }

                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp)).into(holder.playerProfile);
                } else {
                    holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (scoreCard.isWinner()) {
                    holder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerImageLayout.setVisibility(View.GONE);
                }
            }
        }

        public class PreviewViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public TextView playerName, playerScore, winnerLabel;
            public RelativeLayout winnerImageLayout;

            public PreviewViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerScore = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                playerProfile = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Asks for 3 or 5 sets in a shared selection layout, hiding the vertical group and relabelling
     * the two horizontal options. It is static and works on the activity passed in. OK builds the
     * set rows with the chosen count, and Cancel closes the whole screen.
     */
    public static void showNumberOfSetsDialog(UpdateTT23D107BeachVolleyballScoreActivity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View v = dialog.getCustomView();
        RadioButton hRadioOption1, hRadioOption2;
        RadioButton vRadioOption1, vRadioOption2, vRadioOption3, vRadioOption4;
        RadioGroup hRadioGroup, vRadioGroup;
        Button okButton, cancelButton;
        TextView header;
        hRadioGroup = (RadioGroup) v.findViewById(R.id.hRadioGroup);
        hRadioOption1 = (RadioButton) v.findViewById(R.id.hRadioOption1);
        hRadioOption2 = (RadioButton) v.findViewById(R.id.hRadioOption2);

        vRadioGroup = (RadioGroup) v.findViewById(R.id.vRadioGroup);
        vRadioOption1 = (RadioButton) v.findViewById(R.id.vRadioOption1);
        vRadioOption2 = (RadioButton) v.findViewById(R.id.vRadioOption2);
        vRadioOption3 = (RadioButton) v.findViewById(R.id.vRadioOption3);
        vRadioOption4 = (RadioButton) v.findViewById(R.id.vRadioOption4);

        cancelButton = (Button) v.findViewById(R.id.Cancel);
        okButton = (Button) v.findViewById(R.id.Ok);

        header = (TextView) v.findViewById(R.id.header);

        header.setText("No. of Sets");
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);

        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");

        // Default before any choice, so pressing OK without touching the options gives 3 sets.
        activity.numberOfSets = 3;

        hRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
            // The checked button's id picks the count; any other id leaves it unchanged.
            if (radioButton.isChecked()) {
                switch (i) {
                    case R.id.hRadioOption1:
                        activity.numberOfSets = 3;
                        break;
                    case R.id.hRadioOption2:
                        activity.numberOfSets = 5;
                        break;
                }
            }
        });

        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
            activity.finish();
        });

        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            activity.initRounds(activity.numberOfSets);
        });

        dialog.show();
    }

    /**
     * Takes back the latest recorded point of the current set after confirmation. It finds the
     * round at position setNo, then the undo entry whose stroke number equals the card's stroke
     * number. When that round has no entries it steps setNo back and tries again, stopping at set
     * 1.
     */
    @OnClick
    public void onUndoClicked(View view) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rounds1 : rounds) {
                if (rounds1.getPosition() == setNo) {
                    previousRound = rounds1;
                    currentRound = previousRound;
                    break;
                }
            }
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo currentToUndo = null;
                for (ToUndo toUndo : toUndoList) {
                    // Matching on the card's stroke number picks the most recent point. When the
                    // latest point belongs to another set, no entry here matches and no dialog
                    // opens.
                    if (toUndo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        currentToUndo = toUndo;
                        break;
                    }
                }
                if (currentToUndo != null) {
                    ToUndo finalCurrentToUndo = currentToUndo;
                    // Copied into effectively final locals so the dialog's click handlers can use
                    // them.
                    Rounds undoRound = currentRound;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    MaterialDialog dialog = builder.build();
                    DotProgressBar progressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);
                    // The handlers are attached once the dialog is shown. The positive button then
                    // disables itself, shows the progress dots, and hands the dialog to
                    // BeachVolleyballSaveCallback with the save.
                    dialog.setOnShowListener(dialogInterface -> {
                        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(view1 -> {
                            view1.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);
                            if (finalCurrentToUndo.getType().equals("challengedBy")) {
                                // Points are only taken back while above 0, so undo never drives a
                                // score negative. The stroke count drops by one only in that case.
                                if (undoRound.getChallengedByPoints() > 0) {
                                    int challengedByPoints = undoRound.getChallengedByPoints() - finalCurrentToUndo.getPoints();
                                    undoRound.setChallengedByPoints(challengedByPoints);
                                    strokeCount--;
                                    // This set is removed from the side's setsWon in case the
                                    // undone point had won it, and an emptied list is stored as
                                    // null. For example, undoing in set 2 turns [1, 2] into [1].
                                    List<Integer> setsWon = byTeamCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                // The cast makes remove take the value, not an
                                                // index; remove(int) would instead drop the entry at
                                                // index setNo.
                                                setsWon.remove((Integer) setNo);
                                            }
                                            byTeamCard.setSetsWon(setsWon.size() == 0? null:setsWon);
                                        } else {
                                            byTeamCard.setSetsWon(setsWon);
                                        }
                                    }
                                }
                            } else {
                                if (undoRound.getChallengedToPoints() > 0) {
                                    strokeCount--;
                                    int challengedToPoints = undoRound.getChallengedToPoints() - finalCurrentToUndo.getPoints();
                                    undoRound.setChallengedToPoints(challengedToPoints);
                                    List<Integer> setsWon = toTeamCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                setsWon.remove((Integer) setNo);
                                            }
                                            toTeamCard.setSetsWon(setsWon.size() == 0? null:setsWon);
                                        } else {
                                            toTeamCard.setSetsWon(setsWon);
                                        }
                                    }

                                }
                            }
                            // Winner state is cleared for both sides, since the undone point may
                            // have decided the set or the match.
                            undoRound.setWinnerId(null);
                            byTeamCard.setWinner(false);
                            toTeamCard.setWinner(false);
                            toUndoList.remove(finalCurrentToUndo);
                            currentRound.setToUndoList(toUndoList);
                            // The same remove-then-append as in savePoint, so the round stays in
                            // the list once.
                            if (previousRound != null) {
                                rounds.remove(previousRound);
                            }
                            rounds.add(undoRound);

                            if (scoreCard == null) {
                                scoreCard = new D107BeachVolleyballScoreCard();
                            }
                            scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
                            scoreCard.setToBeachVolleyballScoreCard(toTeamCard);
                            scoreCard.setNoOfSets(numberOfSets);
                            scoreCard.setRounds(rounds);
                            // Unlike recordSetPoint, the card's set number comes from setNo, so a
                            // step back made by the recursive search is saved as well.
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeCount);
                            tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);

                            SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballSaveCallback(this,dialog));


                        });

                        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener(view1 -> {
                            // Cancel restores setNo from the stored card, reverting any step back
                            // the recursive search made.
                            setNo = scoreCard.getSetNo();
                            dialog.dismiss();
                        });
                    });
                    dialog.show();
                }
            } else {
                // nothing left to undo in this set, step back to the previous one
                if (setNo > 1) {
                    // For example, on set 2 with no entries, setNo becomes 1 and the search
                    // repeats there; on set 1 it stops.
                    setNo = setNo - 1;
                    onUndoClicked(view);
                }
            }
        }

    }

    /**
     * Records a non-winning point as an undoable stroke and stores the card. Scoring is turned
     * back on after any reply, and the card reloaded after a reply with code 200 and "success".
     */
    public void savePoint(String challengeType, ImageView leftImageView, ImageView rightImageView) {
        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            toUndoList = toUndoList == null?new ArrayList<>():toUndoList;
            // Numbered the same way as in recordSetPoint, so the card's stroke number below names
            // this newest entry.
            strokeCount++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(challengeType);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // Appends the round and then removes the same round through previousRound, keeping it
            // in the list once.
            rounds.add(currentRound);
        }

        if (previousRound != null) {
            rounds.remove(previousRound);
        }
        scoreCard.setNoOfSets(numberOfSets);
        // Unlike recordSetPoint, the set number is written from setNo unchanged, since the set
        // goes on.
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setRounds(rounds);
        scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
        scoreCard.setToBeachVolleyballScoreCard(toTeamCard);

        tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);

        // Disabled before the request so that a second tap cannot add a point while the save is in
        // flight. On any reply or failure the buttons are enabled again.
        disableScoringButtons(leftImageView, rightImageView);

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                enableScoringButtons(leftImageView, rightImageView);
                if (response.has("statusDetails")) {
                    // Only code 200 together with the value "success" counts; any other reply
                    // triggers no reload.
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                enableScoringButtons(leftImageView, rightImageView);
            }
        });
    }

    /**
     * Fetches the match result and rebuilds state from the stored score, replacing the team cards,
     * set number, set count, rounds and stroke count. When no score exists yet, or the reply lacks
     * statusDetails, the set count dialog is shown, but only while numberOfSets is still 0.
     * Failures are ignored, and a reply with any other code changes nothing.
     */
    public void loadScoreCard() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        JsonObject dataJson = null;
                        Gson gson = new Gson();
                        dataJson = response.getAsJsonObject("data");

                        // no score stored yet: ask for the number of sets first
                        if (dataJson.get("score") instanceof JsonNull) {
                            // The 0 check keeps the dialog from reopening once a count has been
                            // chosen.
                            if (numberOfSets == 0) {
                                showNumberOfSetsDialog(UpdateTT23D107BeachVolleyballScoreActivity.this);
                            }
                            return;
                        }

                        // The whole TournamentScore, ids included, is replaced by the stored copy.
                        tournamentScore = gson.fromJson(response.getAsJsonObject("data").getAsJsonObject("score").toString(), TournamentScore.class);
                        if (tournamentScore != null) {
                            scoreCard = tournamentScore.getD107BeachVolleyballScoreCard();
                            if (scoreCard != null) {
                                byTeamCard = scoreCard.getByBeachVolleyballScoreCard();
                                toTeamCard = scoreCard.getToBeachVolleyballScoreCard();
                                setNo = scoreCard.getSetNo();
                                numberOfSets = scoreCard.getNoOfSets();
                                rounds = scoreCard.getRounds();
                                strokeCount = scoreCard.getStrokeNo();
                                if (rounds != null) {
                                    // Sorted into the order Rounds defines, and a fresh adapter is
                                    // set because rounds now refers to a new list. The view then
                                    // scrolls to the last set row.
                                    Collections.sort(rounds);
                                    RoundsAdapter adapter = new RoundsAdapter(rounds, context);
                                    _volleyballRecycleView.setAdapter(adapter);
                                    _volleyballRecycleView.scrollToPosition(rounds.size() - 1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty list keeps the later add and remove calls working.
                                    rounds = new ArrayList<>();
                                }
                            }
                        }

                    }
                }else {
                    if (numberOfSets == 0) {
                        showNumberOfSetsDialog(UpdateTT23D107BeachVolleyballScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Builds a header row at position 0 and one zero-score row per set at positions 1 to
     * numberOfSets, shows them, and saves a card starting at set 1. A successful save reloads the
     * card, which replaces setNo, strokeCount and the other fields. The dialog passes the field's
     * own value, so the parameter and this.numberOfSets agree.
     */
    public void initRounds(int numberOfSets) {
        Rounds header = new Rounds();
        header.setTableHeader(true);
        header.setPosition(0);
        // The header row carries no team ids or points; RoundsAdapter draws it as the row of team
        // names.
        rounds.add(header);
        for (int i = 1; i <= numberOfSets; i++) {
            Rounds roundItem = new Rounds();
            roundItem.setPosition(i);
            roundItem.setTableHeader(false);
            // Team ids are copied from the two cards, so those cards must already hold their ids.
            roundItem.setChallengedById(byTeamCard.getTeamId());
            roundItem.setChallengedByPoints(0);
            roundItem.setChallengedToId(toTeamCard.getTeamId());
            roundItem.setChallengedToPoints(0);
            rounds.add(roundItem);
        }
        Collections.sort(rounds);
        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(adapter);

        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }
        scoreCard.setNoOfSets(this.numberOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
        scoreCard.setToBeachVolleyballScoreCard(toTeamCard);
        tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);
        // Failures are ignored, and only a 200 "success" reply triggers the reload.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

    }

    /**
     * Turns both scoring buttons and undo back on with their active colours; it is the counterpart
     * of disableScoringButtons.
     */
    public void enableScoringButtons(ImageView left, ImageView right) {
        left.setEnabled(true);
        right.setEnabled(true);
        _undoAction.setEnabled(true);
        left.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        right.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Greys out and disables both scoring buttons and undo together, so no point or undo can start
     * while a save is pending.
     */
    public void disableScoringButtons(ImageView left, ImageView right) {
        left.setEnabled(false);
        right.setEnabled(false);
        _undoAction.setEnabled(false);
        left.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        right.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Draws the rounds as a header row (view type 1) and set rows (view type 2), choosing the type
     * from each round's table header flag.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context mCtx) {
            this.rounds = rounds;
        }

        /**
         * Both buttons score setNo rather than the row's own position, and only the row equal to
         * setNo shows them.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel, team1Score, team2Score;
            public ImageView leftAction, rightAction;
            public View linePoint1, linePoint2;

            public RoundViewHolder(View view) {
                super(view);
                attemptLabel = (TextView) view.findViewById(R.id.attempt);
                team1Score = (TextView) view.findViewById(R.id.team1Score);
                team2Score = (TextView) view.findViewById(R.id.team2Score);

                leftAction = (ImageView) view.findViewById(R.id.teamLeftAction);
                rightAction = (ImageView) view.findViewById(R.id.teamRightAction);
                linePoint1 = view.findViewById(R.id.linePoint1);
                linePoint2 = view.findViewById(R.id.linePoint2);
            }

            public void onLeftActionClicked(View v) {
                onChallengeClicked(setNo, "challengedBy", leftAction, rightAction);
            }

            public void onRightActionClicked(View v) {
                onChallengeClicked(setNo, "challengedTo", leftAction, rightAction);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label, team2Label;

            public HeaderViewHolder(View view) {
                super(view);
                headerLabel = (TextView) view.findViewById(R.id.headerLabel);
                team1Label = (TextView) view.findViewById(R.id.team1);
                team2Label = (TextView) view.findViewById(R.id.team2);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (rounds.get(position).isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == 1) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                return new RoundViewHolder(view);
            }
            // Reached only for a view type other than 1 or 2, which getItemViewType never returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds roundsData = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.headerLabel.setText("Teams");
                    // A team name is drawn only for a card that exists.
                    if (byTeamCard != null) {
                        Team byTeam = findTeamById(byTeamCard.getTeamId());
                        UiHelper.showTeamName(byTeam, headerViewHolder.team1Label);
                    }

                    if (toTeamCard != null) {
                        Team toTeam = findTeamById(toTeamCard.getTeamId());
                        UiHelper.showTeamName(toTeam, headerViewHolder.team2Label);
                    }

                    break;

                case 2:
                    RoundViewHolder roundViewHolder = (RoundViewHolder) holder;
                    // The row index serves as the set number. This holds while the header sits at
                    // index 0 and set i at index i, as initRounds lays them out.
                    roundViewHolder.attemptLabel.setText("Set "+""+position);
                    UiHelper.showBeachVolleyballChallengedByPoints(roundsData, roundViewHolder.team1Score);
                    UiHelper.showBeachVolleyballChallengedToPoints(roundsData, roundViewHolder.team2Score);

                    // only the set being played can be scored
                    if (setNo == position) {
                        roundViewHolder.leftAction.setVisibility(View.VISIBLE);
                        roundViewHolder.rightAction.setVisibility(View.VISIBLE);
                        roundViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        roundViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        roundViewHolder.leftAction.setVisibility(View.GONE);
                        roundViewHolder.rightAction.setVisibility(View.GONE);
                        roundViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        roundViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Set on each bind, passing the row's buttons along so that scoring can
                    // disable and re-enable them.
                    roundViewHolder.leftAction.setOnClickListener(v -> {
                        roundViewHolder.onLeftActionClicked(v);
                    });

                    roundViewHolder.rightAction.setOnClickListener(v -> {
                        roundViewHolder.onRightActionClicked(v);
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }

    /**
     * Linear search by team id. It returns null when teams is empty or no team matches, so callers
     * that read a name or icon need the team to be present.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Starts or stops the broadcast through the inherited toggle, then copies tournament7 and
     * match into the inherited tournament and matches fields. Streaming is then set from the
     * inherited paused flag.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournament7;
        matches = match;
        setStreaming(paused);
    }

    /**
     * Stops streaming without touching the score.
     */
    @OnClick
    public void endBroadcast(View view) {
        setStreaming(false);
    }

}
