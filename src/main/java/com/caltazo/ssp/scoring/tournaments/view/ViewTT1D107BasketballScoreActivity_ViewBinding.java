/*
 * Connects the basketball activity's view fields to the views of its inflated layout and later
 * clears them. The constructor looks up each id in the source view and stores the typed view in
 * the matching public field of the target. unbind nulls every one of those fields and the target
 * reference, and may run only once per binding.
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

public class ViewTT1D107BasketballScoreActivity_ViewBinding implements Unbinder {
    public ViewTT1D107BasketballScoreActivity target;

    /**
     * Utils.findRequiredViewAsType throws when an id is absent from source or the view has another
     * type, naming the field in its message, so a layout edit that drops or retypes a view fails
     * here at binding time.
     */
    public ViewTT1D107BasketballScoreActivity_ViewBinding(ViewTT1D107BasketballScoreActivity target, View source) {
        this.target = target;

        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
        // Field and id names differ here: _teamLeftGoals holds the teamLeftScore view, and
        // _teamRightGoals below holds teamRightScore.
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
        ViewTT1D107BasketballScoreActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw this
        // exception instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's hold on the view tree; after this, any use of
        // these fields throws NullPointerException.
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
