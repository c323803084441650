/*
 * Generated ButterKnife binding for DViewD105Activity: the constructor finds the required
 * RecyclerView by id in the source view and assigns it to the activity's field, and unbind clears
 * that field and the stored target, so a second unbind throws.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD105Activity_ViewBinding implements Unbinder {
  public DViewD105Activity target;

  @UiThread
  public DViewD105Activity_ViewBinding(DViewD105Activity target, View source) {
    this.target = target;

    target._d105RecycleView = Utils.findRequiredViewAsType(source, R.id.d105RecycleView, "field '_d105RecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DViewD105Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d105RecycleView = null;
  }
}
