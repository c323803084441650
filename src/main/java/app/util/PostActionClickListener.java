/*
 * Click listener that keeps a presenter and seven text views fixed at creation. On a click it
 * passes all seven to presenter.selectReason in a fixed order: title, description, time, count,
 * image container, location and reply, followed by the clicked view. Reordering the fields here or
 * in the constructor would send the wrong view to the wrong parameter.
 */
package app.util;

import android.view.View;
import android.widget.TextView;

public final class PostActionClickListener implements View.OnClickListener {
    public final NewFeedActions presenter;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView timeView;
    public final TextView countView;
    public final TextView imageContainer;
    public final TextView locationView;
    public final TextView replyView;

    public PostActionClickListener(NewFeedActions presenter, TextView titleView, TextView descriptionView,
                               TextView timeView, TextView countView, TextView imageContainer,
                               TextView locationView, TextView replyView) {
        this.presenter = presenter;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.timeView = timeView;
        this.countView = countView;
        this.imageContainer = imageContainer;
        this.locationView = locationView;
        this.replyView = replyView;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.selectReason(this.titleView, this.descriptionView, this.timeView, this.countView, this.imageContainer, this.locationView, this.replyView, view);
    }
}
