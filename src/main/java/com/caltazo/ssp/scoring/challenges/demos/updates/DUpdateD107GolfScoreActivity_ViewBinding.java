/*
 * Binds the golf scoring screen's two recycler views and four buttons. Unlike a plain binding, the
 * undo and end-event click handlers hold their own logic and read the activity's user, card,
 * challenge and score-card state directly. Undo opens a confirmation dialog only for the owner of
 * the current card when a stroke exists. End-event lets only the challenge creator finish, and
 * only once every score card is complete. `unbind` clears the fields and detaches the listeners
 * once.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;

public class DUpdateD107GolfScoreActivity_ViewBinding implements Unbinder {
  public DUpdateD107GolfScoreActivity target;

  public View actionUndoView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateD107GolfScoreActivity_ViewBinding(DUpdateD107GolfScoreActivity target, View source) {
    this.target = target;

    target._golfScoreBoardRecycleView = Utils.findRequiredViewAsType(source, R.id.golfScoreBoardRecycleView, "field '_golfScoreBoardRecycleView'", RecyclerView.class);
    target._golfRecycleView = Utils.findRequiredViewAsType(source, R.id.golfRecycleView, "field '_golfRecycleView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.actionUndo, "field '_actionUndo' and method 'onUndoClicked'");
    target._actionUndo = Utils.castView(view, R.id.actionUndo, "field '_actionUndo'", Button.class);
    actionUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Undo is offered only when the signed-in contact matches the current card's user
        // (case-insensitively) and the card's stroke number is above zero. Otherwise the tap does
        // nothing, with no message.
        if(target.currentUserContact.equalsIgnoreCase(target.currentCard.getUserId()) && target.currentCard.getStrokeNo() > 0) {

          MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(target);
          // The dialog cannot be dismissed by back or outside taps, so it closes only through its
          // Ok or Cancel buttons.
          dialogBuilder.cancelable(false);
          dialogBuilder.canceledOnTouchOutside(false);

          dialogBuilder.customView(R.layout.custom_undo_dialog, true);

          dialogBuilder.positiveText("Ok");
          dialogBuilder.negativeText("Cancel");

          MaterialDialog dialog = dialogBuilder.build();
          // The progress bar is found in the custom view before the dialog is shown, so the show
          // listener can hand it to the activity.
          DotProgressBar dotProgress = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);

          // `bindUndoDialog` runs only after the dialog appears, receiving the dialog, its
          // progress bar and the shown `DialogInterface`.
          dialog.setOnShowListener(given -> target.bindUndoDialog(dialog, dotProgress, given));
          dialog.show();

        }
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the challenge creator, compared case-insensitively, can end the event; anyone
        // else's tap returns silently.
        if(!target.challenge11.getCreatedBy().equalsIgnoreCase(target.currentUserContact)) {
          return;
        }
        boolean cond1 = true;
        // Stops at the first card whose rounds are incomplete. With cards [done, open, done] the
        // loop breaks on the second and `cond1` is false; an empty list leaves `cond1` true, so
        // winner selection is shown.
        for (GolfScoreCard card : target.golfScoreCards) {
          if (!card.isAllRoundCompleted()) {
            // If any card's all round has not been completed
            cond1 = false;
            break;
          }
        }
        // Undo is hidden for the creator before the check, so it stays hidden even when the toast
        // reports incomplete rounds.
        target._actionUndo.setVisibility(View.GONE);
        if(cond1){
          target._endEvent.setBackground(target.getResources().getDrawable(R.drawable.challenge_green_action_button));
          target._endEvent.setEnabled(true);
          target.showWinnerSelection();

        } else {
          Toast.makeText(target, "All round not completed.", Toast.LENGTH_SHORT).show();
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
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateD107GolfScoreActivity target = this.target;
    // As in the cricket binding, nulling `this.target` first makes a second `unbind` throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._golfScoreBoardRecycleView = null;
    target._golfRecycleView = null;
    target._actionUndo = null;
    target._endEvent = null;

    // Only the undo and end-event views have activity fields; the broadcast views are known only
    // here and are detached last.
    actionUndoView.setOnClickListener(null);
    actionUndoView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
