/*
 * Resets one Carrom board row when a MaterialDialog button is pressed, by writing "0" into both
 * team score views of the view holder it was built with.
 */
package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CarromScoreActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** Listener to reset scores for a carrom board */
public final class ResetScoreListener implements MaterialDialog.SingleButtonCallback {
  public final DUpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder viewHolder;

  public ResetScoreListener(
      DUpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  /**
   * The dialog and which arguments are ignored; only the displayed text changes here, and no
   * request is sent.
   */
  @Override
  public final void onClick(MaterialDialog dialog, DialogAction which) {
    // Reset the UI scores to zero
    viewHolder.team1Score.setText("0");
    viewHolder.team2Score.setText("0");
  }
}
