/*
 * Binds the beach volleyball scoring activity's views and clicks through ButterKnife, and decides
 * the match winner when end event is pressed. The end handler reads numberOfSets and the sets each
 * score card has won, then sets the winner flags. It passes the winning card and the current
 * fixture pair to UiHelper and adds two SetResult entries to the returned list before showing the
 * winner dialog. Undo and broadcast clicks go straight to the activity. unbind removes every
 * listener and clears the activity's bound fields; a second call throws.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity.SetResult;

import app.ui.util.UiHelper;

import java.util.ArrayList;

public class DUpdateTT1D107BeachVolleyballScoreActivity_ViewBinding implements Unbinder {
    public DUpdateTT1D107BeachVolleyballScoreActivity target;
    /**
     * These raw clickable views are kept so unbind can remove their listeners.
     */
    public View endEventView;
    public View undoActionView;
    public View startBroadcastView;
    public View endBroadcastView;

    public DUpdateTT1D107BeachVolleyballScoreActivity_ViewBinding(final DUpdateTT1D107BeachVolleyballScoreActivity target, View source) {
        this.target = target;
        target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
        View endEvent = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(endEvent, R.id.endEvent, "field '_endEvent'", Button.class);
        this.endEventView = endEvent;
        endEvent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This starts as the list UiHelper returns for the winning card, and the two
                // SetResult entries are added after its contents.
                ArrayList<SetResult> setResultArrayList;
                SetResult setResult;
                // numberOfSets is read once; only the values 3 and 5 lead anywhere.
                int numberOfSets = target.numberOfSets;
                SetResult firstCardSetsResult;
                // A match of 3 sets needs 2 won sets, a match of 5 sets needs 3.
                if (numberOfSets == 3) {
                    // The from card is judged first. If it has fewer than the needed sets, the to
                    // card is checked.
                    if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 2) {
                        if (target.byScoreCard.getSetsWon().size() < 2) {
                            return;
                        }
                        // With 3 sets, a by card holding 2 won sets is declared winner. With only
                        // 1, the to card is checked and must hold 2; otherwise the click returns
                        // and the flags stay unchanged.
                        target.byScoreCard.setWinner(true);
                        target.toScoreCard.setWinner(false);
                        // The winning card and currentFixturePair go to UiHelper, and the list it
                        // returns becomes the dialog's list.
                        setResultArrayList = UiHelper.setBeachVolleyballPairWinner(target.byScoreCard, target.currentFixturePair);
                        firstCardSetsResult = target.new SetResult();
                        firstCardSetsResult.firstCard = target.byScoreCard;
                        setResult = target.new SetResult();
                    } else if (target.toScoreCard.getSetsWon() == null) {
                        // When the to card has no sets list, neither side can be judged, so both
                        // winner flags are cleared before returning.
                        target.byScoreCard.setWinner(false);
                        target.toScoreCard.setWinner(false);
                        return;
                    } else {
                        // The to card needs the same count; below it, nothing changes and no
                        // dialog appears.
                        if (target.toScoreCard.getSetsWon().size() < 2) {
                            return;
                        }
                        target.byScoreCard.setWinner(false);
                        target.toScoreCard.setWinner(true);
                        setResultArrayList = UiHelper.setBeachVolleyballPairWinner(target.toScoreCard, target.currentFixturePair);
                        firstCardSetsResult = target.new SetResult();
                        // In both outcomes firstCard is the by card and secondCard is the to card,
                        // so the rows keep a fixed order whoever won.
                        firstCardSetsResult.firstCard = target.byScoreCard;
                        setResult = target.new SetResult();
                    }
                } else if (numberOfSets == 5) {
                    // A five-set match uses a threshold of 3, so 3 to 1 in sets ends it while 2 to
                    // 2 returns.
                    if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 3) {
                        if (target.byScoreCard.getSetsWon().size() < 3) {
                            return;
                        }
                        target.byScoreCard.setWinner(true);
                        target.toScoreCard.setWinner(false);
                        setResultArrayList = UiHelper.setBeachVolleyballPairWinner(target.byScoreCard, target.currentFixturePair);
                        firstCardSetsResult = target.new SetResult();
                        firstCardSetsResult.firstCard = target.byScoreCard;
                        setResult = target.new SetResult();
                    } else if (target.toScoreCard.getSetsWon() == null) {
                        target.byScoreCard.setWinner(false);
                        target.toScoreCard.setWinner(false);
                        return;
                    } else {
                        if (target.toScoreCard.getSetsWon().size() < 3) {
                            return;
                        }
                        target.byScoreCard.setWinner(false);
                        target.toScoreCard.setWinner(true);
                        setResultArrayList = UiHelper.setBeachVolleyballPairWinner(target.toScoreCard, target.currentFixturePair);
                        firstCardSetsResult = target.new SetResult();
                        firstCardSetsResult.firstCard = target.byScoreCard;
                        setResult = target.new SetResult();
                    }
                } else {
                    // Any other set count leaves the click with no effect.
                    return;
                }
                // secondCard is set once here for every branch that gets this far.
                setResult.secondCard = target.toScoreCard;
                setResultArrayList.add(firstCardSetsResult);
                setResultArrayList.add(setResult);
                target.showWinnerDialog(setResultArrayList);
            }
        });
        View undoAction = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
        target._undoAction = Utils.castView(undoAction, R.id.undoAction, "field '_undoAction'", Button.class);
        this.undoActionView = undoAction;
        undoAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Undo logic lives wholly in the activity; the broadcast buttons below also pass
                // straight through.
                target.onUndoClicked(v);
            }
        });
        View startBroadcast = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        this.startBroadcastView = startBroadcast;
        startBroadcast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startBroadcast(v);
            }
        });
        View endBroadcast = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        this.endBroadcastView = endBroadcast;
        endBroadcast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.endBroadcast(v);
            }
        });
    }

    /**
     * target is cleared first, so a repeated call throws. Each listener is removed before its view
     * reference is dropped.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        DUpdateTT1D107BeachVolleyballScoreActivity target = this.target;
        if (target != null) {
            this.target = null;
            target._volleyballRecycleView = null;
            target._endEvent = null;
            target._undoAction = null;
            this.endEventView.setOnClickListener(null);
            this.endEventView = null;
            this.undoActionView.setOnClickListener(null);
            this.undoActionView = null;
            this.startBroadcastView.setOnClickListener(null);
            this.startBroadcastView = null;
            this.endBroadcastView.setOnClickListener(null);
            this.endBroadcastView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
