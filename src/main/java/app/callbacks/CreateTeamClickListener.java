/*
 * Click listener that hands every click on its view to CreateNewTeam.applyMaleSelection. Along
 * with the clicked view, it passes the two gradient drawables and the two image views fixed at
 * construction. It holds no state beyond those final references, so all the behaviour lives in the
 * activity method.
 */
package app.callbacks;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.caltazo.ssp.CreateNewTeam;

/**
 * Forwards clicks to {@link CreateNewTeam} together with the drawables and image views
 * this listener was created with.
 */
public final class CreateTeamClickListener implements View.OnClickListener {

    public final CreateNewTeam activity;
    public final GradientDrawable topDrawable;
    public final GradientDrawable bottomDrawable;
    public final ImageView imageView;

    public final ImageView secondImageView;

    public CreateTeamClickListener(CreateNewTeam activity, GradientDrawable topDrawable,
                                   GradientDrawable bottomDrawable, ImageView imageView,
                                   ImageView secondImageView) {
        this.activity = activity;
        this.topDrawable = topDrawable;
        this.bottomDrawable = bottomDrawable;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
    }

    @Override
    public final void onClick(View v) {
        // The arguments must stay in the order of applyMaleSelection's signature, with the clicked
        // view last.
        activity.applyMaleSelection(topDrawable, bottomDrawable, imageView, secondImageView, v);
    }
}
