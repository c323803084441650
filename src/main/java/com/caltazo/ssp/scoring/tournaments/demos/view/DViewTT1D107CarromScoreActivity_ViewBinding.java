/*
 * Connects each annotated view field of the carrom activity to its view in the inflated layout and
 * later clears those fields again. The constructor looks up every id in source and casts the view
 * to the field's type. unbind sets the same fields to null and drops the target, so the two must
 * be used once each, in that order.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewTT1D107CarromScoreActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; null afterwards marks the bindings as
     * cleared.
     */
    public DViewTT1D107CarromScoreActivity target;

    public DViewTT1D107CarromScoreActivity_ViewBinding(DViewTT1D107CarromScoreActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type makes it throw, with
        // the quoted field name in the error. A layout used with this activity must therefore
        // contain all thirteen ids.
        target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
        target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
        target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
        target._carromRecycleView = Utils.findRequiredViewAsType(source, R.id.carromRecycleView, "field '_carromRecycleView'", RecyclerView.class);
        target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DViewTT1D107CarromScoreActivity target = this.target;
        // A second call throws instead of clearing the fields again, because the first call
        // already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer holds references to the layout's views.
        target._headerLabel = null;
        target._teamNameLeft = null;
        target._teamLeftTotal = null;
        target._teamLeftAction = null;
        target._teamLeftActionLabel = null;
        target._teamRightAction = null;
        target._teamRightActionLabel = null;
        target._teamNameRight = null;
        target._teamRightTotal = null;
        target._carromRecycleView = null;
        target._resultCardView = null;
        target._scoreCard = null;
        target._matchNotStarted_rl = null;
    }
}
