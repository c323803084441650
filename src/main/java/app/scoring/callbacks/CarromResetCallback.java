package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CarromScoreActivity;

import e.a.b.b_2;
import e.a.b.g_2;

/**
 * Dialog action that sets both team scores on one carrom board back to 0.
 */
public final class CarromResetCallback implements g_2.i_2 {

    public final DUpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder boardViewHolder;

    public CarromResetCallback(DUpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder boardViewHolder) {
        this.boardViewHolder = boardViewHolder;
    }

    @Override
    public final void a(g_2 dialog, b_2 action) {
        DUpdateD107CarromScoreActivity.BoardsAdapter.BoardViewHolder boardViewHolder = this.boardViewHolder;
        // Only the text of the two score fields changes; the dialog and the chosen action are not
        // used.
        boardViewHolder.team1Score.setText("0");
        boardViewHolder.team2Score.setText("0");
    }
}
