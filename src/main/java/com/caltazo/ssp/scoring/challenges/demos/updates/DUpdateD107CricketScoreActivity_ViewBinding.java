/*
 * Binds the scoring screen's views from an inflated layout onto the activity's fields and routes
 * user input to the activity's handler methods. The five extra and wicket checkboxes share one
 * checked-change handler. The undo, swap, run, end-event and broadcast buttons each get a
 * debounced click listener. The binding keeps its own reference to every view that received a
 * listener. `unbind` can then detach those listeners after nulling the activity's view fields. The
 * constructor must complete before `unbind` is called, and `unbind` may run only once.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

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

public class DUpdateD107CricketScoreActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled first in `unbind`; a null value is what makes a
   * repeated `unbind` throw.
   */
  public DUpdateD107CricketScoreActivity target;

  /**
   * This and the following `View` fields hold only the views that received a listener, kept as
   * plain `View` so `unbind` can detach listeners without the activity's fields.
   */
  public View checkboxWideView;

  public View checkboxNoBallView;

  public View checkboxByesView;

  public View checkboxLBView;

  public View checkboxWicketView;

  public View actionUndoView;

  public View swipeBatsmanView;

  public View run0View;

  public View run1View;

  public View run2View;

  public View run3View;

  public View run4View;

  public View run5View;

  public View run6View;

  public View runCustomView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Binds every view in source to the activity's fields and wires its listeners; any id that is
   * missing, or a view of the wrong type, makes Utils fail here, so the layout must hold all
   * of them.
   */
  public DUpdateD107CricketScoreActivity_ViewBinding(DUpdateD107CricketScoreActivity target,
      View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failure, so views bound before a missing id
    // remain assigned on the activity when the exception escapes.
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
    target._battingTeamName = Utils.findRequiredViewAsType(source, R.id.battingTeamName, "field '_battingTeamName'", TextView.class);
    target._inningNo = Utils.findRequiredViewAsType(source, R.id.inningNo, "field '_inningNo'", TextView.class);
    target._totalRunsAndWickets = Utils.findRequiredViewAsType(source, R.id.totalRunsAndWickets, "field '_totalRunsAndWickets'", TextView.class);
    target._totalOvers = Utils.findRequiredViewAsType(source, R.id.totalOvers, "field '_totalOvers'", TextView.class);
    target._hScroll = Utils.findRequiredViewAsType(source, R.id.hscroll, "field '_hScroll'", HorizontalScrollView.class);
    target._thisOverContentLayout = Utils.findRequiredViewAsType(source, R.id.thisOverContentLayout, "field '_thisOverContentLayout'", LinearLayout.class);
    // Listener-bearing views take two steps: one untyped lookup whose result is both cast into the
    // typed activity field and stored here for `unbind`. The description names the field and
    // method for the error text.
    View view = Utils.findRequiredView(source, R.id.checkboxWide, "field '_checkboxWide' and method 'ExtraRunTypeAndWicket'");
    target._checkboxWide = Utils.castView(view, R.id.checkboxWide, "field '_checkboxWide'", AppCompatCheckBox.class);
    checkboxWideView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards the button and its new checked state; all five checkboxes call this same
        // handler, so it has to tell them apart by `p0`, and it fires on unchecking as well as
        // checking.
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    // Same wiring as the wide checkbox; only the id, the activity field and the stored view
    // differ.
    view = Utils.findRequiredView(source, R.id.checkboxNoBall, "field '_checkboxNoBall' and method 'ExtraRunTypeAndWicket'");
    target._checkboxNoBall = Utils.castView(view, R.id.checkboxNoBall, "field '_checkboxNoBall'", AppCompatCheckBox.class);
    checkboxNoBallView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxByes, "field '_checkboxByes' and method 'ExtraRunTypeAndWicket'");
    target._checkboxByes = Utils.castView(view, R.id.checkboxByes, "field '_checkboxByes'", AppCompatCheckBox.class);
    checkboxByesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxLB, "field '_checkboxLB' and method 'ExtraRunTypeAndWicket'");
    target._checkboxLB = Utils.castView(view, R.id.checkboxLB, "field '_checkboxLB'", AppCompatCheckBox.class);
    checkboxLBView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxWicket, "field '_checkboxWicket' and method 'ExtraRunTypeAndWicket'");
    target._checkboxWicket = Utils.castView(view, R.id.checkboxWicket, "field '_checkboxWicket'", AppCompatCheckBox.class);
    checkboxWicketView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionUndo, "field '_actionUndo' and method 'actionUndoClicked'");
    target._actionUndo = Utils.castView(view, R.id.actionUndo, "field '_actionUndo'", Button.class);
    actionUndoView = view;
    // Click handlers override `doClick` on Butter Knife's debouncing listener, so a burst of rapid
    // taps is collapsed rather than each reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged; the undo handler receives the button itself.
        target.actionUndoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swipeBatsman, "field '_swipeBatsman' and method 'swipeBatsmanClicked'");
    target._swipeBatsman = Utils.castView(view, R.id.swipeBatsman, "field '_swipeBatsman'", Button.class);
    swipeBatsmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swipeBatsmanClicked(p0);
      }
    });
    // The run buttons are bound as `TextView`, not `Button`, so the layout may use any `TextView`
    // subclass for them; each forwards to its own per-run handler.
    view = Utils.findRequiredView(source, R.id.run0, "field '_run0' and method 'run0Clicked'");
    target._run0 = Utils.castView(view, R.id.run0, "field '_run0'", TextView.class);
    run0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run0Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run1, "field '_run1' and method 'run1Clicked'");
    target._run1 = Utils.castView(view, R.id.run1, "field '_run1'", TextView.class);
    run1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run2, "field '_run2' and method 'run2Clicked'");
    target._run2 = Utils.castView(view, R.id.run2, "field '_run2'", TextView.class);
    run2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run2Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run3, "field '_run3' and method 'run3Clicked'");
    target._run3 = Utils.castView(view, R.id.run3, "field '_run3'", TextView.class);
    run3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run3Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run4, "field '_run4' and method 'run4Clicked'");
    target._run4 = Utils.castView(view, R.id.run4, "field '_run4'", TextView.class);
    run4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run4Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run5, "field '_run5' and method 'run5Clicked'");
    target._run5 = Utils.castView(view, R.id.run5, "field '_run5'", TextView.class);
    run5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run5Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run6, "field '_run6' and method 'run6Clicked'");
    target._run6 = Utils.castView(view, R.id.run6, "field '_run6'", TextView.class);
    run6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.run6Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.runCustom, "field '_runCustom' and method 'runCustomClicked'");
    // The custom-run control is bound as an `ImageView`, so the layout id must resolve to an image
    // view, not a text view.
    target._runCustom = Utils.castView(view, R.id.runCustom, "field '_runCustom'", ImageView.class);
    runCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.runCustomClicked(p0);
      }
    });
    // Striker, non-striker and bowler statistics are display-only views: they get no listener and
    // have no binding field, so `unbind` only nulls them on the activity.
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
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'endEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The description string names `endEventClicked`, but the click actually calls
        // `confirmWinner()` with no arguments, discarding the clicked view.
        target.confirmWinner();
      }
    });
    // Run-rate views for the chase and for each team are plain lookups with no listener.
    target._requiredRunRate = Utils.findRequiredViewAsType(source, R.id.requiredRunRate, "field '_requiredRunRate'", TextView.class);
    target._team1CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team1CurrentRunRate, "field '_team1CurrentRunRate'", TextView.class);
    target._team2CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team2CurrentRunRate, "field '_team2CurrentRunRate'", TextView.class);
    // The broadcast buttons are looked up only for their listeners; the activity has no field for
    // them, so the views stored here are their sole references.
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The end button does not call a dedicated end method; it calls
        // `startOrStopBroadcast(false)`, while the start button calls `startBroadcast(p0)` with
        // the view.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity after `this.target` becomes null.
    DUpdateD107CricketScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is nulled here, 56 in all, so the activity
    // stops holding references into the layout; the broadcast buttons have no activity field to
    // clear.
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
    target._battingTeamName = null;
    target._inningNo = null;
    target._totalRunsAndWickets = null;
    target._totalOvers = null;
    target._hScroll = null;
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

    ((CompoundButton) checkboxWideView).setOnCheckedChangeListener(null);
    // Each checkbox's listener is removed before its stored view is nulled; reversing the two
    // steps would leave no reference to detach the listener from. The cast back to
    // `CompoundButton` matches the constructor, which set the listener through that type.
    checkboxWideView = null;
    ((CompoundButton) checkboxNoBallView).setOnCheckedChangeListener(null);
    checkboxNoBallView = null;
    ((CompoundButton) checkboxByesView).setOnCheckedChangeListener(null);
    checkboxByesView = null;
    ((CompoundButton) checkboxLBView).setOnCheckedChangeListener(null);
    checkboxLBView = null;
    ((CompoundButton) checkboxWicketView).setOnCheckedChangeListener(null);
    checkboxWicketView = null;
    // Click listeners are cleared through the stored views; these calls assume the constructor
    // finished, since a view field left null by a failed lookup would throw `NullPointerException`
    // here.
    actionUndoView.setOnClickListener(null);
    actionUndoView = null;
    swipeBatsmanView.setOnClickListener(null);
    swipeBatsmanView = null;
    run0View.setOnClickListener(null);
    run0View = null;
    run1View.setOnClickListener(null);
    run1View = null;
    run2View.setOnClickListener(null);
    run2View = null;
    run3View.setOnClickListener(null);
    run3View = null;
    run4View.setOnClickListener(null);
    run4View = null;
    run5View.setOnClickListener(null);
    run5View = null;
    run6View.setOnClickListener(null);
    run6View = null;
    runCustomView.setOnClickListener(null);
    runCustomView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    // The broadcast buttons are cleared last, in the same order they were bound.
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
