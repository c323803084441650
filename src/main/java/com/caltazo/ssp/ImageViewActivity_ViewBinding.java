/*
 * Binds the zoomable image view and the cancel button. A debounced click on cancel finishes the
 * activity; unbind clears both fields and the listener, and throws IllegalStateException on a
 * second call.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jsibbold.zoomage.ZoomageView;

public class ImageViewActivity_ViewBinding implements Unbinder {
  public ImageViewActivity target;

  public View viewCancel;

  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ZoomageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click calls finish() directly, so the activity needs no handler method of its own
        // for cancel.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageView = null;
    target.cancel = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
