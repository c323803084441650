/*
 * Connects DUpdateD103Activity's views and click handlers in ButterKnife style and also holds the
 * end-event logic. An end-event tap first checks that every card has points. It then sorts a copy
 * of the cards with comparePoints and collects each card whose points equal the top score. One
 * winner opens a confirmation dialog with WinnerPreviewAdapter, several open a selection dialog
 * with WinnerSelectionAdapter, and either dialog's submit calls back into the activity.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.d103.ScoreCardD103;

import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DUpdateD103Activity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses null to detect a second call.
     */
    public DUpdateD103Activity target;

    /**
     * Kept so that unbind can remove their click listeners.
     */
    public View endEventView;
    public View startBroadcastView;
    public View endBroadcastView;

    public DUpdateD103Activity_ViewBinding(final DUpdateD103Activity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is missing from the inflated layout, so the layout
        // must define the list, the end-event button and both broadcast buttons.
        target._d103RecycleView = Utils.findRequiredViewAsType(source, R.id.d103RecycleView, "field '_d103RecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap doesn't
        // open two winner dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Starts as missing, so a null or empty card list counts as incomplete. A card
                // with a user id and points of exactly 0 also counts, so a real score of zero
                // blocks ending the event. Cards with a null user id are skipped.
                boolean missingScoresFound = true;

                if (target.scoreCards != null && !target.scoreCards.isEmpty()) {
                    missingScoresFound = false;
                    for (ScoreCardD103 scoreCard : target.scoreCards) {
                        if (scoreCard.getUserId() != null && scoreCard.getPoints() == 0) {
                            missingScoresFound = true;
                            break;
                        }
                    }
                }

                if (missingScoresFound) {
                    target.showMissingScoresWarning();
                    return;
                }

                //sorting score card in descending order of points to find top score
                List<ScoreCardD103> sortedScoreCard = new ArrayList<ScoreCardD103>(target.scoreCards);
                // Sorting a copy keeps target.scoreCards, which the points list displays, in its
                // original order; the copy is highest first.
                Collections.sort(sortedScoreCard, DUpdateD103Activity::comparePoints);

                List<ScoreCardD103> winners = new ArrayList<>();

                // Ties use exact double equality with the top score. Points 5, 9, 9, 2 sort to 9,
                // 9, 5, 2, and winners holds both 9 cards, so the selection dialog opens; points
                // 9, 5, 2 give one winner.
                if (sortedScoreCard.size() > 0 && sortedScoreCard.get(0) != null) {
                    //check for multiple winners for same score
                    double points = sortedScoreCard.get(0).getPoints();
                    winners.add(sortedScoreCard.get(0));

                    for (int index = 1; index < sortedScoreCard.size(); ++index) {
                        ScoreCardD103 scoreCard = sortedScoreCard.get(index);

                        if (scoreCard != null && scoreCard.getPoints() == points) {
                            winners.add(scoreCard);
                        }
                    }

                    // The list holds one card, so submitResult needs selectedIndex at 0.
                    if (winners.size() == 1) {
                        target.selectedIndex = 0;
                        //only one winner
                        //showing confirmation dialog
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        MaterialDialog dialog = UiHelper
                                .buildDialog(builder, R.layout.winner_confirmation_dialog_tt4,
                                        true, builder);

                        View dialogView = dialog.getCustomView();
                        RecyclerView winnerRecyclerView
                                = dialogView.findViewById(R.id.winnerRecyclerView);
                        Button editButton
                                = dialogView.findViewById(R.id.edit);
                        Button submitButton
                                = dialogView.findViewById(R.id.submit);
                        TextView headerText
                                = dialogView.findViewById(R.id.header);

                        UiHelper.showTextAndLayoutManager(headerText,
                                "Challenge Winner", LinearLayoutManager.VERTICAL, false,
                                winnerRecyclerView);

                        winnerRecyclerView.setHasFixedSize(true);
                        // target.new is needed because the adapters are inner classes bound to the
                        // activity instance. They receive the winners list, not all cards.
                        DUpdateD103Activity.WinnerPreviewAdapter adapter = target.new WinnerPreviewAdapter(winners);
                        winnerRecyclerView.setAdapter(adapter);

                        // Edit only closes the dialog, returning to the points list with nothing
                        // saved.
                        editButton.setOnClickListener(v -> {
                            DUpdateD103Activity.dismissEditDialog(dialog, v);
                        });

                        // Submit dismisses the dialog and sends the only winner through
                        // submitResult.
                        submitButton.setOnClickListener(v -> {
                            target.submitConfirmedWinner(dialog, true, winners, v);
                        });

                        dialog.show();

                    } else if (winners.size() > 1) {
                        //multiple winners
                        //asking user to select winner
                        target.selectedIndex = 0;

                        // selectedIndex was reset to 0 just above, so the first tied card starts
                        // checked until the user taps another.
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        MaterialDialog dialog = UiHelper
                                .buildDialog(builder, R.layout.winner_confirmation_dialog_tt4,
                                        true, builder);

                        View dialogView = dialog.getCustomView();
                        RecyclerView winnerRecyclerView
                                = dialogView.findViewById(R.id.winnerRecyclerView);
                        Button editButton
                                = dialogView.findViewById(R.id.edit);
                        Button submitButton
                                = dialogView.findViewById(R.id.submit);
                        TextView headerText
                                = dialogView.findViewById(R.id.header);

                        UiHelper.showTextAndLayoutManager(headerText,
                                "Winner Selection", LinearLayoutManager.VERTICAL, false,
                                winnerRecyclerView);

                        winnerRecyclerView.setHasFixedSize(true);
                        DUpdateD103Activity.WinnerSelectionAdapter adapter = target.new WinnerSelectionAdapter(winners);
                        winnerRecyclerView.setAdapter(adapter);

                        editButton.setOnClickListener(v -> {
                            DUpdateD103Activity.dismissSelectionDialog(dialog, v);
                        });

                        submitButton.setOnClickListener(v -> {
                            // The card sent is whichever entry of winners sits at selectedIndex
                            // when Submit is tapped.
                            target.submitSelectedWinner(dialog, winners, v);
                        });

                        dialog.show();

                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        startBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startBroadcast(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // End broadcast only stops the broadcast; starting goes through the activity's
                // startBroadcast toggle.
                target.startOrStopBroadcast(false);
            }
        });
    }

    @Override
    public void unbind() {
        DUpdateD103Activity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._d103RecycleView = null;
        target._endEvent = null;

        // Listeners are removed before the view references are dropped, so these views no longer
        // call into the released activity.
        endEventView.setOnClickListener(null);
        endEventView = null;
        startBroadcastView.setOnClickListener(null);
        startBroadcastView = null;
        endBroadcastView.setOnClickListener(null);
        endBroadcastView = null;
    }
}
