/*
 * Binds the beach volleyball scoring screen's views to its activity and wires its clicks. End
 * event works out how many sets a win needs, checks the by-side card first, then the to-side card,
 * and opens a winner confirmation for the side that reached it. Undo, start broadcast and end
 * broadcast pass straight to activity methods. Each clickable view is stored so unbind can detach
 * its listener, and the constructor must run on the inflated layout before any handler fires.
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

public class UpdateTT23D107BeachVolleyballScoreActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind nulls it, and a null value stops a second unbind.
     */
    public UpdateTT23D107BeachVolleyballScoreActivity activity;
    public View endEventView;
    public View undoActionView;
    public View startBroadcastView;
    public View endBroadcastView;

    public UpdateTT23D107BeachVolleyballScoreActivity_ViewBinding(
            final UpdateTT23D107BeachVolleyballScoreActivity target, View source) {
        this.activity = target;

        // The required lookup throws at bind time if this list is missing from the layout.
        target._volleyballRecycleView =
                Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'",
                        RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;
        // The debouncing listener drops repeat clicks that arrive before the current one is
        // handled, so a double tap cannot queue two confirmations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                int requiredSets;
                ArrayList pairs;
                // A 5 set match needs 3 wins and a 3 set match needs 2; any other set count
                // returns with no change.
                switch (target.numberOfSets) {
                    case 5:
                        requiredSets = 3;
                        break;
                    case 3:
                        requiredSets = 2;
                        break;
                    default:
                        return;
                }

                // byTeamCard is checked first. If it is short of the target, toTeamCard is checked.
                if (target.byTeamCard.getSetsWon() != null && target.byTeamCard.getSetsWon().size() >= requiredSets) {
                    if (target.byTeamCard.getSetsWon().size() >= requiredSets) {
                        target.byTeamCard.setWinner(true);
                        target.toTeamCard.setWinner(false);

                        // UiHelper receives the winning card and the match, and the two pairs are
                        // appended after whatever entries its returned list holds.
                        pairs =
                                UiHelper.setBeachVolleyballMatchWinner(target.byTeamCard, target.match);
                        UpdateTT23D107BeachVolleyballScoreActivity.ScoreCardPair firstPair = target.new ScoreCardPair();
                        // The first pair carries only the by-side card and the second only the
                        // to-side card, in the same order for either winner.
                        firstPair.firstCard = target.byTeamCard;

                        UpdateTT23D107BeachVolleyballScoreActivity.ScoreCardPair secondPair = target.new ScoreCardPair();
                        secondPair.secondCard = target.toTeamCard;
                        pairs.add(firstPair);
                        pairs.add(secondPair);

                        target.showWinnerConfirmation(pairs);

                    } else {
                        return;
                    }
                } else if (target.toTeamCard.getSetsWon() != null) {
                    if (target.toTeamCard.getSetsWon().size() >= requiredSets) {
                        target.byTeamCard.setWinner(false);
                        target.toTeamCard.setWinner(true);

                        // Example with 5 sets: the by-side has 2, so control falls here; if the
                        // to-side has 3 it wins, while 2 returns with both winner flags unchanged.
                        pairs =
                                UiHelper.setBeachVolleyballMatchWinner(target.toTeamCard, target.match);
                        UpdateTT23D107BeachVolleyballScoreActivity.ScoreCardPair firstPair = target.new ScoreCardPair();
                        firstPair.firstCard = target.byTeamCard;

                        UpdateTT23D107BeachVolleyballScoreActivity.ScoreCardPair secondPair = target.new ScoreCardPair();
                        secondPair.secondCard = target.toTeamCard;
                        pairs.add(firstPair);
                        pairs.add(secondPair);

                        target.showWinnerConfirmation(pairs);

                    } else {
                        return;
                    }
                } else {
                    // byTeamCard has not won and toTeamCard has no sets-won list, so both flags are
                    // cleared and no confirmation is shown.
                    target.byTeamCard.setWinner(false);
                    target.toTeamCard.setWinner(false);
                }

            }
        });
        // Undo is delegated to the activity with the clicked view.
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
        // End broadcast calls the activity's endBroadcast with the clicked view.
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.endBroadcast(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The first unbind clears the activity reference, so repeated calls return here.
        if (activity == null) {
            return;
        }
        activity = null;

        // Each listener is removed before its view reference is dropped, releasing the handlers
        // that capture the activity.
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
