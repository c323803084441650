/*
 * Closes a MaterialDialog and records the man of the match. When the dialog's button callback
 * fires, it dismisses the dialog and passes the stored player's user id, with the activity held by
 * the given PlayersAdapter, to saveManOfTheMatch.
 */
package app.scoring.callbacks5;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CricketScoreActivity;

public final class CricketPlayerClickListener implements MaterialDialog.SingleButtonCallback {
    public final Players player;
    public final ViewTT1D107CricketScoreActivity.PlayersAdapter activityHolder;

    public CricketPlayerClickListener(final ViewTT1D107CricketScoreActivity.PlayersAdapter activityHolder, final Players player) {
        this.activityHolder = activityHolder;
        this.player = player;
    }

    @Override
    public final void onClick(final MaterialDialog dialog, final DialogAction which) {
        // Dismissal comes first, so the dialog is already closed even if the save call throws.
        dialog.dismiss();

        ViewTT1D107CricketScoreActivity.saveManOfTheMatch(this.activityHolder.activity, player.getUserId());
    }
}
