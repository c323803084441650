/*
 * Copies the five views annotated with BindView in ViewD102Activity from a source view into the
 * activity's fields: the winner card, label, name, profile image and the not-started container.
 * unbind sets them back to null. Each lookup uses ButterKnife's findRequiredViewAsType, which
 * fails when the id is missing or the view type differs, so bind stops at the first such view.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewD102Activity_ViewBinding implements Unbinder {
  public ViewD102Activity target;

  /**
   * Assignments happen in constructor order, so a failing lookup leaves the fields after it unset.
   */
  public ViewD102Activity_ViewBinding(ViewD102Activity target, View source) {
    this.target = target;

    target._winnerCardView = Utils.findRequiredViewAsType(source, R.id.winnerCardView, "field '_winnerCardView'", CardView.class);
    target._winnerLabel = Utils.findRequiredViewAsType(source, R.id.winnerLabel, "field '_winnerLabel'", TextView.class);
    target._winnerName = Utils.findRequiredViewAsType(source, R.id.winnerName, "field '_winnerName'", TextView.class);
    target._winnerProfile = Utils.findRequiredViewAsType(source, R.id.winnerProfile, "field '_winnerProfile'", CircleImageView.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    ViewD102Activity target = this.target;
    // target doubles as the bound flag: null after the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._winnerCardView = null;
    target._winnerLabel = null;
    target._winnerName = null;
    target._winnerProfile = null;
    target._matchNotStarted_rl = null;
  }
}
