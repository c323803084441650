/*
 * Click listener that forwards a tap to the owning PageFeedCard's selectReason, passing the seven
 * text views fixed at construction followed by the clicked view. selectReason therefore receives
 * the same seven views on every click and can tell which view was tapped from its last argument.
 */
package app.util;

import android.view.View;
import android.widget.TextView;

public final class PageActionClickListener implements View.OnClickListener {
    public final PageFeedCard owner;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;
    public final TextView fifthView;
    public final TextView sixthView;
    public final TextView seventhView;

    public PageActionClickListener(PageFeedCard owner, TextView firstView, TextView secondView, TextView thirdView, TextView fourthView, TextView fifthView, TextView sixthView, TextView seventhView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    @Override
    public final void onClick(View v) {
        owner.selectReason(firstView, secondView, thirdView, fourthView, fifthView, sixthView, seventhView, v);
    }
}
