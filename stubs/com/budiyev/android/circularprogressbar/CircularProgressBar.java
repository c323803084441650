// Stand-in for com.budiyev.android:circular-progress-bar (not served): a progress view; keeps
// the progress value and shows nothing of its own.
package com.budiyev.android.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    private float progress;

    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is drawn here, unlike the library.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }
}
