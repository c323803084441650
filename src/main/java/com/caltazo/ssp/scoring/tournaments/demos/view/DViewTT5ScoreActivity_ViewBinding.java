/*
 * Fills the demo results activity's three view fields from the source view by id and type. A
 * missing or mismatched view throws during construction. unbind() releases the views so the
 * activity no longer references a discarded layout.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

/**
 * Binds the list and its two panels (results, not started) to the activity fields.
 */
public class DViewTT5ScoreActivity_ViewBinding implements Unbinder {
  public DViewTT5ScoreActivity target;

  /**
   * The fields are assigned on the activity's inherited members, so the base results screen's code
   * sees the same views.
   */
  public DViewTT5ScoreActivity_ViewBinding(DViewTT5ScoreActivity target, View source) {
    this.target = target;

    target._tt5RecycleView = Utils.findRequiredViewAsType(source, R.id.tt5RecycleView, "field '_tt5RecycleView'", RecyclerView.class);
    target._recycleViewRl = Utils.findRequiredViewAsType(source, R.id.recycleViewRl, "field '_recycleViewRl'", RelativeLayout.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DViewTT5ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind fails at the check above.
    this.target = null;

    target._tt5RecycleView = null;
    target._recycleViewRl = null;
    target._matchNotStarted_rl = null;
  }
}
