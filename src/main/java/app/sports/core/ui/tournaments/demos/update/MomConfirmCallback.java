package app.sports.core.ui.tournaments.demos.update;

import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Confirm handler for the "player of the match" dialog: on the positive button it closes the
 * dialog, then hands the player's user id to the activity's static declareManOfTheMatch.
 */
public final class MomConfirmCallback implements MaterialDialog.SingleButtonCallback {

  public final DDViewTT1D107CricketScoreActivity.PlayersExpandableAdapter host;
  public final Players player;

  public MomConfirmCallback(DDViewTT1D107CricketScoreActivity.PlayersExpandableAdapter host, Players player) {
    this.host = host;
    this.player = player;
  }

  /**
   * which is not checked, so this runs for any button the callback is attached to.
   */
  @Override
  public final void onClick(MaterialDialog dialog, DialogAction which) {
    // Dismissed before declareManOfTheMatch runs so the dialog is gone even if it opens another
    // view or dialog.
    dialog.dismiss();
    DDViewTT1D107CricketScoreActivity.declareManOfTheMatch(this.host.activity, player.getUserId());
  }
}
