/*
 * Binds the kabaddi score screen's views onto fields of DUpdateTT1D107KabaddiScoreActivity and
 * gives each button a debounced click handler that calls back into that activity. Most handlers
 * only forward the click. The end-event handler decides the match itself: it reads the two point
 * labels, compares the points on byScoreCard and toScoreCard, and records the winner flags and the
 * winner id on selectedPair. It then opens a confirmation dialog whose buttons hand control back
 * to the activity. unbind undoes the binding and runs once per binding, because it clears target
 * first and a second call throws.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ohoussein.playpause.PlayPauseView;
import com.caltazo.ssp.R;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;

public class DUpdateTT1D107KabaddiScoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields and methods the handlers use. unbind sets it to null, and that null
   * is how a repeated unbind is detected.
   */
  public DUpdateTT1D107KabaddiScoreActivity target;

  /**
   * Each of these View fields keeps a clicked view so that unbind can detach its listener.
   * endEvent, startBroadcast and endBroadcast have no activity field, so these fields are their
   * only reference.
   */
  public View timerPlayPauseView;

  public View resetTimerView;

  public View teamLeftActionView;

  public View teamRightActionView;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT1D107KabaddiScoreActivity_ViewBinding(DUpdateTT1D107KabaddiScoreActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when the layout lacks the id or holds another view
    // type, so a layout change shows up here rather than later as a null field.
    target._timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field '_timerView'", DigitalWatchView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.timerPlayPause, "field '_timerPlayPause' and method 'timerPlayPauseClick'");
    target._timerPlayPause = Utils.castView(view, R.id.timerPlayPause, "field '_timerPlayPause'", PlayPauseView.class);
    timerPlayPauseView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already accepted,
    // so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleTimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetTimer, "field '_resetTimer' and method 'resetTimer'");
    target._resetTimer = Utils.castView(view, R.id.resetTimer, "field '_resetTimer'", TextView.class);
    resetTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The flag and the elapsed time are cleared before timerPlayPauseClick runs, so that call
        // sees a timer at zero rather than the previous run. It then runs again to stop the clock,
        // and the elapsed time is cleared once more so the timer rests at zero.
        target.timerRunning = false;
        target.pausedElapsed = 0L;
        target.toggleTimer();
        target.toggleTimer();
        target.pausedElapsed = 0L;
      }
    });
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamActionClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both team buttons share teamActionClicked and pass the clicked view, so the activity
        // tells left from right by that view.
        target.teamActionClicked(p0);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightPoints = Utils.findRequiredViewAsType(source, R.id.teamRightPoints, "field '_teamRightPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'teamActionClicked'");
    target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    teamRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamActionClicked(p0);
      }
    });
    target._chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field '_chronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'onEndEventClicked'");
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
	// A result is refused while both displayed point labels equal "0". The check compares the text
	// shown on screen, not the score cards.
	if( UiHelper.textEquals(target._teamLeftPoint,"0") && UiHelper.textEquals(target._teamRightPoints,"0"))

	{
		MaterialDialog.Builder messageBuilder = new MaterialDialog.Builder(target);
		messageBuilder.content("Points of both teams must not be zero.");
		messageBuilder.positiveText("Ok");
		messageBuilder.show();
	} 
	else
	{
	        final ArrayList scoreCards = new ArrayList<>();
		// When either score card is still null the click does nothing and shows no message.
		if (target.byScoreCard != null && target.toScoreCard != null) {
		
	            // Equal points never reach the winner dialog and fall to the message at the end
	            // instead. For example, 21 to 18 gives byScoreCard the win, and 18 to 21 gives
	            // toScoreCard the win.
	            if (target.byScoreCard.getPoints() != target.toScoreCard.getPoints()) {
 			if (target.byScoreCard.getPoints() > target.toScoreCard.getPoints()) {
		                target.byScoreCard.setWinner(true);
		                target.toScoreCard.setWinner(false);
				// The pair's winner id is the team id of the card with more points. It is set
				// together with the flags so that the dialog and the submitted pair agree.
				target.selectedPair.setWinnerId(target.byScoreCard.getTeamId());
			} else if (target.byScoreCard.getPoints() >= target.toScoreCard.getPoints()) {
		                target.byScoreCard.setWinner(false);
		                target.toScoreCard.setWinner(false);
			} else {
		                target.byScoreCard.setWinner(false);
		                target.toScoreCard.setWinner(true);
				target.selectedPair.setWinnerId(target.toScoreCard.getTeamId());
			}

	                	// The by card always goes first, so the dialog lists the teams in the same
	                	// order whichever team wins.
	                	scoreCards.add(target.byScoreCard);
	                	scoreCards.add(target.toScoreCard);

		                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(target);
		                // Back and outside taps can't dismiss the dialog, so it closes only
		                // through its own buttons.
		                dialogBuilder.cancelable(false);
		                dialogBuilder.canceledOnTouchOutside(false);

		                final MaterialDialog dialog = UiHelper.buildDialog(dialogBuilder,
		                        R.layout.winner_confirmation_dialog, true, dialogBuilder);
		                RecyclerView recyclerView =
		                        (RecyclerView) dialog.getCustomView().findViewById(R.id.winnerRecyclerView);
		                Button clearWinners = (Button) dialog.getCustomView().findViewById(R.id.edit);
		                Button confirm = (Button) dialog.getCustomView().findViewById(R.id.submit);
		                recyclerView.setLayoutManager(
		                        new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
		                recyclerView.setHasFixedSize(true);
		                // ScoreCardAdapter is an inner class of the activity, so it is built on
		                // target.
		                recyclerView.setAdapter(target. new ScoreCardAdapter(scoreCards));

		                // The edit button hands the open dialog to clearWinners and the submit
		                // button hands it to confirmSubmitResult. The flags and winner id set
		                // above stay in place until one of them acts.
		                clearWinners.setOnClickListener(v -> target.clearWinners(dialog, v));
		                confirm.setOnClickListener(v -> target.confirmSubmitResult(dialog,v));
		                dialog.show();
			} else {
				MaterialDialog.Builder messageBuilder = new MaterialDialog.Builder(target);
				messageBuilder.content("Points of both teams must not be same.");
				messageBuilder.positiveText("Ok");
				messageBuilder.show();
			}
            }
          }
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
        target.endBroadcast(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT1D107KabaddiScoreActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._timerView = null;
    target._timerPlayPause = null;
    target._resetTimer = null;
    target._teamNameLeft = null;
    target._teamLeftPoint = null;
    target._teamLeftAction = null;
    target._teamNameRight = null;
    target._teamRightPoints = null;
    target._teamRightAction = null;
    target._chronometer = null;
    target._undoAction = null;

    // Listeners are removed before the references are dropped, so a later click no longer calls
    // into the activity.
    timerPlayPauseView.setOnClickListener(null);
    timerPlayPauseView = null;
    resetTimerView.setOnClickListener(null);
    resetTimerView = null;
    teamLeftActionView.setOnClickListener(null);
    teamLeftActionView = null;
    teamRightActionView.setOnClickListener(null);
    teamRightActionView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
