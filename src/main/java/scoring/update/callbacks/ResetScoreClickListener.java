package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CarromScoreActivity;

import e.a.b.b_2;
import e.a.b.g_2;

/**
 * Dialog click handler that clears both score views of one board row back to zero.
 */
public final class ResetScoreClickListener implements g_2.i_2 {
    public final DUpdateTT23D107CarromScoreActivity.BoardAdapter.BoardViewHolder holder;

    public ResetScoreClickListener(DUpdateTT23D107CarromScoreActivity.BoardAdapter.BoardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void a(g_2 dialog, b_2 which) {
        // Only the displayed text is reset; no score field or server record is touched here.
        holder.firstScoreView.setText("0");
        holder.secondScoreView.setText("0");
    }
}
