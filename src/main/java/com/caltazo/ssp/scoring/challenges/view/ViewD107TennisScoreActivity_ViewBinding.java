/*
 * Connects the tennis score screen's views to the activity's @BindView fields, in the form that
 * ButterKnife finds by the activity's class name plus the _ViewBinding suffix. The constructor
 * resolves each id under the source view and writes the view into the activity. unbind clears
 * those fields and may run only once per binding.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewD107TennisScoreActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null; a null target marks the bindings as already
     * cleared.
     */
    public ViewD107TennisScoreActivity target;

    /**
     * Each lookup must find a view of the stated type. findRequiredViewAsType throws when the id
     * is absent or the view has another type, and names the field from the description string. A
     * layout change that drops any of these ids therefore fails at bind time rather than on first
     * use.
     */
    public ViewD107TennisScoreActivity_ViewBinding(ViewD107TennisScoreActivity target, View source) {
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
        target._tennisRecycleView = Utils.findRequiredViewAsType(source, R.id.tennisRecycleView, "field '_tennisRecycleView'", RecyclerView.class);
        target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
        target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies and clears target before anything else, so a second call throws
        // IllegalStateException instead of clearing the fields twice. @CallSuper requires any
        // overriding subclass to call this method.
        ViewD107TennisScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be garbage-collected even while the activity
        // object itself is still reachable.
        target._headerLabel = null;
        target._teamNameLeft = null;
        target._teamLeftTotal = null;
        target._teamLeftAction = null;
        target._teamLeftActionLabel = null;
        target._teamRightAction = null;
        target._teamRightActionLabel = null;
        target._teamNameRight = null;
        target._teamRightTotal = null;
        target._tennisRecycleView = null;
        target._resultCardView = null;
        target._scoreCard = null;
        target._matchNotStarted_rl = null;
    }
}
