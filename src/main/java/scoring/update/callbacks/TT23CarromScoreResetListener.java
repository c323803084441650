/*
 * Keeps one board row's view holder and writes "0" into both of that row's score fields when
 * called. The dialog and the action argument are ignored, so every button it is registered on
 * resets the row.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that resets both team scores shown in a carrom board row to "0".
 */
public final class TT23CarromScoreResetListener implements MaterialDialog.SingleButtonCallback {
    public final DUpdateTT23D107CarromScoreActivity.BoardAdapter.BoardViewHolder holder;

    public TT23CarromScoreResetListener(DUpdateTT23D107CarromScoreActivity.BoardAdapter.BoardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        // Only the displayed text changes, and no score held outside these two views is touched
        // here.
        holder.team1Score.setText("0");
        holder.team2Score.setText("0");
    }
}
