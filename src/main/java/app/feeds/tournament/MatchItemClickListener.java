/*
 * Click listener that keeps a NewFeedActions target and seven text views. On any click it passes
 * the seven views, in constructor order, plus the clicked view to that target's onReasonSelected.
 */
package app.feeds.tournament;

import android.view.View;
import android.widget.TextView;

public final class MatchItemClickListener implements View.OnClickListener {
    public final NewFeedActions actions;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;

    public MatchItemClickListener(NewFeedActions newFeedActions, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.actions = newFeedActions;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
        this.seventhText = textView7;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view comes last, after the seven stored views.
        this.actions.onReasonSelected(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.sixthText, this.seventhText, view);
    }
}
