/*
 * Connects DViewD101Activity's RecyclerView to its layout for ButterKnife. The constructor finds
 * d101RecycleView in the source view and assigns it, failing if the view is absent. unbind nulls
 * that field and the target, and a second call throws IllegalStateException.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD101Activity_ViewBinding implements Unbinder {
  public DViewD101Activity target;

  public DViewD101Activity_ViewBinding(DViewD101Activity target, View source) {
    this.target = target;

    target._d101RecycleView = Utils.findRequiredViewAsType(source, R.id.d101RecycleView, "field '_d101RecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DViewD101Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d101RecycleView = null;
  }
}
