/*
 * Wires the backArrow view of BuddiesActivity to close the screen, and removes that listener in
 * unbind. The lookup is required, so the layout must contain backArrow. unbind may run only once.
 */
package com.caltazo.ssp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuddiesActivity_ViewBinding implements Unbinder {
  public BuddiesActivity target;

  public View viewBackArrow;

  public BuddiesActivity_ViewBinding(final BuddiesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls finish directly; the quoted method name only labels the error thrown when the view
        // is missing.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    BuddiesActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
