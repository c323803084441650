/*
 * Wires AllFollowersActivity to its layout. The constructor looks up the refresh layout, grid,
 * error layout and search box by id, stores them in the activity's fields, and makes the back
 * arrow finish the activity. unbind reverses this by nulling those fields and detaching the click
 * handler, and it may run only once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllFollowersActivity_ViewBinding implements Unbinder {
    public AllFollowersActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    public View backArrowView;

    public AllFollowersActivity_ViewBinding(final AllFollowersActivity target, View source) {
        this.target = target;

        View view;
        target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target._errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field '_errorRl'", RelativeLayout.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls finish only
        // once.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });

    }

    @Override
    public void unbind() {
        AllFollowersActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._swipeRefreshLayout = null;
        target.recyclerView = null;
        target._errorRl = null;
        target.search = null;

        backArrowView.setOnClickListener(null);
        backArrowView = null;

    }
}
