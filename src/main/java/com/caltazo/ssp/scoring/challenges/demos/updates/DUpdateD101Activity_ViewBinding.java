/*
 * Connects DUpdateD101Activity to its layout and holds the end-of-event logic for that screen. The
 * end-event click checks that every player's card has points for all attempts. It then gathers the
 * cards tied at the top maximum weight and opens one of two dialogs: a result preview for a single
 * winner, or a selection list when several cards tie. The start and end broadcast buttons forward
 * to the activity's broadcast methods. unbind clears the bound fields and listeners and may run
 * only once.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.d101.ScoreCardD101;

import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DUpdateD101Activity_ViewBinding implements Unbinder {

    public DUpdateD101Activity target;

    public View endEventView;

    public View startBroadcastView;

    public View endBroadcastView;

    public DUpdateD101Activity_ViewBinding(final DUpdateD101Activity target, View source) {
        this.target = target;

        View view;
        // The recycler view has no click handler, so it is only looked up and cast.
        target._d101RecycleView = Utils.findRequiredViewAsType(source, R.id.d101RecycleView, "field '_d101RecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // An absent or empty list skips all checks and falls through to the missing-scores
                // dialog at the end.
                List<ScoreCardD101> scoreCards = target.scoreCards;
                if (scoreCards != null && !scoreCards.isEmpty()) {
                    // every player's card needs points for all attempts before a winner can be declared
                    boolean allScored = true;
                    for (ScoreCardD101 scoreCard : target.scoreCards) {
                        // Cards with a null user id are left out of this check. Example: with
                        // attemptCount 3, a card holding points for two attempts sets allScored to
                        // false, stops the loop and leads to the missing-scores dialog.
                        if (scoreCard.getUserId() != null
                                && (scoreCard.getPoints() == null || scoreCard.getPoints().size() != target.attemptCount)) {
                            allScored = false;
                            break;
                        }
                    }
                    if (allScored) {
                        // Sorting a copy leaves target.scoreCards in its existing order.
                        ArrayList<ScoreCardD101> sortedCards = new ArrayList<>(target.scoreCards);
                        Collections.sort(sortedCards, DUpdateD101Activity::compareByMaxWeight);
                        List<ScoreCardD101> winners = new ArrayList<>();
                        // If the first sorted card is null, no dialog opens and the click simply
                        // returns at the outer return.
                        if (sortedCards.size() > 0 && sortedCards.get(0) != null) {
                            // Whichever card the comparator places first sets the reference
                            // weight. Others join winners only on exact double equality, so 120.0
                            // and 120.0 tie while 120.0 and 119.5 do not. Cards with a null user
                            // id take part here.
                            double maxWeightLifted = sortedCards.get(0).getMaxWeightLifted();
                            winners.add(sortedCards.get(0));
                            for (int i = 1; i < sortedCards.size(); i++) {
                                ScoreCardD101 scoreCard = sortedCards.get(i);
                                if (scoreCard != null && scoreCard.getMaxWeightLifted() == maxWeightLifted) {
                                    winners.add(scoreCard);
                                }
                            }
                            // For a single winner the dialog previews the result: edit goes to
                            // dismissAttemptsDialog and submit to confirmSubmitResult with the
                            // one-card list.
                            if (winners.size() == 1) {
                                target.selectedWinnerIndex = 0;
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                                builder.cancelable(false);
                                MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
                                View customView = dialog.getCustomView();
                                RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
                                Button editButton = (Button) customView.findViewById(R.id.edit);
                                Button submitButton = (Button) customView.findViewById(R.id.submit);
                                UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header), "Challenge Winner", 1, false, winnerRecyclerView);
                                winnerRecyclerView.setHasFixedSize(true);
                                winnerRecyclerView.setAdapter(target.new ScorePreviewAdapter(winners));
                                editButton.setOnClickListener(v -> DUpdateD101Activity.dismissAttemptsDialog(dialog, v));
                                submitButton.setOnClickListener(v -> target.confirmSubmitResult(dialog, winners, v));
                                dialog.show();
                                // Returning here keeps the tie dialog and the missing-scores
                                // dialog from also opening.
                                return;
                            }
                            // several players share the highest weight, so the winner has to be chosen
                            target.selectedWinnerIndex = 0;
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                            builder.cancelable(false);
                            MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
                            View customView = dialog.getCustomView();
                            RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
                            Button editButton = (Button) customView.findViewById(R.id.edit);
                            Button submitButton = (Button) customView.findViewById(R.id.submit);
                            // Same dialog layout, but WinnerAdapter lists the tied cards, edit
                            // goes to dismissWeightDialog and submit to confirmSubmitScores.
                            UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header), "Winner Selection", 1, false, winnerRecyclerView);
                            winnerRecyclerView.setHasFixedSize(true);
                            winnerRecyclerView.setAdapter(target.new WinnerAdapter(winners));
                            editButton.setOnClickListener(v -> DUpdateD101Activity.dismissWeightDialog(dialog, v));
                            submitButton.setOnClickListener(v -> target.confirmSubmitScores(dialog, winners, v));
                            dialog.show();
                        }
                        // Any fully scored list returns here, so it never reaches the
                        // missing-scores dialog, whether or not a dialog opened.
                        return;
                    }
                }
                // Reached when the list is null or empty, or when some card with a user id lacks
                // points for an attempt.
                target.showMissingScoresDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        startBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBroadcast(p0);
            }
        });
        // The end-broadcast click calls startOrStopBroadcast(false) directly rather than going
        // through startBroadcast.
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startOrStopBroadcast(false);
            }
        });
    }

    @Override
    public void unbind() {
        DUpdateD101Activity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
