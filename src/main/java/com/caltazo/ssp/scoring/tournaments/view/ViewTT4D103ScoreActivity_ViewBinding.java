/*
 * Binds the three views that ViewTT4D103ScoreActivity marks with BindView, looking each up by id
 * in the source view and casting it to the field's type; unbind clears them again.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewTT4D103ScoreActivity_ViewBinding implements Unbinder {
  public ViewTT4D103ScoreActivity target;

  public ViewTT4D103ScoreActivity_ViewBinding(ViewTT4D103ScoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is not found in source or the view has another
    // type.
    target._d103RecycleView = Utils.findRequiredViewAsType(source, R.id.d103RecycleView, "field '_d103RecycleView'", RecyclerView.class);
    target._horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field '_horizontalScrollView'", RelativeLayout.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewTT4D103ScoreActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d103RecycleView = null;
    target._horizontalScrollView = null;
    target._matchNotStarted_rl = null;
  }
}
