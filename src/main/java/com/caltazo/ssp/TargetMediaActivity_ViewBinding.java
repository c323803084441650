package com.caltazo.ssp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.c_2;

/**
 * Binds the three view fields that onCreate uses right after ButterKnife.bind.
 */
public class TargetMediaActivity_ViewBinding implements Unbinder {
    public TargetMediaActivity target;

    public TargetMediaActivity_ViewBinding(TargetMediaActivity target, View source) {
        this.target = target;

        // Each lookup must succeed before onCreate touches recyclerView, ok or heading.
        target.recyclerView = c_2.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ok = c_2.d(source, R.id.ok, "field 'ok'", TextView.class);
        target.heading = c_2.d(source, R.id.heading, "field 'heading'", TextView.class);

    }
}
