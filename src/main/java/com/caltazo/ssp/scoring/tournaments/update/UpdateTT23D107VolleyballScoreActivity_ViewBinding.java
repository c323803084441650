/*
 * Binds the volleyball score screen's recycler view and buttons into its activity and attaches the
 * click handlers. The end-event handler reads the activity's noOfSets and both score cards when
 * clicked and decides whether one side has won enough sets. When a side has, it sets the winner
 * flags, builds a ScoreCardPair list through UiHelper.setVolleyballMatchWinner and passes it to
 * showMatchWinnerDialog. Undo and start-broadcast clicks go straight to the activity,
 * end-broadcast turns streaming off, and unbind undoes the fields and listeners set here.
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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107VolleyballScoreActivity.ScoreCardPair;

import java.util.ArrayList;

/**
 * Binding for {@link UpdateTT23D107VolleyballScoreActivity}
 */
public class UpdateTT23D107VolleyballScoreActivity_ViewBinding implements Unbinder{

    /**
     * Activity that receives the bound views; its score cards and match are read at click time,
     * not copied at binding.
     */
    public UpdateTT23D107VolleyballScoreActivity target;

    /**
     * Button views kept so unbind can remove their listeners.
     */
    public View endEventView;
    public View startBroadcastView;
    public View endBroadcastView;
    public View undoActionView;

    /**
     * A required view missing from source makes the matching findRequiredView call fail with its
     * quoted description, so construction needs all five ids in the layout.
     */
    public UpdateTT23D107VolleyballScoreActivity_ViewBinding(UpdateTT23D107VolleyballScoreActivity target, View source) {
        this.target = target;

        View view;
        target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;

        // The debouncing listener ignores repeat taps that land before the first click is handled,
        // so one tap yields at most one winner dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                ArrayList<ScoreCardPair> winners;
                // A three-set match needs 2 set wins and a five-set match needs 3; any other
                // noOfSets leaves the click without effect.
                switch (target.noOfSets){
                    case 3:
                        // When the "by" card has a set list, the "to" card is skipped, unless the
                        // "by" side has too few sets to win and the "to" card has a set list.
                        if(target.byScoreCard.getSetsWon() != null && (target.byScoreCard.getSetsWon().size() >=2 || target.toScoreCard.getSetsWon() == null)){
                            // Example: by has 1 set and to has no set list, so this branch is
                            // entered, the size check fails and the click returns with both winner
                            // flags unchanged.
                            if(target.byScoreCard.getSetsWon().size() >=2){
                                target.byScoreCard.setWinner(true);
                                target.toScoreCard.setWinner(false);
                                // Two ScoreCardPair entries, one holding only the by card and one
                                // only the to card, are appended to UiHelper's list before the
                                // dialog shows it.
                                winners = UiHelper.setVolleyballMatchWinner(target.byScoreCard, target.match);
                                ScoreCardPair pair = target.new ScoreCardPair();
                                pair.byCard = target.byScoreCard;

                                ScoreCardPair pair1 = target.new ScoreCardPair();
                                pair1.toCard = target.toScoreCard;

                                winners.add(pair);
                                winners.add(pair1);

                                target.showMatchWinnerDialog(winners);
                            }else
                                return;
                        }else if(target.toScoreCard.getSetsWon() != null){
                            // Example: by has 1 set and to has 2, so to is marked winner and by is
                            // cleared; with to at 1 set the click returns and the flags stay as
                            // they were.
                            if(target.toScoreCard.getSetsWon().size() >=2){
                                target.byScoreCard.setWinner(false);
                                target.toScoreCard.setWinner(true);
                                winners = UiHelper.setVolleyballMatchWinner(target.toScoreCard, target.match);
                                ScoreCardPair pair = target.new ScoreCardPair();
                                pair.byCard = target.byScoreCard;

                                ScoreCardPair pair1 = target.new ScoreCardPair();
                                pair1.toCard = target.toScoreCard;

                                winners.add(pair);
                                winners.add(pair1);

                                target.showMatchWinnerDialog(winners);
                            }else
                                return;
                        }else{
                            // Reached only when both set lists are null, because a null to list
                            // beside a non-null by list is taken by the first branch; both winner
                            // flags are then cleared.
                            target.byScoreCard.setWinner(false);
                            target.toScoreCard.setWinner(false);
                            return;
                        }

                        break;

                    case 5:
                        // Five-set match: the same branches apply with a threshold of 3. Example:
                        // by 3 sets wins at once; by 2 with to 3 reaches the to branch.
                        if(target.byScoreCard.getSetsWon() != null && (target.byScoreCard.getSetsWon().size() >=3 || target.toScoreCard.getSetsWon() == null)){
                            if(target.byScoreCard.getSetsWon().size() >=3){
                                target.byScoreCard.setWinner(true);
                                target.toScoreCard.setWinner(false);
                                winners = UiHelper.setVolleyballMatchWinner(target.byScoreCard, target.match);
                                ScoreCardPair pair = target.new ScoreCardPair();
                                pair.byCard = target.byScoreCard;

                                ScoreCardPair pair1 = target.new ScoreCardPair();
                                pair1.toCard = target.toScoreCard;

                                winners.add(pair);
                                winners.add(pair1);

                                target.showMatchWinnerDialog(winners);
                            }else
                                return;
                        }else if(target.toScoreCard.getSetsWon() != null){
                            if(target.toScoreCard.getSetsWon().size() >=3){
                                target.byScoreCard.setWinner(false);
                                target.toScoreCard.setWinner(true);
                                winners = UiHelper.setVolleyballMatchWinner(target.toScoreCard, target.match);
                                ScoreCardPair pair = target.new ScoreCardPair();
                                pair.byCard = target.byScoreCard;

                                ScoreCardPair pair1 = target.new ScoreCardPair();
                                pair1.toCard = target.toScoreCard;

                                winners.add(pair);
                                winners.add(pair1);

                                target.showMatchWinnerDialog(winners);
                            }else
                                return;
                        }else{
                            // Again reached only when neither card has a set list.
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
        // Undo is forwarded with the clicked view for the activity to handle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUndoClicked(view);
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
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        // The description names 'endBroadcast' for the missing-view message, but the click calls
        // setStreaming(false).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setStreaming(false);
            }
        });
    }

    /**
     * Nulls the three activity fields and removes all four listeners; throws IllegalStateException
     * if no target is held.
     */
    @Override
    public void unbind() {
        UpdateTT23D107VolleyballScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target._volleyballRecycleView = null;
        target._endEvent = null;
        target._undoAction = null;

        endEventView.setOnClickListener(null);
        endEventView = null;
        startBroadcastView.setOnClickListener(null);
        startBroadcastView = null;
        endBroadcastView.setOnClickListener(null);
        endBroadcastView = null;
        undoActionView.setOnClickListener(null);
        undoActionView = null;
    }
}
