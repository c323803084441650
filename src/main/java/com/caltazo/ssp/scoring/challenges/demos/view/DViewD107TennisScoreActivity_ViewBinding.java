/*
 * Wires the tennis activity's annotated view fields to views under a root view and clears them
 * again. The constructor resolves each id with a type check, and unbind nulls each field, failing
 * if it is called a second time.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD107TennisScoreActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  public DViewD107TennisScoreActivity target;

  @UiThread
  public DViewD107TennisScoreActivity_ViewBinding(DViewD107TennisScoreActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong class, naming
    // the field in its message.
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
    target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
    target._tennisRecycleView = Utils.findRequiredViewAsType(source, R.id.tennisRecycleView, "field '_tennisRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DViewD107TennisScoreActivity target = this.target;
    // Calling unbind again throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding is already marked as
    // cleared while they are reset.
    this.target = null;

    // Any later use of these activity fields would hit null.
    target._headerLabel = null;
    target._teamNameLeft = null;
    target._teamLeftTotal = null;
    target._teamLeftAction = null;
    target._teamLeftActionLabel = null;
    target._teamRightAction = null;
    target._teamRightActionLabel = null;
    target._teamNameRight = null;
    target._teamRightTotal = null;
    target._tennisRecycleView = null;
  }
}
