/* Stand-in for jackandphantom CircularImageView's CircleImage (not served): a plain ImageView. */
package com.jackandphantom.circularimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImage extends ImageView {
    public CircleImage(Context context) {
        super(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
