// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.caltazo.ssp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Copies 13 views from a view tree into the archery challenge view's fields and nulls them again
 * on unbind. It sets no listeners, so binding and unbinding touch only those fields.
 */
public class ViewD107ArcheryScoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound view from construction until unbind. Null afterwards marks the bindings as
   * cleared.
   */
  private ViewD107ArcheryScoreActivity target;

  @UiThread
  public ViewD107ArcheryScoreActivity_ViewBinding(ViewD107ArcheryScoreActivity target) {
    // Searches from the window's decor view, so this must run after the activity's layout is set.
    // Otherwise the first required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewD107ArcheryScoreActivity_ViewBinding(ViewD107ArcheryScoreActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing
    // under source or the view is not of the given class. A failure part way leaves the fields
    // bound before it still set.
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._archeryRecycleView = Utils.findRequiredViewAsType(source, R.id.archeryRecycleView, "field '_archeryRecycleView'", RecyclerView.class);
    target._scoreCardView = Utils.findRequiredViewAsType(source, R.id.scoreCardView, "field '_scoreCardView'", CardView.class);
    target._userCardView = Utils.findRequiredViewAsType(source, R.id.userCardView, "field '_userCardView'", CardView.class);
    // The "match not started" panel is bound like the rest: the layout must contain it even when
    // it stays hidden.
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewD107ArcheryScoreActivity target = this.target;
    // this.target is cleared right after this check, so a repeated unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 13 fields set in the constructor, so the activity keeps no views from this
    // tree. Code that runs after unbind must expect these fields to be null.
    target._teamLeftTotal = null;
    target._teamNameLeft = null;
    target._teamLeftAction = null;
    target._teamLeftActionLabel = null;
    target._teamRightTotal = null;
    target._teamNameRight = null;
    target._teamRightAction = null;
    target._teamRightActionLabel = null;
    target._headerLabel = null;
    target._archeryRecycleView = null;
    target._scoreCardView = null;
    target._userCardView = null;
    target._matchNotStarted_rl = null;
  }
}
