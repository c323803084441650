/*
 * Connects the score activity's views and clicks: it sets the recycler view and end-event button
 * fields and attaches debouncing click handlers for end-event, start-broadcast and end-broadcast.
 * The end-event handler checks that every entry with a player id has a score card. It then ranks a
 * copy of the entries with comparePoints and shows either the whole ranking as a preview or, for a
 * final, the entries tied on the top score. One leader goes straight to showWinnerDialog; several
 * go to a selection dialog backed by WinnerAdapter. unbind clears the fields and listeners and can
 * run only once.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d103.D103ScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DUpdateTT4D103ScoreActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    public DUpdateTT4D103ScoreActivity activity;
    public View endEventView;
    public View startBroadcastView;

    public DUpdateTT4D103ScoreActivity_ViewBinding(final DUpdateTT4D103ScoreActivity activity, View source) {
        this.activity = activity;
        activity._d103RecycleView = Utils.findRequiredViewAsType(source, R.id.d103RecycleView, "field \'_d103RecycleView\'", RecyclerView.class);
        // A required lookup fails at once if the layout lacks the view, rather than leaving a null
        // field.
        View view = Utils.findRequiredView(source, R.id.endEvent, "field \'_endEvent\' and method \'onEndEventClicked\'");
        activity._endEvent = Utils.castView(view, R.id.endEvent, "field \'_endEvent\'", Button.class);
        this.endEventView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                List<Matches> matchList = activity.matchList;
                boolean valid = true;
                // A null or empty list counts as invalid and shows the score warning. Entries
                // whose player id is null are skipped. For example, scores 10, 7 and one entry
                // with no card fail the check.
                if(matchList != null && !matchList.isEmpty()) {
                    for(Matches match : activity.matchList) {
                        if(match.getPlayerId() != null) {
                            D103ScoreCard d103ScoreCard = match.getD103ScoreCard();
                            if(d103ScoreCard == null) {
                                valid = false;
                                break;
                            }
                        }
                    }
                } else {
                    valid = false;
                }
                if(valid) {
                    // Sorting a copy leaves activity.matchList, which the points list shows, in
                    // its original order.
                    ArrayList<Matches> winnerMatchList = new ArrayList<>(activity.matchList);
                    Collections.sort(winnerMatchList, DUpdateTT4D103ScoreActivity::comparePoints);
                    if(activity.matchType == -3) {
                        // everyone tied on the top score; the organizer picks the winner when there are several
                        List<Matches> winner = new ArrayList<>();
                        if(winnerMatchList.size() > 0 && winnerMatchList.get(0) != null &&
                                winnerMatchList.get(0).getD103ScoreCard() != null) {
                            // Example: sorted points 18, 18, 12 give maxPoint 18 and two winners,
                            // so the selection dialog opens. Ties are found by exact double
                            // equality.
                            double maxPoint = winnerMatchList.get(0).getD103ScoreCard().getPoints();
                            winner.add(winnerMatchList.get(0));
                            for (int i = 1; i < winnerMatchList.size(); i++) {
                                Matches match = winnerMatchList.get(i);
                                if (match != null && match.getD103ScoreCard() != null &&
                                        match.getD103ScoreCard().getPoints() == maxPoint) {
                                    winner.add(match);
                                }
                            }
                            // A single leader skips the selection dialog and goes straight to the
                            // final confirmation, with selectedIndex 0 pointing at it.
                            if (winner.size() == 1) {
                                activity.selectedIndex = 0;
                                activity.showWinnerDialog(winner, true);
                                return;
                            }
                            // The first tied entry starts out ticked, so submitting without a tap
                            // picks it.
                            activity.selectedIndex = 0;
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);
                            MaterialDialog dialog = UiHelper.buildDialog(builder,
                                    R.layout.winner_confirmation_dialog_tt4, true, builder);
                            View customView = dialog.getCustomView();
                            RecyclerView winnerRecyclerView = customView.findViewById(R.id.winnerRecyclerView);
                            Button edit = customView.findViewById(R.id.edit);
                            Button submit = customView.findViewById(R.id.submit);
                            UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header),
                                    "Winner Selection", LinearLayoutManager.VERTICAL,
                                    false, winnerRecyclerView);
                            winnerRecyclerView.setHasFixedSize(true);
                            // WinnerAdapter is an inner class, so it is created through the
                            // activity and shares that activity's selectedIndex.
                            DUpdateTT4D103ScoreActivity.WinnerAdapter winnerAdapter = activity.new WinnerAdapter(winner);
                            winnerRecyclerView.setAdapter(winnerAdapter);
                            edit.setOnClickListener(v -> DUpdateTT4D103ScoreActivity.dismissDialog(dialog, v));
                            // Submit goes through onWinnerConfirmed into submitResult for a final,
                            // which reads the winner at selectedIndex from this tied list.
                            submit.setOnClickListener(v -> activity.onWinnerConfirmed(dialog, winner, v));
                            dialog.show();
                        }
                    } else {
                        // For rounds other than the final, the whole ranking is shown as a preview
                        // and submitted as it is.
                        activity.showWinnerDialog(winnerMatchList, false);
                    }
                } else {
                    activity.showScoreWarning();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.startBroadcast, "method \'startBroadcast\'");
        this.startBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.startBroadcast(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method \'endBroadcast\'");
        this.endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Stops any broadcast without going through toggle.
                activity.startOrStopBroadcast(false);
            }
        });
    }

    public View endBroadcastView;

    /**
     * A second call finds activity null and throws, so unbind may run only once per binding.
     */
    @Override
    public void unbind() {
        DUpdateTT4D103ScoreActivity activity = this.activity;
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Nulls the bound fields on the activity and detaches each listener before dropping the
        // view references.
        activity._d103RecycleView = null;
        activity._endEvent = null;
        this.endBroadcastView.setOnClickListener(null);
        this.endBroadcastView = null;
        this.endEventView.setOnClickListener(null);
        this.endEventView = null;
        this.startBroadcastView.setOnClickListener(null);
        this.startBroadcastView = null;
    }
}
