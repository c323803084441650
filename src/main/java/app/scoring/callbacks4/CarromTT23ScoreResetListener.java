/*
 * A dialog button callback that resets both team score views of a carrom child row to "0". The
 * dialog and action arguments are not read, and only the displayed text changes, with nothing sent
 * or stored.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CarromTT23ScoreResetListener implements MaterialDialog.SingleButtonCallback {
    public final UpdateTT23D107CarromScoreActivity.BoardsAdapter.ChildViewHolder holder;

    public CarromTT23ScoreResetListener(UpdateTT23D107CarromScoreActivity.BoardsAdapter.ChildViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        holder.team1ScoreView.setText("0");
        holder.team2ScoreView.setText("0");
    }
}
