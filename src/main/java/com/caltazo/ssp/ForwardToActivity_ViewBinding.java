/*
 * Fills ForwardToActivity's toolbar, both list views and both labels from the given view tree. No
 * listeners are attached, so unbind only has to null the five fields and mark the binding cleared.
 * A second unbind throws IllegalStateException.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ForwardToActivity_ViewBinding implements Unbinder {
  public ForwardToActivity target;

  public ForwardToActivity_ViewBinding(ForwardToActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not of
    // the requested type.
    target._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
    target._teamRecycleView = Utils.findRequiredViewAsType(source, R.id.teamRecycleView, "field '_teamRecycleView'", RecyclerView.class);
    target._buddyRecycleView = Utils.findRequiredViewAsType(source, R.id.buddyRecycleView, "field '_buddyRecycleView'", RecyclerView.class);
    target._teamText = Utils.findRequiredViewAsType(source, R.id.teamText, "field '_teamText'", TextView.class);
    target._buddyText = Utils.findRequiredViewAsType(source, R.id.buddyText, "field '_buddyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardToActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the guard above.
    this.target = null;

    target._toolbar = null;
    target._teamRecycleView = null;
    target._buddyRecycleView = null;
    target._teamText = null;
    target._buddyText = null;
  }
}
