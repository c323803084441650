/*
 * Captures the feed controller and seven text views so that one shared handler can tell which view
 * was tapped. On a click it forwards all seven views and the clicked view to the controller's
 * onReasonSelected.
 */
package app.feeds.tournament;

import android.view.View;
import android.widget.TextView;

public final class MatchHolderClickListener implements View.OnClickListener {

    public final TournamentFeedController holder;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    public final TextView seventhText;

    /**
     * Creates a new instance of the {@link MatchHolderClickListener} class.
     * @param holder The main feed controller instance
     */
    public MatchHolderClickListener(TournamentFeedController holder, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText) {
        this.holder = holder;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    @Override
    public final void onClick(View view) {
        // The views go to onReasonSelected by position, in the same order the constructor received
        // them, followed by the tapped view.
        this.holder.onReasonSelected(firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, view);
    }
}
