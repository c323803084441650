/*
 * Runs live scoring of one archery match between a challenger and an opponent, who are players in
 * "buddy" mode and teams otherwise. onCreate reads the match ids from the intent and starts
 * loading, and initRounds then builds a table with a header row, one row per set and a total row,
 * which RoundsAdapter shows. Point picks, set saves, undos and the final result each rewrite the
 * shared D107ArcheryScoreCard from rounds, strokeNo, currentSet and the two ArcheryScoreCards,
 * then submit the whole tournamentScore to the server. The winner is settled by totals or by a
 * tie-break picker, and a confirmation list (ScoreCardAdapter) shows it before the final submit.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.Rounds;
import com.caltazo.ssp.models.scores.d107.archery.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.scoring.fixtures.FixtureEditor;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.ArcheryScoringLoadCallback;
import app.scoring.callbacks4.ArcheryScoreSaveCallback;
import app.scoring.callbacks4.ArcheryLoadCallback;
import app.scoring.callbacks4.ArcheryDismissCallback;
import app.scoring.callbacks4.ArcheryScoreResponseListener;
import app.scoring.callbacks4.ArcheryDismissResponseListener;
import app.scoring.callbacks4.ArcheryScoreCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateTT1D107ArcheryScoringActivity extends BroadcastActivity {

    /**
     * Read from intent extras in onCreate and copied onto tournamentScore, so every submit carries
     * them.
     */
    public String tournamentId, matchId;
    /**
     * poolNo and pairId default to the same values onCreate uses for missing extras. currentSet is
     * 1-based: it is a row position in rounds and, minus one, an index into each card's per-set
     * points list.
     */
    public int poolNo = 0, pairId = -1, currentSet = 1;
    public Team opponentTeam, challengerTeam;
    public User opponentUser, challengerUser;
    /**
     * strokeNo counts every point pick in the match and stamps each ToUndo with it; undo looks for
     * the entry whose stroke equals the card's stored stroke number. numberOfSets fixes both the
     * row count and which set ends the match.
     */
    public int strokeNo, numberOfSets;
    /**
     * Kept in position order: header at index 0, set n at index n, total last. Positional inserts
     * and the adapter's row numbering rely on this.
     */
    public List<Rounds> rounds;
    public D107ArcheryScoreCard d107Card;
    /**
     * Each card's points list holds one entry per saved set (2 win, 1 tie, 0 loss), and set n's
     * entry sits at index n - 1.
     */
    public ArcheryScoreCard opponentCard, challengerCard;
    /**
     * users is searched by contact number in buddy mode; teams is searched by team id in team
     * mode.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * After each lookup both fields reference the same Rounds; previousRounds is what gets removed
     * from rounds once the row is put back.
     */
    public Rounds previousRounds = null, currentRounds = null;
    /**
     * Holds the text of the name picked in the tie-break dialog.
     */
    public String selectedWinnerName;

    @BindView(R.id._archeryRecycleView)
    public RecyclerView _archeryRecycleView;

    @BindView(R.id._undoAction)
    public Button _undoAction;

    @BindView(R.id._endEvent)
    public Button _endEvent;

    public FixturePair selectedPair;
    public Fixture fixture;
    public TournamentScore tournamentScore;
    public Tournaments tournaments;
    public FixtureEditor scoreDialogHelper;
    public int lastScoreIndex = 0;

    /**
     * Must run after both cards have ids, because each set row copies them. Example: numberOfSets
     * 3 gives header (position 0), sets 1 to 3 with zero points, and a total row at position 4. It
     * then sends that empty card and reloads the scores once the server reports success.
     */
    public void initRounds(final int numberOfSets) {

        //for headers
        Rounds headerRounds = new Rounds();
        // View type 0 marks the header row; the adapter maps it to its header layout.
        headerRounds.setTableViewType(0);
        headerRounds.setPosition(0);
        rounds.add(headerRounds);

        // Set rows start at 0 points for both sides. onSaveClicked treats 0 as not yet picked
        // because the picker's minimum is 1.
        for(int i = 1; i <= numberOfSets; i++) {
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableViewType(1);
            round.setChallengedById(challengerCard.getId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(opponentCard.getId());
            round.setChallengedToPoints(0);
            rounds.add(round);
        }

        //for total
        Rounds totalRounds = new Rounds();
        totalRounds.setTableViewType(2);
        // After the header and numberOfSets set rows, size is numberOfSets + 1, so the total row
        // sorts last.
        totalRounds.setPosition(rounds.size());
        rounds.add(totalRounds);
        // Uses the natural ordering of Rounds to put the rows in order before the adapter sees
        // them.
        Collections.sort(rounds);

        RecyclerView.Adapter adapter = new RoundsAdapter(rounds, this.context);
        adapter.notifyDataSetChanged();
        _archeryRecycleView.setAdapter(adapter);

        if (d107Card == null){
            d107Card = new D107ArcheryScoreCard();
        }

        // A fresh table always starts the card at set 1.
        d107Card.setNoOfSets(numberOfSets);
        d107Card.setSetNo(1);
        d107Card.setRounds(rounds);
        d107Card.setByArcheryScoreCard(challengerCard);
        d107Card.setToArcheryScoreCard(opponentCard);
        tournamentScore.setD107ArcheryScoreCard(d107Card);

        // A failed submit does nothing here, so the screen is not reloaded.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(JsonObject json) {
                // Success needs statusDetails with code 200 and value "success", matched ignoring
                // case; only then are the match scores fetched again.
                if(json.has("statusDetails")){
                    int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(code == 200 && value.equalsIgnoreCase("success")){
                        reloadMatchScores(UpdateTT1D107ArcheryScoringActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Stores one side's points for the set at position, remembering the old value in a ToUndo so
     * it can be restored. Example: picking 7 then 9 for the challenger in set 2 makes strokes n+1
     * and n+2, and the second ToUndo keeps 7. It then rewrites the card and submits it.
     */
    public void recordPoints(final int value, final int position, String name) {

        // Cleared first so a failed lookup leaves both null and the row steps are skipped.
        currentRounds = null;
        previousRounds = null;

        if(rounds != null && !rounds.isEmpty()){
            for(Rounds r : rounds){
                // Matches on the stored position field, not the list index.
                if(r.getPosition() == position){
                    previousRounds = r;
                    currentRounds = r;
                    break;
                }
            }
        }

        if(d107Card == null){
            d107Card = new D107ArcheryScoreCard();
        }

        if(currentRounds != null){
            List<ToUndo> toUndoList = currentRounds.getToUndoList();
            if(toUndoList == null) toUndoList = new ArrayList<>();
            // The stroke counter rises once per pick, even if the new value equals the old one.
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(name);

            // A name other than the two known sides still adds a ToUndo, but no points change.
            if("challengedBy".equalsIgnoreCase(name)){
                toUndo.setPoints(currentRounds.getChallengedByPoints());
                currentRounds.setChallengedByPoints(value);
            } else if("challengedTo".equalsIgnoreCase(name)){
                toUndo.setPoints(currentRounds.getChallengedToPoints());
                currentRounds.setChallengedToPoints(value);
            }

            toUndoList.add(toUndo);
            currentRounds.setToUndoList(toUndoList);
            // Index equals set number only because the header sits at index 0.
            rounds.add(position, currentRounds);

        }

        if(previousRounds != null){
            rounds.remove(previousRounds);
        }

        d107Card.setNoOfSets(numberOfSets);
        // The card's set number follows the row just edited.
        d107Card.setSetNo(position);
        d107Card.setStrokeNo(strokeNo);
        d107Card.setRounds(rounds);
        d107Card.setByArcheryScoreCard(challengerCard);
        d107Card.setToArcheryScoreCard(opponentCard);
        tournamentScore.setD107ArcheryScoreCard(d107Card);

        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(JsonObject json) {
                if(json.has("statusDetails")){
                    int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(code == 200 && value.equalsIgnoreCase("success")){
                        reloadMatchScores(UpdateTT1D107ArcheryScoringActivity.this);
                    }
                }
            }
        });
    }

    @OnClick
    public void onUndoClicked(View view) {

        ToUndo toUndo = null;
        currentRounds = null;
        previousRounds = null;
        // The button stays disabled for 1.5 seconds so quick repeated taps cannot start
        // overlapping undos.
        _undoAction.setEnabled(false);
        _undoAction.postDelayed(new Runnable() {
            @Override
            public void run() {
                _undoAction.setEnabled(true);
            }
        }, 1500);

        if(rounds != null && !rounds.isEmpty()){
            for(Rounds r : rounds){
                if(r.getPosition() == currentSet){
                    previousRounds = r;
                    currentRounds = r;
                    break;
                }
            }
        }

        if(currentRounds != null){
            List<ToUndo> undoList = currentRounds.getToUndoList();
            if(undoList != null && !undoList.isEmpty()){
                for(ToUndo obj : undoList){
                    // Only the pick whose stroke equals the card's last stored stroke can be
                    // undone, so undos go back one pick at a time.
                    if(obj.getStrokeNo() == d107Card.getStrokeNo()){
                        toUndo = obj;
                        break;
                    }
                }

                // The latest stroke is not in this set's list, so there is nothing here to undo.
                if(toUndo == null){
                    return;
                }

            } else{
                // In set 1 with no picks, undo has nothing to step back to.
                if (currentSet <= 1) return;
            }

            // toUndo is null here only when currentSet is above 1, which is the set-rollback case
            // in showUndoDialog.
            showUndoDialog(currentRounds, toUndo, undoList);
        }
    }

    /**
     * On OK either restores the single pick in tempToUndo or, when it is null, steps currentSet
     * back one and drops that set's saved points from both cards. Then it rewrites the card and
     * submits it, passing the dialog to ArcheryDismissResponseListener.
     */
    public void showUndoDialog (final Rounds undoRounds, final ToUndo tempToUndo, final List<ToUndo> tempUndoList) {

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(UpdateTT1D107ArcheryScoringActivity.this);
        // Only the two buttons close the dialog, so a half-finished undo cannot be dismissed by a
        // tap outside.
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.custom_undo_dialog, true);
        dialogBuilder.positiveText("Ok");
        dialogBuilder.negativeText("Cancel");

        MaterialDialog dialog = dialogBuilder.build();
        DotProgressBar progressBar = (DotProgressBar) dialog.getCustomView()
                .findViewById(R.id.dotProgress);
        dialog.setOnShowListener(dialog1 -> {
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE)
                    .setOnClickListener(view12 -> {
                        // Disabling OK and showing the dots stops a second submit while the first
                        // is in flight.
                        view12.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        // This branch is the set rollback: reached only when onUndoClicked found
                        // no picks and currentSet was above 1.
                        if (currentSet > 1 && tempToUndo == null) {
                            currentSet -= 1;
                            List<Integer> challengerPoints = challengerCard.getPoints();
                            if(challengerPoints != null) {
                                if(challengerPoints.size() != 0) {
                                    // Example: currentSet 3 becomes 2, and index 1 (set 2's
                                    // points) is removed.
                                    challengerPoints.remove(currentSet - 1);
                                    // An emptied list is turned into null, the same state as a
                                    // card with no saved sets.
                                    if (challengerPoints.size() == 0)
                                        challengerPoints = null;
                                }
                                challengerCard.setPoints(challengerPoints);
                            }

                            List<Integer> opponentPoints = opponentCard.getPoints();
                            if(opponentPoints != null) {
                                if (opponentPoints.size() != 0) {
                                    opponentPoints.remove(currentSet - 1);
                                    if (opponentPoints.size() == 0)
                                        opponentPoints = null;
                                }
                                opponentCard.setPoints(opponentPoints);
                            }
                        } else {
                            // Restores the value the side had before the undone pick.
                            if(tempToUndo.getType().equals("challengedBy")){
                                undoRounds.setChallengedByPoints(tempToUndo.getPoints());
                            } else{
                                undoRounds.setChallengedToPoints(tempToUndo.getPoints());
                            }
                            // Stepping strokeNo back makes the next undo target the pick before
                            // this one.
                            strokeNo -= 1;
                        }

                        if(tempToUndo != null){
                            // Removing the used entry keeps it from matching again.
                            tempUndoList.remove(tempToUndo);
                            currentRounds.setToUndoList(tempUndoList);

                            if(previousRounds != null){
                                rounds.remove(previousRounds);
                            }
                            // The row goes back at index currentSet, which is its set number
                            // because the header is at index 0.
                            rounds.add(currentSet, undoRounds);
                        }

                        if (d107Card == null){
                            d107Card = new D107ArcheryScoreCard();
                        }
                        d107Card.setNoOfSets(numberOfSets);
                        d107Card.setRounds(rounds);
                        d107Card.setSetNo(currentSet);
                        d107Card.setStrokeNo(strokeNo);
                        d107Card.setByArcheryScoreCard(challengerCard);
                        d107Card.setToArcheryScoreCard(opponentCard);
                        tournamentScore.setD107ArcheryScoreCard(d107Card);

                        // Sends the whole tournamentScore with the rebuilt card.
                        SportsApiCalls.submitTournamentScore(tournamentScore, new ArcheryDismissResponseListener(UpdateTT1D107ArcheryScoringActivity.this, dialog));
                    });

            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE)
                    .setOnClickListener(view1 -> dialog.dismiss());
        });
        dialog.show();
    }

    /**
     * Lists the two sides in the winner confirmation dialog, each with name, total points, picture
     * and a winner badge.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.ScoreCardHolder>{

        public List<WinnerChoice> entries;

        public ScoreCardAdapter(List<WinnerChoice> entries){
            super();
            this.entries = entries;
        }

        @Override
        public ScoreCardHolder onCreateViewHolder(ViewGroup parent , int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_archery, null);
            return new ScoreCardHolder(view);
        }

        @Override
        public void onBindViewHolder(final ScoreCardHolder holder, int position){

            // Callers fill only one card per choice, so each row shows either the opponent or the
            // challenger.
            WinnerChoice choice = entries.get(position);
            // A one-element array lets the forEach lambda add to a total, because a plain local
            // must be effectively final.
            int[] total = new int[1];

            if(tournaments.getTournamentMode().equals("buddy")){

                ArcheryScoreCard card = choice.opponentCard;

                if(card != null){
                    // Buddy mode finds the player by the card id, which holds the contact number.
                    User user = findUserById(card.getId());

                    holder.nameView.setText(AppUtils.capitalizeWords(user.getName()));
                    List<Integer > points = card.getPoints();
                    total[0] = 0;
                    if(points != null){
                        points.forEach(point -> total[0] += point);
                    }
                    holder.scoreView.setText("Points : " + total[0]);

                    // A non-empty picture URL is loaded with Glide, showing the male avatar until
                    // it arrives.
                    if(user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())){
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(user.getProfilePic())
                                .placeholder(R.drawable.male_profile_avator_black_24dp)).into(holder.profileView);
                    } else{
                        // Any gender other than "Male" gets the female avatar; with no gender the
                        // image is not set here.
                        if(user.getGender() != null){
                            if(user.getGender().equalsIgnoreCase("Male")){
                                holder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else{
                                holder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }

                    if(card.isWinner()){
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else{
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                // After an opponent row, the challenger card is null and binding stops, so the
                // opponent's badge stays as set above.
                card = choice.challengerCard;

                if(card == null){
                    return;
                }

                User user = findUserById(card.getId());

                holder.nameView.setText(AppUtils.capitalizeWords(user.getName()));
                List<Integer > points = card.getPoints();
                total[0] = 0;
                if(points != null){
                    points.forEach(point -> total[0] += point);
                }
                holder.scoreView.setText("Points : " + total[0]);

                if(user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())){
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(user.getProfilePic())
                            .placeholder(R.drawable.male_profile_avator_black_24dp)).into(holder.profileView);
                } else{
                    if(user.getGender() != null){
                        if(user.getGender().equalsIgnoreCase("Male")){
                            holder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else{
                            holder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                }

                // Returning keeps the badge shown; a non-winner falls through to the shared hide
                // at the end.
                if(card.isWinner()){
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                    return;
                }

            } else{

                // Team mode does the same with team name, team icon and the team placeholder.
                ArcheryScoreCard card = choice.opponentCard;

                if(card != null){
                    Team team = findTeamById(card.getId());

                    holder.nameView.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    List<Integer > points = card.getPoints();
                    total[0] = 0;
                    if(points != null){
                        points.forEach(point -> total[0] += point);
                    }
                    holder.scoreView.setText("Points : " + total[0]);

                    if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(team.getTeamIcon())
                                .placeholder(R.drawable.team_icon_black_24dp)).into(holder.profileView);
                    } else{
                        holder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if(card.isWinner()){
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else{
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                card = choice.challengerCard;

                if(card == null){
                    return;
                }

                Team team = findTeamById(card.getId());

                holder.nameView.setText(AppUtils.capitalizeWords(team.getTeamName()));
                List<Integer > points = card.getPoints();
                total[0] = 0;
                if(points != null){
                    points.forEach(point -> total[0] += point);
                }
                holder.scoreView.setText("Points : " + total[0]);

                if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(team.getTeamIcon())
                            .placeholder(R.drawable.team_icon_black_24dp)).into(holder.profileView);
                } else{
                    holder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if(card.isWinner()){
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // Reached only for a challenger row that did not win.
            holder.winnerLayout.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount(){
            return entries.size();
        }

        public class ScoreCardHolder extends RecyclerView.ViewHolder {

            public TextView nameView, scoreView;
            public CircleImageView profileView;
            public RelativeLayout winnerLayout;

            public ScoreCardHolder(View view) {
                super(view);

                nameView = view.findViewById(R.id.playerName);
                scoreView = view.findViewById(R.id.playerScore);
                profileView = view.findViewById(R.id.playerProfile);
                winnerLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Holds one side for the confirmation list. The callers shown set exactly one of the two
     * fields.
     */
    public class WinnerChoice{
        public ArcheryScoreCard challengerCard, opponentCard;
    }

    /**
     * End Event: once all numberOfSets sets are played, the higher point total wins the pair and
     * is confirmed in the winner dialog; equal totals go to the tie-break picker.
     */
    public void onEndEventClicked() {
        // Ending is ignored until the last set is current.
        if (currentSet < numberOfSets) {
            return;
        }
        int challengerTotal = 0;
        if (challengerCard.getPoints() != null) {
            for (Integer point : challengerCard.getPoints()) {
                challengerTotal += point;
            }
        }
        int opponentTotal = 0;
        if (opponentCard.getPoints() != null) {
            for (Integer point : opponentCard.getPoints()) {
                opponentTotal += point;
            }
        }
        // Equal totals leave both winner flags and the pair's winner untouched and go to the
        // manual pick.
        if (challengerTotal == opponentTotal) {
            showTieBreakDialog();
            return;
        }
        // Example: totals 4 to 2 mark the challenger as winner and store its id on the pair.
        boolean challengerWins = challengerTotal > opponentTotal;
        challengerCard.setWinner(challengerWins);
        opponentCard.setWinner(!challengerWins);
        selectedPair.setWinnerId(challengerWins ? challengerCard.getId() : opponentCard.getId());
        // Two entries, challenger first, each with one card, as ScoreCardAdapter expects.
        List<WinnerChoice> entries = new ArrayList<>();
        WinnerChoice first = new WinnerChoice();
        first.challengerCard = challengerCard;
        WinnerChoice second = new WinnerChoice();
        second.opponentCard = opponentCard;
        entries.add(first);
        entries.add(second);
        showWinnerConfirmation(entries);
    }

    /**
     * Shows both sides with totals and the winner badge. Edit takes back the last set's points;
     * submit sends the final card and stops streaming.
     */
    public void showWinnerConfirmation(List<WinnerChoice> entries) {

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(UpdateTT1D107ArcheryScoringActivity.this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);

        MaterialDialog dialog = dialogBuilder.build();
        View view = dialog.getCustomView();
        RecyclerView recyclerView = view
                .findViewById(R.id.winnerRecyclerView);
        Button edit = view
                .findViewById(R.id.edit);
        Button submit = view
                .findViewById(R.id.submit);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false));
        // The list only ever holds the two entries, so the fixed size suits it.
        recyclerView.setHasFixedSize(true);
        ScoreCardAdapter adapter = new ScoreCardAdapter(entries);
        recyclerView.setAdapter(adapter);

        edit.setOnClickListener(view1 -> {
            dialog.dismiss();
            // Removes the current set's saved points and winner flags (see undoCurrentSet) so the
            // set can be scored again.
            undoCurrentSet();
        });
        submit.setOnClickListener(view12 -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...", false);
            if(d107Card == null){
                d107Card = new D107ArcheryScoreCard();
            }

            d107Card.setByArcheryScoreCard(challengerCard);
            d107Card.setToArcheryScoreCard(opponentCard);
            tournamentScore.setD107ArcheryScoreCard(d107Card);

            // Streaming is switched off before the final score goes out.
            setStreaming(false);
            // ArcheryScoreSaveCallback handles the server reply to the final submit.
            SportsApiCalls.submitTournamentScore(tournamentScore, new ArcheryScoreSaveCallback(UpdateTT1D107ArcheryScoringActivity.this));
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the view, empty lists and blank cards, then reads the ids from the intent and
        // starts loading the tournament.
        super.onCreate(savedInstanceState);
        // lock orientation as portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initialize system bar
        Window window = this.getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_tt1_d107_archery_scoring);
        ButterKnife.bind(this);
        rounds = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _archeryRecycleView.setLayoutManager(layoutManager);

        // The users list comes from the same helper call that fixes the table's size.
        users = UiHelper.setRecyclerFixedSize(_archeryRecycleView, true);
        teams = new ArrayList<>();

        challengerCard = new ArcheryScoreCard();
        opponentCard = new ArcheryScoreCard();
        tournamentScore = new TournamentScore();

        if(getIntent() != null){
            if(getIntent().getStringExtra("matchId") != null){
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);
            // Missing extras fall back to pool 0 and pair -1.
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);

            if(getIntent().getStringExtra("tournamentId") != null){
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // Without a tournament id no load starts, and the screen stays without data.
            if(tournamentId != null){
                tournamentScore.setTournamentId(tournamentId);
                dialogHelper.showProgress("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new ArcheryScoringLoadCallback(this));
            }
        }
    }

    /**
     * Asks the scorer to pick the winner of a tie by name, using team names or player names
     * depending on the mode.
     */
    public final void showTieBreakDialog(){

        boolean team = !tournaments.getTournamentMode().equals("buddy");
        String[] strings = new String[2];
        strings[0] = team ? findTeamById(challengerCard.getId()).getTeamName() : findUserById(challengerCard.getId()).getName();
        strings[1] = team ? findTeamById(opponentCard.getId()).getTeamName() : findUserById(opponentCard.getId()).getName();

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(UpdateTT1D107ArcheryScoringActivity.this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.title("Both team have same score please select winner.");
        dialogBuilder.items(strings);
        // The first name (the challenger) is preselected, and the choice goes to onWinnerSelected
        // with the challenger's name.
        dialogBuilder.itemsCallbackSingleChoice(0, (dialog, view, which, text) -> onWinnerSelected(strings[0],
                dialog, view, which, text));
        dialogBuilder.positiveText("Select");
        dialogBuilder.show();
    }

    /**
     * Sets the winner flags and the pair's winner from the picked name and shows the confirmation.
     * It then advances the card's set number (capped at numberOfSets) and submits it with
     * ArcheryScoreResponseListener.
     */
    public boolean onWinnerSelected(String challengerName, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        selectedWinnerName = text.toString();

        // The match is by name, ignoring case; if both sides have the same name, picking either
        // one makes the challenger the winner.
        if(selectedWinnerName.equalsIgnoreCase(challengerName)){
            challengerCard.setWinner(true);
            opponentCard.setWinner(false);
            selectedPair.setWinnerId(challengerCard.getId());

            List<WinnerChoice> entries = new ArrayList<>();
            WinnerChoice challengerChoice = new WinnerChoice();
            challengerChoice.challengerCard = challengerCard;
            WinnerChoice opponentChoice = new WinnerChoice();
            opponentChoice.opponentCard = opponentCard;
            entries.add(challengerChoice);
            entries.add(opponentChoice);
            showWinnerConfirmation(entries);

        } else{
            challengerCard.setWinner(false);
            opponentCard.setWinner(true);
            selectedPair.setWinnerId(opponentCard.getId());

            List<WinnerChoice> entries = new ArrayList<>();
            WinnerChoice challengerChoice = new WinnerChoice();
            challengerChoice.challengerCard = challengerCard;
            WinnerChoice opponentChoice = new WinnerChoice();
            opponentChoice.opponentCard = opponentCard;
            entries.add(challengerChoice);
            entries.add(opponentChoice);
            showWinnerConfirmation(entries);
        }

        if(d107Card == null){
            d107Card = new D107ArcheryScoreCard();
        }

        // Example: with 3 sets, setNo 2 becomes 3 and setNo 3 stays 3.
        if (d107Card.getSetNo() < numberOfSets) {
            d107Card.setSetNo(d107Card.getSetNo() + 1);
        }
        d107Card.setRounds(rounds);
        d107Card.setStrokeNo(strokeNo);
        d107Card.setByArcheryScoreCard(challengerCard);
        d107Card.setToArcheryScoreCard(opponentCard);
        tournamentScore.setD107ArcheryScoreCard(d107Card);

        SportsApiCalls.submitTournamentScore(tournamentScore, new ArcheryScoreResponseListener(UpdateTT1D107ArcheryScoringActivity.this));
        // True tells the single-choice dialog to accept the pick.
        return true;
    }

    /**
     * Sets the challenger card's id. A team id, if present, replaces a player's contact number,
     * because the team check runs second.
     */
    public void assignChallengerId(){
        if(challengerUser != null){
            challengerCard.setId(challengerUser.getContactNo());
        }
        if(challengerTeam != null){
            challengerCard.setId(challengerTeam.getTeamId());
        }
    }

    /**
     * Same rule for the opponent: the team id wins over the contact number.
     */
    public void assignOpponentId(){
        if(opponentUser != null){
            opponentCard.setId(opponentUser.getContactNo());
        }
        if(opponentTeam != null){
            opponentCard.setId(opponentTeam.getTeamId());
        }
    }

    /**
     * Fetches this match's scores again; ArcheryLoadCallback handles the reply.
     */
    public static void reloadMatchScores(UpdateTT1D107ArcheryScoringActivity activity) {
        SportsApiCalls.fetchMatchScore(activity.matchId, activity.tournamentId, new ArcheryLoadCallback(activity));
    }

    /**
     * Asks the scorer to confirm saving set currentSet. Edit turns the row's save button back on;
     * save hands over to onSetConfirmed.
     */
    public void showSetConfirmation(final TextView saveButton) {

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(UpdateTT1D107ArcheryScoringActivity.this);
        dialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        MaterialDialog dialog = dialogBuilder.build();
        View view = dialog.getCustomView();
        TextView message = view
                .findViewById(R.id.msg);
        Button edit = view
                .findViewById(R.id.edit);
        Button saveSet = view
                .findViewById(R.id.saveSet);
        message.setText(UiHelper.newBuilderWithString("Are you sure want to save set ")
                .append(currentSet).append("?").toString());

        edit.setOnClickListener(view13 -> {
            // onSaveClicked disabled the button, so Edit must enable it again or the set could not
            // be saved.
            saveButton.setEnabled(true);
            dialog.dismiss();
        });

        saveSet.setOnClickListener(view12 -> onSetConfirmed(saveButton, dialog, view12));
        dialog.show();
    }

    /**
     * Shown when a set is saved before both sides have points; it can be closed freely.
     */
    public static void showPointsRequiredDialog(UpdateTT1D107ArcheryScoringActivity activity) {

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder.title("Please Select Points.");
        dialogBuilder.positiveText("Ok");
        dialogBuilder.cancelable(true);
        dialogBuilder.canceledOnTouchOutside(true);

        MaterialDialog dialog = dialogBuilder.build();
        dialogBuilder.onPositive((dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }

    /**
     * Saves the current set by adding points to each card, adds up the totals, decides the winner
     * on the last set, numberOfSets, and submits the card.
     */
    public void onSetConfirmed(TextView saveButton, final MaterialDialog dialog, View view) {

        List<Integer> points;
        int challengerTotal = 0, opponentTotal = 0;
        // Re-enabled before any scoring, since the button was disabled in onSaveClicked.
        saveButton.setEnabled(true);

        // currentRounds is the row whose save was tapped, set in onSaveClicked.
        if(currentRounds != null){
            if(currentRounds.getChallengedByPoints() > currentRounds.getChallengedToPoints()){
                // challenger takes the set: 2 points
                points = challengerCard.getPoints();
                if(points == null){
                    points = new ArrayList<>();
                }
                points.add(2);
                challengerCard.setPoints(points);

                // opponent loses the set: 0 points
                points = opponentCard.getPoints();
                if(points == null){
                    points = new ArrayList<>();
                }
                points.add(0);

            } else if(currentRounds.getChallengedByPoints() < currentRounds.getChallengedToPoints()){

                // challenger loses the set: 0 points
                points = challengerCard.getPoints();
                if(points == null){
                    points = new ArrayList<>();
                }
                points.add(0);
                challengerCard.setPoints(points);

                // opponent takes the set: 2 points
                points = opponentCard.getPoints();
                if(points == null){
                    points = new ArrayList<>();
                }
                points.add(2);

            } else{
                // tied set: 1 point for the challenger
                points = challengerCard.getPoints();
                if(points == null){
                    points = new ArrayList<>();
                }
                points.add(1);
                challengerCard.setPoints(points);

                // tied set: 1 point for the opponent
                points = opponentCard.getPoints();
                if(points == null){
                    points = new ArrayList<>();
                }
                points.add(1);
            }
            // In every branch points last held the opponent's list, so one write covers all three.
            // Example: 10 to 8 adds 2 to the challenger and 0 to the opponent.
            opponentCard.setPoints(points);
        }

        // The totals use every saved set, including the one just added.
        points = challengerCard.getPoints();
        if(points != null){
            for(int point : points){
                challengerTotal += point;
            }
        }

        points = opponentCard.getPoints();
        if(points != null){
            for(int point : points){
                opponentTotal += point;
            }
        }

        // The match is decided once the last set, numberOfSets, has been saved.
        // Equal totals go to a manual tie-break instead of the confirmation list.
        if(currentSet >= numberOfSets){

            // entries stays null on a tie, so only the tie-break dialog opens.
            List<WinnerChoice> entries = null;
            WinnerChoice challengerChoice;
            WinnerChoice opponentChoice;

            if(challengerTotal > opponentTotal){
                challengerCard.setWinner(true);
                opponentCard.setWinner(false);
                selectedPair.setWinnerId(challengerCard.getId());

                entries = new ArrayList<>();
                challengerChoice = new WinnerChoice();
                challengerChoice.challengerCard = challengerCard;
                opponentChoice = new WinnerChoice();
                opponentChoice.opponentCard = opponentCard;
                entries.add(challengerChoice);
                entries.add(opponentChoice);

            } else if(challengerTotal < opponentTotal){
                challengerCard.setWinner(false);
                opponentCard.setWinner(true);
                selectedPair.setWinnerId(opponentCard.getId());

                entries = new ArrayList<>();
                challengerChoice = new WinnerChoice();
                challengerChoice.challengerCard = challengerCard;
                opponentChoice = new WinnerChoice();
                opponentChoice.opponentCard = opponentCard;
                entries.add(challengerChoice);
                entries.add(opponentChoice);

            } else showTieBreakDialog();

            if(entries != null){
                showWinnerConfirmation(entries);
            }
        }

        if(d107Card == null){
            d107Card = new D107ArcheryScoreCard();
        }

        // Example: with 3 sets, saving set 2 moves setNo to 3, and saving set 3 leaves it at 3.
        if (d107Card.getSetNo() < numberOfSets) {
            d107Card.setSetNo(d107Card.getSetNo() + 1);
        }
        d107Card.setRounds(rounds);
        d107Card.setStrokeNo(strokeNo);
        d107Card.setByArcheryScoreCard(challengerCard);
        d107Card.setToArcheryScoreCard(opponentCard);
        tournamentScore.setD107ArcheryScoreCard(d107Card);

        // Submits the card, passing the confirmation dialog to ArcheryDismissCallback.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ArcheryDismissCallback(this, dialog));
    }

    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournaments;
        fixturePair = selectedPair;
        setStreaming(!paused);
    }

    /**
     * Offers points from 1 to 30, starting at 5, and records the choice for pointerName in
     * currentSet.
     */
    public void showPointPicker(final String pointerName) {

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(UpdateTT1D107ArcheryScoringActivity.this);
        dialogBuilder.customView(R.layout.archery_number_picker, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        MaterialDialog dialog = dialogBuilder.build();
        View view = dialog.getCustomView();
        NumberPicker djPicker = view.findViewById(R.id.pointsPicker);
        Button cancelBtn = view.findViewById(R.id.Cancel);
        Button okBtn = view.findViewById(R.id.Ok);
        TextView header = view.findViewById(R.id.header);
        header.setText("Archery Point Picker");

        djPicker.setMinValue(1);
        djPicker.setMaxValue(30);
        djPicker.setValue(5);

        cancelBtn.setOnClickListener(view1 -> dialog.dismiss());

        okBtn.setOnClickListener(view12 -> {
            // Clearing focus first makes a value typed into the picker count before it is read.
            djPicker.clearFocus();
            int value = djPicker.getValue();
            recordPoints(value, currentSet, pointerName);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Same guards as onUndoClicked, with no dialog. When there is something to undo it resets the
     * current set's saved points at once; otherwise it returns early.
     */
    public void undoCurrentSet() {

        currentRounds = null;
        previousRounds = null;

        ToUndo toUndo = null;
        if(rounds != null && !rounds.isEmpty()){
            for(Rounds r : rounds){
                if(r.getPosition() == currentSet){
                    previousRounds = r;
                    currentRounds = r;
                    break;
                }
            }
        }

        if(currentRounds != null){
            List<ToUndo> undoList = currentRounds.getToUndoList();
            if(undoList != null && !undoList.isEmpty()){
                for(ToUndo obj : undoList){
                    if(obj.getStrokeNo() == d107Card.getStrokeNo()){
                        toUndo = obj;
                        break;
                    }
                }

                if(toUndo == null){
                    return;
                }

            } else{
                if (currentSet <= 1) return;
            }

            resetSetScores();
        }
    }

    /**
     * Clears both winner flags and removes the current set's entry (index currentSet - 1) from
     * both points lists, then submits. currentSet itself does not change. Example: with 3 sets
     * saved and currentSet 3, index 2 goes.
     */
    public void resetSetScores() {

        List<Integer> challengerPoints = challengerCard.getPoints();
        challengerCard.setWinner(false);

        if(challengerPoints != null) {
            if(challengerPoints.size() != 0) {
                challengerPoints.remove(currentSet - 1);
                // An emptied list becomes null, like a card with no saved sets.
                if (challengerPoints.size() == 0)
                    challengerPoints = null;
            }
            challengerCard.setPoints(challengerPoints);
        }

        List<Integer> opponentPoints = opponentCard.getPoints();
        opponentCard.setWinner(false);
        if(opponentPoints != null) {
            if (opponentPoints.size() != 0) {
                opponentPoints.remove(currentSet - 1);
                if (opponentPoints.size() == 0)
                    opponentPoints = null;
            }
            opponentCard.setPoints(opponentPoints);
        }

        if (d107Card == null){
            d107Card = new D107ArcheryScoreCard();
        }
        d107Card.setNoOfSets(numberOfSets);
        d107Card.setRounds(rounds);
        d107Card.setSetNo(currentSet);
        d107Card.setStrokeNo(strokeNo);
        d107Card.setByArcheryScoreCard(challengerCard);
        d107Card.setToArcheryScoreCard(opponentCard);
        tournamentScore.setD107ArcheryScoreCard(d107Card);

        // ArcheryScoreCallback handles the server reply.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ArcheryScoreCallback(this));
    }

    /**
     * Draws the score table: a header row with both names, one row per set with both sides' points
     * and a save button, and a total row with the per-set points added up.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            super();
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(final int position) {
            // three row types: header, data and total
            Rounds obj = rounds.get(position);

            // Maps the stored type 0, 1 or anything else to view types 1, 2 and 3.
            if (obj.getTableViewType() == 0) {
                return 1;

            } else if (obj.getTableViewType() == 1) {
                return 2;
            }
            else return 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The holder stays null only for a view type that getItemViewType never returns.
            RecyclerView.ViewHolder viewHolder = null;
            View view;

            if (viewType == 1) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.archery_table_header_view, parent, false);
                viewHolder = new HeaderHolder(view);

            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.archery_table_data_view, parent, false);
                viewHolder = new DataHolder(view);

            } else if(viewType == 3){
                view = UiHelper.inflateViewWithAttach(parent, R.layout.archery_table_total_view, parent, false);
                viewHolder = new TotalHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder miHolder, final int position) {

            Rounds rounds = this.rounds.get(position);
            int viewType = miHolder.getItemViewType();
            switch (viewType) {

                case 1:
                        HeaderHolder headerHolder = (HeaderHolder) miHolder;

                        // In buddy mode the header shows player names; otherwise it shows team
                        // names. A name that is not found leaves that cell blank.
                        if(tournaments.getTournamentMode().equals("buddy")){
                            headerHolder.labelView.setText("Players");
                            if(challengerCard != null){
                                User challengesU = findUserById(challengerCard.getId());
                                if (challengesU != null) UiHelper.showUserName(challengesU, headerHolder.team1View);
                            }

                            if(opponentCard == null){
                                return;
                            }

                            User opponentU = findUserById(opponentCard.getId());
                            headerHolder.team2View.setText(opponentU != null ? AppUtils.capitalizeWords(opponentU.getName()) : "");
                            return;
                        }

                        headerHolder.labelView.setText("Teams");

                        if(challengerCard != null){
                            Team challengesT = findTeamById(challengerCard.getId());
                            if (challengesT != null) UiHelper.showTeamName(challengesT, headerHolder.team1View);
                        }

                        if(opponentCard == null){
                            return;
                        }

                        Team opponentT = findTeamById(opponentCard.getId());
                        headerHolder.team2View.setText(opponentT != null ? AppUtils.capitalizeWords(opponentT.getTeamName()) : "");
                        break;

                    case 2:

                        DataHolder dataHolder = (DataHolder) miHolder;

                        // The row number shown is the adapter position, which equals the set
                        // number because the header sits at index 0.
                        dataHolder.attemptView.setText(Integer.toString(position));

                        dataHolder.team1ScoreView.setText(String.valueOf(rounds.getChallengedByPoints()));
                        dataHolder.team2ScoreView.setText(String.valueOf(rounds.getChallengedToPoints()));

                        // Only the row for currentSet is turned green and enabled for entry and
                        // saving.
                        if(currentSet == position){
                            dataHolder.saveButton.setBackgroundResource(R.drawable.round_green_button);
                            dataHolder.saveButton.setEnabled(true);
                            dataHolder.team1ScoreView.setEnabled(true);
                            dataHolder.team2ScoreView.setEnabled(true);
                            dataHolder.team1Line.setBackgroundColor(getResources().getColor(R.color.green));
                            dataHolder.team2Line.setBackgroundColor(getResources().getColor(R.color.green));
                        }

                        dataHolder.team1ScoreView.setOnClickListener(view -> dataHolder.onChallengedByClicked(view));
                        dataHolder.team2ScoreView.setOnClickListener(view -> dataHolder.onChallengedToClicked(view));
                        dataHolder.saveButton.setOnClickListener(view -> dataHolder.onSaveClicked(rounds,view));
                        break;

                case 3:

                    TotalHolder totalHolder = (TotalHolder) miHolder;
                    int challengerTotal = 0, opponentTotal = 0;

                    // Totals come from the cards' per-set points (2/1/0), not from the arrow
                    // points in the rows.
                    List<Integer> points = challengerCard.getPoints();
                    if(points != null){
                        for(int point : points){
                            challengerTotal += point;
                        }
                    }

                    points = opponentCard.getPoints();
                    if(points != null){
                        for(int point : points){
                            opponentTotal += point;
                        }
                    }

                    totalHolder.team1TotalView.setText(String.valueOf(challengerTotal));
                    totalHolder.team2TotalView.setText(String.valueOf(opponentTotal));
                    break;

            }
        }

        public class DataHolder extends RecyclerView.ViewHolder {

            public TextView attemptView, team1ScoreView,
                    team2ScoreView, saveButton;
            public View team1Line, team2Line;

            public DataHolder(View itemView) {

                super(itemView);
                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
                saveButton = itemView.findViewById(R.id.save);
                team1Line = itemView.findViewById(R.id.team1_line);
                team2Line = itemView.findViewById(R.id.team2_line);
            }

            public void onChallengedByClicked(View view){
                showPointPicker("challengedBy");
            }

            public void onChallengedToClicked(View view){
                showPointPicker("challengedTo");
            }

            public void onSaveClicked(Rounds rounds, View view){
                // A zero means that side has no pick yet, since the picker never returns less than
                // 1.
                if(rounds.getChallengedByPoints() == 0 || rounds.getChallengedToPoints() == 0){
                    showPointsRequiredDialog(UpdateTT1D107ArcheryScoringActivity.this);
                    return;
                }
                // Disabled so the set cannot be saved twice; showSetConfirmation's Edit button
                // enables it again.
                saveButton.setEnabled(false);
                // This is how onSetConfirmed learns which row to score.
                currentRounds = rounds;
                showSetConfirmation(saveButton);
            }
        }

        public class HeaderHolder extends RecyclerView.ViewHolder {
            public TextView labelView, team1View, team2View;

            public HeaderHolder(View itemView) {

                super(itemView);
                labelView = itemView.findViewById(R.id.headerLabel);
                team1View = itemView.findViewById(R.id.team1);
                team2View = itemView.findViewById(R.id.team2);
            }
        }

        public class TotalHolder extends RecyclerView.ViewHolder {

            public TextView team1TotalView, team2TotalView;

            public TotalHolder(View itemView) {
                super(itemView);
                team1TotalView = itemView.findViewById(R.id.team1Total);
                team2TotalView = itemView.findViewById(R.id.team2Total);
            }
        }
    }

    /**
     * Linear search by contact number; returns null for an empty or missing list or when nothing
     * matches.
     */
    public User findUserById(String cardId) {

        if(users == null || users.isEmpty()){
            return null;
        }

        for(User user : users){
            if(user.getContactNo().equals(cardId)){
                return user;
            }
        }

        return null;
    }

    /**
     * Linear search by team id; returns null for an empty or missing list or when nothing matches.
     */
    public Team findTeamById(String cardId) {

        if(teams == null || teams.isEmpty()){
            return null;
        }

        for(Team team : teams){
            if(team.getTeamId().equals(cardId)){
                return team;
            }
        }
        return null;
    }
}
