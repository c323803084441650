/*
 * Binds ViewD105Activity's recycler view, not-started panel and card view by id from a source view
 * with Utils.findRequiredViewAsType, which fails for a missing or wrongly typed view; unbind nulls
 * the same three fields.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewD105Activity_ViewBinding implements Unbinder {
    public ViewD105Activity target;

    public ViewD105Activity_ViewBinding(ViewD105Activity target, View source) {
        this.target = target;

        target._d105RecycleView = Utils.findRequiredViewAsType(source, R.id.d105RecycleView, "field '_d105RecycleView'", RecyclerView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
        target._sportsCardView = Utils.findRequiredViewAsType(source, R.id.sportsCardView, "field '_sportsCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        ViewD105Activity target = this.target;
        // unbind works only once: the first call clears target, so any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._d105RecycleView = null;
        target._matchNotStarted_rl = null;
        target._sportsCardView = null;
    }
}
