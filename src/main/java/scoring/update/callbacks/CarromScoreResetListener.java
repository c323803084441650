/*
 * Resets the score of one carrom board row when a dialog button is pressed, writing 0 into both
 * team score text views held by the row's view holder.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CarromScoreResetListener implements MaterialDialog.SingleButtonCallback {
    public final DUpdateTT1D107CarromScoreActivity.CarromBoardAdapter.BoardViewHolder holder;

    public CarromScoreResetListener(DUpdateTT1D107CarromScoreActivity.CarromBoardAdapter.BoardViewHolder holder){
        this.holder = holder;
    }

    @Override
    public final void onClick(
            final MaterialDialog dialog, final DialogAction which) {
        // Only the text is changed, and the dialog and button arguments are ignored.
        holder.team1Score.setText("0");
        holder.team2Score.setText("0");
    }
}
