/*
 * Binds the score-grid RecyclerView from the inflated layout by resource ID; the lookup throws if
 * that view is missing or is not a RecyclerView.
 */
package com.caltazo.ssp.fragments.tournament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class TT5Fragment_ViewBinding implements Unbinder {
  public TT5Fragment_ViewBinding(TT5Fragment target, View source) {
    target._tt5RecycleView = Utils.findRequiredViewAsType(source, R.id.tt5RecycleView, "field '_tt5RecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
