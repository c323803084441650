/*
 * Wires the activity's views to its fields and click handlers. It looks up the list and the
 * end-event button, routes clicks on the end-event, start-broadcast and end-broadcast views to the
 * activity, and unbind detaches them again. Each listener is a ButterKnife
 * DebouncingOnClickListener, which drops clicks fired in quick succession.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DUpdateD104Activity_ViewBinding implements Unbinder {
    public DUpdateD104Activity target;
    public View startBroadcastView;
    public View endEventView;
    public View endBroadcastView;

    public DUpdateD104Activity_ViewBinding(final DUpdateD104Activity target, View source) {
        this.target = target;
        target._d104RecycleView = Utils.findRequiredViewAsType(source, R.id.d104RecycleView, "field '_d104RecycleView'", RecyclerView.class);
        // The end-event view is looked up once and used both for the _endEvent field and for its
        // click listener.
        this.endEventView = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(this.endEventView, R.id.endEvent, "field '_endEvent'", Button.class);
        this.endEventView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEndEventClicked();
            }
        });
        this.startBroadcastView = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        this.startBroadcastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBroadcast(p0);
            }
        });
        this.endBroadcastView = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        this.endBroadcastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // End-broadcast has no separate activity handler; the click stops the broadcast
                // directly.
                target.startOrStopBroadcast(false);
            }
        });
    }

    // Releases the bound views and their click listeners
    @Override
    public void unbind() {
        // The target is cleared before its fields, so unbind must not be called twice: a second
        // call would find a null target.
        DUpdateD104Activity target = this.target;
        this.target = null;
        target._d104RecycleView = null;
        target._endEvent = null;
        endEventView.setOnClickListener(null);
        endEventView = null;
        startBroadcastView.setOnClickListener(null);
        startBroadcastView = null;
        endBroadcastView.setOnClickListener(null);
        endBroadcastView = null;
    }
}
