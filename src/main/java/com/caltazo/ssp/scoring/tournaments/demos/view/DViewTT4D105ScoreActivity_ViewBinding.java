/*
 * Connects DViewTT4D105ScoreActivity's three annotated view fields (the recycler view, the
 * not-started panel and the card) to views in its layout, and releases them later. The constructor
 * looks each one up in source by id and assigns it to the target. unbind nulls the fields and
 * drops the target reference, so calling unbind a second time throws IllegalStateException.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewTT4D105ScoreActivity_ViewBinding implements Unbinder {
  public DViewTT4D105ScoreActivity target;

  public DViewTT4D105ScoreActivity_ViewBinding(DViewTT4D105ScoreActivity target, View source) {
    this.target = target;

    // Each description string is used in the error that findRequiredViewAsType raises when the
    // view is missing or has another type.
    target._d105RecycleView = Utils.findRequiredViewAsType(source, R.id.d105RecycleView, "field '_d105RecycleView'", RecyclerView.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    target._sportsCardView = Utils.findRequiredViewAsType(source, R.id.sportsCardView, "field '_sportsCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    DViewTT4D105ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d105RecycleView = null;
    target._matchNotStarted_rl = null;
    target._sportsCardView = null;
  }
}
