// Stand-in for com.budiyev.android:code-scanner (not served): the camera preview view.
// There is no camera here; the view is a plain FrameLayout.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws no viewfinder, unlike the library.
 */
public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
