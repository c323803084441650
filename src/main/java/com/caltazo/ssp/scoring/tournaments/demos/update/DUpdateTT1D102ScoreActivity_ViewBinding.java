/*
 * Binds the score-update activity's winner field and submit button, and wires four clickable views
 * to the activity. The winner and submit views call its selection and submit handlers, the start
 * view calls startBroadcast, and the end view stops broadcasting. unbind clears the two fields and
 * all four listeners and may run only once.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DUpdateTT1D102ScoreActivity_ViewBinding implements Unbinder {
  public DUpdateTT1D102ScoreActivity target;

  public View selectWinnerView;

  public View submitEventView;

  /**
   * The broadcast views have no matching activity field; they are kept only so that unbind can
   * detach their listeners.
   */
  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT1D102ScoreActivity_ViewBinding(
      final DUpdateTT1D102ScoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectWinner, "field '_selectWinner' and method 'onSelectWinnerCLicked'");
    target._selectWinner = Utils.castView(view, R.id.selectWinner, "field '_selectWinner'", EditText.class);
    selectWinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectWinnerCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitEvent, "field '_submitEvent' and method 'onClickedSubmitEvent'");
    target._submitEvent = Utils.castView(view, R.id.submitEvent, "field '_submitEvent'", Button.class);
    submitEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickedSubmitEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed through because startBroadcast forwards it to the base
        // class's toggle.
        target.startBroadcast(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The end button stops the broadcast directly by calling startOrStopBroadcast(false) on
        // the activity.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT1D102ScoreActivity target = this.target;
    // A second call throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._selectWinner = null;
    target._submitEvent = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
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
