package app.sports.core.ui.scoring.live.widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.caltazo.ssp.scoring.core.wowza.util.MultiStateButton;

// Touch feedback of a MultiStateButton: tints its image with the pressed colour while a finger is
// down, and restores the enabled look when it is lifted. The touch is not consumed, so the
// button's click listener still runs.
public class ButtonTouchListener implements View.OnTouchListener {
    private final MultiStateButton button;

    public ButtonTouchListener(MultiStateButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Drawable drawable = button.getDrawable();
        // A disabled button, or one without an image, gets no tint.
        if (drawable == null || !button.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // SRC_IN paints the pressed colour over the image's opaque pixels, keeping its
                // shape.
                drawable.setColorFilter(button._backgroundPressedColor, PorterDuff.Mode.SRC_IN);
                button.invalidate();
                break;
            // ACTION_CANCEL also clears the tint, for when a parent takes over the gesture
            // mid-press. Moving outside the button keeps the tint until the finger is lifted.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawable.clearColorFilter();
                button.invalidate();
                break;
            default:
                break;
        }
        return false;
    }
}
