/*
 * Connects the activity's annotated view fields to the views in its layout and later clears them.
 * The constructor looks up each of the eighteen ids in the given root view and stores the view,
 * cast to the field's type, on the target activity; a missing view or a wrong type stops
 * construction with an error naming the field. unbind nulls the same fields, so the activity no
 * longer holds its views, and it can run only once per binding.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD107CricketScoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public DViewD107CricketScoreActivity target;

    /**
     * The source is the root to search, normally the activity's content after setContentView; each
     * lookup is required, so the layout must contain every id below.
     */
    public DViewD107CricketScoreActivity_ViewBinding(DViewD107CricketScoreActivity target, View source) {
        this.target = target;

        // The field-name string is used only in the error message when this view cannot be found
        // or has the wrong type.
        target._mainHeadingText = Utils.findRequiredViewAsType(source, R.id.mainHeadingText, "field '_mainHeadingText'", TextView.class);
        target._team1HeaderText = Utils.findRequiredViewAsType(source, R.id.team1HeaderText, "field '_team1HeaderText'", LinearLayout.class);
        target._team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field '_team1Name'", TextView.class);
        target._team1TotalScore = Utils.findRequiredViewAsType(source, R.id.team1TotalScore, "field '_team1TotalScore'", TextView.class);
        target._team1BattingHeader = Utils.findRequiredViewAsType(source, R.id.team1BattingHeader, "field '_team1BattingHeader'", LinearLayout.class);
        target._team1BattingRecycleView = Utils.findRequiredViewAsType(source, R.id.team1BattingRecycleView, "field '_team1BattingRecycleView'", RecyclerView.class);
        target._team1BowlingHeader = Utils.findRequiredViewAsType(source, R.id.team1BowlingHeader, "field '_team1BowlingHeader'", LinearLayout.class);
        target._team1BowlingRecycleView = Utils.findRequiredViewAsType(source, R.id.team1BowlingRecycleView, "field '_team1BowlingRecycleView'", RecyclerView.class);
        target._team2HeaderText = Utils.findRequiredViewAsType(source, R.id.team2HeaderText, "field '_team2HeaderText'", LinearLayout.class);
        target._team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field '_team2Name'", TextView.class);
        target._team2TotalScore = Utils.findRequiredViewAsType(source, R.id.team2TotalScore, "field '_team2TotalScore'", TextView.class);
        target._team2BattingHeader = Utils.findRequiredViewAsType(source, R.id.team2BattingHeader, "field '_team2BattingHeader'", LinearLayout.class);
        target._team2BattingRecycleView = Utils.findRequiredViewAsType(source, R.id.team2BattingRecycleView, "field '_team2BattingRecycleView'", RecyclerView.class);
        target._team2BowlingHeader = Utils.findRequiredViewAsType(source, R.id.team2BowlingHeader, "field '_team2BowlingHeader'", LinearLayout.class);
        target._team2BowlingRecycleView = Utils.findRequiredViewAsType(source, R.id.team2BowlingRecycleView, "field '_team2BowlingRecycleView'", RecyclerView.class);
        target._requiredRunRate = Utils.findRequiredViewAsType(source, R.id.requiredRunRate, "field '_requiredRunRate'", TextView.class);
        target._team1CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team1CurrentRunRate, "field '_team1CurrentRunRate'", TextView.class);
        target._team2CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team2CurrentRunRate, "field '_team2CurrentRunRate'", TextView.class);
    }


    /**
     * Clears the binding in reverse of the constructor; fields are nulled on a local copy of the
     * target after the stored reference is dropped.
     */
    @Override
    public void unbind() {
        DViewD107CricketScoreActivity target = this.target;
        // A second call throws, so callers must unbind at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._mainHeadingText = null;
        target._team1HeaderText = null;
        target._team1Name = null;
        target._team1TotalScore = null;
        target._team1BattingHeader = null;
        target._team1BattingRecycleView = null;
        target._team1BowlingHeader = null;
        target._team1BowlingRecycleView = null;
        target._team2HeaderText = null;
        target._team2Name = null;
        target._team2TotalScore = null;
        target._team2BattingHeader = null;
        target._team2BattingRecycleView = null;
        target._team2BowlingHeader = null;
        target._team2BowlingRecycleView = null;
        target._requiredRunRate = null;
        target._team1CurrentRunRate = null;
        target._team2CurrentRunRate = null;
    }
}
