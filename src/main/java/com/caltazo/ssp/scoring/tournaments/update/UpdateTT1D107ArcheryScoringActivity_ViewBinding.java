/*
 * Binds UpdateTT1D107ArcheryScoringActivity to its layout: one list view and two buttons go into
 * activity fields, and four views get debounced click listeners. Only views with listeners are
 * kept here so unbind can clear them; unbind also nulls the fields and throws if called twice. The
 * end-broadcast button calls the inherited setStreaming(false) rather than an activity method.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class UpdateTT1D107ArcheryScoringActivity_ViewBinding implements Unbinder {
  public UpdateTT1D107ArcheryScoringActivity target;

  public View endEventView;
  public View undoActionView;
  public View startBroadcastView;
  public View endBroadcastView;

  @UiThread
  public UpdateTT1D107ArcheryScoringActivity_ViewBinding(final UpdateTT1D107ArcheryScoringActivity target, View source) {
    this.target = target;

    View view;
    // The recycler view is a field only, so its typed lookup needs no separate reference.
    target._archeryRecycleView = Utils.findRequiredViewAsType(source, R.id.archeryRecycleView, "field '_archeryRecycleView'", RecyclerView.class);
    // End event is both a field and a click target, so it is found, cast, and kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndEventClicked();
      }
    });
    // The undo handler receives the clicked view, unlike the end-event handler, which takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUndoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    // No end-broadcast method is bound; the click turns streaming off through the inherited
    // setStreaming(false).
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStreaming(false);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTT1D107ArcheryScoringActivity target = this.target;
    // Guards against a second unbind once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._archeryRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Listeners are removed before the references are dropped so the views no longer point at the
    // activity.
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
