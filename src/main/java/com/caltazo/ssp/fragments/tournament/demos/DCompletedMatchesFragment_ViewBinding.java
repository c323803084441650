/*
 * Binds the error container, message text, swipe-refresh wrapper and match list from the
 * completed-matches layout onto DCompletedMatchesFragment, casting each to its field's type.
 * findRequiredViewAsType throws when an id is missing or has the wrong view type, so a broken
 * layout shows up at binding rather than on first use. No click or refresh listeners are attached
 * here.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DCompletedMatchesFragment_ViewBinding implements Unbinder {
  public DCompletedMatchesFragment_ViewBinding(DCompletedMatchesFragment target, View source) {
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
    target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
    // The refresh wrapper is only stored; nothing here reacts to a pull gesture.
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target._matchRecyclerView = Utils.findRequiredViewAsType(source, R.id.matchRecyclerView, "field '_matchRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
