/*
 * Binds the D103 activity's three view fields. The constructor finds each view by id in the source
 * view, and ButterKnife's Utils fails when a required view is missing or has the wrong type.
 * unbind nulls the fields and the target.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewTT4D103ScoreActivity_ViewBinding implements Unbinder {
    public DViewTT4D103ScoreActivity target;

    public DViewTT4D103ScoreActivity_ViewBinding(DViewTT4D103ScoreActivity target, View source) {
        this.target = target;

        target._horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field '_horizontalScrollView'", RelativeLayout.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
        target._d103RecycleView = Utils.findRequiredViewAsType(source, R.id.d103RecycleView, "field '_d103RecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DViewTT4D103ScoreActivity target = this.target;
        // Calling unbind twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._horizontalScrollView = null;
        target._matchNotStarted_rl = null;
        target._d103RecycleView = null;
    }
}
