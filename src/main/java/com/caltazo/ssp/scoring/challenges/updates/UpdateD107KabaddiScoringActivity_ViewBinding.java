/*
 * Connects the kabaddi scoring screen's views to its activity. The constructor finds each required
 * view in the given root and stores it on the activity. It also attaches debounced click handlers
 * that call back into the activity, and unbind reverses all of this. Most handlers only forward
 * the click, but the end-event handler decides the result itself. It rejects a 0–0 score or a tie,
 * flags the card with more points as winner and records that team on the challenge, then shows a
 * confirmation dialog whose edit and submit buttons hand control back to the activity.
 */
package com.caltazo.ssp.scoring.challenges.updates;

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
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;

/**
 * Keeps the activity plus every view that received a listener, because unbind needs those views
 * again to detach their listeners after the activity's view fields are cleared.
 */
public class UpdateD107KabaddiScoringActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected and rejected.
   */
  public UpdateD107KabaddiScoringActivity target;

  public View timerPlayPauseView;

  public View resetTimerView;

  public View teamLeftActionView;

  public View teamRightActionView;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Each required lookup throws if the id is missing from source, so the layout must contain every
   * id bound here. A view that is both a field and a click target is found once, cast to its field
   * type and kept in a matching ...View field for unbind.
   */
  public UpdateD107KabaddiScoringActivity_ViewBinding(UpdateD107KabaddiScoringActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that are only displayed, like this timer, get a field but no listener, so unbind only
    // nulls them.
    target._timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field '_timerView'", DigitalWatchView.class);
    view = Utils.findRequiredView(source, R.id.timerPlayPause, "field '_timerPlayPause' and method 'timerPlayPauseClick'");
    target._timerPlayPause = Utils.castView(view, R.id.timerPlayPause, "field '_timerPlayPause'", PlayPauseView.class);
    timerPlayPauseView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one click, so a double tap on
    // play/pause does not toggle the timer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleTimer();
      }
    });
    // Reset works on the activity's timer state fields directly rather than through a single reset
    // method, so any change to how toggleTimer reads timerRunning or pausedOffset affects this
    // handler.
    view = Utils.findRequiredView(source, R.id.resetTimer, "field '_resetTimer' and method 'resetTimer'");
    target._resetTimer = Utils.castView(view, R.id.resetTimer, "field '_resetTimer'", TextView.class);
    resetTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The timer is forced to a stopped state with a zero offset before toggling. Toggling
        // first would act on the old running state and offset. The second toggle stops it, and
        // the offset is cleared again so the timer rests at zero.
        target.timerRunning = false;
        target.pausedOffset = 0;
        target.toggleTimer();
        target.toggleTimer();
        target.pausedOffset = 0;
      }
    });
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamActionClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    // Both team action buttons call teamActionClicked with the clicked view, so one method serves
    // both sides and must tell them apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The chronometer is bound separately from the digital timer view above; both are display-only
    // here.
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
    // End event is bound by method only, so the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'onEndEventClicked'");
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The zero check reads the displayed point text, not the score cards, so it relies on
        // those views showing "0" for an unscored team. Only both sides at "0" trigger this
        // message; 0 against any other value moves on to the comparison.
        if(UiHelper.textEquals(target._teamLeftPoint, "0") && UiHelper.textEquals(target._teamRightPoints, "0")) {
          new MaterialDialog.Builder(target)
                  .content("Points of both teams must not be zero.")
                  .positiveText("Ok")
                  .show();
        } else {
          // Both cards go into this list, winner and loser alike, so the dialog shows the full
          // result rather than the winner alone.
          final ArrayList<KabaddiScoreCard> winners = new ArrayList<>();
          // Check for null values
          if(target.byScoreCard == null || target.toScoreCard == null) return;

          // Compare winner
          if(target.byScoreCard.getPoints() != target.toScoreCard.getPoints()) {
            // Worked example: by 12 and to 9 flags the left card and records its team id; by 7 and
            // to 10 reaches the last branch and records the right team. Equal points never get
            // here because the enclosing check sends them to the "must not be same" message.
            if(target.byScoreCard.getPoints() > target.toScoreCard.getPoints()) {
              // Left side wins
              target.byScoreCard.setWinner(true);
              // The losing card's flag is set explicitly so a value left by an earlier end-event
              // press is overwritten.
              target.toScoreCard.setWinner(false);
              target.matchChallenge.setChallengeWinnerId(target.byScoreCard.getTeamId());
            } else if(target.byScoreCard.getPoints() >= target.toScoreCard.getPoints()) {
              // No winner
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
            } else {
              // Right side wins
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(true);
              target.matchChallenge.setChallengeWinnerId(target.toScoreCard.getTeamId());
            }

            // Add to winners list
            winners.add(target.byScoreCard);
            winners.add(target.toScoreCard);
            // Preview winner(s)
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
            // With both cancel options off, the dialog cannot be closed by the back key or by an
            // outside tap, so the user has to act through its own buttons.
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            // The list, edit and submit views are looked up inside the dialog's custom view, so
            // the winner confirmation layout must hold those three ids.
            final MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
            View dialogView = dialog.getCustomView();
            RecyclerView resultsRV = dialogView.findViewById(R.id.winnerRecyclerView);
            Button editBtn = dialogView.findViewById(R.id.edit);
            Button submitBtn = dialogView.findViewById(R.id.submit);
            // Set adapter
            resultsRV.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
            resultsRV.setHasFixedSize(true);
            // ScoreCardAdapter is an inner class of the activity, which is why it is created
            // through target.new.
            resultsRV.setAdapter(target.new ScoreCardAdapter(winners));

            // Both callbacks receive the dialog as well as the clicked button, so the activity can
            // work with the open dialog.
            editBtn.setOnClickListener(v -> target.clearWinners(dialog, v));
            submitBtn.setOnClickListener(v -> target.confirmSubmit(dialog, v));
            dialog.show();
          } else {
            // Reached only when neither side's text is 0 alone and both cards hold the same
            // points.
            new MaterialDialog.Builder(target)
                    .content("Points of both teams must not be same.")
                    .positiveText("Ok")
                    .show();
          }
        }
      }
    });
    // The two broadcast buttons just forward the click to the activity.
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

  /**
   * Nulls the activity's view fields first, then detaches and drops each stored listener view.
   * Calling it a second time throws because target is already null.
   */
  @Override
  public void unbind() {
    UpdateD107KabaddiScoringActivity target = this.target;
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
