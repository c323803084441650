/*
 * Dialog button handler that sets both team score fields of one carrom board row back to the text
 * "0". It does the same whichever button it is attached to, because the action it receives is not
 * checked.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CarromResetCallback implements MaterialDialog.SingleButtonCallback {

    public final UpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder viewHolder;

    public CarromResetCallback(UpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        viewHolder.team1Score.setText(String.valueOf(0));
        viewHolder.team2Score.setText(String.valueOf(0));
    }
}
