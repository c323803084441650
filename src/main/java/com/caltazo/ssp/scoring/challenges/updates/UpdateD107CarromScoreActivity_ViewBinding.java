/*
 * Binds the carrom scoring screen to UpdateD107CarromScoreActivity. It stores labels, totals, the
 * board recycler view and three buttons on the activity, and it attaches debounced click
 * listeners. The add-board listener advances the activity's boardNo and appends a Boards entry to
 * its boards list. The undo listener finds the board at boardNo and opens a confirmation dialog,
 * and end-event calls confirmWinner. These listeners read and change the activity's boards,
 * boardNo and score cards directly. Every add-board path ends by refreshing boardsAdapter. unbind
 * may be called once and clears the stored fields and listeners.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;

import app.ui.util.UiHelper;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class UpdateD107CarromScoreActivity_ViewBinding implements Unbinder {
  public UpdateD107CarromScoreActivity target;

  /**
   * These views are kept so unbind can remove their listeners.
   */
  public View endEventView;

  public View undoActionView;

  public View addBoardView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateD107CarromScoreActivity_ViewBinding(final UpdateD107CarromScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Each of these ids must exist in the layout with the given type, or binding throws.
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
    target._carromRecycleView = Utils.findRequiredViewAsType(source, R.id.carromRecycleView, "field '_carromRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Ending the event is handled entirely by the activity's confirmWinner, which add-board
        // also calls when a side reaches 29.
        target.confirmWinner();
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A boardNo below 1 means no board has been added, so undo does nothing.
        if (target.boardNo >= 1) {
          List<Boards> boardList = target.boards;
          if (boardList != null && !boardList.isEmpty()) {
            Boards currentBoard = null;
            // The first board whose position equals boardNo is taken, and the loop stops there.
            for (Boards board : target.boards) {
              if (board.getPosition() == target.boardNo) {
                currentBoard = board;
                break;
              }
            }
            if (currentBoard != null) {
              MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
              builder.cancelable(false);
              builder.canceledOnTouchOutside(false);
              // The custom_undo_dialog layout must contain a DotProgressBar with the id
              // dotProgress, which is read just after build.
              builder.customView(R.layout.custom_undo_dialog, true);
              builder.positiveText("Ok");
              builder.negativeText("Cancel");
              MaterialDialog dialog = builder.build();
              DotProgressBar progressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);
              // A separate final variable is needed for the lambda, because currentBoard is
              // reassigned in the loop above.
              Boards boardToUndo = currentBoard;
              // The undo dialog is wired up by the activity once it is shown
              dialog.setOnShowListener((DialogInterface shownDialog) -> target.setupUndoDialog(dialog, progressBar, boardToUndo, shownDialog));
              dialog.show();
            }
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.addBoard, "field '_addBoard' and method 'addNewBoard'");
    target._addBoard = Utils.castView(view, R.id.addBoard, "field '_addBoard'", Button.class);
    addBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A boardNo of 0 means no board exists yet, and the else branch starts the numbering at 1.
        int position = target.boardNo;
        Boards newBoard;
        if (position != 0) {
          // Reaching 29 points ends the event instead of adding a board
          if (target.leftScoreCard.getTotalPoints() >= 29 || target.rightScoreCard.getTotalPoints() >= 29) {
            // If either side has 29 or more, for example 29 to 12, the listener calls
            // confirmWinner and adds no board.
            target.confirmWinner();
            target.boardsAdapter.notifyDataSetChanged();
            return;
          }
          List<Boards> boardList = target.boards;
          // With a nonzero boardNo, a null or empty boards list adds nothing.
          if (boardList == null || boardList.isEmpty()) {
            target.boardsAdapter.notifyDataSetChanged();
            return;
          }
          Boards currentBoard = null;
          for (Boards board : target.boards) {
            if (board.getPosition() == target.boardNo) {
              currentBoard = board;
              break;
            }
          }
          // Equal points on the current board, including 0 to 0, block a new board. If no board
          // matches boardNo, this check is skipped and a board is still added.
          if (currentBoard != null && currentBoard.getChallengedByPoints() == currentBoard.getChallengedToPoints()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
            // The message uses the activity's playerLabel both times it names the competitors.
            builder.content(new StringBuilder().append("The score of two ").append(target.playerLabel)
                .append(" must be different and can't be zero for both ").append(target.playerLabel).append("."));
            builder.positiveText("Ok");
            builder.show();
            target.boardsAdapter.notifyDataSetChanged();
            return;
          }
          // For example, a boardNo of 2 whose board scored 7 to 4 becomes 3, and the new board
          // gets position 3.
          target.boardNo++;
          newBoard = new Boards();
        } else {
          // For the first board, both position and boardNo become 1.
          position++;
          target.boardNo = position;
          newBoard = new Boards();
        }
        // Each board carries both score cards' ids: the to id comes from the right card and the by
        // id from the left.
        newBoard.setChallengedToId(target.rightScoreCard.getId());
        newBoard.setChallengedById(target.leftScoreCard.getId());
        newBoard.setTableHeader(false);
        newBoard.setPosition(target.boardNo);
        // The board is appended to the activity's list, and the adapter is then told to redraw.
        target.boards.add(newBoard);
        target.boardsAdapter.notifyDataSetChanged();
      }
    });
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
        // The end-broadcast button calls startOrStopBroadcast with false instead of a method that
        // takes the clicked view.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateD107CarromScoreActivity target = this.target;
    // A second call throws, because target was cleared by the first.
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

    // Each listener is detached before its view reference is dropped, so the views stop holding
    // the activity.
    endEventView.setOnClickListener(null);
    endEventView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    addBoardView.setOnClickListener(null);
    addBoardView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
