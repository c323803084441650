/*
 * Generated ButterKnife binding for DViewD104Activity: the constructor finds the required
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

public class DViewD104Activity_ViewBinding implements Unbinder {
  public DViewD104Activity target;

  @UiThread
  public DViewD104Activity_ViewBinding(DViewD104Activity target, View source) {
    this.target = target;

    target._d104RecycleView = Utils.findRequiredViewAsType(source, R.id.d104RecycleView, "field '_d104RecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DViewD104Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d104RecycleView = null;
  }
}
