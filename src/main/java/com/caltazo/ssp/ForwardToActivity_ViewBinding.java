package com.caltazo.ssp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.c_2;

public class ForwardToActivity_ViewBinding implements Unbinder {
  public ForwardToActivity target;

  public ForwardToActivity_ViewBinding(ForwardToActivity target, View source) {
    this.target = target;

    target._toolbar = c_2.d(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
    target._teamRecycleView = c_2.d(source, R.id.teamRecycleView, "field '_teamRecycleView'", RecyclerView.class);
    target._buddyRecycleView = c_2.d(source, R.id.buddyRecycleView, "field '_buddyRecycleView'", RecyclerView.class);
    target._teamText = c_2.d(source, R.id.teamText, "field '_teamText'", TextView.class);
    target._buddyText = c_2.d(source, R.id.buddyText, "field '_buddyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardToActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._toolbar = null;
    target._teamRecycleView = null;
    target._buddyRecycleView = null;
    target._teamText = null;
    target._buddyText = null;
  }
}
