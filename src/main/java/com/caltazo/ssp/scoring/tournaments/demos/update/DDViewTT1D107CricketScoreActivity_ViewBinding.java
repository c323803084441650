/*
 * Binds the cricket scorecard screen's views from a layout root onto the activity's fields, then
 * attaches click handlers to two of them that call the activity's matchAnalysis and declareMOM.
 * The constructor must run once with the inflated layout before the activity touches any of those
 * fields. unbind is its counterpart: it nulls every field it set and removes both listeners. The
 * target reference is the state the two share, and it is also how a second unbind call is
 * detected.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DDViewTT1D107CricketScoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, so its being null means the
   * bindings are already cleared.
   */
  public DDViewTT1D107CricketScoreActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view; declareMoMView serves
   * the same purpose for the other clickable view.
   */
  public View matchAnalysisView;

  public View declareMoMView;

  /**
   * Each lookup throws when the id is absent from source or the view is not of the requested
   * class, so the layout must contain every id listed here with a matching widget type.
   */
  public DDViewTT1D107CricketScoreActivity_ViewBinding(
      final DDViewTT1D107CricketScoreActivity target, View source) {
    this.target = target;

    View view;
    target._matchAnalysis_rl = Utils.findRequiredViewAsType(source, R.id.matchAnalysis_rl, "field '_matchAnalysis_rl'", RelativeLayout.class);
    // The description names both the field and the click method, so an error about a missing view
    // points to both places that depend on it.
    view = Utils.findRequiredView(source, R.id.matchAnalysis, "field '_matchAnalysis' and method 'matchAnalysis'");
    target._matchAnalysis = Utils.castView(view, R.id.matchAnalysis, "field '_matchAnalysis'", TextView.class);
    matchAnalysisView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too quickly after an accepted
    // one, so a fast double tap calls matchAnalysis once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.matchAnalysis();
      }
    });
    // The same find, cast, store and listen pattern as for the match-analysis view, this time
    // wired to declareMOM.
    target._momDeclare_rl = Utils.findRequiredViewAsType(source, R.id.momDeclare_rl, "field '_momDeclare_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.declareMoM, "field '_declareMoM' and method 'declareMOM'");
    target._declareMoM = Utils.castView(view, R.id.declareMoM, "field '_declareMoM'", TextView.class);
    declareMoMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.declareMOM();
      }
    });
    target._mom_rl = Utils.findRequiredViewAsType(source, R.id.mom_rl, "field '_mom_rl'", RelativeLayout.class);
    target._momPic = Utils.findRequiredViewAsType(source, R.id.momPic, "field '_momPic'", CircleImageView.class);
    target._momName = Utils.findRequiredViewAsType(source, R.id.momName, "field '_momName'", TextView.class);
    target._momTeam = Utils.findRequiredViewAsType(source, R.id.momTeam, "field '_momTeam'", TextView.class);
    target._mainHeadingText = Utils.findRequiredViewAsType(source, R.id.mainHeadingText, "field '_mainHeadingText'", TextView.class);
    // Several header fields are bound as LinearLayout and others as TextView or RecyclerView; each
    // class here must match the widget in the layout, or the cast throws when binding.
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
    target._relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field '_relativeLayout1'", LinearLayout.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated unbind fails at once with IllegalStateException instead of partly clearing the
    // fields again.
    DDViewTT1D107CricketScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._matchAnalysis_rl = null;
    target._matchAnalysis = null;
    target._momDeclare_rl = null;
    target._declareMoM = null;
    target._mom_rl = null;
    target._momPic = null;
    target._momName = null;
    target._momTeam = null;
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
    target._relativeLayout1 = null;
    target._matchNotStarted_rl = null;

    // The anonymous listeners capture the activity, so the view's listener is cleared before the
    // reference is dropped; otherwise the views would keep the activity reachable.
    matchAnalysisView.setOnClickListener(null);
    matchAnalysisView = null;
    declareMoMView.setOnClickListener(null);
    declareMoMView = null;
  }
}
