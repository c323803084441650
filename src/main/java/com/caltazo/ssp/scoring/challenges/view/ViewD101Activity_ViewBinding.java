/*
 * Copies the three views annotated with BindView in ViewD101Activity from a source view into the
 * activity's fields, and clears them again on unbind. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails when the id is absent or the view has another type.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewD101Activity_ViewBinding implements Unbinder {
  public ViewD101Activity target;

  public ViewD101Activity_ViewBinding(ViewD101Activity target, View source) {
    this.target = target;

    target._d101RecycleView = Utils.findRequiredViewAsType(source, R.id.d101RecycleView, "field '_d101RecycleView'", RecyclerView.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    target._resultRl = Utils.findRequiredViewAsType(source, R.id.resultRl, "field '_resultRl'", RelativeLayout.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    ViewD101Activity target = this.target;
    // A second unbind throws. target is cleared before the fields are nulled, so the guard trips
    // on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d101RecycleView = null;
    target._matchNotStarted_rl = null;
    target._resultRl = null;
  }
}
