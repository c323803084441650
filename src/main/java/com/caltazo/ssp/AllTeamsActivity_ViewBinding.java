/*
 * Binds AllTeamsActivity's four view fields and its two click handlers from a root view, and
 * releases them in unbind. Each lookup is required, so a layout missing any of these ids fails at
 * construction. unbind nulls the fields and removes the listeners, and it can run only once per
 * binding.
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

public class AllTeamsActivity_ViewBinding implements Unbinder {
    public AllTeamsActivity target;

    public View viewMoreVert;

    public View viewBackArrow;

    public AllTeamsActivity_ViewBinding(final AllTeamsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text only labels that error.
        target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target._errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field '_errorRl'", RelativeLayout.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.more_vert, "method 'moreVertClicked'");
        viewMoreVert = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap opens the menu only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.moreVertClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
        viewBackArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backArrow(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AllTeamsActivity target = this.target;
        // target is nulled below, so a second unbind fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._swipeRefreshLayout = null;
        target.recyclerView = null;
        target._errorRl = null;
        target.search = null;

        // Removing the listeners drops the views' references back to the activity.
        viewMoreVert.setOnClickListener(null);
        viewMoreVert = null;
        viewBackArrow.setOnClickListener(null);
        viewBackArrow = null;
    }
}
