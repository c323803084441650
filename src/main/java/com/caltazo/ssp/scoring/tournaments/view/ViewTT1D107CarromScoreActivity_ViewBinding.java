/*
 * Fills each view field of the carrom score activity from the inflated layout. The constructor
 * looks up every id in the source view and stores the typed view in the matching public field of
 * the target. Utils.findRequiredViewAsType throws an exception naming the field when a view is
 * missing or has the wrong type, so a layout that drops one of these ids fails at bind time.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewTT1D107CarromScoreActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind.
     */
    public ViewTT1D107CarromScoreActivity target;

    public ViewTT1D107CarromScoreActivity_ViewBinding(ViewTT1D107CarromScoreActivity target, View source) {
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
        target._carromRecycleView = Utils.findRequiredViewAsType(source, R.id.carromRecycleView, "field '_carromRecycleView'", RecyclerView.class);
        target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the activity is released; the view fields already assigned on the
        // activity stay as they are.
        this.target = null;
    }

}
