/*
 * Binds the D101 activity's three view fields. The constructor finds each view by id inside the
 * source view, and ButterKnife's Utils fails when a required view is missing or has the wrong
 * type. unbind clears the fields and the target.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewTT4D101ScoreActivity_ViewBinding implements Unbinder {
    public DViewTT4D101ScoreActivity target;

    public DViewTT4D101ScoreActivity_ViewBinding(DViewTT4D101ScoreActivity target, View source) {
        this.target = target;

        target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
        target._d101RecycleView = Utils.findRequiredViewAsType(source, R.id.d101RecycleView, "field '_d101RecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DViewTT4D101ScoreActivity target = this.target;
        // A second unbind call throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._resultCardView = null;
        target._matchNotStarted_rl = null;
        target._d101RecycleView = null;
    }
}
