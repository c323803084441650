/*
 * Connects the beach volleyball score activity's thirteen fields to views under a given root view,
 * and later clears them. The constructor stores on the target each view found by
 * Utils.findRequiredViewAsType, which throws if an id is missing or has another type. unbind nulls
 * the same fields and may run only once per binding.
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

public class DViewTT1D107BeachVolleyballScoreActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, kept until unbind clears it.
     */
    public DViewTT1D107BeachVolleyballScoreActivity target;

    public DViewTT1D107BeachVolleyballScoreActivity_ViewBinding(DViewTT1D107BeachVolleyballScoreActivity target, View source) {
        this.target = target;

        // headerLabel is searched in the activity's root view; RoundsAdapter's header rows look up
        // an id of the same name only inside their own row.
        target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
        target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
        // Field order differs from the activity's declaration order; each lookup is independent,
        // so order only decides which missing id is reported first.
        target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
        target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
        target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);

        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        DViewTT1D107BeachVolleyballScoreActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields means a repeated call is stopped by the guard above.
        this.target = null;

        // After this the activity's view fields are null, and any later use of them throws
        // NullPointerException.
        target._headerLabel = null;
        target._teamNameLeft = null;
        target._teamLeftTotal = null;
        target._teamLeftAction = null;
        target._teamLeftActionLabel = null;
        target._teamRightAction = null;
        target._teamRightActionLabel = null;
        target._teamNameRight = null;
        target._teamRightTotal = null;
        target._volleyballRecycleView = null;
        target._resultCardView = null;
        target._scoreCard = null;
        target._matchNotStarted_rl = null;

    }
}
