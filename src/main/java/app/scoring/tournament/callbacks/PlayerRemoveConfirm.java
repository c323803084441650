package app.scoring.tournament.callbacks;

import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;
import com.caltazo.ssp.scoring.tournaments.demos.view.DDViewTT1D107CricketScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Confirm handler for a player dialog: on the positive button it closes the dialog, then hands the
 * player's user id to the activity's static selectPlayer.
 */
public final class PlayerRemoveConfirm implements MaterialDialog.SingleButtonCallback {

  public final DDViewTT1D107CricketScoreActivity.PlayerListAdapter host;
  public final Players player;

  public PlayerRemoveConfirm(DDViewTT1D107CricketScoreActivity.PlayerListAdapter host, Players player) {
    this.host = host;
    this.player = player;
  }

  @Override
  public final void onClick(MaterialDialog dialog, DialogAction which) {
    // Dismissed before selectPlayer runs so the dialog is gone even if selection opens another
    // view or dialog.
    dialog.dismiss();
    DDViewTT1D107CricketScoreActivity.selectPlayer(this.host.activity, player.getUserId());
  }
}
