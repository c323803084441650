/*
 * Links the kabaddi activity's ten annotated view fields to views in source, then clears them on
 * unbind. Each lookup is required and typed, so a missing id or a view of another type throws,
 * with the quoted field name in the message. unbind must run only once: it sets target to null
 * first, so a second call finds null and throws IllegalStateException.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewTT1D107KabaddiScoreActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    public DViewTT1D107KabaddiScoreActivity target;

    public DViewTT1D107KabaddiScoreActivity_ViewBinding(DViewTT1D107KabaddiScoreActivity target, View source) {
        this.target = target;

        // All ten ids must exist in the layout passed as source, or construction fails at the
        // first missing one.
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
        target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightPoint = Utils.findRequiredViewAsType(source, R.id.teamRightPoint, "field '_teamRightPoint'", TextView.class);
        target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DViewTT1D107KabaddiScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references to the layout's views.
        target._teamNameLeft = null;
        target._teamLeftPoint = null;
        target._teamLeftAction = null;
        target._teamLeftActionLabel = null;
        target._teamNameRight = null;
        target._teamRightPoint = null;
        target._teamRightAction = null;
        target._teamRightActionLabel = null;
        target._resultCardView = null;
        target._matchNotStarted_rl = null;
    }
}
