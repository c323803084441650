/*
 * Connects DUpdateTT5GolfScoreActivity to its layout. It looks up each required view by id, casts
 * it into the activity's fields and attaches debounced click listeners that call the undo,
 * end-event, start-broadcast and end-broadcast handlers. unbind clears these fields and listeners.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DUpdateTT5GolfScoreActivity_ViewBinding implements Unbinder {
  public DUpdateTT5GolfScoreActivity target;

  /**
   * Click views are kept here so that unbind can remove their listeners.
   */
  public View viewActionUndo;

  public View viewEndEvent;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public DUpdateTT5GolfScoreActivity_ViewBinding(final DUpdateTT5GolfScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or has a different type.
    target._golfScoreBoardRl = Utils.findRequiredViewAsType(source, R.id.golfScoreBoardRl, "field '_golfScoreBoardRl'", RelativeLayout.class);
    target._golfScoreBoardRecycleView = Utils.findRequiredViewAsType(source, R.id.golfScoreBoardRecycleView, "field '_golfScoreBoardRecycleView'", RecyclerView.class);
    target._golfRecycleView = Utils.findRequiredViewAsType(source, R.id.golfRecycleView, "field '_golfRecycleView'", RecyclerView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.actionUndo, "field '_actionUndo' and method 'onUndoClicked'");
    target._actionUndo = Utils.castView(view, R.id.actionUndo, "field '_actionUndo'", Button.class);
    viewActionUndo = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUndoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndEventClicked();
      }
    });
    // The broadcast buttons have no field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    viewEndBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endBroadcast(v);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT5GolfScoreActivity target = this.target;
    // A second unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._golfScoreBoardRl = null;
    target._golfScoreBoardRecycleView = null;
    target._golfRecycleView = null;
    target._actionUndo = null;
    target._endEvent = null;

    // Removing the listeners stops the views from keeping references to the activity.
    viewActionUndo.setOnClickListener(null);
    viewActionUndo = null;
    viewEndEvent.setOnClickListener(null);
    viewEndEvent = null;
    viewStartBroadcast.setOnClickListener(null);
    viewStartBroadcast = null;
    viewEndBroadcast.setOnClickListener(null);
    viewEndBroadcast = null;
  }
}
