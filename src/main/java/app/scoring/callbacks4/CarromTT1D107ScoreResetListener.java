/*
 * A dialog button callback that sets a carrom board row's two team score views back to "0". It
 * ignores which dialog and button fired it and only changes the shown text, sending nothing to the
 * server.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CarromTT1D107ScoreResetListener implements MaterialDialog.SingleButtonCallback {
    public final UpdateTT1D107CarromScoreActivity.BoardsAdapter.BoardViewHolder holder;

    public CarromTT1D107ScoreResetListener(UpdateTT1D107CarromScoreActivity.BoardsAdapter.BoardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        holder.team1Score.setText("0");
        holder.team2Score.setText("0");
    }
}
