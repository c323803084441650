/*
 * Wires the table tennis score screen's views into its activity and attaches click handlers. The
 * constructor looks up the recycler view and four buttons in the given root view, then stores them
 * either in the activity's fields or in this binding. The end-event handler reads the activity's
 * noOfSets, byScoreCard, toScoreCard and match when the click arrives. It decides whether one side
 * has won enough sets, sets both winner flags, and passes a result list to
 * showWinnerConfirmationDialog. The other handlers forward straight to the activity, and unbind
 * reverses the constructor's assignments and listeners.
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

/**
 * Binding for {@link UpdateTT23D107TableTennisScoreActivity}
 */
public class UpdateTT23D107TableTennisScoreActivity_ViewBinding implements Unbinder{

    /**
     * Activity whose fields are filled here and whose state the handlers read at click time, so
     * each click sees the current score cards rather than those present when binding ran.
     */
    public UpdateTT23D107TableTennisScoreActivity target;

    /**
     * Each button view is kept so unbind can detach its listener; all four are assigned in the
     * constructor and cleared in unbind.
     */
    public View endEventView;
    public View startBroadcastView;
    public View endBroadcastView;
    public View undoActionView;

    /**
     * Each Utils.findRequiredView call fails with an error quoting the given description if the id
     * is absent from the layout, so every view bound here must exist in source; the description
     * strings only feed that message.
     */
    public UpdateTT23D107TableTennisScoreActivity_ViewBinding(UpdateTT23D107TableTennisScoreActivity target, View source) {
        this.target = target;

        View view;
        target._tableTennisRecycleView = Utils.findRequiredViewAsType(source, R.id.tableTennisRecycleView, "field '_tableTennisRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the first has been
        // handled, so a quick double tap does not run the winner decision twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                ArrayList<UpdateTT23D107TableTennisScoreActivity.MatchResult> winners;
                // The sets needed to win follow from the match length: 2 when playing 3 sets, 3
                // when playing 5. Any other noOfSets value matches no case, and the click does
                // nothing.
                switch (target.noOfSets){
                    case 3:
                        // The "by" card is checked first; when it has not yet won enough sets
                        // the "to" card is examined.
                        if(target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >=2){
                            if(target.byScoreCard.getSetsWon().size() >=2){
                                // Example for three sets: the by card's set list has size 2, so by
                                // is marked winner and to is cleared, whatever the to card holds.
                                target.byScoreCard.setWinner(true);
                                target.toScoreCard.setWinner(false);
                                // The list returned by UiHelper is extended with two MatchResult
                                // entries, one holding only the by card and one only the to card,
                                // so the dialog receives both cards besides the winner data.
                                winners = UiHelper.setTableTennisMatchWinner(target.byScoreCard, target.match);
                                UpdateTT23D107TableTennisScoreActivity.MatchResult pair = target.new MatchResult();
                                pair.byCard = target.byScoreCard;

                                UpdateTT23D107TableTennisScoreActivity.MatchResult pair1 = target.new MatchResult();
                                pair1.toCard = target.toScoreCard;

                                winners.add(pair);
                                winners.add(pair1);

                                target.showWinnerConfirmationDialog(winners);
                            }else
                                return;
                        }else if(target.toScoreCard.getSetsWon() != null){
                                // Reached when the by card has no set list or fewer than 2 sets.
                                // Example: by has 1 set and to has 2, so to wins; if to has only
                                // 1, the click returns with both winner flags left as they were.
                                if(target.toScoreCard.getSetsWon().size() >=2){
                                target.byScoreCard.setWinner(false);
                                target.toScoreCard.setWinner(true);
                                winners = UiHelper.setTableTennisMatchWinner(target.toScoreCard, target.match);
                                UpdateTT23D107TableTennisScoreActivity.MatchResult pair = target.new MatchResult();
                                pair.byCard = target.byScoreCard;

                                UpdateTT23D107TableTennisScoreActivity.MatchResult pair1 = target.new MatchResult();
                                pair1.toCard = target.toScoreCard;

                                winners.add(pair);
                                winners.add(pair1);

                                target.showWinnerConfirmationDialog(winners);
                            }else
                                return;
                        }else{
                            // Neither side has won enough sets and the "to" side has none, so both
                            // winner flags are cleared and no dialog is shown.
                            target.byScoreCard.setWinner(false);
                            target.toScoreCard.setWinner(false);
                            return;
                        }
                     break;

                    case 5:
                        // Same decision as the three-set case with the threshold raised to 3.
                        // Example: by has 2 sets and to has 3, so the to branch wins; by has 2 and
                        // to has no set list, so both flags are cleared and no dialog opens.
                        if(target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >=3){
                            if(target.byScoreCard.getSetsWon().size() >=3){
                                target.byScoreCard.setWinner(true);
                                target.toScoreCard.setWinner(false);
                                winners = UiHelper.setTableTennisMatchWinner(target.byScoreCard, target.match);
                                UpdateTT23D107TableTennisScoreActivity.MatchResult pair = target.new MatchResult();
                                pair.byCard = target.byScoreCard;

                                UpdateTT23D107TableTennisScoreActivity.MatchResult pair1 = target.new MatchResult();
                                pair1.toCard = target.toScoreCard;

                                winners.add(pair);
                                winners.add(pair1);

                                target.showWinnerConfirmationDialog(winners);
                            }else
                                return;
                        }else if(target.toScoreCard.getSetsWon() != null){
                            if(target.toScoreCard.getSetsWon().size() >=3){
                                target.byScoreCard.setWinner(false);
                                target.toScoreCard.setWinner(true);
                                winners = UiHelper.setTableTennisMatchWinner(target.toScoreCard, target.match);
                                UpdateTT23D107TableTennisScoreActivity.MatchResult pair = target.new MatchResult();
                                pair.byCard = target.byScoreCard;

                                UpdateTT23D107TableTennisScoreActivity.MatchResult pair1 = target.new MatchResult();
                                pair1.toCard = target.toScoreCard;

                                winners.add(pair);
                                winners.add(pair1);

                                target.showWinnerConfirmationDialog(winners);
                            }else
                                return;
                        }else{
                            target.byScoreCard.setWinner(false);
                            target.toScoreCard.setWinner(false);
                            return;
                        }

                        break;
                }




            }
        });
        view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
        target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
        undoActionView = view;
        // Undo is handed to the activity together with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUndoClicked(view);
            }
        });
        // This button is bound only as a click target; no activity field receives the view.
        view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        startBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startBroadcast(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        // Although the description names 'endBroadcast', the click stops streaming through
        // setStreaming(false).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setStreaming(false);
            }
        });
    }

    /**
     * Clears the three activity fields and detaches all four listeners, so the views no longer
     * hold this binding's handlers; a target must still be held or an IllegalStateException is
     * thrown.
     */
    @Override
    public void unbind() {
        UpdateTT23D107TableTennisScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target._tableTennisRecycleView = null;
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
