package com.caltazo.ssp.scoring.core.wowza.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltazo.ssp.R;

import app.sports.core.ui.scoring.live.widget.ButtonTouchListener;

//------------------------------------------------------------------------------
// An image view that switches between two drawables depending on its state.
//------------------------------------------------------------------------------
public class MultiStateButton extends AppCompatImageView {
    //--------------------------------------------------------------------------
    // Members.
    //--------------------------------------------------------------------------
    public Drawable _graphicOn = null;
    public Drawable _graphicOff = null;
    public boolean _state = false;
    public int _backgroundDisabledColor = 0;

    public int _backgroundPressedColor = 0;

    // The constructor for the class.
    public MultiStateButton(Context context, AttributeSet attrs) {
        // The superclass constructor reads the standard image attributes first, so getDrawable()
        // below already returns the drawable set in the layout.
        super(context, attrs);
        //------------------------------------------------------------------
        // Set default values.
        //------------------------------------------------------------------
        boolean isPressed = false;
        Drawable graphicOff = null;


        // This is the tint used for both states while the view is disabled. It is read once, here,
        // and never from the style.
        _backgroundDisabledColor = context.getResources().getColor(R.color.multiStateButtonDisabled);
        //------------------------------------------------------------------
        // Check for style property values.
        //------------------------------------------------------------------
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MultiStateButton,
                0, 0
        );
        try {
            // When the layout omits the starting state, the button starts in the "on" state
            // because the default is true.
            isPressed = a.getBoolean(R.styleable.MultiStateButton_buttonState, true);
            // The "off" drawable is optional. It may be null when the attribute is absent.
            graphicOff = a.getDrawable(R.styleable.MultiStateButton_graphicOff);
            // The pressed colour falls back to the app's multiStateButtonPressed colour when the
            // style gives none.
            _backgroundPressedColor = a.getColor(R.styleable.MultiStateButton_pressedColor, context.getResources().getColor(R.color.multiStateButtonPressed));
        } finally {
            // The TypedArray must be recycled even if a read throws, so this is done in finally.
            a.recycle();
        }
        //------------------------------------------------------------------
        // Save the set drawables.
        //------------------------------------------------------------------
        _graphicOn = getDrawable().mutate();
        _graphicOff = (graphicOff != null) ? graphicOff.mutate() : null;
        // Without an "off" drawable both states show the same image. Toggling then changes only
        // _state, not what is drawn.
        if (_graphicOff == null) {
            _graphicOff = _graphicOn;
        }

        // The touch listener receives this button. It is attached before setState so the initial
        // state applies to a fully wired view.
        setOnTouchListener(new ButtonTouchListener(this));

        // This applies the starting drawable and the enabled or disabled tint in one place, so the
        // constructor and later calls behave the same.
        setState(isPressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        setClickable(enabled);
        if (enabled) {
            // The filter lives on the drawable object. Clearing it here only affects the image
            // currently set, which is why setState reapplies the tint after each swap.
            getDrawable().clearColorFilter();
        } else {
            getDrawable().setColorFilter(_backgroundDisabledColor, PorterDuff.Mode.SRC_IN);
        }
        invalidate();
        requestLayout();
    }

    //--------------------------------------------------------------------------
    // Sets the state of the button.
    //--------------------------------------------------------------------------
    public void setState(boolean state) {
        _state = state;
        setImageDrawable((_state) ? _graphicOn : _graphicOff);



        // This reads the current enabled flag, so a disabled button keeps its greyed look after a
        // state change.
        if (this.isEnabled()) {
            getDrawable().clearColorFilter();
        } else {
            getDrawable().setColorFilter(_backgroundDisabledColor, PorterDuff.Mode.SRC_IN);
        }
        invalidate();
        requestLayout();
    }

}
