/*
 * Confirms an award from a dialog button. It closes the dialog, then submits the award for the
 * chosen player's user id, passing the adapter's fragment and its selection type.
 */
package app.tournament.callback;

import com.caltazo.ssp.fragments.tournament.InfoFragment;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class InfoDialogConfirmListener implements MaterialDialog.SingleButtonCallback {
    public final InfoFragment.PlayersAdapter parentHolder;
    public final Players player;

    public InfoDialogConfirmListener(InfoFragment.PlayersAdapter parentHolder, Players player) {
        this.parentHolder = parentHolder;
        this.player = player;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        // The selection type is read from the adapter when the button is pressed, not when the
        // listener is created.
        InfoFragment.submitAward(parentHolder.fragment
                , player.getUserId()
                , parentHolder.selectionType);
    }
}
