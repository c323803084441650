/*
 * Binds UpdateTT1D102ScoreActivity to its layout: the constructor finds each required view under
 * source, stores the two field views on the activity, and attaches a debounced click listener to
 * four views. unbind reverses this by clearing the activity fields and every listener, and a
 * second call throws. The end-broadcast button calls the inherited setStreaming(false) directly
 * instead of an activity method.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class UpdateTT1D102ScoreActivity_ViewBinding implements Unbinder {
  public UpdateTT1D102ScoreActivity target;

  /**
   * Kept so unbind can remove each listener later.
   */
  public View selectWinnerView;
  public View submitEventView;
  public View startBroadcastView;
  public View endBroadcastView;

  @UiThread
  public UpdateTT1D102ScoreActivity_ViewBinding(final UpdateTT1D102ScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.selectWinner, "field '_selectWinner' and method 'onSelectWinnerCLicked'");
    target._selectWinner = Utils.castView(view, R.id.selectWinner, "field '_selectWinner'", EditText.class);
    selectWinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectWinnerCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitEvent, "field '_submitEvent' and method 'onClickedSubmitEvent'");
    target._submitEvent = Utils.castView(view, R.id.submitEvent, "field '_submitEvent'", Button.class);
    submitEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedSubmitEvent();
      }
    });
    // Bound only for the click, so it gets no activity field; the handler receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStreaming(false);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and nulled first, so a repeated unbind reaches the
    // exception above.
    UpdateTT1D102ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._selectWinner = null;
    target._submitEvent = null;

    // Removing the listeners stops these views from keeping references to the activity once it is
    // unbound.
    selectWinnerView.setOnClickListener(null);
    selectWinnerView = null;
    submitEventView.setOnClickListener(null);
    submitEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
