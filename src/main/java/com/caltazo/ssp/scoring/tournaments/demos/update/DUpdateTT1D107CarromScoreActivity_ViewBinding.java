/*
 * Binds the carrom scoring activity's header, totals, board list and buttons through ButterKnife,
 * and carries the board logic for undo and for adding boards. boardNo and the boards list are
 * shared with the activity. Add board advances boardNo and appends a Boards entry at that
 * position, while undo looks up the entry at boardNo. A total of 29 on either side turns add board
 * into the winner dialog. End event also opens the winner dialog, and end broadcast calls
 * startOrStopBroadcast(false); unbind clears everything once and throws on a second call.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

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

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

public class DUpdateTT1D107CarromScoreActivity_ViewBinding implements Unbinder {
    public DUpdateTT1D107CarromScoreActivity target;
    public View endEventView;
    public View undoActionView;
    /**
     * These raw clickable views are kept so unbind can remove their listeners.
     */
    public View addBoardView;
    public View startBroadcastView;
    public View endBroadcastView;

    public DUpdateTT1D107CarromScoreActivity_ViewBinding(final DUpdateTT1D107CarromScoreActivity target, View source) {
        this.target = target;
        target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
        target._carromRecycleView = Utils.findRequiredViewAsType(source, R.id.carromRecycleView, "field '_carromRecycleView'", RecyclerView.class);
        View endEvent = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(endEvent, R.id.endEvent, "field '_endEvent'", Button.class);
        this.endEventView = endEvent;
        endEvent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the winner dialog directly, without checking the totals here.
                target.showWinnerDialog();
            }
        });
        View undoAction = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
        target._undoAction = Utils.castView(undoAction, R.id.undoAction, "field '_undoAction'", Button.class);
        this.undoActionView = undoAction;
        undoAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Undo needs boardNo of at least 1 and a non-empty list. It takes the first board
                // whose position equals boardNo.
                if (target.boardNo >= 1 && target.boards != null && !target.boards.isEmpty()) {
                    Boards lastBoard = null;
                    for (Boards board : target.boards) {
                        if (board.getPosition() == target.boardNo) {
                            lastBoard = board;
                            break;
                        }
                    }
                    // If no board has that position, nothing happens.
                    if (lastBoard != null) {
                        MaterialDialog.Builder undoBuilder = new MaterialDialog.Builder(target);
                        undoBuilder.cancelable(false);
                        undoBuilder.canceledOnTouchOutside(false);
                        undoBuilder.customView(R.layout.custom_undo_dialog, true);
                        undoBuilder.positiveText("Ok");
                        undoBuilder.negativeText("Cancel");
                        // The dialog is built rather than shown from the builder, so its custom
                        // view can be read before it appears.
                        MaterialDialog undoDialog = undoBuilder.build();
                        View clickView = undoDialog.getCustomView();
                        DotProgressBar undoBar = (DotProgressBar) clickView.findViewById(R.id.dotProgress);
                        // lastBoard is copied into a new local because it is reassigned in the
                        // loop and so cannot be captured by the lambda.
                        Boards undoBoard = lastBoard;
                        // The buttons and the dot progress bar are wired in the show listener, so
                        // only once the dialog is on screen.
                        undoDialog.setOnShowListener(dialogInterface -> target.setupUndoButtons(undoDialog, undoBar, undoBoard, dialogInterface));
                        undoDialog.show();
                    }
                }
            }
        });
        View addBoard = Utils.findRequiredView(source, R.id.addBoard, "field '_addBoard' and method 'addNewBoard'");
        target._addBoard = Utils.castView(addBoard, R.id.addBoard, "field '_addBoard'", Button.class);
        this.addBoardView = addBoard;
        addBoard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Boards board;
                // boardNo 0 means there is no board yet. The else branch below moves it to 1 and
                // adds the first board without further checks.
                if (target.boardNo != 0) {
                    // A total of 29 or more on either card ends play: for example, 29 to 17 opens
                    // the winner dialog, and no board is added.
                    if (target.leftCard.getTotalPoints() >= 29 || target.rightCard.getTotalPoints() >= 29) {
                        target.showWinnerDialog();
                        target.boardAdapter.notifyDataSetChanged();
                        return;
                    } else if (target.boards == null || target.boards.isEmpty()) {
                        // With no boards in the list, the list is only refreshed.
                        target.boardAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        // The current board is the first entry whose position matches boardNo.
                        Boards checkBoard = null;
                        for (Boards check : target.boards) {
                            if (check.getPosition() == target.boardNo) {
                                checkBoard = check;
                                break;
                            }
                        }
                        // When no board sits at the current position, a new one is still added.
                        if (checkBoard == null) {
                            target.boardNo++;
                            board = new Boards();
                        } else if (checkBoard.getChallengedByPoints() == checkBoard.getChallengedToPoints()) {
                            // A tie on the current board, such as 3 to 3 or 0 to 0, blocks a new
                            // board and shows a message built around participantLabel.
                            MaterialDialog.Builder diffScoreBuilder = new MaterialDialog.Builder(target);
                            // Finishes the message with the label and sets it as the dialog content.
                            diffScoreBuilder.content(new StringBuilder().append("The score of two ").append(target.participantLabel)
                                    .append(" must be different and can't be zero for both ").append(target.participantLabel).append("."));
                            diffScoreBuilder.positiveText("Ok");
                            diffScoreBuilder.show();
                            target.boardAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            // For example, boardNo 2 with a board at position 2 scored 5 to 2
                            // moves to boardNo 3 and adds a board at position 3.
                            target.boardNo++;
                            board = new Boards();
                        }
                    }
                } else {
                    target.boardNo++;
                    board = new Boards();
                }
                // Each new board gets the right card as challengedTo and the left card as
                // challengedBy, is not a header row, and takes the already incremented boardNo as
                // its position.
                board.setChallengedToId(target.rightCard.getId());
                board.setChallengedById(target.leftCard.getId());
                board.setTableHeader(false);
                board.setPosition(target.boardNo);
                target.boards.add(board);
                // The adapter is refreshed on every path, early returns included, so the list
                // redraws after each click.
                target.boardAdapter.notifyDataSetChanged();
            }
        });
        View startBroadcast = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        this.startBroadcastView = startBroadcast;
        startBroadcast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startBroadcast(v);
            }
        });
        View endBroadcast = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        this.endBroadcastView = endBroadcast;
        endBroadcast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // End broadcast calls startOrStopBroadcast(false) instead of an endBroadcast
                // method on the activity.
                target.startOrStopBroadcast(false);
            }
        });
    }

    /**
     * target is cleared first, so a repeated call throws. The activity's fields are nulled and
     * each listener is removed before its view reference is dropped.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        DUpdateTT1D107CarromScoreActivity target = this.target;
        if (target != null) {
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
            this.endEventView.setOnClickListener(null);
            this.endEventView = null;
            this.undoActionView.setOnClickListener(null);
            this.undoActionView = null;
            this.addBoardView.setOnClickListener(null);
            this.addBoardView = null;
            this.startBroadcastView.setOnClickListener(null);
            this.startBroadcastView = null;
            this.endBroadcastView.setOnClickListener(null);
            this.endBroadcastView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
