package com.caltazo.ssp;

import android.content.Intent;
import android.view.View;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

/**
 * The back view closes the screen. The other two rows open create-page and manage-page without
 * finishing this one, so back returns here.
 */
public class PageOptionActivity_ViewBinding implements Unbinder {
  public PageOptionActivity target;

  public View backView;

  public View createPageView;

  public View managePageView;

  public PageOptionActivity_ViewBinding(final PageOptionActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.c(source, R.id.back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.finish();
      }
    });
    view = c_2.c(source, R.id.createPage_rl, "method 'createPageClick'");
    createPageView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.startActivity(new Intent(target, CreateSportPageActivity.class));
      }
    });
    view = c_2.c(source, R.id.managePage_rl, "method 'managePageClick'");
    managePageView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.startActivity(new Intent(target, SportsPagesActivity.class));
      }
    });
  }
}
