package app.sports.core.ui.tournaments.demos.update;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;

/**
 * Confirm button of the "player of the match" dialog: closes the dialog and declares the chosen
 * player (by user id, the contact number) as man of the match of the screen's match.
 */
public final class MomConfirmCallback implements MaterialDialog.SingleButtonCallback {

    public final DDViewTT1D107CricketScoreActivity.PlayersExpandableAdapter adapter;
    public final Players player;

    public MomConfirmCallback(DDViewTT1D107CricketScoreActivity.PlayersExpandableAdapter adapter, Players player) {
        this.adapter = adapter;
        this.player = player;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        DDViewTT1D107CricketScoreActivity.declareManOfTheMatch(adapter.activity, player.getUserId());
    }
}
