/*
 * A MaterialDialog button callback bound to one row holder of the carrom board adapter. A click
 * writes "0" into the score views of both teams in that row.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button listener that resets both carrom team score fields to zero in the bound row.
 */
public final class CarromTeam2ScoreResetListener implements MaterialDialog.SingleButtonCallback {
    /**
     * The row whose views are changed. It is fixed at construction, so each listener acts only on
     * its own row.
     */
    private final DUpdateTT1D107CarromScoreActivity.CarromBoardAdapter.BoardViewHolder holder;

    public CarromTeam2ScoreResetListener(DUpdateTT1D107CarromScoreActivity.CarromBoardAdapter.BoardViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Clears only the displayed text; any stored score elsewhere is left unchanged.
     */
    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        holder.team1Score.setText("0");
        holder.team2Score.setText("0");
    }
}
