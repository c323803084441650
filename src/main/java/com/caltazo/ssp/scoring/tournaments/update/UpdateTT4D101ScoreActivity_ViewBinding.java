/*
 * Binds the D101 score screen's recycler view and buttons into its activity. The end-event handler
 * reads the activity's poolMatches, attempts and matchType. It first checks that every player's
 * score card has exactly the expected number of attempts, and otherwise shows the missing-scores
 * dialog. When all scores are present, it sorts a copy of the matches by the activity's
 * compareByMaxWeight and picks the winner or winners. For a tie it builds a non-cancelable
 * selection dialog whose buttons call back into the activity. Broadcast buttons forward to the
 * activity, and unbind clears what the constructor set.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101.D101ScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binding for {@link UpdateTT4D101ScoreActivity}
 */
public class UpdateTT4D101ScoreActivity_ViewBinding implements Unbinder{

    /**
     * Activity whose match list, attempts count and matchType are read each time end-event is
     * clicked.
     */
    public UpdateTT4D101ScoreActivity target;

    public View endEventView;
    public View startBroadcastView;
    public View endBroadcastView;

    public UpdateTT4D101ScoreActivity_ViewBinding(UpdateTT4D101ScoreActivity target, View source) {
        this.target = target;

        View view;
        target._d101RecycleView = Utils.findRequiredViewAsType(source, R.id.d101RecycleView, "field '_d101RecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;
        // An empty or null poolMatches goes straight to the missing-scores dialog at the end of
        // this handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if(target.poolMatches != null && !target.poolMatches.isEmpty()) {
                    boolean found = false;
                    for (Matches matches : target.poolMatches) {
                        // Entries without a player id are skipped, so they never block ending the
                        // event.
                        if(matches.getPlayerId() != null) {
                            D101ScoreCard scoreCard = matches.getD101ScoreCard();

                            // A match with no score card is checked as a fresh D101ScoreCard
                            // instead of failing on null.
                            if(scoreCard == null)
                                scoreCard = new D101ScoreCard();

                            // A player is complete only when the points list size equals attempts
                            // exactly. Example: with attempts 3, a list of size 3 is accepted,
                            // while size 2 sets found and stops the scan.
                            if (scoreCard.getPoints() != null && scoreCard.getPoints().size() == target.attempts)
                                continue;
                            else {
                                found = true;
                                break;
                            }
                        }
                    }

                    if(found)
                        target.showMissingScoresDialog();
                    else{
                        // Sorting a copy leaves the activity's poolMatches order untouched.
                        List<Matches> matches = new ArrayList<>(target.poolMatches);
                        Collections.sort(matches, UpdateTT4D101ScoreActivity::compareByMaxWeight);

                        // A matchType of -3 looks for ties on the maximum weight lifted; every
                        // other type passes the whole sorted list to showWinnerConfirmation with
                        // false.
                        if(target.matchType == -3){
                            List<Matches> winningPlayers = new ArrayList<>();

                            // The first sorted entry sets the winning weight; if that entry or its
                            // card is null, nothing is shown.
                            if(matches.size() > 0 && matches.get(0) != null && matches.get(0).getD101ScoreCard() != null) {
                                double winningMaxWeight = matches.get(0).getD101ScoreCard().getMaxWeightLifted();
                                winningPlayers.add(matches.get(0));
                                int currentIndex = 1;

                                // Every remaining entry is scanned, not only the ones next to the
                                // first, and exact double equality decides a tie. Example: weights
                                // 120.0, 115.5 and 120.0 give two winners.
                                while(currentIndex < matches.size()) {
                                    Matches currentMatch = matches.get(currentIndex);

                                    if(currentMatch != null && currentMatch.getD101ScoreCard() != null) {
                                        // If this match's max value is the same as the max value, add it to the winner list
                                        if(currentMatch.getD101ScoreCard().getMaxWeightLifted() == winningMaxWeight)
                                            winningPlayers.add(currentMatch);
                                    }

                                    currentIndex++;
                                }

                                // A single top lifter is confirmed directly; two or more open the
                                // manual selection dialog below.
                                if(winningPlayers.size() == 1)
                                    target.showWinnerConfirmation(winningPlayers, true);
                                else{
                                    // The selection index is reset before the adapter is created,
                                    // so each new dialog starts from the first tied player.
                                    target.selectedIndex = 0;
                                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(target);
                                    // The dialog cannot be dismissed by back or an outside tap, so
                                    // the user must pick edit or submit.
                                    dialogBuilder.cancelable(false);
                                    dialogBuilder.canceledOnTouchOutside(false);
                                    MaterialDialog dialog = UiHelper.buildDialog(dialogBuilder, R.layout.winner_confirmation_dialog_tt4, true, dialogBuilder);

                                    View contentView = dialog.getCustomView();
                                    RecyclerView winnerRecyclerView = contentView.findViewById(R.id.winnerRecyclerView);
                                    Button edit = contentView.findViewById(R.id.edit);
                                    Button submit = contentView.findViewById(R.id.submit);
                                    UiHelper.showTextAndLayoutManager((TextView) contentView.findViewById(R.id.header),
                                            "Winner Selection", 1, false, winnerRecyclerView);

                                    winnerRecyclerView.setHasFixedSize(true);
                                    winnerRecyclerView.setAdapter(target.new WinnerSelectionAdapter(winningPlayers));

                                    // Edit only dismisses the dialog; submit hands the dialog and
                                    // the tied list to onWinnerConfirmed.
                                    edit.setOnClickListener(v -> UpdateTT4D101ScoreActivity.dismissDialog(dialog, v));
                                    submit.setOnClickListener(v -> target.onWinnerConfirmed(dialog, winningPlayers, v));

                                    dialog.show();
                                }
                            }
                        }else{
                            target.showWinnerConfirmation(matches, false);
                        }
                    }

                }else
                    target.showMissingScoresDialog();
            }
        });

        view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        startBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startBroadcast(view);
            }
        });

        // The end-broadcast button stops streaming through setStreaming(false) instead of a method
        // of the quoted name.
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setStreaming(false);
            }
        });
    }

    /**
     * Nulls the recycler and end-event fields and detaches the three listeners; throws
     * IllegalStateException if no target is held.
     */
    @Override
    public void unbind() {
        UpdateTT4D101ScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target._d101RecycleView = null;
        target._endEvent = null;

        endEventView.setOnClickListener(null);
        endEventView = null;
        startBroadcastView.setOnClickListener(null);
        startBroadcastView = null;
        endBroadcastView.setOnClickListener(null);
        endBroadcastView = null;
    }
}
