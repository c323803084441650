/*
 * Connects thirteen view fields of a DViewD106Activity to views in a layout tree and later
 * releases them. The constructor looks up each view by id under the given source view, checks it
 * against the expected widget class and stores it straight into the activity's field. unbind
 * clears the stored target and then every one of those fields. Construction must come first, and
 * unbind may run only once per instance, since a second call finds the target already null and
 * throws.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD106Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
     * bindings were already cleared.
     */
    public DViewD106Activity target;

    /**
     * Each lookup is a required one: a missing id or a view of another class makes the call fail,
     * and the quoted text names the field in that error. The layout passed as source must
     * therefore contain all thirteen ids.
     */
    public DViewD106Activity_ViewBinding(DViewD106Activity target, View source) {
        this.target = target;

        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
        target._teamLeftGoals = Utils.findRequiredViewAsType(source, R.id.teamLeftGoals, "field '_teamLeftGoals'", TextView.class);
        target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
        target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
        target._teamRightGoals = Utils.findRequiredViewAsType(source, R.id.teamRightGoals, "field '_teamRightGoals'", TextView.class);
        target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
        target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
        target._matchTimer = Utils.findRequiredViewAsType(source, R.id.matchTimer, "field '_matchTimer'", TextView.class);
        // The two player score lists are bound as RecyclerView, so those ids must belong to
        // RecyclerView instances in the layout.
        target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
        target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DViewD106Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeated call stops at the guard above instead
        // of nulling them twice.
        this.target = null;

        // Drops the activity's references to the views so they are not held after unbinding.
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
        target._matchTimer = null;
        target._leftTeamPlayersScore = null;
        target._rightTeamPlayersScore = null;
    }
}
