/*
 * Connects DViewD102Activity's four winner views to its layout for ButterKnife. The constructor
 * finds the winner card, label, name and profile image by id in the source view and assigns each
 * to the activity. Each lookup fails if its view is missing. unbind nulls the four fields and the
 * target, and calling it again throws IllegalStateException because the target is already null.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DViewD102Activity_ViewBinding implements Unbinder {
  public DViewD102Activity target;

  public DViewD102Activity_ViewBinding(DViewD102Activity target, View source) {
    this.target = target;

    target._winnerCardView = Utils.findRequiredViewAsType(source, R.id.winnerCardView, "field '_winnerCardView'", CardView.class);
    target._winnerLabel = Utils.findRequiredViewAsType(source, R.id.winnerLabel, "field '_winnerLabel'", TextView.class);
    target._winnerName = Utils.findRequiredViewAsType(source, R.id.winnerName, "field '_winnerName'", TextView.class);
    target._winnerProfile = Utils.findRequiredViewAsType(source, R.id.winnerProfile, "field '_winnerProfile'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    DViewD102Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._winnerCardView = null;
    target._winnerLabel = null;
    target._winnerName = null;
    target._winnerProfile = null;
  }
}
