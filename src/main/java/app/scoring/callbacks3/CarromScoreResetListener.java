/*
 * Dialog button callback for carrom scoring that sets both team score fields of one board row back
 * to "0" when pressed. The row is the view holder passed in, so each dialog resets only the row it
 * was made for.
 */
package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CarromScoreResetListener implements MaterialDialog.SingleButtonCallback {
    public final UpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder scoreViews;

    public CarromScoreResetListener(UpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder holder) {
        scoreViews = holder;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction it) {
        scoreViews.team1Score.setText("0");
        scoreViews.team2Score.setText("0");
    }
}
