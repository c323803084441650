/*
 * Binds the list of PostViewActivity and its back arrow, and reads apiKey from the string
 * resources. Back finishes the screen. When fromIntentView is true, it first starts
 * DashboardActivity.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostViewActivity_ViewBinding implements Unbinder {
  public PostViewActivity target;

  public View backArrowView;

  public PostViewActivity_ViewBinding(PostViewActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // fromIntentView is read when back is clicked, so the activity can change it at any time
        // before then.
        if (target.fromIntentView) {
          target.startActivity(new Intent(target, DashboardActivity.class));
        }
        target.finish();
      }
    });
    // Read once at bind time through the root view's context.
    target.apiKey = source.getContext().getResources().getString(R.string.apiKey);
  }

  @Override
  public void unbind() {
    PostViewActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
