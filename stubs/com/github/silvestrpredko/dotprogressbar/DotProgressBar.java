// Stand-in for com.github.silvestrpredko:dot-progress-bar (DotProgressBar), a library no registry serves.
// The app only shows and hides it (setVisibility), so a plain View does.
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the library's animated dots.
 */
public class DotProgressBar extends View {

    public DotProgressBar(Context context) {
        super(context);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
