/*
 * Assigns CompletedMatchesFragment's error layout, message, swipe-refresh layout and match list
 * from the given root view, the same way AcceptedFragment_ViewBinding does for its fragment.
 */
package com.caltazo.ssp.fragments.tournament;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class CompletedMatchesFragment_ViewBinding implements Unbinder {

    public CompletedMatchesFragment_ViewBinding(CompletedMatchesFragment fragment, View source) {
        // A lookup fails if its id is absent from the layout passed as source.
        fragment._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
        fragment._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
        fragment._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment._matchRecyclerView = Utils.findRequiredViewAsType(source, R.id.matchRecyclerView, "field '_matchRecyclerView'", RecyclerView.class);
    }

    /**
     * Clears nothing, so the four fields keep pointing at these views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
