/*
 * Handles a button press in the best-player confirmation dialog by closing the dialog and sending
 * an award for the chosen player through the info fragment, using the fragment and award category
 * that the players adapter holds.
 */
package app.tournament.callbacks;

import com.caltazo.ssp.fragments.tournament.demos.DInfoFragment;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class BestPlayerDialogListener implements MaterialDialog.SingleButtonCallback {
    public final DInfoFragment.PlayersAdapter parentHolder;
    public final Players player;

    public BestPlayerDialogListener(DInfoFragment.PlayersAdapter expandableHolder,
                                               Players player) {
        parentHolder = expandableHolder;
        this.player = player;
    }

    /**
     * The pressed button is not checked, so any button routed to this callback submits the award.
     */
    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
        DInfoFragment.submitAward(parentHolder.fragment, player.getUserId(),
                parentHolder.category);
    }
}
