/*
 * Binds ContactFragment's four annotated view fields by looking up each id in the inflated root
 * view. findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout
 * mismatch fails at bind time rather than later.
 */
package com.caltazo.ssp.fragments.dashboard.chats;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ContactFragment_ViewBinding implements Unbinder {
    public ContactFragment_ViewBinding(ContactFragment target, View source) {

        target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        target._buddiesRecycleView = Utils.findRequiredViewAsType(source, R.id.buddiesRecycleView, "field '_buddiesRecycleView'", RecyclerView.class);
        target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
        target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
    }

    /**
     * Does nothing, so the fragment's fields keep pointing at the bound views after unbind.
     */
    @Override
    public void unbind() {
    }
}
