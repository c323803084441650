/*
 * Wires the volleyball score activity's ten views into its fields and clears them again. The
 * constructor looks up each view by resource id in the given source view and casts it to the
 * field's type. unbind nulls the same fields and drops its own reference to the activity, so it
 * can run only once.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD107VolleyballScoreActivity_ViewBinding implements Unbinder {
	
	public DViewD107VolleyballScoreActivity target;
	
	public DViewD107VolleyballScoreActivity_ViewBinding(DViewD107VolleyballScoreActivity target, View source) {
		this.target = target;
		
		// findRequiredViewAsType fails with an error naming the field when the id is missing or
		// the view has another type, so the layout must contain all ten ids.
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
	}
	
	@Override
	public void unbind() {
		DViewD107VolleyballScoreActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Clearing target first marks the binding as used before the fields are released.
		this.target = null;
		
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
	}
}
