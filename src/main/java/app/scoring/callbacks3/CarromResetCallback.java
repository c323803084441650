package app.scoring.callbacks3;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CarromScoreActivity;

import e.a.b.b_2;
import e.a.b.g_2;

/**
 * Dialog button handler that resets both carrom team score views on the board row to 0.
 */
public final class CarromResetCallback implements g_2.i_2 {

    public final UpdateD107CarromScoreActivity.BoardAdapter.BoardViewHolder viewHolder;

    public CarromResetCallback(UpdateD107CarromScoreActivity.BoardAdapter.BoardViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Only the displayed text changes; no score is sent to the server here.
     */
    @Override
    public final void a(g_2 dialog, b_2 which) {
        viewHolder.team1ScoreView.setText(String.valueOf(0));
        viewHolder.team2ScoreView.setText(String.valueOf(0));
    }
}
