/*
 * Wires three rows on the page options screen. Back closes it, the create-page row opens
 * CreateSportPageActivity and the manage-page row opens SportsPagesActivity.
 * DebouncingOnClickListener ignores quick repeat taps. Each view is kept so that unbind can detach
 * its listener.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PageOptionActivity_ViewBinding implements Unbinder {
  public PageOptionActivity target;

  public View backView;

  public View createPageView;

  public View managePageView;

  public PageOptionActivity_ViewBinding(final PageOptionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.createPage_rl, "method 'createPageClick'");
    createPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startActivity(new Intent(target, CreateSportPageActivity.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.managePage_rl, "method 'managePageClick'");
    managePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startActivity(new Intent(target, SportsPagesActivity.class));
      }
    });
  }

  /**
   * Throws if already unbound. Otherwise it removes the three listeners and drops the view
   * references.
   */
  @Override
  public void unbind() {
    PageOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    backView.setOnClickListener(null);
    backView = null;
    createPageView.setOnClickListener(null);
    createPageView = null;
    managePageView.setOnClickListener(null);
    managePageView = null;
  }
}
