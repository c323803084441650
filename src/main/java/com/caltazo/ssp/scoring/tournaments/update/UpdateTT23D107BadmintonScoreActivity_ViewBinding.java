/*
 * Binds the badminton scoring screen's views to its activity and wires every click: end event
 * decides a winner from sets won, while undo and start broadcast hand off to activity methods and
 * end broadcast turns streaming off. The constructor must run against the inflated layout before
 * any handler can fire, since handlers read the activity's fields directly. Each click view is
 * also kept here so that unbind can later detach its listener. After unbind, the binding holds no
 * views and the stored activity reference is null.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import app.ui.util.UiHelper;

import java.util.ArrayList;

public class UpdateTT23D107BadmintonScoreActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and a null value marks the binding as already
     * released.
     */
    public UpdateTT23D107BadmintonScoreActivity activity;
    /**
     * Views that carry click listeners are stored so unbind can remove each listener and drop the
     * reference.
     */
    public View endEventView;
    public View undoActionView;
    public View startBroadcastView;
    public View endBroadcastView;

    public UpdateTT23D107BadmintonScoreActivity_ViewBinding(
            final UpdateTT23D107BadmintonScoreActivity target, View source) {
        this.activity = target;

        // ButterKnife's required lookup throws if the id is absent from the layout, using the
        // quoted description in its message, so a layout missing this list fails at bind time
        // rather than on first use.
        target._badmintonRecycleView = Utils.findRequiredViewAsType(source, R.id.badmintonRecycleView, "field '_badmintonRecycleView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous
        // one has been handled, so a double tap cannot open two winner dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                int requiredSets;
                ArrayList pairs;

                // Sets needed to win: a best of 5 needs 3 and a best of 3 needs 2. Any other set
                // count returns without touching the cards.
                switch (target.noOfSets) {
                    case 5:
                        requiredSets = 3;
                        break;
                    case 3:
                        requiredSets = 2;
                        break;
                    default:
                        return;
                }

                // team1 is checked first. If it is short of the target, team2 is looked at.
                if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= requiredSets) {
                    if (target.byScoreCard.getSetsWon().size() >= requiredSets) {
                        target.byScoreCard.setWinner(true);
                        target.toScoreCard.setWinner(false);

                        // The winning card and the match record go to UiHelper, and the two card
                        // pairs are appended after whatever entries its returned list already
                        // holds.
                        pairs = UiHelper.setBadmintonMatchWinner(target.byScoreCard, target.matchRecord);
                        // Each pair fills only one side: the first holds the by-side card and the
                        // second holds the to-side card, in that order for both outcomes.
                        UpdateTT23D107BadmintonScoreActivity.SetResultPair firstPair = target.new SetResultPair();
                        firstPair.byCard = target.byScoreCard;

                        UpdateTT23D107BadmintonScoreActivity.SetResultPair secondPair = target.new SetResultPair();
                        secondPair.toCard = target.toScoreCard;
                        pairs.add(firstPair);
                        pairs.add(secondPair);

                        target.showWinnerConfirmation(pairs);

                    } else {
                        return;
                    }
                } else if (target.toScoreCard.getSetsWon() != null) {
                    // Example with 3 sets: by-side has 1 set, so control reaches here; if the
                    // to-side has 2, it wins; with 1, the click returns and both winner flags keep
                    // their earlier values.
                    if (target.toScoreCard.getSetsWon().size() >= requiredSets) {
                        target.byScoreCard.setWinner(false);
                        target.toScoreCard.setWinner(true);

                        pairs = UiHelper.setBadmintonMatchWinner(target.toScoreCard, target.matchRecord);
                        UpdateTT23D107BadmintonScoreActivity.SetResultPair firstPair = target.new SetResultPair();
                        firstPair.byCard = target.byScoreCard;

                        UpdateTT23D107BadmintonScoreActivity.SetResultPair secondPair = target.new SetResultPair();
                        secondPair.toCard = target.toScoreCard;
                        pairs.add(firstPair);
                        pairs.add(secondPair);

                        target.showWinnerConfirmation(pairs);

                    } else {
                        return;
                    }
                } else {
                    // team1 has not won and team2 has no sets-won list, so both flags are cleared and
                    // no dialog is shown.
                    target.byScoreCard.setWinner(false);
                    target.toScoreCard.setWinner(false);
                }

            }
        });
        // Undo is delegated unchanged to the activity with the clicked view.
        view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
        target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
        undoActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUndoClicked(clickedView);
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
                // End broadcast does not call an activity click method; it only sets the streaming
                // flag to false.
                target.setStreaming(false);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call returns here, because the first one cleared the activity reference.
        if (activity == null) {
            return;
        }
        activity = null;

        // Removing each listener drops the anonymous handlers, which hold the activity as target,
        // so the views no longer reference it.
        endEventView.setOnClickListener(null);
        endEventView = null;
        undoActionView.setOnClickListener(null);
        undoActionView = null;
        startBroadcastView.setOnClickListener(null);
        startBroadcastView = null;
        endBroadcastView.setOnClickListener(null);
        endBroadcastView = null;
    }

}
