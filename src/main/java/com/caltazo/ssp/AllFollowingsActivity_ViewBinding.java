package com.caltazo.ssp;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

/**
 * Binds the views of AllFollowingsActivity; the back arrow finishes the screen.
 */
public class AllFollowingsActivity_ViewBinding implements Unbinder {
    public AllFollowingsActivity target;

    public View backArrowView;

    public AllFollowingsActivity_ViewBinding(final AllFollowingsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup names the field in its message, so a missing view id fails with a readable
        // error.
        target._swipeRefreshLayout = c_2.d(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = c_2.d(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target._errorRl = c_2.d(source, R.id.errorRl, "field '_errorRl'", RelativeLayout.class);
        target.search = c_2.d(source, R.id.search, "field 'search'", EditText.class);
        view = c_2.c(source, R.id.backArrow, "method 'backArrow'");
        backArrowView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.finish();
            }
        });

    }

    @Override
    public void unbind() {
        AllFollowingsActivity target = this.target;
        // A second unbind throws, so teardown runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._swipeRefreshLayout = null;
        target.recyclerView = null;
        target._errorRl = null;
        target.search = null;

        // Removing the listener drops its captured reference to the activity.
        backArrowView.setOnClickListener(null);
        backArrowView = null;

    }
}
