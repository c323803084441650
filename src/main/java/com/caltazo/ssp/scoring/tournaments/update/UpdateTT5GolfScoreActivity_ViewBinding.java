/*
 * Binds the golf scoring screen's two lists and four buttons to UpdateTT5GolfScoreActivity. Undo
 * opens a confirmation dialog only for the player on the current card who has at least one stroke;
 * the activity's onUndoDialogShow runs once the dialog is showing. End-event is limited to the
 * event creator and opens the winner dialog only when every score card reports all rounds
 * completed. The broadcast buttons forward to the activity, and unbind clears the bound fields and
 * listeners once.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;

public class UpdateTT5GolfScoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity read by each listener; unbind nulls it and rejects a second call.
   */
  public UpdateTT5GolfScoreActivity target;
  public View undoActionView;
  public View endEventView;
  public View startBroadcastView;
  public View endBroadcastView;

  public UpdateTT5GolfScoreActivity_ViewBinding(UpdateTT5GolfScoreActivity target, View source) {
    this.target = target;

    // Missing ids throw here, and the quoted text names the field in the error.
    target._golfScoreBoardRecycleView = Utils.findRequiredViewAsType(source, R.id.golfScoreBoardRecycleView, "field '_golfScoreBoardRecycleView'", RecyclerView.class);
    target._golfRecycleView = Utils.findRequiredViewAsType(source, R.id.golfRecycleView, "field '_golfRecycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    this.undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the player who made the last stroke may undo it.
        if (target.currentUser.getContactNo().equalsIgnoreCase(target.playerCard.getUserId())
            && target.playerCard.getStrokeNo() > 0) {
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          // The custom layout supplies the dotProgress bar that is passed to the show handler.
          builder.customView(R.layout.custom_undo_dialog, true);
          builder.positiveText("Ok");
          builder.negativeText("Cancel");
          MaterialDialog dialog = builder.build();
          DotProgressBar progressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);
          // The bar is looked up before show, so the handler receives a ready view once the dialog
          // appears.
          dialog.setOnShowListener(dialogInterface -> target.onUndoDialogShow(dialog, progressBar, dialogInterface));
          dialog.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    this.endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the creator of the event may end it.
        if (target.tournament17.getCreatedBy().equalsIgnoreCase(target.currentUser.getContactNo())) {
          boolean allRoundsCompleted = true;
          // The first incomplete card stops the loop. An empty card list leaves the flag true, so
          // the winner dialog opens.
          for (GolfScoreCard scoreCard : target.golfScoreCards) {
            if (!scoreCard.isAllRoundCompleted()) {
              allRoundsCompleted = false;
              break;
            }
          }
          // Undo is hidden whenever the creator taps end, even if rounds remain and only the toast
          // is shown.
          target._undoAction.setVisibility(View.GONE);
          if (allRoundsCompleted) {
            // The end button gets its green background and is enabled before the winner dialog is
            // shown.
            target._endEvent.setBackground(target.getResources().getDrawable(R.drawable.challenge_green_action_button));
            target._endEvent.setEnabled(true);
            target.showWinnerDialog();
          } else {
            Toast.makeText(target, "All round not completed.", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The end-broadcast button stops streaming by passing false to setStreaming.
        target.setStreaming(false);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTT5GolfScoreActivity target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new AssertionError();
    this.target = null;

    target._golfScoreBoardRecycleView = null;
    target._golfRecycleView = null;
    target._undoAction = null;
    target._endEvent = null;

    // Removing each listener releases the activity that the anonymous classes hold through these
    // views.
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
