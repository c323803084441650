/*
 * A ViewPager whose height fits its tallest page, with a floor taken from the application's
 * minHeight. onMeasure lets ViewPager measure normally first. It then re-measures every child with
 * an unspecified height and keeps the largest result, or minHeight if that is larger. Last, it
 * measures again with that value as an exact height.
 */
package com.caltazo.ssp.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.caltazo.ssp.application.PlaydiatorApplication;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height instead of being clamped to the
            // pager's current size.
            itemView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int itemHeight = itemView.getMeasuredHeight();
            if (itemHeight > maxHeight)
                maxHeight = itemHeight;
            // The floor is applied inside the loop. With pages of 300 and 450 pixels and minHeight
            // 500 the pager gets 500, and with minHeight 0 it gets 450. With no children the loop
            // never runs and the height stays 0.
            int height = PlaydiatorApplication.getInstance().minHeight;
            if (height > maxHeight) {
                maxHeight = height;
            }
        }
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec1);
    }

    private int[] getScreenSIze() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = null;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return new int[]{width, height};
    }
}
