/*
 * Dialog button handler that clears a carrom board row: on click it sets both team score fields of
 * the given view holder to "0". Only the displayed text changes; no request is sent from here.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class ResetScoreClickListener implements MaterialDialog.SingleButtonCallback {
    public final DUpdateTT23D107CarromScoreActivity.BoardAdapter.BoardViewHolder holder;

    public ResetScoreClickListener(DUpdateTT23D107CarromScoreActivity.BoardAdapter.BoardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        holder.team1Score.setText("0");
        holder.team2Score.setText("0");
    }
}
