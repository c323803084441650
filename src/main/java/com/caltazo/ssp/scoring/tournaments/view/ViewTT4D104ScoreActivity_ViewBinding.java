/*
 * Assigns the three layout views named by their R.id values to the activity's injected fields, and
 * clears those fields on unbind. ButterKnife.bind(activity) finds this class by name and calls the
 * constructor with the activity's root view as the source.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewTT4D104ScoreActivity_ViewBinding implements Unbinder {
    public ViewTT4D104ScoreActivity target;

    public ViewTT4D104ScoreActivity_ViewBinding(ViewTT4D104ScoreActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the view is missing or not of
        // the requested type.
        target._d104RecycleView = Utils.findRequiredViewAsType(source, R.id.d104RecycleView, "field '_d104RecycleView'", RecyclerView.class);
        target._horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field '_horizontalScrollView'", RelativeLayout.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ViewTT4D104ScoreActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._d104RecycleView = null;
        target._horizontalScrollView = null;
        target._matchNotStarted_rl = null;
    }
}
