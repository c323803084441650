/*
 * Copies the three views annotated with BindView in ViewD103Activity from a source view into the
 * activity's fields, and nulls them on unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which fails when a view is missing or has another type.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewD103Activity_ViewBinding implements Unbinder {
  public ViewD103Activity target;

  public ViewD103Activity_ViewBinding(ViewD103Activity target, View source) {
    this.target = target;

    target._d103RecycleView = Utils.findRequiredViewAsType(source, R.id.d103RecycleView, "field '_d103RecycleView'", RecyclerView.class);
    target._horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field '_horizontalScrollView'", RelativeLayout.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    ViewD103Activity target = this.target;
    // Unbinding twice throws, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d103RecycleView = null;
    target._horizontalScrollView = null;
    target._matchNotStarted_rl = null;
  }
}
