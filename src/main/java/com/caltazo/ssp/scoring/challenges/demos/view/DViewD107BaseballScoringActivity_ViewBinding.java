/*
 * Connects the baseball score activity's annotated view fields to views in its layout and clears
 * them again. ButterKnife.bind in the activity finds this class by the activity's name with
 * _ViewBinding appended, and builds it from the activity and its content view.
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

public class DViewD107BaseballScoringActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; it becomes null after unbind, which is how a repeated
   * call is detected.
   */
  public DViewD107BaseballScoringActivity target;

  /**
   * Looks up each id in source and casts it to the field's type. A missing id, or a view of a
   * different type, makes the lookup fail with an exception, so the layout must contain all ten
   * views.
   */
  @UiThread
  public DViewD107BaseballScoringActivity_ViewBinding(DViewD107BaseballScoringActivity target,
      View source) {
    this.target = target;

    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
    target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
    target._baseballRecycleView = Utils.findRequiredViewAsType(source, R.id.baseballRecycleView, "field '_baseballRecycleView'", RecyclerView.class);
  }

  /**
   * Works only once: the target is held in a local and the field is cleared first, so a second
   * call throws, while the local still lets every view field be set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DViewD107BaseballScoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._headerLabel = null;
    target._teamNameLeft = null;
    target._teamLeftTotal = null;
    target._teamLeftAction = null;
    target._teamLeftActionLabel = null;
    target._teamRightAction = null;
    target._teamRightActionLabel = null;
    target._teamNameRight = null;
    target._teamRightTotal = null;
    target._baseballRecycleView = null;
  }
}
