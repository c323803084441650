/*
 * Binds the scoring screen's views from an inflated layout root to fields of the activity, and
 * wires the extras checkboxes and the undo, swap, run, end-event and broadcast controls to
 * activity methods. The constructor does all the work in one pass. Each lookup must find its id
 * under source, or the library throws, so the layout has to contain every id listed. Views that
 * carry a listener are also kept in this object's own fields, because unbind() clears the
 * activity's fields and still needs those views to detach the listeners. unbind() may run only
 * once; a second call throws.
 */
package com.caltazo.ssp.scoring.tournaments.update;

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

/**
 * As an Unbinder, its unbind() undoes what the constructor set up: it clears the activity's view
 * fields and detaches every listener attached here.
 */
public class UpdateTT1D107GullyCricketScoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs and is null afterwards. That null is what makes a
   * second unbind() call fail at its guard.
   */
  public UpdateTT1D107GullyCricketScoreActivity activity;

  /**
   * wideCheckBox and the four fields below refer to the same instances as the activity's checkbox
   * fields, typed only as View. unbind() casts them back to CompoundButton to clear their
   * listeners.
   */
  public View wideCheckBox;
  public View noBallCheckBox;
  public View byesCheckBox;
  public View legByesCheckBox;
  public View wicketCheckBox;
  /**
   * undoButton through endBroadcastButton hold every view that gets a click listener.
   * startBroadcastButton and endBroadcastButton have no matching activity field, so these are the
   * only references to those two views kept here.
   */
  public View undoButton;
  public View swipeBatsmanButton;
  public View run0Button;
  public View run1Button;
  public View run2Button;
  public View run3Button;
  public View run4Button;
  public View run5Button;
  public View run6Button;
  public View runCustomButton;
  public View endEventButton;
  public View startBroadcastButton;
  public View endBroadcastButton;

  /**
   * Precondition: source must be the inflated layout holding every id used below, and activity
   * must declare each field and handler that is named. Binding runs top to bottom. If a lookup or
   * cast throws partway, the earlier fields are already set and the earlier listeners attached,
   * and because the constructor never returns, no Unbinder exists to release them.
   */
  public UpdateTT1D107GullyCricketScoreActivity_ViewBinding(final UpdateTT1D107GullyCricketScoreActivity activity, View source) {
    // Stored first so that unbind() can reach the activity later and so the guard there has a
    // non-null value to check.
    this.activity = activity;

    // Utils.d finds the view in source by id and casts it to the given class. The quoted description
    // names the target field, so a missing or mistyped view can be reported by name.
    activity._drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field '_drawer'", DrawerLayout.class);
    // These lookups attach no listener, so only the activity field refers to each view. A layout
    // element whose type does not match, such as a TextView where a LinearLayout is expected,
    // throws here at bind time rather than at first use.
    activity._mainHeadingText = Utils.findRequiredViewAsType(source, R.id.mainHeadingText, "field '_mainHeadingText'", TextView.class);
    activity._team1HeaderText = Utils.findRequiredViewAsType(source, R.id.team1HeaderText, "field '_team1HeaderText'", LinearLayout.class);
    activity._team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field '_team1Name'", TextView.class);
    activity._team1TotalScore = Utils.findRequiredViewAsType(source, R.id.team1TotalScore, "field '_team1TotalScore'", TextView.class);
    activity._team1BattingHeader = Utils.findRequiredViewAsType(source, R.id.team1BattingHeader, "field '_team1BattingHeader'", LinearLayout.class);
    activity._team1BattingRecycleView = Utils.findRequiredViewAsType(source, R.id.team1BattingRecycleView, "field '_team1BattingRecycleView'", RecyclerView.class);
    activity._team1BowlingHeader = Utils.findRequiredViewAsType(source, R.id.team1BowlingHeader, "field '_team1BowlingHeader'", LinearLayout.class);
    activity._team1BowlingRecycleView = Utils.findRequiredViewAsType(source, R.id.team1BowlingRecycleView, "field '_team1BowlingRecycleView'", RecyclerView.class);
    activity._team2HeaderText = Utils.findRequiredViewAsType(source, R.id.team2HeaderText, "field '_team2HeaderText'", LinearLayout.class);
    activity._team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field '_team2Name'", TextView.class);
    activity._team2TotalScore = Utils.findRequiredViewAsType(source, R.id.team2TotalScore, "field '_team2TotalScore'", TextView.class);
    activity._team2BattingHeader = Utils.findRequiredViewAsType(source, R.id.team2BattingHeader, "field '_team2BattingHeader'", LinearLayout.class);
    activity._team2BattingRecycleView = Utils.findRequiredViewAsType(source, R.id.team2BattingRecycleView, "field '_team2BattingRecycleView'", RecyclerView.class);
    activity._team2BowlingHeader = Utils.findRequiredViewAsType(source, R.id.team2BowlingHeader, "field '_team2BowlingHeader'", LinearLayout.class);
    activity._team2BowlingRecycleView = Utils.findRequiredViewAsType(source, R.id.team2BowlingRecycleView, "field '_team2BowlingRecycleView'", RecyclerView.class);
    activity._battingTeamName = Utils.findRequiredViewAsType(source, R.id.battingTeamName, "field '_battingTeamName'", TextView.class);
    activity._inningNo = Utils.findRequiredViewAsType(source, R.id.inningNo, "field '_inningNo'", TextView.class);
    activity._totalRunsAndWickets = Utils.findRequiredViewAsType(source, R.id.totalRunsAndWickets, "field '_totalRunsAndWickets'", TextView.class);
    activity._totalOvers = Utils.findRequiredViewAsType(source, R.id.totalOvers, "field '_totalOvers'", TextView.class);
    activity._hscroll = Utils.findRequiredViewAsType(source, R.id.hscroll, "field '_hscroll'", HorizontalScrollView.class);
    activity._thisOverContentLayout = Utils.findRequiredViewAsType(source, R.id.thisOverContentLayout, "field '_thisOverContentLayout'", LinearLayout.class);
    // A scratch variable reused for each view that needs both an activity field and a listener, or
    // only a listener.
    View view;
    // Utils.c looks the view up without a type. Utils.b then casts that same instance for the activity
    // field. The untyped view is kept in wideCheckBox so unbind() can remove the listener even
    // after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.checkboxWide, "field '_checkboxWide' and method 'ExtraRunTypeAndWicket'");
    activity._checkboxWide = Utils.castView(view, R.id.checkboxWide, "field '_checkboxWide'", AppCompatCheckBox.class);
    wideCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       // All five checkboxes share ExtraRunTypeAndWicket, so the activity can tell them apart only
       // through buttonView, for example by comparing it with _checkboxWide or _checkboxWicket.
       activity.ExtraRunTypeAndWicket(buttonView, isChecked);
      }
    });
    // Same pattern as the wide box; only the id, the activity field and the stored View field
    // differ, and the handler is shared.
    view = Utils.findRequiredView(source, R.id.checkboxNoBall, "field '_checkboxNoBall' and method 'ExtraRunTypeAndWicket'");
    activity._checkboxNoBall = Utils.castView(view, R.id.checkboxNoBall, "field '_checkboxNoBall'", AppCompatCheckBox.class);
    noBallCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       activity.ExtraRunTypeAndWicket(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxByes, "field '_checkboxByes' and method 'ExtraRunTypeAndWicket'");
    activity._checkboxByes = Utils.castView(view, R.id.checkboxByes, "field '_checkboxByes'", AppCompatCheckBox.class);
    byesCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       activity.ExtraRunTypeAndWicket(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxLB, "field '_checkboxLB' and method 'ExtraRunTypeAndWicket'");
    activity._checkboxLB = Utils.castView(view, R.id.checkboxLB, "field '_checkboxLB'", AppCompatCheckBox.class);
    legByesCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       activity.ExtraRunTypeAndWicket(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxWicket, "field '_checkboxWicket' and method 'ExtraRunTypeAndWicket'");
    activity._checkboxWicket = Utils.castView(view, R.id.checkboxWicket, "field '_checkboxWicket'", AppCompatCheckBox.class);
    wicketCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       activity.ExtraRunTypeAndWicket(buttonView, isChecked);
      }
    });
    // Undo and swap are Buttons, run0 to run6 are TextViews and runCustom is an ImageView, but all
    // of them are wired as plain clicks on View. The cast only fixes the type of the activity
    // field.
    view = Utils.findRequiredView(source, R.id.actionUndo, "field '_actionUndo' and method 'actionUndoClicked'");
    activity._actionUndo = Utils.castView(view, R.id.actionUndo, "field '_actionUndo'", Button.class);
    undoButton = view;
    // DebouncingOnClickListener stands in for a plain OnClickListener, and its a(View) receives the clicked view. Each
    // run button forwards to its own activity method, so the run value comes from the method
    // called rather than from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.actionUndoClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.swipeBatsman, "field '_swipeBatsman' and method 'swipeBatsmanClicked'");
    activity._swipeBatsman = Utils.castView(view, R.id.swipeBatsman, "field '_swipeBatsman'", Button.class);
    swipeBatsmanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.swipeBatsmanClicked(clicked);
      }
    });
    // Adding another fixed run value means adding a layout id, an activity field and a handler, a
    // View field here, and the matching lines in unbind(). Leaving out the unbind() lines would
    // leave that listener attached.
    view = Utils.findRequiredView(source, R.id.run0, "field '_run0' and method 'run0Clicked'");
    activity._run0 = Utils.castView(view, R.id.run0, "field '_run0'", TextView.class);
    run0Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.run0Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.run1, "field '_run1' and method 'run1Clicked'");
    activity._run1 = Utils.castView(view, R.id.run1, "field '_run1'", TextView.class);
    run1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.run1Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.run2, "field '_run2' and method 'run2Clicked'");
    activity._run2 = Utils.castView(view, R.id.run2, "field '_run2'", TextView.class);
    run2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.run2Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.run3, "field '_run3' and method 'run3Clicked'");
    activity._run3 = Utils.castView(view, R.id.run3, "field '_run3'", TextView.class);
    run3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.run3Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.run4, "field '_run4' and method 'run4Clicked'");
    activity._run4 = Utils.castView(view, R.id.run4, "field '_run4'", TextView.class);
    run4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.run4Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.run5, "field '_run5' and method 'run5Clicked'");
    activity._run5 = Utils.castView(view, R.id.run5, "field '_run5'", TextView.class);
    run5Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.run5Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.run6, "field '_run6' and method 'run6Clicked'");
    activity._run6 = Utils.castView(view, R.id.run6, "field '_run6'", TextView.class);
    run6Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.run6Clicked(clicked);
      }
    });
    // runCustom has a separate handler from the seven fixed-value buttons; what value it records
    // is decided inside runCustomClicked.
    view = Utils.findRequiredView(source, R.id.runCustom, "field '_runCustom' and method 'runCustomClicked'");
    activity._runCustom = Utils.castView(view, R.id.runCustom, "field '_runCustom'", ImageView.class);
    runCustomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.runCustomClicked(clicked);
      }
    });
    // The striker, non-striker and bowler stat views are display-only and bound without listeners,
    // so unbind() only has to null the activity fields for them.
    activity._strikerPlayer = Utils.findRequiredViewAsType(source, R.id.strikerPlayer, "field '_strikerPlayer'", TextView.class);
    activity._strikerRuns = Utils.findRequiredViewAsType(source, R.id.strikerRuns, "field '_strikerRuns'", TextView.class);
    activity._strikerBalls = Utils.findRequiredViewAsType(source, R.id.strikerBalls, "field '_strikerBalls'", TextView.class);
    activity._strikerFours = Utils.findRequiredViewAsType(source, R.id.strikerFours, "field '_strikerFours'", TextView.class);
    activity._strikerSixs = Utils.findRequiredViewAsType(source, R.id.strikerSixs, "field '_strikerSixs'", TextView.class);
    activity._nonStrikerPlayer = Utils.findRequiredViewAsType(source, R.id.nonStrikerPlayer, "field '_nonStrikerPlayer'", TextView.class);
    activity._nonStrikerRuns = Utils.findRequiredViewAsType(source, R.id.nonStrikerRuns, "field '_nonStrikerRuns'", TextView.class);
    activity._nonStrikerBalls = Utils.findRequiredViewAsType(source, R.id.nonStrikerBalls, "field '_nonStrikerBalls'", TextView.class);
    activity._nonStrikerFours = Utils.findRequiredViewAsType(source, R.id.nonStrikerFours, "field '_nonStrikerFours'", TextView.class);
    activity._nonStrikerSixs = Utils.findRequiredViewAsType(source, R.id.nonStrikerSixs, "field '_nonStrikerSixs'", TextView.class);
    activity._bowlerName = Utils.findRequiredViewAsType(source, R.id.bowlerName, "field '_bowlerName'", TextView.class);
    activity._bowlerOver = Utils.findRequiredViewAsType(source, R.id.bowlerOver, "field '_bowlerOver'", TextView.class);
    activity._bowlerMaiden = Utils.findRequiredViewAsType(source, R.id.bowlerMaiden, "field '_bowlerMaiden'", TextView.class);
    activity._bowlerRuns = Utils.findRequiredViewAsType(source, R.id.bowlerRuns, "field '_bowlerRuns'", TextView.class);
    activity._bowlerWickets = Utils.findRequiredViewAsType(source, R.id.bowlerWickets, "field '_bowlerWickets'", TextView.class);
    // Although the description string names endEventClicked, the listener below calls
    // showWinnerConfirmation() with no argument, and the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'endEventClicked'");
    activity._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The call runs on the main thread in the middle of the click dispatch, so whatever
        // showWinnerConfirmation does happens before the next click can be debounced in.
        activity.showWinnerConfirmation();
      }
    });
    // Run-rate views are bound after the end-event button, but order among plain lookups does not
    // matter; each one depends only on its own id.
    activity._requiredRunRate = Utils.findRequiredViewAsType(source, R.id.requiredRunRate, "field '_requiredRunRate'", TextView.class);
    activity._team1CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team1CurrentRunRate, "field '_team1CurrentRunRate'", TextView.class);
    activity._team2CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team2CurrentRunRate, "field '_team2CurrentRunRate'", TextView.class);
    // No castView here: startBroadcast has no activity field, so the view is held only in
    // startBroadcastButton and needs no type beyond View.
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged, so startBroadcast receives the
        // startBroadcast view itself.
        activity.startBroadcast(clicked);
      }
    });
    // endBroadcast also has no activity field and is kept only in endBroadcastButton for unbind().
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The click calls setStreaming(false) directly and ignores the clicked view, so ending a
        // broadcast has no handler of its own in the activity.
        activity.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled at once while the rest of the method still
    // uses the activity.
    UpdateTT1D107GullyCricketScoreActivity activity = this.activity;
    if (activity == null) {
      // Without this guard, a second call would get past the activity field and then fail with a
      // NullPointerException when casting wideCheckBox, which was nulled on the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling these fields drops the activity's references to the views. Any activity code that
    // reads one after unbind() gets null, so such code must check for null or not run.
    activity._drawer = null;
    activity._mainHeadingText = null;
    activity._team1HeaderText = null;
    activity._team1Name = null;
    activity._team1TotalScore = null;
    activity._team1BattingHeader = null;
    activity._team1BattingRecycleView = null;
    activity._team1BowlingHeader = null;
    activity._team1BowlingRecycleView = null;
    activity._team2HeaderText = null;
    activity._team2Name = null;
    activity._team2TotalScore = null;
    activity._team2BattingHeader = null;
    activity._team2BattingRecycleView = null;
    activity._team2BowlingHeader = null;
    activity._team2BowlingRecycleView = null;
    activity._battingTeamName = null;
    activity._inningNo = null;
    activity._totalRunsAndWickets = null;
    activity._totalOvers = null;
    activity._hscroll = null;
    activity._thisOverContentLayout = null;
    activity._checkboxWide = null;
    activity._checkboxNoBall = null;
    activity._checkboxByes = null;
    activity._checkboxLB = null;
    activity._checkboxWicket = null;
    activity._actionUndo = null;
    activity._swipeBatsman = null;
    activity._run0 = null;
    activity._run1 = null;
    activity._run2 = null;
    activity._run3 = null;
    activity._run4 = null;
    activity._run5 = null;
    activity._run6 = null;
    activity._runCustom = null;
    activity._strikerPlayer = null;
    activity._strikerRuns = null;
    activity._strikerBalls = null;
    activity._strikerFours = null;
    activity._strikerSixs = null;
    activity._nonStrikerPlayer = null;
    activity._nonStrikerRuns = null;
    activity._nonStrikerBalls = null;
    activity._nonStrikerFours = null;
    activity._nonStrikerSixs = null;
    activity._bowlerName = null;
    activity._bowlerOver = null;
    activity._bowlerMaiden = null;
    activity._bowlerRuns = null;
    activity._bowlerWickets = null;
    activity._endEvent = null;
    activity._requiredRunRate = null;
    activity._team1CurrentRunRate = null;
    activity._team2CurrentRunRate = null;

    ((CompoundButton) wideCheckBox).setOnCheckedChangeListener(null);
    wideCheckBox = null;
    ((CompoundButton) noBallCheckBox).setOnCheckedChangeListener(null);
    noBallCheckBox = null;
    ((CompoundButton) byesCheckBox).setOnCheckedChangeListener(null);
    byesCheckBox = null;
    ((CompoundButton) legByesCheckBox).setOnCheckedChangeListener(null);
    legByesCheckBox = null;
    ((CompoundButton) wicketCheckBox).setOnCheckedChangeListener(null);
    wicketCheckBox = null;
    // Click listeners are cleared in the same order they were attached. The order has no effect,
    // since each pair touches only its own view.
    undoButton.setOnClickListener(null);
    undoButton = null;
    swipeBatsmanButton.setOnClickListener(null);
    swipeBatsmanButton = null;
    run0Button.setOnClickListener(null);
    run0Button = null;
    run1Button.setOnClickListener(null);
    run1Button = null;
    run2Button.setOnClickListener(null);
    run2Button = null;
    run3Button.setOnClickListener(null);
    run3Button = null;
    run4Button.setOnClickListener(null);
    run4Button = null;
    run5Button.setOnClickListener(null);
    run5Button = null;
    run6Button.setOnClickListener(null);
    run6Button = null;
    runCustomButton.setOnClickListener(null);
    runCustomButton = null;
    // After this the end-event view no longer reaches showWinnerConfirmation.
    endEventButton.setOnClickListener(null);
    endEventButton = null;
    // These two views are referenced only here, so nulling them releases this object's last hold
    // on the broadcast controls.
    startBroadcastButton.setOnClickListener(null);
    startBroadcastButton = null;
    endBroadcastButton.setOnClickListener(null);
    endBroadcastButton = null;
  }
}
