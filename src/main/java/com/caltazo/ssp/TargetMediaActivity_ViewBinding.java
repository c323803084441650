/*
 * Connects TargetMediaActivity's recycler, ok and heading fields to the views with matching ids in
 * the given source view, and clears them again on unbind. Each lookup fails immediately with a
 * descriptive error if the view is missing or has the wrong type.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TargetMediaActivity_ViewBinding implements Unbinder {
    public TargetMediaActivity target;

    public TargetMediaActivity_ViewBinding(TargetMediaActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
        target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);

    }

  @Override
  public void unbind() {
    TargetMediaActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ok = null;
    target.heading = null;
  }
}
