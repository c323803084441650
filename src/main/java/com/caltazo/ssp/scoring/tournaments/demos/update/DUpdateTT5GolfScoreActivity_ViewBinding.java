package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.caltazo.ssp.R;

public class DUpdateTT5GolfScoreActivity_ViewBinding implements Unbinder {
  public DUpdateTT5GolfScoreActivity target;

  /**
   * The views are kept so unbind can take off the click listeners it set on them.
   */
  public View viewActionUndo;

  public View viewEndEvent;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public DUpdateTT5GolfScoreActivity_ViewBinding(final DUpdateTT5GolfScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Plain fields are bound to their views. Views that also carry a click handler are looked up
    // once, then cast and stored in the field.
    target._golfScoreBoardRl = c_2.d(source, R.id.golfScoreBoardRl, "field '_golfScoreBoardRl'", RelativeLayout.class);
    target._golfScoreBoardRecycleView = c_2.d(source, R.id.golfScoreBoardRecycleView, "field '_golfScoreBoardRecycleView'", RecyclerView.class);
    target._golfRecycleView = c_2.d(source, R.id.golfRecycleView, "field '_golfRecycleView'", RecyclerView.class);
    view = c_2.c(source, R.id.actionUndo, "field '_actionUndo' and method 'onUndoClicked'");
    target._actionUndo = c_2.b(view, R.id.actionUndo, "field '_actionUndo'", Button.class);
    viewActionUndo = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onUndoClicked();
      }
    });
    view = c_2.c(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = c_2.b(view, R.id.endEvent, "field '_endEvent'", Button.class);
    viewEndEvent = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onEndEventClicked();
      }
    });
    // These two views have click handlers but no field, so only the listener is bound.
    view = c_2.c(source, R.id.startBroadcast, "method 'startBroadcast'");
    viewStartBroadcast = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.startBroadcast(v);
      }
    });
    view = c_2.c(source, R.id.endBroadcast, "method 'endBroadcast'");
    viewEndBroadcast = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.endBroadcast(v);
      }
    });
  }

  /**
   * Unbinding twice throws, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    DUpdateTT5GolfScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity keeps no views after unbinding.
    target._golfScoreBoardRl = null;
    target._golfScoreBoardRecycleView = null;
    target._golfRecycleView = null;
    target._actionUndo = null;
    target._endEvent = null;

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
