/*
 * Looks up every view the archery score screen's fields need inside an already inflated root view,
 * and stores each one on the target activity, one field per layout id. Every lookup is required
 * and typed. If an id is missing from the layout, or names a view of another class, the
 * constructor fails right away, and the quoted field description appears in that error. The layout
 * must be in place in source before this binding is constructed.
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

public class DViewTT1D107ArcheryScoreActivity_ViewBinding implements Unbinder
{
    /**
     * Activity whose public view fields the constructor assigns.
     */
    public DViewTT1D107ArcheryScoreActivity target;

    public DViewTT1D107ArcheryScoreActivity_ViewBinding(DViewTT1D107ArcheryScoreActivity target  , View source)
    {
        this.target = target;

        // The quoted text only names the field in the error raised when the lookup or the type
        // check fails.
        target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'" , TextView.class);

        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
        target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);

        target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
        // Must resolve to a RecyclerView; any other view class under this id makes the type check
        // throw.
        target._archeryRecycleView = Utils.findRequiredViewAsType(source, R.id.archeryRecycleView, "field '_archeryRecycleView'", RecyclerView.class);

        // The two card views and the not-started layout are bound the same way: each must exist
        // under its id with the exact class given.
        target._scoreCardView = Utils.findRequiredViewAsType(source, R.id.scoreCardView, "field '_scoreCardView'", CardView.class);
        target._userCardView = Utils.findRequiredViewAsType(source, R.id.userCardView, "field '_userCardView'", CardView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {

    }
}
