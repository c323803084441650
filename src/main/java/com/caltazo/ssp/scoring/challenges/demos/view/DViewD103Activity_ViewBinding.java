/*
 * Connects DViewD103Activity's RecyclerView to its layout for ButterKnife. The constructor finds
 * d103RecycleView in the source view and assigns it, failing if the view is absent. unbind nulls
 * that field and the target, and a second call throws IllegalStateException.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD103Activity_ViewBinding implements Unbinder {
  public DViewD103Activity target;

  public DViewD103Activity_ViewBinding(DViewD103Activity target, View source) {
    this.target = target;

    target._d103RecycleView = Utils.findRequiredViewAsType(source, R.id.d103RecycleView, "field '_d103RecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DViewD103Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d103RecycleView = null;
  }
}
