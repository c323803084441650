/*
 * Click listener that forwards every tap to the activity's highlightMaleGender, passing along the
 * two drawables and two image views fixed at construction plus the tapped view; it keeps no state
 * and adds no logic, so the activity decides what gets highlighted.
 */
package app.callbacks;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.caltazo.ssp.CreateTournamentActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final CreateTournamentActivity activity;
    public final GradientDrawable selectedDrawable;
    public final GradientDrawable unselectedDrawable;
    public final ImageView imageOne;
    public final ImageView imageTwo;

    public ActionClickListener(
            CreateTournamentActivity createTournamentActivity,
            GradientDrawable gradientDrawableOne, GradientDrawable gradientDrawableTwo,
            ImageView imageViewOne, ImageView imageViewTwo
    ) {
        activity = createTournamentActivity;
        // The first drawable is stored as selected and the second as unselected, so constructor
        // argument order decides which look the activity applies to which image.
        selectedDrawable = gradientDrawableOne;
        unselectedDrawable = gradientDrawableTwo;
        imageOne = imageViewOne;
        imageTwo = imageViewTwo;
    }

    @Override
    public final void onClick(View view) {
        activity.highlightMaleGender(
                selectedDrawable, unselectedDrawable,
                imageOne, imageTwo,
                view
        );
    }
}
