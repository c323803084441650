// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.caltazo.ssp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class DUpdateTT1D107CricketScoreActivity_ViewBinding implements Unbinder {
  private DUpdateTT1D107CricketScoreActivity target;

  private View viewSource;

  @UiThread
  public DUpdateTT1D107CricketScoreActivity_ViewBinding(DUpdateTT1D107CricketScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DUpdateTT1D107CricketScoreActivity_ViewBinding(
      final DUpdateTT1D107CricketScoreActivity target, View source) {
    this.target = target;

    target._run0 = Utils.findRequiredViewAsType(source, R.id.run0, "field '_run0'", TextView.class);
    target._run1 = Utils.findRequiredViewAsType(source, R.id.run1, "field '_run1'", TextView.class);
    target._run2 = Utils.findRequiredViewAsType(source, R.id.run2, "field '_run2'", TextView.class);
    target._run3 = Utils.findRequiredViewAsType(source, R.id.run3, "field '_run3'", TextView.class);
    target._run4 = Utils.findRequiredViewAsType(source, R.id.run4, "field '_run4'", TextView.class);
    target._run5 = Utils.findRequiredViewAsType(source, R.id.run5, "field '_run5'", TextView.class);
    target._run6 = Utils.findRequiredViewAsType(source, R.id.run6, "field '_run6'", TextView.class);
    target._runCustom = Utils.findRequiredViewAsType(source, R.id.runCustom, "field '_runCustom'", ImageView.class);
    target._actionUndo = Utils.findRequiredViewAsType(source, R.id.actionUndo, "field '_actionUndo'", Button.class);
    target._endEvent = Utils.findRequiredViewAsType(source, R.id.endEvent, "field '_endEvent'", Button.class);
    target._swipeBatsman = Utils.findRequiredViewAsType(source, R.id.swipeBatsman, "field '_swipeBatsman'", Button.class);
    target._totalRunsAndWickets = Utils.findRequiredViewAsType(source, R.id.totalRunsAndWickets, "field '_totalRunsAndWickets'", TextView.class);
    target._battingTeamName = Utils.findRequiredViewAsType(source, R.id.battingTeamName, "field '_battingTeamName'", TextView.class);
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
    target._totalOvers = Utils.findRequiredViewAsType(source, R.id.totalOvers, "field '_totalOvers'", TextView.class);
    target._thisOverContentLayout = Utils.findRequiredViewAsType(source, R.id.thisOverContentLayout, "field '_thisOverContentLayout'", LinearLayout.class);
    target._team1BattingHeader = Utils.findRequiredViewAsType(source, R.id.team1BattingHeader, "field '_team1BattingHeader'", LinearLayout.class);
    target._team1BowlingHeader = Utils.findRequiredViewAsType(source, R.id.team1BowlingHeader, "field '_team1BowlingHeader'", LinearLayout.class);
    target._team1BattingRecycleView = Utils.findRequiredViewAsType(source, R.id.team1BattingRecycleView, "field '_team1BattingRecycleView'", RecyclerView.class);
    target._team1BowlingRecycleView = Utils.findRequiredViewAsType(source, R.id.team1BowlingRecycleView, "field '_team1BowlingRecycleView'", RecyclerView.class);
    target._team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field '_team1Name'", TextView.class);
    target._team1TotalScore = Utils.findRequiredViewAsType(source, R.id.team1TotalScore, "field '_team1TotalScore'", TextView.class);
    target._team1CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team1CurrentRunRate, "field '_team1CurrentRunRate'", TextView.class);
    target._team2BattingHeader = Utils.findRequiredViewAsType(source, R.id.team2BattingHeader, "field '_team2BattingHeader'", LinearLayout.class);
    target._team2BowlingHeader = Utils.findRequiredViewAsType(source, R.id.team2BowlingHeader, "field '_team2BowlingHeader'", LinearLayout.class);
    target._team2BattingRecycleView = Utils.findRequiredViewAsType(source, R.id.team2BattingRecycleView, "field '_team2BattingRecycleView'", RecyclerView.class);
    target._team2BowlingRecycleView = Utils.findRequiredViewAsType(source, R.id.team2BowlingRecycleView, "field '_team2BowlingRecycleView'", RecyclerView.class);
    target._team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field '_team2Name'", TextView.class);
    target._team2TotalScore = Utils.findRequiredViewAsType(source, R.id.team2TotalScore, "field '_team2TotalScore'", TextView.class);
    target._team2CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team2CurrentRunRate, "field '_team2CurrentRunRate'", TextView.class);
    target._team1HeaderText = Utils.findRequiredViewAsType(source, R.id.team1HeaderText, "field '_team1HeaderText'", LinearLayout.class);
    target._team2HeaderText = Utils.findRequiredViewAsType(source, R.id.team2HeaderText, "field '_team2HeaderText'", LinearLayout.class);
    target._requiredRunRate = Utils.findRequiredViewAsType(source, R.id.requiredEqualRunRate, "field '_requiredRunRate'", TextView.class);
    target._drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field '_drawer'", DrawerLayout.class);
    target._checkboxWide = Utils.findRequiredViewAsType(source, R.id.checkboxWide, "field '_checkboxWide'", AppCompatCheckBox.class);
    target._checkboxNoBall = Utils.findRequiredViewAsType(source, R.id.checkboxNoBall, "field '_checkboxNoBall'", AppCompatCheckBox.class);
    target._checkboxByes = Utils.findRequiredViewAsType(source, R.id.checkboxByes, "field '_checkboxByes'", AppCompatCheckBox.class);
    target._checkboxLB = Utils.findRequiredViewAsType(source, R.id.checkboxLB, "field '_checkboxLB'", AppCompatCheckBox.class);
    target._checkboxWicket = Utils.findRequiredViewAsType(source, R.id.checkboxWicket, "field '_checkboxWicket'", AppCompatCheckBox.class);
    target._hscroll = Utils.findRequiredViewAsType(source, R.id.hscroll, "field '_hscroll'", HorizontalScrollView.class);
    target._mainHeadingText = Utils.findRequiredViewAsType(source, R.id.mainHeadingText, "field '_mainHeadingText'", TextView.class);
    target._inningNo = Utils.findRequiredViewAsType(source, R.id.inningNo, "field '_inningNo'", TextView.class);
    viewSource = source;
    ((CompoundButton) source).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.ExtraRunTypeAndWicket(p0, p1);
      }
    });
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionUndoClicked(p0);
        target.run0Clicked(p0);
        target.run1Clicked(p0);
        target.run2Clicked(p0);
        target.run3Clicked(p0);
        target.run4Clicked(p0);
        target.run5Clicked(p0);
        target.run6Clicked(p0);
        target.runCustomClicked(p0);
        target.startBroadcast(p0);
        target.swipeBatsmanClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DUpdateTT1D107CricketScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._run0 = null;
    target._run1 = null;
    target._run2 = null;
    target._run3 = null;
    target._run4 = null;
    target._run5 = null;
    target._run6 = null;
    target._runCustom = null;
    target._actionUndo = null;
    target._endEvent = null;
    target._swipeBatsman = null;
    target._totalRunsAndWickets = null;
    target._battingTeamName = null;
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
    target._totalOvers = null;
    target._thisOverContentLayout = null;
    target._team1BattingHeader = null;
    target._team1BowlingHeader = null;
    target._team1BattingRecycleView = null;
    target._team1BowlingRecycleView = null;
    target._team1Name = null;
    target._team1TotalScore = null;
    target._team1CurrentRunRate = null;
    target._team2BattingHeader = null;
    target._team2BowlingHeader = null;
    target._team2BattingRecycleView = null;
    target._team2BowlingRecycleView = null;
    target._team2Name = null;
    target._team2TotalScore = null;
    target._team2CurrentRunRate = null;
    target._team1HeaderText = null;
    target._team2HeaderText = null;
    target._requiredRunRate = null;
    target._drawer = null;
    target._checkboxWide = null;
    target._checkboxNoBall = null;
    target._checkboxByes = null;
    target._checkboxLB = null;
    target._checkboxWicket = null;
    target._hscroll = null;
    target._mainHeadingText = null;
    target._inningNo = null;

    ((CompoundButton) viewSource).setOnCheckedChangeListener(null);
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
