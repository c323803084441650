/*
 * Binds the recycler view of a VideoPickerActivity and makes taps on the back view finish the
 * activity, with debouncing. unbind throws if it has already run; otherwise it drops the target
 * and clears recyclerView.
 */
package com.caltazo.ssp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoPickerActivity_ViewBinding implements Unbinder {
  public VideoPickerActivity target;

  public View backView;

  public VideoPickerActivity_ViewBinding(final VideoPickerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any second unbind call fail with IllegalStateException.
    VideoPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
