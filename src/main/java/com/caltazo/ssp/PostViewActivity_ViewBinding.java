package com.caltazo.ssp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

public class PostViewActivity_ViewBinding implements Unbinder {
  public PostViewActivity target;

  public View backArrowView;

  public PostViewActivity_ViewBinding(PostViewActivity target, View source) {
    this.target = target;

    target.recyclerView = c_2.d(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = c_2.c(source, R.id.backArrow, "method 'backArrow'");
    backArrowView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        PostViewActivity activity = target;
        // When the screen was opened from outside the app's normal flow, back goes to the
        // dashboard first; in every case this screen then finishes.
        if (activity.returnToDashboard) {
          activity.startActivity(new Intent(activity, DashboardActivity.class));
        }
        activity.finish();
      }
    });
    // The api key comes from string resources at bind time.
    target.apiKey = source.getContext().getResources().getString(R.string.apiKey);
  }
}
