/*
 * Binds the baseball scorecard screen's views from an inflated root view into the target
 * activity's public fields, one required and typed lookup per layout id. A missing id or a view of
 * the wrong class makes the constructor fail at once, and the quoted field name appears in that
 * error. The bound set includes the baseball RecyclerView, a result card and a score card, and the
 * not-started layout. After this runs, the activity can configure them without null checks,
 * provided its layout holds every id.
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

public class DViewTT1D107BaseballScoringActivity_ViewBinding implements Unbinder
{
    /**
     * Activity whose public view fields are assigned below.
     */
    public DViewTT1D107BaseballScoringActivity target;

    public DViewTT1D107BaseballScoringActivity_ViewBinding(DViewTT1D107BaseballScoringActivity target, View source)
    {
        this.target = target;

        // The quoted string is only used to name the field when the lookup fails.
        target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'" , TextView.class);

        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
        target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);

        target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
        // Must be a RecyclerView; onCreate gives it a horizontal layout manager right after
        // binding.
        target._baseballRecycleView = Utils.findRequiredViewAsType(source, R.id.baseballRecycleView, "field '_baseballRecycleView'", RecyclerView.class);

        // The two cards and the not-started layout follow the same rule: each id must exist with
        // exactly the declared class.
        target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {

    }
}
