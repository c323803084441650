/*
 * Connects the basketball score activity's fields to views under a given root view, and
 * disconnects them again. The constructor looks up each of the fifteen ids with
 * Utils.findRequiredViewAsType, casts each view to the field's type and stores it on the target.
 * unbind nulls the same fields and clears the target, and it may run only once per binding.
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

/**
 * Holds the activity whose fields were bound, until unbind clears it.
 */
public class DViewTT1D107BasketballScoreActivity_ViewBinding implements Unbinder {
    public DViewTT1D107BasketballScoreActivity target;

    /**
     * findRequiredViewAsType throws if an id is missing from source or its view has another type,
     * naming the field from its description string, so a layout change that drops one of these ids
     * fails here.
     */
    public DViewTT1D107BasketballScoreActivity_ViewBinding(DViewTT1D107BasketballScoreActivity target, View source) {
        this.target = target;

        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
        // The teamLeftScore view is stored in _teamLeftGoals; the right side pairs teamRightScore
        // with _teamRightGoals the same way.
        target._teamLeftGoals = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftGoals'", TextView.class);
        target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
        target._teamRightGoals = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightGoals'", TextView.class);
        target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
        target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
        target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        target._goalCardView = Utils.findRequiredViewAsType(source, R.id.goalCardView, "field '_goalCardView'", CardView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DViewTT1D107BasketballScoreActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the reference first is what makes a repeated call hit the guard above.
        this.target = null;

        // Nulling each field drops the activity's references to the views; any later use of these
        // fields throws NullPointerException.
        target._teamNameLeft = null;
        target._teamLeftLabel = null;
        target._teamLeftGoals = null;
        target._teamLeftAction = null;
        target._teamLeftActionLabel = null;
        target._teamNameRight = null;
        target._teamRightLabel = null;
        target._teamRightGoals = null;
        target._teamRightAction = null;
        target._teamRightActionLabel = null;
        target._leftTeamPlayersScore = null;
        target._rightTeamPlayersScore = null;
        target._resultCardView = null;
        target._goalCardView = null;
        target._matchNotStarted_rl = null;
    }
}
