/*
 * Connects a beach volleyball score screen to its layout through ButterKnife. The constructor
 * looks up thirteen views under the given root view and stores each one in a field of the target
 * activity, and unbind clears those fields again. The binding can only be created once the layout
 * is in place, because every lookup is required, and unbind works only once for each binding.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewD107BeachVolleyballScoreActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; a null value afterwards marks the
     * binding as spent.
     */
    public ViewD107BeachVolleyballScoreActivity target;

    /**
     * Each lookup throws when the id is absent from source or the view has a different type, and
     * the quoted field name appears in that message. So a layout without, say,
     * volleyballRecycleView fails here rather than at the view's first use.
     */
    public ViewD107BeachVolleyballScoreActivity_ViewBinding(ViewD107BeachVolleyballScoreActivity target, View source) {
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
        target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
        target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ViewD107BeachVolleyballScoreActivity target = this.target;
        // A second unbind reaches this throw, because the reference is cleared just below before
        // any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be released even while the activity object itself
        // stays reachable.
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
