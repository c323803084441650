/*
 * Binds the views of the table tennis score screen into ViewTT1D107TableTennisScoreActivity. The
 * activity's ButterKnife.bind call finds this class by name and calls its two-argument constructor
 * with the window's root view. The thirteen lookups match the activity's @BindView fields one to
 * one, including the score card and the rounds list.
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

public class ViewTT1D107TableTennisScoreActivity_ViewBinding implements Unbinder {
    public ViewTT1D107TableTennisScoreActivity target;

    /**
     * A missing id, or a view of another type, makes findRequiredViewAsType throw an error that
     * names the field from the description string. The activity's content view must therefore be
     * set before this constructor runs.
     */
    public ViewTT1D107TableTennisScoreActivity_ViewBinding(ViewTT1D107TableTennisScoreActivity activity, View view) {
        this.target = activity;
        activity._headerLabel = Utils.findRequiredViewAsType(view, R.id.headerLabel, "field '_headerLabel'", TextView.class);
        activity._teamNameLeft = Utils.findRequiredViewAsType(view, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        activity._teamLeftTotal = Utils.findRequiredViewAsType(view, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
        activity._teamLeftAction = Utils.findRequiredViewAsType(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        activity._teamLeftActionLabel = Utils.findRequiredViewAsType(view, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
        activity._teamRightAction = Utils.findRequiredViewAsType(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        activity._teamRightActionLabel = Utils.findRequiredViewAsType(view, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        activity._teamNameRight = Utils.findRequiredViewAsType(view, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        activity._teamRightTotal = Utils.findRequiredViewAsType(view, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
        activity._tableTennisRecycleView = Utils.findRequiredViewAsType(view, R.id.tableTennisRecycleView, "field '_tableTennisRecycleView'", RecyclerView.class);
        activity._resultCardView = Utils.findRequiredViewAsType(view, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        activity._scoreCard = Utils.findRequiredViewAsType(view, R.id.scoreCard, "field '_scoreCard'", CardView.class);
        activity._matchNotStarted_rl = Utils.findRequiredViewAsType(view, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    /**
     * Drops only the reference to the activity. The view fields already assigned on it are left in
     * place.
     */
    @Override
    public void unbind() {
        this.target = null;
    }
}
