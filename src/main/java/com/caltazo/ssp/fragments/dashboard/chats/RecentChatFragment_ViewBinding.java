/*
 * Binds RecentChatFragment's four annotated view fields from the inflated root, with the error
 * view typed as a RelativeLayout here. findRequiredViewAsType throws when an id is missing or has
 * the wrong type, so layout mismatches surface during bind.
 */
package com.caltazo.ssp.fragments.dashboard.chats;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class RecentChatFragment_ViewBinding implements Unbinder {
    public RecentChatFragment_ViewBinding(RecentChatFragment target, View source) {

        target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        target._buddiesRecycleView = Utils.findRequiredViewAsType(source, R.id.buddiesRecycleView, "field '_buddiesRecycleView'", RecyclerView.class);
        target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
        target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
    }

    /**
     * Does nothing, so the bound fields still point at their views afterwards.
     */
    @Override
    public void unbind() {
    }
}
