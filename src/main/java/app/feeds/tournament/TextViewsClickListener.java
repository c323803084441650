/*
 * Click handler that hands every tap to the presenter's selectReason, passing the seven labels it
 * was built with and the view that was tapped. Because all seven labels travel with each call, the
 * presenter receives the whole group every time, along with which view was clicked.
 */
package app.feeds.tournament;

import android.view.View;
import android.widget.TextView;

public final class TextViewsClickListener implements View.OnClickListener {
    public final TournamentReactionPresenter holder;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;

    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;

    public TextViewsClickListener(TournamentReactionPresenter tournamentReactionPresenter, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel) {

        this.holder = tournamentReactionPresenter;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
    }

    @Override
    public final void onClick(View view) {

        // Labels are passed in constructor order, so swapping arguments at construction changes
        // which label the presenter sees in each slot.
        holder.selectReason(this.firstLabel, this.secondLabel, this.thirdLabel, this.fourthLabel, this.fifthLabel, this.sixthLabel, this.seventhLabel, view);
    }

}
