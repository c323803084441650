/*
 * Binds the sports pages screen. It fills the refresh layout, grid and error panel fields, and
 * gives the create and back views debouncing click handlers that call createPage and finish.
 * unbind clears the fields, detaches both listeners and throws if called a second time.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SportsPagesActivity_ViewBinding implements Unbinder {
  public SportsPagesActivity target;

  public View viewCreatePage;

  public View viewBackArrow;

  @UiThread
  public SportsPagesActivity_ViewBinding(final SportsPagesActivity target, View source) {
    this.target = target;

    View view;
    // Each field lookup throws if its id is missing from the layout or the view has a different
    // type.
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target._errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field '_errorRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.createPage, "method 'createPage'");
    viewCreatePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back view closes the screen directly with finish rather than through an activity
        // method.
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsPagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._swipeRefreshLayout = null;
    target.recyclerView = null;
    target._errorRl = null;

    // Removing the listeners drops the anonymous handlers and, with them, their reference to the
    // activity.
    viewCreatePage.setOnClickListener(null);
    viewCreatePage = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
