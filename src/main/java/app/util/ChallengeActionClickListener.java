/*
 * Passes any click on one of seven TextViews to the ChallengeFeedController's onReasonSelected.
 * The call carries all seven views and then the clicked view, so the controller can find which one
 * was chosen. The listener only holds references set once in its constructor, so one instance can
 * be shared by the whole group.
 */
package app.util;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the seven reason views so that a click passes all of them, along with the tapped view, to
 * onReasonSelected.
 */
public final class ChallengeActionClickListener implements View.OnClickListener {
    /**
     * The owner and all seven views are final, so a listener always reports the same group.
     */
    public final ChallengeFeedController owner;

    public final TextView firstView;

    public final TextView secondView;

    public final TextView thirdView;

    public final TextView fourthView;

    public final TextView fifthView;

    public final TextView sixthView;

    public final TextView seventhView;

    @Override
    public final void onClick(View view) {
        // Order matters: the owner gets the views in the order they were passed to the
        // constructor.
        this.owner.onReasonSelected(this.firstView, this.secondView, this.thirdView, this.fourthView, this.fifthView, this.sixthView, this.seventhView, view);
    }

    /**
     * Views are stored exactly as passed; their order here fixes the order onReasonSelected
     * receives them in.
     */
    public ChallengeActionClickListener(ChallengeFeedController owner, TextView firstView, TextView secondView, TextView thirdView, TextView fourthView, TextView fifthView, TextView sixthView, TextView seventhView) {
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }
}
