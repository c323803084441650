/*
 * Binds the kabaddi scoring layout to its activity. The constructor looks up each required view in
 * the source layout and stores it in the activity's fields. It also attaches debounced click
 * listeners: most forward to activity methods, while reset and end-event run their logic here. The
 * end-event handler reads the two team cards held by the activity, marks a winner, writes that
 * team's id into the fixture pair and opens a confirmation dialog listing both cards. After unbind
 * the activity's view fields are null and every listener is detached; a second call throws.
 */
package com.caltazo.ssp.scoring.tournaments.update;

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
 * Implements ButterKnife's Unbinder, so the owner holds this object and calls unbind to drop every
 * view reference it set up.
 */
public class UpdateTT1D107KabaddiScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null also marks the
   * binding as already released.
   */
  public UpdateTT1D107KabaddiScoreActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners, including views that are
   * bound only for a method call and never stored in the activity.
   */
  public View viewTimerPlayPause;

  public View viewResetTimer;

  public View viewTeamLeftAction;

  public View viewTeamRightAction;

  public View viewUndoAction;

  public View viewEndEvent;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public UpdateTT1D107KabaddiScoreActivity_ViewBinding(final UpdateTT1D107KabaddiScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type, so a layout change fails here at bind time.
    target._timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field '_timerView'", DigitalWatchView.class
    );
    // Views that are both a field and a click target are found once as a plain View and then cast
    // for the field, so the same instance carries the listener.
    view = Utils.findRequiredView(source, R.id.timerPlayPause, "field '_timerPlayPause' and method \'timerPlayPauseClick\'");
    target._timerPlayPause = Utils.castView(view, R.id.timerPlayPause, "field '_timerPlayPause'", PlayPauseView.class
    );
    viewTimerPlayPause = view;
    // DebouncingOnClickListener ignores a tap that lands before the previous debounced click has
    // been released on the main thread, so a double tap does not run toggleTimer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleTimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetTimer, "field '_resetTimer' and method \'resetTimer\'");
    target._resetTimer = Utils.castView(view, R.id.resetTimer, "field '_resetTimer'", TextView.class
    );
    viewResetTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forcing the state to stopped with a zero offset before toggling makes reset start from
        // zero, whatever the timer was doing. The second toggle stops it, and the offset is
        // cleared again so the timer rests at zero.
        target.timerRunning = false;
        target.timerOffset = 0;
        target.toggleTimer();
        target.toggleTimer();
        target.timerOffset = 0;
      }
    });
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class
    );
    target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class
    );
    // Both team action images call teamActionClicked with the pressed view, which is the only
    // thing that tells the two sides apart here.
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method \'teamActionClicked\'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class
    );
    viewTeamLeftAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamActionClicked(p0);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class
    );
    target._teamRightPoints = Utils.findRequiredViewAsType(source, R.id.teamRightPoints, "field '_teamRightPoints'", TextView.class
    );
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method \'teamActionClicked\'");
    target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class
    );
    viewTeamRightAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamActionClicked(p0);
      }
    });
    target._chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field '_chronometer'", Chronometer.class
    );
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method \'onUndoClicked\'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class
    );
    viewUndoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClicked(p0);
      }
    });
    // End event has no activity field, only a click handler, so it is held solely in viewEndEvent.
    view = Utils.findRequiredView(source, R.id.endEvent, "method \'onEndEventClicked\'");
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This first guard compares the displayed point text, not the cards. When both labels read
        // exactly "0", the result is refused with a dialog and no card is changed.
        if (UiHelper.textEquals(target._teamLeftPoint, "0") && UiHelper.textEquals(target._teamRightPoints, "0")) {
          MaterialDialog.Builder alertBuilder = new MaterialDialog.Builder(target);
          alertBuilder.content("Points of both teams must not be zero.");
          alertBuilder.positiveText("Ok");
          alertBuilder.show();
          return;
        }
        ArrayList<KabaddiScoreCard> _items = new ArrayList<>();
        // Missing cards end the click silently, after the zero check; the list created above is
        // then discarded.
        if (target.leftCard == null || target.rightCard == null) return;
        //condition for winner declare.
        if (target.leftCard.getPoints() == target.rightCard.getPoints()) {
          //if point of both team are same then event not submit.
          MaterialDialog.Builder alertBuilder = new MaterialDialog.Builder(target);
          // On a tie no winner flag is touched and no fixture winner is set; the user only sees
          // the message.
          alertBuilder.content("Points of both teams must not be same.");
          alertBuilder.positiveText("Ok");
          alertBuilder.show();
          return;
        } else if (target.leftCard.getPoints() > target.rightCard.getPoints()) {
          // Example: left 12 points, right 9 points takes this branch, so the left card is flagged
          // winner and the fixture pair's winner id becomes the left team id.
          target.leftCard.setWinner(true);
          target.rightCard.setWinner(false);
          //send winner team for bracket.
          target.fixturePair20.setWinnerId(target.leftCard.getTeamId());
        } else if (target.leftCard.getPoints() < target.rightCard.getPoints()) {
          target.leftCard.setWinner(false);
          target.rightCard.setWinner(true);
          //send winner team for bracket.
          target.fixturePair20.setWinnerId(target.rightCard.getTeamId());
        } else {
          target.leftCard.setWinner(false);
          target.rightCard.setWinner(false);
        }

        // The left card is added first, so the dialog lists the teams in the same order as the
        // screen.
        _items.add(target.leftCard);
        _items.add(target.rightCard);

        final MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
        // The dialog cannot be closed by back or by an outside touch, so it ends only through the
        // edit or submit handlers.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
        final View customView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = customView.findViewById(R.id.winnerRecyclerView);
        Button edit = customView.findViewById(R.id.edit);
        Button submit = customView.findViewById(R.id.submit);
        // ScoreCardAdapter is an inner class of the activity, so it has to be created through the
        // activity instance.
        final UpdateTT1D107KabaddiScoreActivity.ScoreCardAdapter _adapter = target.new ScoreCardAdapter(_items);
        winnerRecyclerView.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
        winnerRecyclerView.setHasFixedSize(true);
        winnerRecyclerView.setAdapter(_adapter);

        // Edit and submit both receive the dialog so the activity can close it. The winner flags
        // and fixture winner id set above are left for those activity methods to keep or change.
        edit.setOnClickListener(v -> target.cancelResult(dialog, v));

        submit.setOnClickListener(view1 -> target.confirmSubmit(dialog, view1));
        dialog.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method \'startBroadcast\'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method \'endBroadcast\'");
    viewEndBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endBroadcast(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read and cleared first, so a second unbind throws instead of working on an already
    // released activity.
    UpdateTT1D107KabaddiScoreActivity target = this.target;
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

    // Listeners are removed through the kept views rather than the activity fields, which also
    // covers the end-event and broadcast views that the activity never held.
    viewTimerPlayPause.setOnClickListener(null);
    viewTimerPlayPause = null;
    viewResetTimer.setOnClickListener(null);
    viewResetTimer = null;
    viewTeamLeftAction.setOnClickListener(null);
    viewTeamLeftAction = null;
    viewTeamRightAction.setOnClickListener(null);
    viewTeamRightAction = null;
    viewUndoAction.setOnClickListener(null);
    viewUndoAction = null;
    viewEndEvent.setOnClickListener(null);
    viewEndEvent = null;
    viewStartBroadcast.setOnClickListener(null);
    viewStartBroadcast = null;
    viewEndBroadcast.setOnClickListener(null);
    viewEndBroadcast = null;
  }
}
