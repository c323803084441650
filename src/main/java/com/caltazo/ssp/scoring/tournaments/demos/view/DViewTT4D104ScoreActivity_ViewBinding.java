/*
 * Connects DViewTT4D104ScoreActivity's three annotated view fields to views in its layout and
 * releases them later. The constructor looks up the recycler view and both relative layouts in
 * source by id and assigns them to the target. unbind nulls those fields and drops the target
 * reference, so a second call to unbind throws IllegalStateException.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewTT4D104ScoreActivity_ViewBinding implements Unbinder {
  public DViewTT4D104ScoreActivity target;

  public DViewTT4D104ScoreActivity_ViewBinding(DViewTT4D104ScoreActivity target, View source) {
    this.target = target;

    // Each description string is used in the error that findRequiredViewAsType raises when the
    // view is missing or has another type.
    target._d104RecycleView = Utils.findRequiredViewAsType(source, R.id.d104RecycleView, "field '_d104RecycleView'", RecyclerView.class);
    target._horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field '_horizontalScrollView'", RelativeLayout.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DViewTT4D104ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d104RecycleView = null;
    target._horizontalScrollView = null;
    target._matchNotStarted_rl = null;
  }
}
