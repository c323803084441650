/*
 * Binds the picker's RecyclerView and sends debounced clicks on the back view to back(). unbind
 * clears both and throws IllegalStateException if the bindings were already released.
 */
package com.caltazo.ssp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImagePickerActivity_ViewBinding implements Unbinder {
  public ImagePickerActivity target;

  public View viewBack;

  public ImagePickerActivity_ViewBinding(final ImagePickerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back view is bound only for its handler and gets no field on the activity; viewBack
    // keeps it so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ImagePickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
