// Stand-in for com.andremion.counterfab.CounterFab (CounterFab, not served): a floating action
// button that keeps a badge count, shown as its content description.
package com.andremion.counterfab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CounterFab extends FloatingActionButton {
    private int count;

    public CounterFab(Context context) {
        super(context);
    }

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library draws a badge; this stub doesn't.
     */
    public void setCount(int count) {
        this.count = Math.max(0, count);
        setContentDescription(String.valueOf(this.count));
    }

    public int getCount() {
        return count;
    }
}
