/*
 * Copies 13 views from a view tree into the baseball challenge score view's fields and nulls them
 * again on unbind. The only constructor takes the root to search explicitly, so the caller decides
 * which tree is used. The target field is public and stays readable until unbind clears it. Unbind
 * may run only once, because the second call throws.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

/**
 * Binds the baseball challenge score view's view fields from a view tree and clears them again on
 * unbind.
 */
public class ViewD107BaseballScoringActivity_ViewBinding implements Unbinder {
  public ViewD107BaseballScoringActivity target;

  /**
   * Binds in the order listed. Source must already contain every id below: each lookup throws
   * IllegalStateException, naming the quoted field, when the id is missing or the view has another
   * class.
   */
  public ViewD107BaseballScoringActivity_ViewBinding(ViewD107BaseballScoringActivity target,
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
    // The recycler view is only found and stored here. No adapter or layout manager is set by this
    // code.
    target._baseballRecycleView = Utils.findRequiredViewAsType(source, R.id.baseballRecycleView, "field '_baseballRecycleView'", RecyclerView.class);
    target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
    target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewD107BaseballScoringActivity target = this.target;
    // this.target is set to null just after this check, so calling unbind a second time stops here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 13 fields the constructor set. No listeners were attached, so nothing else
    // needs releasing.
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
    target._resultCardView = null;
    target._scoreCard = null;
    target._matchNotStarted_rl = null;
  }
}
