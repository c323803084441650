/*
 * Dialog button callback that sets one carrom board's two team score fields to "0". It holds that
 * board's view holder, so the reset only touches the row that opened the dialog.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class ResetScoresListener implements MaterialDialog.SingleButtonCallback {

    public final UpdateTT1D107CarromScoreActivity.BoardsAdapter.BoardViewHolder viewHolder;

    public ResetScoresListener(UpdateTT1D107CarromScoreActivity.BoardsAdapter.BoardViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        // Only the displayed text changes; nothing is sent to the server here.
        viewHolder.team1Score.setText("0");
        viewHolder.team2Score.setText("0");
    }
}
