/*
 * Connects UpdateD103Activity to its layout. It looks up the required recycler view and end-event
 * button, and it sets debounced click listeners on the end-event, start-broadcast and
 * end-broadcast views, which call onEndEventClicked, startBroadcast and setStreaming(false).
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class UpdateD103Activity_ViewBinding implements Unbinder {
  public UpdateD103Activity target;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateD103Activity_ViewBinding(final UpdateD103Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, and its message names
    // the field or method that needed it.
    target._d103RecycleView = Utils.findRequiredViewAsType(source, R.id.d103RecycleView, "field '_d103RecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndEventClicked(v);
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
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // End broadcast goes straight to the inherited setStreaming(false) rather than to a
        // handler method on the activity.
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the reference to the activity; the stored views keep their listeners.
    target = null;
  }
}
