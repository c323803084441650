/*
 * Binds the squash scoring screen's views to its activity and decides the match winner when end
 * event is pressed. The end-event listener reads noOfSets and acts only for 3 or 5. It needs a
 * card with at least 2 or 3 won sets, respectively. It then marks the winner and loser, sets the
 * winner id on matches, and passes two score pairs to showWinnerConfirmation. Undo and start
 * broadcast forward the click to the activity, while end broadcast calls
 * startOrStopBroadcast(false). unbind nulls the three activity fields and detaches the four
 * listeners.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import java.util.ArrayList;

public class DUpdateTT23D107SquashScoreActivity_ViewBinding implements Unbinder {
    public DUpdateTT23D107SquashScoreActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    public View endEventView;

    public View undoActionView;

    public View startBroadcastView;

    public View endBroadcastView;

    public DUpdateTT23D107SquashScoreActivity_ViewBinding(final DUpdateTT23D107SquashScoreActivity target, View source) {
        this.target = target;

        View view;
        target._squashRecycleView = Utils.findRequiredViewAsType(source, R.id.squashRecycleView, "field '_squashRecycleView'", RecyclerView.class);
        // The end-event button is stored both on the activity as _endEvent and in this class.
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both variables are assigned on every branch that reaches showWinnerConfirmation,
                // and all other branches return first.
                ArrayList<DUpdateTT23D107SquashScoreActivity.ScorePair> games;
                DUpdateTT23D107SquashScoreActivity.ScorePair scorePair;

                // Any noOfSets value other than 3 or 5 reaches the final else and returns without
                // touching either card.
                if (target.noOfSets == 3) {
                    // The challenger is tested first; the challenged card is looked at when the
                    // challenger's list is null or holds too few sets.
                    if (target.challengerCard.getSetsWon() != null && target.challengerCard.getSetsWon().size() >= 2) {
                        // A challenger with fewer than two sets in a best-of-3 falls through to
                        // the challenged card.
                        if (target.challengerCard.getSetsWon().size() < 2) {
                            // Not enough sets won yet to decide the match.
                            return;
                        }
                        // Best-of-3 example: a challenger set list of size 2 makes the challenger
                        // the winner, whatever the challenged list holds.
                        target.challengerCard.setWinner(true);
                        target.challengedCard.setWinner(false);
                        target.matches.setWinnerId(target.challengerCard.getId());
                        // Two pairs are built. The first carries only the challenger card and the
                        // second only the challenged card. ScorePair is an inner class of the
                        // activity, so it is created with target.new.
                        games = new ArrayList<>();
                        scorePair = target.new ScorePair();
                        scorePair.challengerCard = target.challengerCard;
                        games.add(scorePair);
                        scorePair = target.new ScorePair();
                        scorePair.challengedCard = target.challengedCard;
                        games.add(scorePair);
                    } else if (target.challengedCard.getSetsWon() != null) {
                        if (target.challengedCard.getSetsWon().size() < 2) {
                            // Not enough sets won yet to decide the match.
                            return;
                        }
                        target.challengerCard.setWinner(false);
                        target.challengedCard.setWinner(true);
                        target.matches.setWinnerId(target.challengedCard.getId());
                        games = new ArrayList<>();
                        scorePair = target.new ScorePair();
                        scorePair.challengerCard = target.challengerCard;
                        games.add(scorePair);
                        scorePair = target.new ScorePair();
                        scorePair.challengedCard = target.challengedCard;
                        games.add(scorePair);
                    } else {
                        // When the challenger cannot win and the challenged card has no set list,
                        // both winner flags are set to false and no dialog appears.
                        target.challengerCard.setWinner(false);
                        target.challengedCard.setWinner(false);
                        return;
                    }
                } else if (target.noOfSets == 5) {
                    // Best of 5 follows the same order with a threshold of 3 sets. Challenger 3
                    // wins, while challenger 2 and challenged 3 makes the challenged card the
                    // winner.
                    if (target.challengerCard.getSetsWon() != null && target.challengerCard.getSetsWon().size() >= 3) {
                        if (target.challengerCard.getSetsWon().size() < 3) {
                            // Not enough sets won yet to decide the match.
                            return;
                        }
                        target.challengerCard.setWinner(true);
                        target.challengedCard.setWinner(false);
                        target.matches.setWinnerId(target.challengerCard.getId());
                        games = new ArrayList<>();
                        scorePair = target.new ScorePair();
                        scorePair.challengerCard = target.challengerCard;
                        games.add(scorePair);
                        scorePair = target.new ScorePair();
                        scorePair.challengedCard = target.challengedCard;
                        games.add(scorePair);
                    } else if (target.challengedCard.getSetsWon() != null) {
                        if (target.challengedCard.getSetsWon().size() < 3) {
                            // Not enough sets won yet to decide the match.
                            return;
                        }
                        target.challengerCard.setWinner(false);
                        target.challengedCard.setWinner(true);
                        target.matches.setWinnerId(target.challengedCard.getId());
                        games = new ArrayList<>();
                        scorePair = target.new ScorePair();
                        scorePair.challengerCard = target.challengerCard;
                        games.add(scorePair);
                        scorePair = target.new ScorePair();
                        scorePair.challengedCard = target.challengedCard;
                        games.add(scorePair);
                    } else {
                        target.challengerCard.setWinner(false);
                        target.challengedCard.setWinner(false);
                        return;
                    }
                } else return;
                // This line is reached only after a winner has been marked and games holds the two
                // pairs.
                target.showWinnerConfirmation(games);
            }
        });
        view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
        target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
        undoActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUndoClicked(p0);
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
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other buttons, end broadcast does not pass the clicked view and calls
                // startOrStopBroadcast with false.
                target.startOrStopBroadcast(false);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and cleared before the fields are released, so a repeated call
        // throws at the check below.
        DUpdateTT23D107SquashScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._squashRecycleView = null;
        target._endEvent = null;
        target._undoAction = null;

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
