/*
 * Binds the carrom scoring screen's views to fields of the activity and wires five click handlers,
 * two of which keep their board logic inside the binding itself. The add-board and undo handlers
 * read and change the activity's shared state: boardNo, the boards list, the leftCard and
 * rightCard totals, boardAdapter, d107Score and tournamentScore. Add-board appends a fresh board
 * only after the current board has unequal points. Undo removes the board at boardNo, takes its
 * points back from both cards and sends the rebuilt score card to the server. unbind clears every
 * field and listener and may run only once.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.SportsApiCalls;
import scoring.update.callbacks.CarromSubmitCallback;

import java.util.List;

public class DUpdateTT23D107CarromScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public DUpdateTT23D107CarromScoreActivity target;

  /**
   * Each view that gets a listener is kept as a plain View so unbind can detach that listener
   * later.
   */
  public View endEvent;

  public View addBoard;

  public View undoAction;

  public View startBroadcast;

  public View endBroadcast;

  /**
   * Each required lookup throws if source lacks the id or the view has another type, so the layout
   * must hold every view named here before binding succeeds.
   */
  public DUpdateTT23D107CarromScoreActivity_ViewBinding(DUpdateTT23D107CarromScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._actionAddNewBoard = Utils.findRequiredViewAsType(source, R.id.actionAddNewBoard, "field '_actionAddNewBoard'", RelativeLayout.class);
    target._actionUndo = Utils.findRequiredViewAsType(source, R.id.actionUndo, "field '_actionUndo'", RelativeLayout.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
    target._carromRecycleView = Utils.findRequiredViewAsType(source, R.id.carromRecycleView, "field '_carromRecycleView'", RecyclerView.class);
    // The end-event button is stored as a typed field and also gets a debounced click listener
    // that submits the result.
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.addBoard, "method 'addNewBoard'");
    addBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Holds the current board while it is checked, then the new board to append; it stays null
        // until one of the branches below sets it.
        Boards boards = null;
        // A boardNo of zero means no board exists yet, so the else branch starts board 1 without
        // any checks.
        if (target.boardNo != 0) {
          // a side reaching 29 points ends the match
          if (target.leftCard.getTotalPoints() >= 29 || target.rightCard.getTotalPoints() >= 29) {
            target.submitResult();
            target.boardAdapter.notifyDataSetChanged();
            return;
          }


          if (target.boards == null || target.boards.isEmpty()) {
            target.boardAdapter.notifyDataSetChanged();
            return;
          }
          final List<Boards> boardsList = target.boards;

          // Finds the current board, whose position equals boardNo; if positions repeat, the first
          // match wins.
          for (Boards board : boardsList) {
            if (board.getPosition() == target.boardNo) {
              boards = board;
              break;
            }
          }


          // With no board at the current position, a new one is started, e.g. boardNo 3 with
          // boards at positions 1 and 2 gives a new board at position 4.
          if (boards == null) {
            target.boardNo++;
            boards = new Boards();
          }
          // both sides may not have the same points on the current board
          else if (boards.getChallengedByPoints() == boards.getChallengedToPoints()) {

            // Equal points block a new board, e.g. 5 to 5 stops here while 5 to 3 passes; a dialog
            // asks for different scores and the list is refreshed unchanged.
            MaterialDialog.Builder b = new MaterialDialog.Builder(target);
            b.content(new StringBuilder().append("The score of two ").append(target.participantLabel)
                    .append(" must be different and can't be zero for both ").append(target.participantLabel).append("."));

            b.positiveText("Ok");
            b.show();

            target.boardAdapter.notifyDataSetChanged();
            return;
          } else {
            target.boardNo++;
            boards = new Boards();

          }
        }
        else {
          target.boardNo++;
          boards = new Boards();

        }
        // The new board records the right card as the challenged-to side and the left card as
        // challenged-by, and takes the already incremented boardNo as its position, so positions
        // count up from 1.
        boards.setChallengedToId(target.rightCard.getId());
        boards.setChallengedById(target.leftCard.getId());
        boards.setTableHeader(false);
        boards.setPosition(target.boardNo);
        target.boards.add(boards);
        target.boardAdapter.notifyDataSetChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "method 'onUndoClicked'");
    undoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // There is nothing to undo before the first board or when no boards are held.
        if (target.boardNo < 1 || target.boards == null || target.boards.isEmpty()) {
          return;
        }

        Boards boards = null;
        for (Boards board : target.boards) {
          if (board.getPosition() == target.boardNo) {
            boards = board;
            break;
          }
        }
        // Only a board at the current position is undone: boardNo drops by one and its points come
        // off each card, e.g. a left total of 12 with by-points 4 becomes 8.
        if (boards != null) {
          target.boardNo--;
          target.leftCard.setTotalPoints(target.leftCard.getTotalPoints() - boards.getChallengedByPoints());
          target.rightCard.setTotalPoints(target.rightCard.getTotalPoints() - boards.getChallengedToPoints());
          target.boards.remove(boards);
          // The score card is created on first use, then refilled with the remaining boards, both
          // cards and the new boardNo before it is attached to tournamentScore and sent with a
          // CarromSubmitCallback tied to the activity.
          if (target.d107Score == null) {
            target.d107Score = new D107CarromScoreCard();
          }
          target.d107Score.setBoards(target.boards);
          target.d107Score.setToCarromScoreCard(target.rightCard);
          target.d107Score.setByCarromScoreCard(target.leftCard);
          target.d107Score.setBoardNo(target.boardNo);
          target.tournamentScore.setD107CarromScoreCard(target.d107Score);
          SportsApiCalls.updateTournamentScore(target.tournamentScore, new CarromSubmitCallback(target));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcast = view;
    // The end-broadcast button calls startOrStopBroadcast with false rather than a method of its
    // own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field cleared before any other work, so a repeated
    // unbind throws IllegalStateException.
    DUpdateTT23D107CarromScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._headerLabel = null;
    target._actionAddNewBoard = null;
    target._actionUndo = null;
    target._teamNameLeft = null;
    target._teamLeftTotal = null;
    target._teamNameRight = null;
    target._teamRightTotal = null;
    target._carromRecycleView = null;
    target._endEvent = null;

    // Listeners are detached before the view references are dropped, so the click handlers can no
    // longer reach the activity.
    endEvent.setOnClickListener(null);
    endEvent = null;
    addBoard.setOnClickListener(null);
    addBoard = null;
    undoAction.setOnClickListener(null);
    undoAction = null;
    startBroadcast.setOnClickListener(null);
    startBroadcast = null;
    endBroadcast.setOnClickListener(null);
    endBroadcast = null;
  }
}
