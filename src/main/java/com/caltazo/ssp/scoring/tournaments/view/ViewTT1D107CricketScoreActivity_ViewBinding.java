/*
 * Binds the cricket score activity's views from its layout and wires two click actions. One click
 * opens a match analysis screen with the tournament and match ids. The other builds a
 * man-of-the-match picker from the activity's batting and bowling lists. The constructor needs a
 * view tree that already holds every id, because each lookup throws otherwise. Both click handlers
 * read and write activity fields (ids, stats lists, the dialog) at click time, not at bind time.
 * unbind reverses the binding once, nulling each view field and detaching the two listeners.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.caltazo.ssp.CricketMatchAnalysis;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;
import com.caltazo.ssp.models.scores.d107.cricket.stats.PlayersType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ViewTT1D107CricketScoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released, and a second unbind then
   * throws.
   */
  public ViewTT1D107CricketScoreActivity target;

  /**
   * Held only so unbind can remove the match analysis click listener.
   */
  public View matchAnalysisView;

  /**
   * Held only so unbind can remove the man-of-the-match click listener.
   */
  public View declareMoMView;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so a layout
   * change that drops or retypes one of these ids fails here at bind time rather than later.
   */
  public ViewTT1D107CricketScoreActivity_ViewBinding(final ViewTT1D107CricketScoreActivity target, View source) {
    this.target = target;

    View view;
    target._matchAnalysis_rl = Utils.findRequiredViewAsType(source, R.id.matchAnalysis_rl, "field '_matchAnalysis_rl'", RelativeLayout.class);
    // This view is stored as a TextView field and also given a listener, so its plain View
    // reference is kept for unbind as well.
    view = Utils.findRequiredView(source, R.id.matchAnalysis, "field '_matchAnalysis' and method 'matchAnalysis'");
    target._matchAnalysis = Utils.castView(view, R.id.matchAnalysis, "field '_matchAnalysis'", TextView.class);
    matchAnalysisView = view;
    // The debouncing listener drops taps that follow the first one in quick succession, so a
    // double tap opens one analysis screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens the match analysis screen for this match
        Bundle bundle = new Bundle();
        // The ids are read when the click happens, so they hold whatever the activity has at that
        // moment.
        bundle.putString("tournamentId", target.tournamentId);
        bundle.putString("matchId", target.matchId);
        // The fixed type value "actual" is passed along with the two ids for the analysis screen
        // to read.
        bundle.putString("type", "actual");
        Intent intent = new Intent(target, CricketMatchAnalysis.class);
        intent.putExtras(bundle);
        target.startActivity(intent);
      }

    });
    target._momDeclare_rl = Utils.findRequiredViewAsType(source, R.id.momDeclare_rl, "field '_momDeclare_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.declareMoM, "field '_declareMoM' and method 'declareMOM'");
    target._declareMoM = Utils.castView(view, R.id.declareMoM, "field '_declareMoM'", TextView.class);
    declareMoMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shows a bottom sheet listing batsmen and bowlers to pick the man of the match from
        if (target.battings.size() > 1) {
          // Both stats types are mapped into one Players shape so a single adapter can list them,
          // with fields that do not apply to a role set to zero.
          ArrayList<Players> battingPlayers = new ArrayList<>();
          ArrayList<Players> bowlingPlayers = new ArrayList<>();
          for (Batting batting : target.battings) {
            Players players = new Players();
            players.setUserId(batting.getUserId());
            players.setTeamId(batting.getTeamId());
            players.setTeamName(batting.getTeamName());
            players.setRuns(batting.getRuns());
            players.setBalls(batting.getBalls());
            players.setFours(batting.getFours());
            players.setSixes(batting.getSixes());
            players.setStrikeRate(batting.getStrikeRate());
            // Bowling-only figures are zeroed for a batsman entry, e.g. a batting row of 45 runs
            // off 30 balls becomes a Players with wicket 0, maiden 0 and economy 0.0.
            players.setWicket(0);
            players.setMaiden(0);
            players.setEconomyRate(0.0);
            players.setType(Players.BAT);
            battingPlayers.add(players);
          }
          for (Bowling bowling : target.bowlings) {
            Players players = new Players();
            players.setUserId(bowling.getUserId());
            players.setTeamId(bowling.getTeamId());
            players.setTeamName(bowling.getTeamName());
            players.setRuns(bowling.getRuns());
            players.setBalls(bowling.getBalls());
            // Boundary counts and strike rate are zeroed for bowlers, while runs and balls are
            // copied from the bowling entry.
            players.setFours(0);
            players.setSixes(0);
            players.setStrikeRate(0.0);
            players.setWicket(bowling.getWicket());
            players.setMaiden(bowling.getMaiden());
            players.setEconomyRate(bowling.getEconomyRate());
            players.setType(Players.BOWL);
            bowlingPlayers.add(players);
          }
          // Section order is fixed as batsmen first, then bowlers; with 11 batting and 5 bowling
          // entries the adapter gets two sections of 11 and 5 players.
          ArrayList<PlayersType> playerTypes = new ArrayList<>();
          playerTypes.add(new PlayersType("Batsman", battingPlayers));
          playerTypes.add(new PlayersType("Bowler", bowlingPlayers));
          // The dialog is stored on the activity rather than locally, and each tap that passes the
          // size check replaces it with a new one.
          target.dialog = new BottomSheetDialog(target, R.style.CommentBottomDialogStyle);
          View sheetView = target.getLayoutInflater().inflate(R.layout.man_of_the_match_selection, null);
          target.dialog.setContentView(sheetView);
          // The sheet's parent container exists only after setContentView, so this must follow it;
          // using the full screen height as peek height makes the sheet open at full height
          // instead of partly collapsed.
          BottomSheetBehavior.from((View) sheetView.getParent())
              .setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
          target.dialog.show();
          RecyclerView momRecycleView = (RecyclerView) sheetView.findViewById(R.id.momRecycleView);
          ImageView backImage = (ImageView) sheetView.findViewById(R.id.backImage);
          LinearLayoutManager manager = new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false);
          // Turning off change animations makes rows updated in place redraw directly instead of
          // cross-fading.
          RecyclerView.ItemAnimator itemAnimator = momRecycleView.getItemAnimator();
          if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
          }
          momRecycleView.setLayoutManager(manager);
          // PlayersAdapter is an inner class of the activity, so it is created through the target
          // instance.
          RecyclerView.Adapter adapter = target.new PlayersAdapter(playerTypes);
          momRecycleView.setAdapter(adapter);
          adapter.notifyDataSetChanged();
          // The back arrow inside the sheet passes its view to the activity's dismissDialog.
          backImage.setOnClickListener(v -> target.dismissDialog(v));
        }
      }

    });
    target._mom_rl = Utils.findRequiredViewAsType(source, R.id.mom_rl, "field '_mom_rl'", RelativeLayout.class);
    target._momPic = Utils.findRequiredViewAsType(source, R.id.momPic, "field '_momPic'", CircleImageView.class);
    target._momName = Utils.findRequiredViewAsType(source, R.id.momName, "field '_momName'", TextView.class);
    target._momTeam = Utils.findRequiredViewAsType(source, R.id.momTeam, "field '_momTeam'", TextView.class);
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
    target._relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field '_relativeLayout1'", LinearLayout.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    target._requiredRunRate = Utils.findRequiredViewAsType(source, R.id.requiredRunRate, "field '_requiredRunRate'", TextView.class);
    target._team1CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team1CurrentRunRate, "field '_team1CurrentRunRate'", TextView.class);
    target._team2CurrentRunRate = Utils.findRequiredViewAsType(source, R.id.team2CurrentRunRate, "field '_team2CurrentRunRate'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read and cleared first, so a second call hits the null check and throws instead
    // of nulling the fields again.
    ViewTT1D107CricketScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the layout's views.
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
    target._relativeLayout1 = null;
    target._matchNotStarted_rl = null;
    target._requiredRunRate = null;
    target._team1CurrentRunRate = null;
    target._team2CurrentRunRate = null;

    // The click listeners capture the target given to the constructor, not this.target, so
    // removing them here is what stops later clicks from reaching the activity.
    matchAnalysisView.setOnClickListener(null);
    matchAnalysisView = null;
    declareMoMView.setOnClickListener(null);
    declareMoMView = null;
  }
}
