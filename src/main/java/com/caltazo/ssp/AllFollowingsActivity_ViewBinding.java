/*
 * Connects AllFollowingsActivity's annotated fields to views in its layout and turns the back
 * arrow into a finish call. The constructor fills the four fields from the source view. unbind
 * clears them, drops the stored target and removes the arrow's listener; a second unbind is
 * rejected.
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

public class AllFollowingsActivity_ViewBinding implements Unbinder {
    public AllFollowingsActivity target;

    /**
     * Held only so unbind can detach its click listener.
     */
    public View backArrowView;

    public AllFollowingsActivity_ViewBinding(final AllFollowingsActivity target, View source) {
        this.target = target;

        View view;
        target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target._errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field '_errorRl'", RelativeLayout.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        // Repeat taps within the debounce window are ignored, so the activity is finished once.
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
        AllFollowingsActivity target = this.target;
        // The target is nulled on the first unbind, so calling unbind again throws here.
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
