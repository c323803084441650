/*
 * Binds the ten @BindView fields of DViewD107BadmintonActivity and releases them again.
 * ButterKnife.bind(this) in that activity's onCreate creates this object with the activity's
 * window decor view as source, after setContentView, so each id is looked up in the badminton
 * layout. unbind resets the target first and then the same ten fields, and throws on a second
 * call.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD107BadmintonActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads it to detect a repeated call.
     */
    public DViewD107BadmintonActivity target;

    public DViewD107BadmintonActivity_ViewBinding(DViewD107BadmintonActivity target, View source) {
        this.target = target;

        // Every lookup is required, so the layout must hold all ten ids with the matching widget
        // classes; the quoted text names the field in the error raised otherwise.
        target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
        target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
        target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
        target._badmintonRecycleView = Utils.findRequiredViewAsType(source, R.id.badmintonRecycleView, "field '_badmintonRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DViewD107BadmintonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are reset so any later unbind stops at the guard above.
        this.target = null;

        // Leaves the activity with no references to these views once unbound.
        target._headerLabel = null;
        target._teamNameLeft = null;
        target._teamLeftTotal = null;
        target._teamLeftAction = null;
        target._teamLeftActionLabel = null;
        target._teamRightAction = null;
        target._teamRightActionLabel = null;
        target._teamNameRight = null;
        target._teamRightTotal = null;
        target._badmintonRecycleView = null;
    }
}
