/*
 * Wires the D105 scoring activity's views and click handlers, and releases them in unbind. The
 * constructor finds the recycler view and end-event button on the activity, then gives the
 * end-event, start-broadcast and end-broadcast views debounced listeners and keeps those views in
 * fields for unbind. Ending the event requires each player's card to hold exactly target.attempts
 * points, then sorts a copy of the matches with compareByDistance. For matchType -3, a single best
 * distance goes straight to confirmation and a tie opens a winner-selection dialog; other types
 * confirm the whole sorted list. unbind is meant to run once, after the constructor.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d105.D105ScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DUpdateTT4D105ScoreActivity_ViewBinding implements Unbinder {
    public DUpdateTT4D105ScoreActivity target;

    /**
     * The views are kept so unbind can remove their listeners, which hold the activity.
     */
    public View endBroadcastView;

    public View endEventView;

    public View startBroadcastView;

    public DUpdateTT4D105ScoreActivity_ViewBinding(final DUpdateTT4D105ScoreActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks the id.
        target._d105RecycleView = Utils.findRequiredViewAsType(source, R.id.d105RecycleView, "field '_d105RecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A null or empty list is treated as missing scores.
                if (target.matches == null || target.matches.isEmpty()) {
                    target.showMissingScoresDialog();
                    return;
                }
                for (Matches matches : target.matches) {
                    // Entries with a null player id are skipped and need no card.
                    if (matches.getPlayerId() != null) {
                        D105ScoreCard scoreCard = matches.getD105ScoreCard();
                        if (scoreCard == null){
                            // A missing card is swapped for a fresh D105ScoreCard, so the same
                            // points check below decides the case.
                            scoreCard = new D105ScoreCard();
                        }
                        // The count must match exactly; with attempts 3, a card holding 2 points
                        // shows the missing-scores dialog and stops the click.
                        if (scoreCard.getPoints() == null || scoreCard.getPoints().size() != target.attempts) {
                            target.showMissingScoresDialog();
                            return;
                        }
                    }
                }
                // Sorting a copy keeps the activity's own list order unchanged.
                List<Matches> matches = new ArrayList<>(target.matches);
                Collections.sort(matches, DUpdateTT4D105ScoreActivity::compareByDistance);
                // Only matchType -3 looks for a shared best distance; any other type confirms the
                // whole sorted list with false.
                if (target.matchType == -3){
                    List<Matches> winnerList = new ArrayList<>();
                    // If the first sorted entry or its card is null, the click ends without
                    // showing anything.
                    if(matches.size() > 0 && matches.get(0) != null && matches.get(0).getD105ScoreCard() != null ) {
                        // Despite its name, previousPoints holds the first entry's maximum
                        // distance, and every later entry is compared with it.
                        double previousPoints = matches.get(0).getD105ScoreCard().getMaxDistanceAchieved();
                        winnerList.add(matches.get(0));
                        // Equality is exact on doubles; sorted distances 45.5, 45.5, 40 give a
                        // two-entry winnerList, while 45.5, 40 give one.
                        for (int i = 1; i < matches.size(); i++) {
                            Matches match = matches.get(i);
                            if (match != null && match.getD105ScoreCard() != null && match.getD105ScoreCard().getMaxDistanceAchieved() == previousPoints) {
                                winnerList.add(match);
                            }
                        }
                        if (winnerList.size() == 1) {
                            target.showWinnerConfirmation(winnerList,true);
                        } else {
                            // Several players share the best distance: let the user pick the winner.
                            target.selectedIndex = 0;
                            MaterialDialog.Builder customDialog = new MaterialDialog.Builder(target);
                            // Back presses and outside taps can't close the dialog; only the edit
                            // and submit handlers below act on it.
                            customDialog.cancelable(false);
                            customDialog.canceledOnTouchOutside(false);
                            MaterialDialog dialog = UiHelper.buildDialog(customDialog, R.layout.winner_confirmation_dialog_tt4, true,customDialog);
                            View winnerView = dialog.getCustomView();
                            RecyclerView recyclerView = winnerView.findViewById(R.id.winnerRecyclerView);
                            Button editBtn = winnerView.findViewById(R.id.edit);
                            Button submitBtn = winnerView.findViewById(R.id.submit);
                            UiHelper.showTextAndLayoutManager(winnerView.findViewById(R.id.header), "Winner Selection", 1, false, recyclerView);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setAdapter(target.new WinnerAdapter(winnerList));
                            editBtn.setOnClickListener(c -> DUpdateTT4D105ScoreActivity.dismissDialog(dialog,c));
                            // confirmWinner gets the same winnerList that backs the adapter.
                            submitBtn.setOnClickListener(c -> target.confirmWinner(dialog,winnerList,c));
                            dialog.show();
                        }
                    }
                } else {
                    target.showWinnerConfirmation(matches,false);
                }
            }
        });
        // The start-broadcast view is not kept on the activity; its click forwards the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        startBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBroadcast(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Ending the broadcast calls startOrStopBroadcast with false.
                target.startOrStopBroadcast(false);
            }
        });
    }

    @Override
    public void unbind() {
        DUpdateTT4D105ScoreActivity target = this.target;
        // target is nulled first, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._d105RecycleView = null;
        target._endEvent = null;

        // Listeners are removed before the view fields are cleared, since the fields are needed to
        // reach the views.
        endEventView.setOnClickListener(null);
        endEventView = null;
        startBroadcastView.setOnClickListener(null);
        startBroadcastView = null;
        endBroadcastView.setOnClickListener(null);
        endBroadcastView = null;
    }
}
