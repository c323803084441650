/*
 * Connects the ten @BindView fields of DViewD107CarromScoreActivity to their views. The
 * constructor looks up each id in source and assigns the result to target, and unbind clears the
 * binding's reference to target.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD107CarromScoreActivity_ViewBinding implements Unbinder{
    public DViewD107CarromScoreActivity target;

    public DViewD107CarromScoreActivity_ViewBinding(DViewD107CarromScoreActivity target, View source)
    {
        // findRequiredViewAsType throws when an id is missing from source or has the wrong view
        // class, so construction stops at the first such field. The id carromRecycleView fills the
        // field _carromRecyclerView.
        this.target = target;

        target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
        target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
        target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
        target._carromRecyclerView = Utils.findRequiredViewAsType(source, R.id.carromRecycleView, "field '_carromRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Only the binding's own reference is cleared; the activity's view fields keep their
        // views.
        target = null;
    }
}
