/*
 * Binds the golf score RecyclerView from the inflated layout by its resource ID; the lookup throws
 * if that view is absent or is not a RecyclerView.
 */
package com.caltazo.ssp.fragments.tournament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class TT5GolfFragment_ViewBinding implements Unbinder {
  public TT5GolfFragment_ViewBinding(TT5GolfFragment target, View source) {
    target._tt5GolfRecycleView = Utils.findRequiredViewAsType(source, R.id.tt5GolfRecycleView, "field '_tt5GolfRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
