/*
 * Dialog button handler for the carrom boards list: when the button is pressed, both team score
 * fields of the one board row it was built with are set to "0".
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CarromResetCallback implements MaterialDialog.SingleButtonCallback {

    public final DUpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder boardViewHolder;

    public CarromResetCallback(DUpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder boardViewHolder) {
        this.boardViewHolder = boardViewHolder;
    }

    /**
     * Only the displayed text changes, and the pressed action is not checked.
     */
    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        boardViewHolder.team1Score.setText("0");
        boardViewHolder.team2Score.setText("0");
    }
}
