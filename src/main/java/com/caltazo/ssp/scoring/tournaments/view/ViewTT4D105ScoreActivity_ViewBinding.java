/*
 * Assigns the activity's three injected views from the source view by their R.id values, and
 * clears those fields on unbind. ButterKnife.bind(activity) finds this class by name and calls the
 * constructor with the activity's root view.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewTT4D105ScoreActivity_ViewBinding implements Unbinder {
    public ViewTT4D105ScoreActivity target;

    public ViewTT4D105ScoreActivity_ViewBinding(ViewTT4D105ScoreActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the view is missing or not of
        // the requested type.
        target._d105RecycleView = Utils.findRequiredViewAsType(source, R.id.d105RecycleView, "field '_d105RecycleView'", RecyclerView.class);
        target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
        target._sportsCardView = Utils.findRequiredViewAsType(source, R.id.sportsCardView, "field '_sportsCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        ViewTT4D105ScoreActivity target = this.target;
        // target is nulled by the first unbind, so a repeated unbind throws rather than clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._d105RecycleView = null;
        target._matchNotStarted_rl = null;
        target._sportsCardView = null;
    }
}
