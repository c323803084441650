/*
 * Binds the carrom scoring screen's views onto the activity's fields and attaches the button
 * handlers, two of which carry the board logic inline. Add-board and undo both work on the
 * activity's boardNo counter, its boards list, the left and right score cards and boardsAdapter,
 * and find the latest board by matching its position to boardNo. Add-board opens a new board only
 * once the previous one is not level. Undo removes the latest board, takes its points back off
 * both totals and submits the updated score card. unbind() clears the fields and listeners, and
 * throws if it is called a second time.
 */
package com.caltazo.ssp.scoring.tournaments.update;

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
import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.CarromSaveCallback;

public class UpdateTT23D107CarromScoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity the views are bound to. unbind() sets it to null and treats null as "already
   * unbound".
   */
  public UpdateTT23D107CarromScoreActivity target;

  /**
   * Each view that gets a listener is kept here so unbind() can detach that listener.
   */
  public View endEventView;

  public View addBoardView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Each required lookup throws if the id is missing from source; the quoted description only
   * feeds that error message.
   */
  public UpdateTT23D107CarromScoreActivity_ViewBinding(UpdateTT23D107CarromScoreActivity target, View source) {
    this.target = target;

    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._actionAddNewBoard = Utils.findRequiredViewAsType(source, R.id.actionAddNewBoard, "field '_actionAddNewBoard'", RelativeLayout.class);
    target._actionUndo = Utils.findRequiredViewAsType(source, R.id.actionUndo, "field '_actionUndo'", RelativeLayout.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
    target._carromRecycleView = Utils.findRequiredViewAsType(source, R.id.carromRecycleView, "field '_carromRecycleView'", RecyclerView.class);
    View view;
    // endEvent is found once and used twice: it is cast into the activity's _endEvent field and it
    // also gets a click listener.
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.showResultPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.addBoard, "method 'addNewBoard'");
    addBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        Boards currentBoard;
        // First board: boardNo goes from 0 to 1 and a board is opened without checking totals or
        // an earlier board.
        if(target.boardNo==0)
        {
          target.boardNo++;
          currentBoard=new Boards();

        }
        else
        {
          // a side reaching 29 points ends the match
          if(target.leftScoreCard.getTotalPoints() >= 29 || target.rightScoreCard.getTotalPoints() >= 29)
          {
            // The check runs before any board is added, so boardNo stays as it is. For example, a
            // left total of 29 shows the result preview and adds nothing.
            target.showResultPreview();
            target.boardsAdapter.notifyDataSetChanged();
            return;
          }
          if(target.boards!=null && !target.boards.isEmpty())
          {
            currentBoard=null;
            // Linear search for the board whose position equals boardNo, which is the board added
            // most recently.
            for (Boards boards : target.boards)
            {
              if (boards.getPosition() == target.boardNo)
              {
                currentBoard = boards;
                break;
              }
            }
            // If the list holds boards but none at the current number, a new board is still
            // opened.
            if (currentBoard == null)
            {
              target.boardNo++;
              currentBoard = new Boards();
            }
            else
            {
              // Unequal points mean the board is decided. For example, 3 against 0 with boardNo 1
              // opens board 2. Equal points, including 0 against 0, stop here.
              if(currentBoard.getChallengedByPoints() != currentBoard.getChallengedToPoints())
              {
                target.boardNo++;
                currentBoard = new Boards();
              }
              else
              {
                // the current board may not end level
                MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                builder.content(new StringBuilder().append("The score of two ").append(target.participantLabel).append(" must be different and can't be zero for both ").append(target.participantLabel).append("."));
                builder.positiveText("Ok");
                builder.show();
                target.boardsAdapter.notifyDataSetChanged();
                return;
              }
            }
          }
          else
          {
            // With boardNo above 0 and an empty list, nothing is added; the list is only
            // refreshed.
            target.boardsAdapter.notifyDataSetChanged();
            return;
          }
        }
        // The right card is stored as challenged-to and the left as challenged-by. Undo relies on
        // this pairing when it subtracts by-points from the left total and to-points from the
        // right.
        currentBoard.setChallengedToId(target.rightScoreCard.getId());
        currentBoard.setChallengedById(target.leftScoreCard.getId());
        currentBoard.setTableHeader(false);
        // The position equals the new boardNo, so later searches by position find this board as
        // the current one.
        currentBoard.setPosition(target.boardNo);
        // Only the empty board is added here; neither side's total changes.
        target.boards.add(currentBoard);
        target.boardsAdapter.notifyDataSetChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "method 'onUndoClicked'");
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        // With boardNo 0 there is no board to undo.
        if (target.boardNo < 1)
          return;
        if(target.boards==null || target.boards.isEmpty())
          return;
        Boards currentBoard = null;
        for(Boards boards : target.boards)
        {
          if(boards.getPosition()==target.boardNo)
          {
            currentBoard=boards;
            break;
          }
        }
        if(currentBoard!=null)
        {
          // Worked example: boardNo 3, where board 3 scored 5 to 2, with totals left 20 and right
          // 10. The result is boardNo 2, left 15 and right 8.
          target.boardNo--;
          target.leftScoreCard.setTotalPoints(target.leftScoreCard.getTotalPoints() - currentBoard.getChallengedByPoints());
          target.rightScoreCard.setTotalPoints(target.rightScoreCard.getTotalPoints() - currentBoard.getChallengedToPoints());
          target.boards.remove(currentBoard);
          // The score card is created on first use, then filled with the remaining boards, both
          // side cards and the new boardNo.
          if (target.d107ScoreCard == null)
          {
            target.d107ScoreCard = new D107CarromScoreCard();
          }
          target.d107ScoreCard.setBoards(target.boards);
          target.d107ScoreCard.setToCarromScoreCard(target.rightScoreCard);
          target.d107ScoreCard.setByCarromScoreCard(target.leftScoreCard);
          target.d107ScoreCard.setBoardNo(target.boardNo);
          target.tournamentScore.setD107CarromScoreCard(target.d107ScoreCard);
          // Runs only when a board was actually removed. Local state has already changed before
          // the request is sent.
          SportsApiCalls.submitTournamentScore(target.tournamentScore, new CarromSaveCallback(target));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.startBroadcast(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        // The end-broadcast button does not call an endBroadcast method; it switches streaming off
        // through setStreaming(false).
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared first, so a second unbind() hits the
    // null check and throws.
    UpdateTT23D107CarromScoreActivity target = this.target;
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

    // Listeners are detached so the views no longer reference the activity through these anonymous
    // classes.
    endEventView.setOnClickListener(null);
    endEventView = null;
    addBoardView.setOnClickListener(null);
    addBoardView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
