/*
 * Binds the squash score screen's views onto DUpdateTT1D107SquashScoreActivity and attaches
 * debounced click handlers. The end-event handler decides the winner by comparing the number of
 * sets each card has won against what noOfSets requires. It records the result on the two cards
 * and on fixturePair11, then hands a two-entry list to showWinnerConfirmation. unbind clears the
 * fields and listeners, and it throws if called twice.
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

public class DUpdateTT1D107SquashScoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity used by the handlers; it is null once unbind has run.
   */
  public DUpdateTT1D107SquashScoreActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT1D107SquashScoreActivity_ViewBinding(
          DUpdateTT1D107SquashScoreActivity target, View source) {
    this.target = target;

    target._squashRecycleView = Utils.findRequiredViewAsType(
            source, R.id.squashRecycleView, "field '_squashRecycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

		// Each SetResult carries one card: the first holds byCard and the second holds toCard.
		final ArrayList<DUpdateTT1D107SquashScoreActivity.SetResult> scoreCards=new ArrayList<>();
		DUpdateTT1D107SquashScoreActivity.SetResult setResult;
		// A best-of-three match needs two won sets, a best-of-five match three.
		if(target.noOfSets==3)
		{
			// The by card is checked first. When the to card has already won, the to card's
			// branch is taken instead.
			if(target.bySquashScoreCard.getSetsWon() !=null && (target.bySquashScoreCard.getSetsWon().size()>=2 || target.toSquashScoreCard.getSetsWon()==null || target.toSquashScoreCard.getSetsWon().size()<2))
			{
				// This branch is also taken when neither card has enough sets, as long as the by
				// card has a list. It then returns with the flags untouched. For noOfSets 3 with
				// one set each, the check 1 < 2 ends the click here.
				if(target.bySquashScoreCard.getSetsWon().size()<2)
				{ return; }
				target.bySquashScoreCard.setWinner(true);
				target.toSquashScoreCard.setWinner(false);
				// The winner id comes from the card's getId().
				target.fixturePair11.setWinnerId(target.bySquashScoreCard.getId());
				setResult=target.new SetResult();
				setResult.byCard=target.bySquashScoreCard;
				DUpdateTT1D107SquashScoreActivity.SetResult  setResult2=target.new SetResult();	
				setResult2.toCard=target.toSquashScoreCard;
				scoreCards.add(setResult);
				scoreCards.add(setResult2);
			}
			else if(target.toSquashScoreCard.getSetsWon()!=null)
			{
				// This point is reached when the by card's list is null, or when the to card has
				// reached the target while the by card has not. For noOfSets 3 with by at 1 set
				// and to at 2 sets, to wins. If to is also short, the click returns with nothing
				// changed.
				if(target.toSquashScoreCard.getSetsWon().size()<2)
				{ return; }
				target.bySquashScoreCard.setWinner(false);
				target.toSquashScoreCard.setWinner(true);
				target.fixturePair11.setWinnerId(target.toSquashScoreCard.getId());
				setResult=target.new SetResult();
				setResult.byCard=target.bySquashScoreCard;
				DUpdateTT1D107SquashScoreActivity.SetResult  setResult2=target.new SetResult();	
				setResult2.toCard=target.toSquashScoreCard;
				scoreCards.add(setResult);
				scoreCards.add(setResult2);
			}
			else
			{
				// The flags are reset before returning only when both sets-won lists are null.
				target.bySquashScoreCard.setWinner(false);
				target.toSquashScoreCard.setWinner(false);
				return;
			}

                	
		}
		else if(target.noOfSets==5)
		{
			// Same selection as the three-set case, but with three wins needed. For by at 2 sets
			// and to at 3 sets, every term of the condition fails, so the to branch runs and to
			// wins.
			if(target.bySquashScoreCard.getSetsWon() !=null && (target.bySquashScoreCard.getSetsWon().size()>=3 || target.toSquashScoreCard.getSetsWon()==null || target.toSquashScoreCard.getSetsWon().size()<3))
			{
				if(target.bySquashScoreCard.getSetsWon().size()<3)
				{ return; }
				target.bySquashScoreCard.setWinner(true);
				target.toSquashScoreCard.setWinner(false);
				target.fixturePair11.setWinnerId(target.bySquashScoreCard.getId());
				setResult=target.new SetResult();
				setResult.byCard=target.bySquashScoreCard;
				DUpdateTT1D107SquashScoreActivity.SetResult  setResult2=target.new SetResult();	
				setResult2.toCard=target.toSquashScoreCard;
				scoreCards.add(setResult);
				scoreCards.add(setResult2);
			}
			else if(target.toSquashScoreCard.getSetsWon()!=null)
			{
				if(target.toSquashScoreCard.getSetsWon().size()<3)
				{ return; }
				target.bySquashScoreCard.setWinner(false);
				target.toSquashScoreCard.setWinner(true);
				target.fixturePair11.setWinnerId(target.toSquashScoreCard.getId());
				setResult=target.new SetResult();
				setResult.byCard=target.bySquashScoreCard;
				DUpdateTT1D107SquashScoreActivity.SetResult  setResult2=target.new SetResult();	
				setResult2.toCard=target.toSquashScoreCard;
				scoreCards.add(setResult);
				scoreCards.add(setResult2);
			}
			else
			{
				target.bySquashScoreCard.setWinner(false);
				target.toSquashScoreCard.setWinner(false);
				return;
			}

                	
		}
		else
		{
			// Any noOfSets other than 3 or 5 leaves everything unchanged.
			return;
		}
		
		// Reached only after a winner has been set on both cards and on fixturePair11.
		target.showWinnerConfirmation(scoreCards);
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
        // This button calls startOrStopBroadcast(false) directly. The start button instead goes
        // through the activity's startBroadcast click method.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT1D107SquashScoreActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._squashRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Listeners are removed before the view references are dropped, so a later click no longer
    // reaches the activity.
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
