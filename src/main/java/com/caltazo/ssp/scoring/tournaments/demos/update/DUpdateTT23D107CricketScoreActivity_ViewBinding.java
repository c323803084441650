/*
 * Binds the cricket scoring screen's views to fields of the activity and routes their events to
 * its methods. The binding finds, in turn, the team 1 and team 2 headers and batting and bowling
 * lists, the innings summary and this-over strip, then the input controls, the striker,
 * non-striker and bowler rows, and the run-rate labels. The five extras and wicket checkboxes
 * share one checked-change handler, ExtraRunTypeAndWicket. The undo, swap, run, end-event and
 * broadcast views get debounced click handlers that call the matching activity method. unbind
 * nulls every activity field and detaches each listener, and a second call throws.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DUpdateTT23D107CricketScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind clears it so that a repeated call can be detected.
   */
  public DUpdateTT23D107CricketScoreActivity target;

  /**
   * Each view with a listener is also kept here as a plain View so unbind can remove that listener
   * later.
   */
  public View checkboxWide;

  public View checkboxNoBall;

  public View checkboxByes;

  public View checkboxLB;

  public View checkboxWicket;

  /**
   * These click-handled views use setOnClickListener, unlike the checkboxes above, which use
   * checked-change listeners.
   */
  public View actionUndo;

  public View swipeBatsman;

  /**
   * Each run button, run0 to run6 and runCustom, maps to its own activity method rather than to a
   * shared one.
   */
  public View run0;

  public View run1;

  public View run2;

  public View run3;

  public View run4;

  public View run5;

  public View run6;

  public View runCustom;

  public View endEvent;

  public View startBroadcast;

  public View endBroadcast;

  /**
   * Each required lookup throws if source lacks the id or the view has another type, so one
   * missing view stops the whole binding.
   */
  public DUpdateTT23D107CricketScoreActivity_ViewBinding(
      DUpdateTT23D107CricketScoreActivity target, View source) {
    this.target = target;

    View view;
    // Views that take no listener are looked up and cast in a single call and are not kept in the
    // binding.
    target._drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field '_drawer'", DrawerLayout.class);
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
    target._inningNo = Utils.findRequiredViewAsType(source, R.id.inningNo, "field '_inningNo'", TextView.class);
    target._battingTeamName = Utils.findRequiredViewAsType(source, R.id.battingTeamName, "field '_battingTeamName'", TextView.class);
    target._totalRunsAndWickets = Utils.findRequiredViewAsType(source, R.id.totalRunsAndWickets, "field '_totalRunsAndWickets'", TextView.class);
    target._totalOvers = Utils.findRequiredViewAsType(source, R.id.totalOvers, "field '_totalOvers'", TextView.class);
    target._hscroll = Utils.findRequiredViewAsType(source, R.id.hscroll, "field '_hscroll'", HorizontalScrollView.class);
    target._thisOverContentLayout = Utils.findRequiredViewAsType(source, R.id.thisOverContentLayout, "field '_thisOverContentLayout'", LinearLayout.class);
    // The wide, no-ball, byes, leg-bye and wicket checkboxes all forward to ExtraRunTypeAndWicket
    // with the changed button and its new checked state, so that method must tell them apart by
    // the button it is passed.
    view = Utils.findRequiredView(source, R.id.checkboxWide, "field '_checkboxWide' and method 'ExtraRunTypeAndWicket'");
    target._checkboxWide = Utils.castView(view, R.id.checkboxWide, "field '_checkboxWide'", AppCompatCheckBox.class);
    checkboxWide = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Checked-change events are not debounced, so every toggle reaches the activity at once,
        // including a change made with setChecked from code.
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxNoBall, "field '_checkboxNoBall' and method 'ExtraRunTypeAndWicket'");
    target._checkboxNoBall = Utils.castView(view, R.id.checkboxNoBall, "field '_checkboxNoBall'", AppCompatCheckBox.class);
    checkboxNoBall = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxByes, "field '_checkboxByes' and method 'ExtraRunTypeAndWicket'");
    target._checkboxByes = Utils.castView(view, R.id.checkboxByes, "field '_checkboxByes'", AppCompatCheckBox.class);
    checkboxByes = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxLB, "field '_checkboxLB' and method 'ExtraRunTypeAndWicket'");
    target._checkboxLB = Utils.castView(view, R.id.checkboxLB, "field '_checkboxLB'", AppCompatCheckBox.class);
    checkboxLB = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxWicket, "field '_checkboxWicket' and method 'ExtraRunTypeAndWicket'");
    target._checkboxWicket = Utils.castView(view, R.id.checkboxWicket, "field '_checkboxWicket'", AppCompatCheckBox.class);
    checkboxWicket = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    // Undo is cast to Button, the run controls to TextView and runCustom to ImageView; each cast
    // must match the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.actionUndo, "field '_actionUndo' and method 'actionUndoClicked'");
    target._actionUndo = Utils.castView(view, R.id.actionUndo, "field '_actionUndo'", Button.class);
    actionUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionUndoClicked(p0);
      }
    });
    // The swap-batsman button passes the clicked view through to swipeBatsmanClicked.
    view = Utils.findRequiredView(source, R.id.swipeBatsman, "field '_swipeBatsman' and method 'swipeBatsmanClicked'");
    target._swipeBatsman = Utils.castView(view, R.id.swipeBatsman, "field '_swipeBatsman'", Button.class);
    swipeBatsman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swipeBatsmanClicked(p0);
      }
    });
    // Each run button passes its own view to its handler, and the debounced listener ignores rapid
    // repeat clicks, so one quick double tap is meant to record a single run entry.
    view = Utils.findRequiredView(source, R.id.run0, "field '_run0' and method 'run0Clicked'");
    target._run0 = Utils.castView(view, R.id.run0, "field '_run0'", TextView.class);
    run0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run0Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run1, "field '_run1' and method 'run1Clicked'");
    target._run1 = Utils.castView(view, R.id.run1, "field '_run1'", TextView.class);
    run1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run2, "field '_run2' and method 'run2Clicked'");
    target._run2 = Utils.castView(view, R.id.run2, "field '_run2'", TextView.class);
    run2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run2Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run3, "field '_run3' and method 'run3Clicked'");
    target._run3 = Utils.castView(view, R.id.run3, "field '_run3'", TextView.class);
    run3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run3Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run4, "field '_run4' and method 'run4Clicked'");
    target._run4 = Utils.castView(view, R.id.run4, "field '_run4'", TextView.class);
    run4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run4Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run5, "field '_run5' and method 'run5Clicked'");
    target._run5 = Utils.castView(view, R.id.run5, "field '_run5'", TextView.class);
    run5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run5Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run6, "field '_run6' and method 'run6Clicked'");
    target._run6 = Utils.castView(view, R.id.run6, "field '_run6'", TextView.class);
    run6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run6Clicked(p0);
      }
    });
    // The custom-run control is an ImageView, unlike the TextView run buttons run0 to run6.
    view = Utils.findRequiredView(source, R.id.runCustom, "field '_runCustom' and method 'runCustomClicked'");
    target._runCustom = Utils.castView(view, R.id.runCustom, "field '_runCustom'", ImageView.class);
    runCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.runCustomClicked(p0);
      }
    });
    // The striker, non-striker and bowler fields only display values and take no listeners.
    target._strikerPlayer = Utils.findRequiredViewAsType(source, R.id.strikerPlayer, "field '_strikerPlayer'", TextView.class);
    target._strikerRuns = Utils.findRequiredViewAsType(source, R.id.strikerRuns, "field '_strikerRuns'", TextView.class);
    target._strikerBalls = Utils.findRequiredViewAsType(source, R.id.strikerBalls, "field '_strikerBalls'", TextView.class);
    target._strikerFours = Utils.findRequiredViewAsType(source, R.id.strikerFours, "field '_strikerFours'", TextView.class);
    target._strikerSixs = Utils.findRequiredViewAsType(source, R.id.strikerSixs, "field '_strikerSixs'", TextView.class);
    target._nonStrikerPlayer = Utils.findRequiredViewAsType(source, R.id.nonStrikerPlayer, "field '_nonStrikerPlayer'", TextView.class);
    target._nonStrikerRuns = Utils.findRequiredViewAsType(source, R.id.nonStrikerRuns, "field '_nonStrikerRuns'", TextView.class);
    target._nonStrikerBalls = Utils.findRequiredViewAsType(source, R.id.nonStrikerBalls, "field '_nonStrikerBalls'", TextView.class);
    target._nonStrikerFours = Utils.findRequiredViewAsType(source, R.id.nonStrikerFours, "field '_nonStrikerFours'", TextView.class);
    target._nonStrikerSixs = Utils.findRequiredViewAsType(source, R.id.nonStrikerSixs, "field '_nonStrikerSixs'", TextView.class);
    target._bowlerName = Utils.findRequiredViewAsType(source, R.id.bowlerName, "field '_bowlerName'", TextView.class);
    target._bowlerOver = Utils.findRequiredViewAsType(source, R.id.bowlerOver, "field '_bowlerOver'", TextView.class);
    target._bowlerMaiden = Utils.findRequiredViewAsType(source, R.id.bowlerMaiden, "field '_bowlerMaiden'", TextView.class);
    target._bowlerRuns = Utils.findRequiredViewAsType(source, R.id.bowlerRuns, "field '_bowlerRuns'", TextView.class);
    target._bowlerWickets = Utils.findRequiredViewAsType(source, R.id.bowlerWickets, "field '_bowlerWickets'", TextView.class);
    // The end-event button opens the winner dialog instead of submitting the result directly.
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'endEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWinnerDialog();
      }
    });
    // Run-rate labels: one required rate and one current rate for each team.
    target._requiredRunRate = Utils.findRequiredViewAsType(source, R.id.requiredRunRate, "field '_requiredRunRate'", TextView.class);
    target._team1CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team1CurrentRunRate, "field '_team1CurrentRunRate'", TextView.class);
    target._team2CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team2CurrentRunRate, "field '_team2CurrentRunRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
    // End-broadcast calls startOrStopBroadcast with false, while start-broadcast passes its view
    // to startBroadcast.
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field cleared before any other work, so a repeated
    // unbind fails with IllegalStateException.
    DUpdateTT23D107CricketScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no view references after
    // unbind.
    target._drawer = null;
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
    target._inningNo = null;
    target._battingTeamName = null;
    target._totalRunsAndWickets = null;
    target._totalOvers = null;
    target._hscroll = null;
    target._thisOverContentLayout = null;
    target._checkboxWide = null;
    target._checkboxNoBall = null;
    target._checkboxByes = null;
    target._checkboxLB = null;
    target._checkboxWicket = null;
    target._actionUndo = null;
    target._swipeBatsman = null;
    target._run0 = null;
    target._run1 = null;
    target._run2 = null;
    target._run3 = null;
    target._run4 = null;
    target._run5 = null;
    target._run6 = null;
    target._runCustom = null;
    target._strikerPlayer = null;
    target._strikerRuns = null;
    target._strikerBalls = null;
    target._strikerFours = null;
    target._strikerSixs = null;
    target._nonStrikerPlayer = null;
    target._nonStrikerRuns = null;
    target._nonStrikerBalls = null;
    target._nonStrikerFours = null;
    target._nonStrikerSixs = null;
    target._bowlerName = null;
    target._bowlerOver = null;
    target._bowlerMaiden = null;
    target._bowlerRuns = null;
    target._bowlerWickets = null;
    target._endEvent = null;
    target._requiredRunRate = null;
    target._team1CurrentRunRate = null;
    target._team2CurrentRunRate = null;

    ((CompoundButton) checkboxWide).setOnCheckedChangeListener(null);
    checkboxWide = null;
    ((CompoundButton) checkboxNoBall).setOnCheckedChangeListener(null);
    checkboxNoBall = null;
    ((CompoundButton) checkboxByes).setOnCheckedChangeListener(null);
    checkboxByes = null;
    ((CompoundButton) checkboxLB).setOnCheckedChangeListener(null);
    checkboxLB = null;
    ((CompoundButton) checkboxWicket).setOnCheckedChangeListener(null);
    checkboxWicket = null;
    // The checkbox listeners above are removed through a CompoundButton cast, because the stored
    // fields are plain Views; the click listeners follow, and each stored view is dropped once its
    // listener is gone.
    actionUndo.setOnClickListener(null);
    actionUndo = null;
    swipeBatsman.setOnClickListener(null);
    swipeBatsman = null;
    run0.setOnClickListener(null);
    run0 = null;
    run1.setOnClickListener(null);
    run1 = null;
    run2.setOnClickListener(null);
    run2 = null;
    run3.setOnClickListener(null);
    run3 = null;
    run4.setOnClickListener(null);
    run4 = null;
    run5.setOnClickListener(null);
    run5 = null;
    run6.setOnClickListener(null);
    run6 = null;
    runCustom.setOnClickListener(null);
    runCustom = null;
    // The end-event and broadcast listeners are detached last, after which the binding holds no
    // view references.
    endEvent.setOnClickListener(null);
    endEvent = null;
    startBroadcast.setOnClickListener(null);
    startBroadcast = null;
    endBroadcast.setOnClickListener(null);
    endBroadcast = null;
  }
}
