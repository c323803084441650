/*
 * Resets one board row of the carrom score dialog: when the dialog button it is attached to is
 * clicked, both teams' score views in the held view holder are set back to 0.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Score reset click listener for score dialog
 */
public final class CarromScoreResetListener implements MaterialDialog.SingleButtonCallback {
    public final UpdateTT23D107CarromScoreActivity.BoardsAdapter.ChildViewHolder viewHolder;

    public CarromScoreResetListener(UpdateTT23D107CarromScoreActivity.BoardsAdapter.ChildViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        viewHolder.team1ScoreView.setText("0");
        viewHolder.team2ScoreView.setText("0");
    }

}
