/*
 * Bundles seven text views with a handler and, on any click, passes all of them plus the clicked
 * view to holder.onReasonSelected.
 */
package app.feeds.tournament;

import android.view.View;
import android.widget.TextView;

public final class TournamentClickListener implements View.OnClickListener {
    public final FeedActionHandler holder;
    /**
     * The seven views are fixed at construction and passed, in constructor order, as the first
     * seven arguments of onReasonSelected.
     */
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;
    public final TextView sixthTextView;
    public final TextView seventhTextView;

    /**
     * Arguments are stored in order: ft is the fourth view and fi the fifth.
     */
    public TournamentClickListener(FeedActionHandler h, TextView f, TextView s, TextView t, TextView ft
            , TextView fi, TextView si, TextView se) {
        holder = h;
        firstTextView = f;
        secondTextView = s;
        thirdTextView = t;
        fourthTextView = ft;
        fifthTextView = fi;
        sixthTextView = si;
        seventhTextView = se;
    }

    @Override
    public final void onClick(View view) {
        holder.onReasonSelected(firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView, seventhTextView, view);
    }
}
