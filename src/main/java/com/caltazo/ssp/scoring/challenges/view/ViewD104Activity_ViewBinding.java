/*
 * Binds ViewD104Activity's three view fields by looking each id up in a source view with
 * Utils.findRequiredViewAsType, which fails if a view is missing or of the wrong type; unbind
 * nulls the same three fields again.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewD104Activity_ViewBinding implements Unbinder {
    public ViewD104Activity target;

    public ViewD104Activity_ViewBinding(ViewD104Activity target, View source) {
        this.target = target;

        target._d104RecycleView = Utils.findRequiredViewAsType(source, R.id.d104RecycleView, "field '_d104RecycleView'", RecyclerView.class);
        target._horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field '_horizontalScrollView'", RelativeLayout.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ViewD104Activity target = this.target;
        // unbind works only once: the first call clears target, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._d104RecycleView = null;
        target._horizontalScrollView = null;
        target._matchNotStarted_rl = null;
    }
}
