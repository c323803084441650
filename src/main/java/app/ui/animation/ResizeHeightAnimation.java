/*
 * Animates a view's height by rewriting its layout height on each frame, moving linearly from the
 * start height to the target as interpolated time runs from 0 to 1.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeHeightAnimation extends Animation {
    public int startHeight;
    public int targetHeight;
    public View view;

    public ResizeHeightAnimation(View v, int startHeight, int targetHeight) {
        this.view = v;
        this.startHeight = startHeight;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, start 100 and target 300 at time 0.5 give 100 + 200 × 0.5 = 200 pixels.
        final int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        // Once the view's measured height equals the target, later frames leave the layout alone.
        if (view.getHeight() != targetHeight) {
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
