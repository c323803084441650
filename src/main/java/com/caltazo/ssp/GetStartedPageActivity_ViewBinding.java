/*
 * Wires the createPage view of GetStartedPageActivity to a debounced click that hands off to
 * CreateSportPageActivity. The view reference is stored only so unbind can remove that listener.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetStartedPageActivity_ViewBinding implements Unbinder {
  public GetStartedPageActivity target;

  public View createPageView;

  public GetStartedPageActivity_ViewBinding(final GetStartedPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.createPage, "method 'createPageClicked'");
    createPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Launches page creation and then finishes this activity, so pressing back from the new
        // screen does not return here.
        target.startActivity(new Intent(target,CreateSportPageActivity.class));
        target.finish() ;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetStartedPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listener is removed; a second unbind call throws at the check above.
    this.target = null;


    createPageView.setOnClickListener(null);
    createPageView = null;
  }
}
