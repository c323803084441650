/*
 * Click listener that passes each click to the presenter's selectReason, together with the seven
 * TextViews it was built with, in a fixed order, and the clicked view.
 */
package app.feeds.tournament;

import android.view.View;
import android.widget.TextView;

public final class MatchStatsClickListener implements View.OnClickListener {
    public final TournamentFeedPresenter matchStats;

    /**
     * Set once at construction and passed unchanged, first to seventh, on every click.
     */
    public final TextView statFirst, statSecond, statThird, statFourth, statFifth, statSixth, statSeventh;

    public MatchStatsClickListener(TournamentFeedPresenter matchStats, TextView first, TextView second, TextView third, TextView fourth, TextView fifth, TextView sixth, TextView seventh) {
        this.matchStats = matchStats;
        this.statFirst = first;
        this.statSecond = second;
        this.statThird = third;
        this.statFourth = fourth;
        this.statFifth = fifth;
        this.statSixth = sixth;
        this.statSeventh = seventh;
    }

    @Override
    public final void onClick(View clicked) {
        // The clicked view comes last, after the seven stored views.
        matchStats.selectReason(statFirst, statSecond, statThird, statFourth, statFifth, statSixth, statSeventh, clicked);
    }
}
