/*
 * Forwards each click on its view to CreateChallengeActivity.selectMale, passing the two gradient
 * backgrounds and two icons captured at construction along with the clicked view. Each listener
 * instance is therefore bound to one fixed set of widgets.
 */
package app.callbacks;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.caltazo.ssp.CreateChallengeActivity;

public final class CreateChallengeClickListener implements View.OnClickListener {

    public final CreateChallengeActivity activity;
    public final GradientDrawable startGradient;
    public final GradientDrawable endGradient;
    public final ImageView startIcon;
    public final ImageView endIcon;

    public CreateChallengeClickListener(CreateChallengeActivity activity, GradientDrawable startGradient,
                                        GradientDrawable endGradient, ImageView startIcon, ImageView endIcon) {
        this.activity = activity;
        this.startGradient = startGradient;
        this.endGradient = endGradient;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed last, so selectMale can tell which view fired when several
        // views share the same widgets.
        activity.selectMale(startGradient, endGradient, startIcon, endIcon, v);
    }
}
