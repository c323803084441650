/*
 * Binds the carrom scoring screen's views into its activity and wires its buttons. Scoring
 * advances board by board. The add-board handler checks the current board, found by the activity's
 * boardNo in its boards list, before it appends a new Boards entry and refreshes boardsAdapter.
 * Undo finds the board at boardNo and opens a confirmation dialog handled by setupUndoDialog. End
 * event calls confirmWinner directly, and the end-broadcast button calls startOrStopBroadcast with
 * false. unbind, called once, clears the bound fields and detaches every listener.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

public class DUpdateD107CarromScoreActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind; a null value means the bindings were already released, and unbind then
   * throws.
   */
  public DUpdateD107CarromScoreActivity target;

  /**
   * These view fields are kept only so unbind can remove the listeners from them.
   */
  public View viewEndEvent;

  public View viewUndoAction;

  public View viewAddBoard;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public DUpdateD107CarromScoreActivity_ViewBinding(final DUpdateD107CarromScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing from the layout
    // or has another view type.
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
    target._carromRecycleView = Utils.findRequiredViewAsType(source, R.id.carromRecycleView, "field '_carromRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
          // No checks are made here; deciding the result is left to confirmWinner.
          target.confirmWinner();
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    viewUndoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Undo only applies once at least one board exists, meaning boardNo is 1 or more and the
        // boards list is not empty.
        if (target.boardNo >= 1) {
          if(null != target.boards && !target.boards.isEmpty()) {
            Boards toBeRemoved = null;
            // The first board whose position matches boardNo is the one offered for removal. If
            // none matches, no dialog opens.
            for (Boards boards : target.boards) {
              if (boards.getPosition() == target.boardNo) {
                toBeRemoved = boards;
                break;
              }
            }
            if(toBeRemoved != null) {
              MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
              builder.cancelable(false);
              builder.canceledOnTouchOutside(false);
              // The dialog is not cancelable and uses the custom undo layout, so the user has to
              // answer with Ok or Cancel.
              builder.customView(R.layout.custom_undo_dialog, true);
              builder.positiveText("Ok");
              builder.negativeText("Cancel");

              MaterialDialog dialog = builder.build();
              View customDialogView = dialog.getCustomView();
              DotProgressBar dotProgressBar = customDialogView.findViewById(R.id.dotProgress);
              // toBeRemoved is assigned more than once, so it is not effectively final. This copy
              // lets the show-listener lambda capture it.
              Boards boardToRemove = toBeRemoved;
              // setupUndoDialog runs when the dialog is shown and receives the dialog, its
              // progress bar and the board.
              dialog.setOnShowListener(v -> target.setupUndoDialog(dialog, dotProgressBar, boardToRemove, v));
              dialog.show();
            }
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.addBoard, "field '_addBoard' and method 'addNewBoard'");
    target._addBoard = Utils.castView(view, R.id.addBoard, "field '_addBoard'", Button.class);
    viewAddBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // boardNo 0 means no board has been started yet: the checks are skipped, boardNo becomes
        // 1, and the first board is appended below.
        if (target.boardNo != 0) {
          // While both totals stay below 29, another board may be added. Once either total reaches
          // 29, the handler calls confirmWinner instead and adds nothing.
          if ((target.leftScoreCard.getTotalPoints() < 29)
                  && (target.rightScoreCard.getTotalPoints() < 29)) {
            // With no boards stored there is no current board to check, so the list is only
            // refreshed and no board is added.
            if(null == target.boards || target.boards.isEmpty()) {
              target.boardsAdapter.notifyDataSetChanged();
              return;
            }
            Boards currentBoard = null;
            for (Boards boards : target.boards) {
              if (boards.getPosition() == target.boardNo) {
                  currentBoard = boards;
                  break;
              }
            }

            // Example: with boardNo 2 and board 2 scored 5 to 3, boardNo becomes 3 and a board at
            // position 3 is appended. With 4 to 4, a message dialog opens and boardNo stays 2. If
            // no board has position boardNo, boardNo advances anyway.
            if (currentBoard != null) {
              if (currentBoard.getChallengedByPoints() != currentBoard.getChallengedToPoints())
                target.boardNo++;
              else {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                StringBuilder stringBuilder1 = new StringBuilder();
                stringBuilder1.append("The score of two ");
                stringBuilder1.append(target.playerLabel);
                stringBuilder1.append(" must be different and can't be zero for both ");

                // The message, which names the player label, is completed and shown through
                // UiHelper. The Ok button and show below apply to the same builder.
                UiHelper.appendAndShowDialog(stringBuilder1, target.playerLabel, ".", builder);

                builder.positiveText("Ok");
                builder.show();
                target.boardsAdapter.notifyDataSetChanged();
                return;
              }
            } else {
              target.boardNo++;
            }
          } else {
            target.confirmWinner();
            target.boardsAdapter.notifyDataSetChanged();
            return;
          }
        } else {
          target.boardNo++;
        }

        // The new board links both score cards by id, is not a table header, and takes the freshly
        // incremented boardNo as its position.
        Boards boards = new Boards();
        boards.setChallengedToId(target.rightScoreCard.getId());
        boards.setChallengedById(target.leftScoreCard.getId());
        boards.setTableHeader(false);
        boards.setPosition(target.boardNo);

        target.boards.add(boards);
        target.boardsAdapter.notifyDataSetChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startBroadcast(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    viewEndBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and nulling the field first makes a second unbind throw instead of clearing
    // the views twice.
    DUpdateD107CarromScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._headerLabel = null;
    target._teamNameLeft = null;
    target._teamLeftTotal = null;
    target._teamNameRight = null;
    target._teamRightTotal = null;
    target._carromRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;
    target._addBoard = null;

    // Detaching the listeners drops the anonymous handlers and, with them, their references to the
    // activity.
    viewEndEvent.setOnClickListener(null);
    viewEndEvent = null;
    viewUndoAction.setOnClickListener(null);
    viewUndoAction = null;
    viewAddBoard.setOnClickListener(null);
    viewAddBoard = null;
    viewStartBroadcast.setOnClickListener(null);
    viewStartBroadcast = null;
    viewEndBroadcast.setOnClickListener(null);
    viewEndBroadcast = null;
  }
}
