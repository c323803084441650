/*
 * Binds the views of a DTT4MatchesFragment and wires its click handlers in ButterKnife style. The
 * constructor looks up each id in the given root view and stores it on the fragment. For each
 * clickable view it keeps the view in a viewSource field and attaches a debouncing listener. Those
 * listeners read and write the fragment's shared state (tournament, pool fields, selectedBuddies,
 * organizedMatches) only when tapped. Handlers show a count-based message or start organising,
 * open score screens, launch DBuddiesTeamSelectionForTT4 with Gson-serialised state, save quarter
 * or semi pools through SportsApiCalls.updateTt4Matches, or reshuffle player ids across pools.
 * unbind may run once, after construction, and it nulls the fragment's view fields and detaches
 * every listener.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.caltazo.ssp.DBuddiesTeamSelectionForTT4;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;

import app.ui.util.UiHelper;
import app.tournament.callbacks.QuarterStatusCallback;
import app.tournament.callbacks.Tt4SemiCallback;
import app.network.callbacks.SportsApiCalls;
import app.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements Unbinder so the owner can release the bindings; one instance serves one fragment and
 * one view hierarchy.
 */
public class DTT4MatchesFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and nulled by unbind, which uses the
   * null as its already-cleared flag.
   */
  private DTT4MatchesFragment target;

  /**
   * Each viewSource field keeps one clickable view so unbind can remove its listener; this one is
   * the organise-matches button. The anonymous listeners capture target, so while they stay
   * attached the views keep the fragment reachable.
   */
  public View viewSource;

  /**
   * viewSource1 through viewSource8 hold the action labels of pools 1 to 8, in that order.
   */
  public View viewSource1;

  public View viewSource2;

  public View viewSource3;

  public View viewSource4;

  public View viewSource5;

  public View viewSource6;

  public View viewSource7;

  public View viewSource8;

  /**
   * viewSource9 through viewSource12 hold the four quarter-final action labels.
   */
  public View viewSource9;

  public View viewSource10;

  public View viewSource11;

  public View viewSource12;

  /**
   * viewSource13 and viewSource14 hold the two semi-final action labels, and viewSource15 holds
   * the final's.
   */
  public View viewSource13;

  public View viewSource14;

  public View viewSource15;

  /**
   * viewSource16 is the pool-round next button, 17 the semi next-round button, 18 the semi
   * reshuffle view, 19 the quarter next-round button and 20 the quarter reshuffle view.
   */
  public View viewSource16;

  public View viewSource17;

  public View viewSource18;

  public View viewSource19;

  public View viewSource20;

  /**
   * Resolves every view from source, which must already contain every id used here, and installs
   * the click handlers. The handlers read target's data fields only when tapped, so the fragment
   * must fill those fields before a tap, not before this constructor runs.
   */
  public DTT4MatchesFragment_ViewBinding(final DTT4MatchesFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup so that the same reference can be cast, stored in a
    // viewSource field and given a listener.
    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent from source, so a layout missing one of these ids fails at bind time rather than
    // later through a null field.
    view = Utils.findRequiredView(source, R.id.organiseMatches, "field '_organiseMatches' and method 'organiseMatchesClicked'");
    // castView checks the runtime type and throws, again with the description, if the view is not
    // a Button.
    target._organiseMatches = Utils.castView(view, R.id.organiseMatches, "field '_organiseMatches'", Button.class);
    // Kept so that unbind can clear this listener.
    viewSource = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat taps that arrive before it re-enables
    // itself on a later main-thread post, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // A null tournament skips all the checks and shows a generic error text instead of
        // organising.
        Tournaments tournament = target.tournament;
        String message;
        if (tournament != null) {
          String participants;
          // Only the word used in the messages depends on the mode: 'buddy', compared ignoring
          // case, gives 'buddies', and any other mode gives 'teams'.
          if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            participants = "buddies";
          } else {
            participants = "teams";
          }
          StringBuilder builder;
          String suffix;
          // A null accepted list gives the 'No …' message. An empty but non-null list goes through
          // the count checks and ends with the 'Insufficient …' message.
          if (target.tournament.getAccepted() != null) {
            String poolType;
            String prefix;
            // Sports outside these ten names, compared ignoring case, use the thresholds starting
            // at 10 and pool type 'UD'. The listed names use the branch starting at 12, with pool
            // type '8'.
            if (!target.tournament.getSportsName().equalsIgnoreCase("4x100 m Hurdle")
                && !target.tournament.getSportsName().equalsIgnoreCase("4x400 meter relay")
                && !target.tournament.getSportsName().equalsIgnoreCase("Swimming")
                && !target.tournament.getSportsName().equalsIgnoreCase("200 meter")
                && !target.tournament.getSportsName().equalsIgnoreCase("400 meter")
                && !target.tournament.getSportsName().equalsIgnoreCase("4x100 meter relay")
                && !target.tournament.getSportsName().equalsIgnoreCase("110 meters hurdle")
                && !target.tournament.getSportsName().equalsIgnoreCase("100 meters hurdle")
                && !target.tournament.getSportsName().equalsIgnoreCase("100 meter")
                && !target.tournament.getSportsName().equalsIgnoreCase("Roller Skating")) {
              // Fewer than 10 accepted entries go straight to the 'Insufficient' message.
              if (target.tournament.getAccepted().size() >= 10) {
                int size = target.tournament.getAccepted().size();
                poolType = "UD";
                // 10 to 19 accepted entries open organising with 2 pools at once. The size >= 10
                // part of the test is already guaranteed by the enclosing check.
                if (size >= 10 && target.tournament.getAccepted().size() < 20) {
                  target.openOrganiseMatches(2, poolType);
                  return;
                }
                int groupCount;
                // 20 to 39 entries leave the choice to the user through showNoOfPoolsDialog,
                // passing 1; for example, 25 accepted entries end here.
                if (target.tournament.getAccepted().size() >= 20 && target.tournament.getAccepted().size() < 40) {
                  groupCount = 1;
                  target.showNoOfPoolsDialog(groupCount);
                  return;
                }
                // Exactly 40 passes 3 to the same dialog, a case kept apart from the 41 to 80 band
                // below.
                if (target.tournament.getAccepted().size() == 40) {
                  groupCount = 3;
                  target.showNoOfPoolsDialog(groupCount);
                  return;
                }
                // 41 to 80 entries pass 2 to the dialog.
                if (target.tournament.getAccepted().size() > 40 && target.tournament.getAccepted().size() <= 80) {
                  target.showNoOfPoolsDialog(2);
                  return;
                }
                // 81 to 160 entries open organising with 8 pools and no dialog.
                if (target.tournament.getAccepted().size() > 80 && target.tournament.getAccepted().size() <= 160) {
                  target.openOrganiseMatches(8, poolType);
                  return;
                }
                // Above 160 nothing is organised; for example, 170 buddies give '160 buddies is
                // max limit to organise matches.'
                builder = new StringBuilder();
                prefix = "160 ";
                builder.append(prefix);
                builder.append(participants);
                suffix = " is max limit to organise matches.";
              } else {
                // For example, 7 teams give 'Insufficient teams to organise matches.'
                builder = new StringBuilder();
                builder.append("Insufficient ");
                builder.append(participants);
                suffix = " to organise matches.";
              }
            } else if (target.tournament.getAccepted().size() >= 12) {
              // Listed sports need at least 12 entries, and 12 to 16 open 2 pools of type '8'. The
              // lower bound here repeats the enclosing check.
              if (target.tournament.getAccepted().size() >= 12 && target.tournament.getAccepted().size() <= 16) {
                poolType = "8";
                target.openOrganiseMatches(2, poolType);
                return;
              }
              // 17 to 23 entries fall between the 2-pool and 4-pool bands, and the message reports
              // the surplus over 16. For 20 teams it reads 'Insufficient teams for 4 pools and 4
              // teams Extra for 2 pools to organise matches.'
              if (target.tournament.getAccepted().size() > 16 && target.tournament.getAccepted().size() < 24) {
                builder = new StringBuilder();
                builder.append("Insufficient ");
                builder.append(participants);
                builder.append(" for 4 pools and ");
                builder.append(target.tournament.getAccepted().size() - 16);
                builder.append(" ");
                builder.append(participants);
                suffix = " Extra for 2 pools to organise matches.";
              } else {
                // 24 to 32 entries open 4 pools of type '8'.
                if (target.tournament.getAccepted().size() >= 24 && target.tournament.getAccepted().size() <= 32) {
                  target.openOrganiseMatches(4, "8");
                  return;
                }
                // 33 to 47 entries report the surplus over 32; for example, 40 buddies give
                // 'Insufficient buddies for 8 pools and 8 buddies Extra for 4 pools to organise
                // matches.'
                if (target.tournament.getAccepted().size() > 32 && target.tournament.getAccepted().size() < 48) {
                  builder = new StringBuilder();
                  builder.append("Insufficient ");
                  builder.append(participants);
                  builder.append(" for 8 pools and ");
                  builder.append(target.tournament.getAccepted().size() - 32);
                  builder.append(" ");
                  builder.append(participants);
                  suffix = " Extra for 4 pools to organise matches.";
                } else {
                  // 48 to 64 entries open 8 pools of type '8'.
                  if (target.tournament.getAccepted().size() >= 48 && target.tournament.getAccepted().size() <= 64) {
                    poolType = "8";
                    target.openOrganiseMatches(8, poolType);
                    return;
                  }
                  // Anything above 64, such as 65, gives the 64 max-limit message.
                  builder = new StringBuilder();
                  prefix = "64 ";
                  builder.append(prefix);
                  builder.append(participants);
                  suffix = " is max limit to organise matches.";
                }
              }
            } else {
              // Listed sports with fewer than 12 entries end here, and so does an empty list.
              builder = new StringBuilder();
              builder.append("Insufficient ");
              builder.append(participants);
              suffix = " to organise matches.";
            }
          } else {
            // UiHelper.newBuilderWithString seeds the builder with 'No ', so the result reads, for
            // example, 'No teams to organise matches.'
            builder = UiHelper.newBuilderWithString("No ");
            builder.append(participants);
            suffix = " to organise matches.";
          }
          // Every branch above that does not return leaves both builder and suffix assigned, so
          // the message is complete at this point.
          message = builder.append(suffix).toString();
        } else {
          message = "Some thing went wrong.";
        }
        // Only the message branches reach this line; every branch that organises or opens the
        // pools dialog returns first.
        target.showMessage(message);
      }
    });
    // Views without click handlers are looked up and cast in one call. A missing id or a wrong
    // type fails here in the same way.
    target._rootRl = Utils.findRequiredViewAsType(source, R.id.rootRl, "field '_rootRl'", RelativeLayout.class);
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
    target._pool1_dateTime_rl = Utils.findRequiredViewAsType(source, R.id.pool1_dateTime_rl, "field '_pool1_dateTime_rl'", LinearLayout.class);
    target._matchDateTimePool1 = Utils.findRequiredViewAsType(source, R.id.matchDateTimePool1, "field '_matchDateTimePool1'", TextView.class);
    // Each pool card repeats this pattern: its action label is bound, kept for unbind and given a
    // handler for its own pool.
    view = Utils.findRequiredView(source, R.id.pool1Action, "field '_pool1Action' and method 'pool1ActionClick'");
    target._pool1Action = Utils.castView(view, R.id.pool1Action, "field '_pool1Action'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The label's current text picks the action: 'View Score', in any letter case, calls
        // openViewScore, and any other text calls openUpdateScore. target.pool1 must be set before
        // a tap, because its id and number are read here.
        if (UiHelper.textEqualsIgnoreCase(target._pool1Action, "View Score")) {
          // Every pool card passes -2 as the last argument. Quarter cards pass 1, semi cards pass
          // 2 and the final passes -3.
          target.openViewScore(target.tournament, target.pool1.getPoolId(), target.pool1.getPoolNo(), -2);
        } else {
          target.openUpdateScore(target.tournament, target.pool1.getPoolId(), target.pool1.getPoolNo(), -2);
        }
      }
    });
    target._pool1Venue_rl = Utils.findRequiredViewAsType(source, R.id.pool1Venue_rl, "field '_pool1Venue_rl'", RelativeLayout.class);
    target._pool1MatchVenue = Utils.findRequiredViewAsType(source, R.id.pool1MatchVenue, "field '_pool1MatchVenue'", TextView.class);
    // The divider is kept as a plain View, so no cast is needed.
    target._linePool1 = Utils.findRequiredView(source, R.id.linePool1, "field '_linePool1'");
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
    target._pool2_dateTime_rl = Utils.findRequiredViewAsType(source, R.id.pool2_dateTime_rl, "field '_pool2_dateTime_rl'", LinearLayout.class);
    target._matchDateTimePool2 = Utils.findRequiredViewAsType(source, R.id.matchDateTimePool2, "field '_matchDateTimePool2'", TextView.class);
    // The blocks for pools 2 to 8 differ from pool 1 only in their ids and in which pool field the
    // handler reads.
    view = Utils.findRequiredView(source, R.id.pool2Action, "field '_pool2Action' and method 'pool2ActionClick'");
    target._pool2Action = Utils.castView(view, R.id.pool2Action, "field '_pool2Action'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._pool2Action, "View Score")) {
          target.openViewScore(target.tournament, target.pool2.getPoolId(), target.pool2.getPoolNo(), -2);
        } else {
          target.openUpdateScore(target.tournament, target.pool2.getPoolId(), target.pool2.getPoolNo(), -2);
        }
      }
    });
    target._pool2Venue_rl = Utils.findRequiredViewAsType(source, R.id.pool2Venue_rl, "field '_pool2Venue_rl'", RelativeLayout.class);
    target._pool2MatchVenue = Utils.findRequiredViewAsType(source, R.id.pool2MatchVenue, "field '_pool2MatchVenue'", TextView.class);
    target._linePool2 = Utils.findRequiredView(source, R.id.linePool2, "field '_linePool2'");
    target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
    target._pool3_dateTime_rl = Utils.findRequiredViewAsType(source, R.id.pool3_dateTime_rl, "field '_pool3_dateTime_rl'", LinearLayout.class);
    target._matchDateTimePool3 = Utils.findRequiredViewAsType(source, R.id.matchDateTimePool3, "field '_matchDateTimePool3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pool3Action, "field '_pool3Action' and method 'pool3ActionClick'");
    target._pool3Action = Utils.castView(view, R.id.pool3Action, "field '_pool3Action'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._pool3Action, "View Score")) {
          target.openViewScore(target.tournament, target.pool3.getPoolId(), target.pool3.getPoolNo(), -2);
        } else {
          target.openUpdateScore(target.tournament, target.pool3.getPoolId(), target.pool3.getPoolNo(), -2);
        }
      }
    });
    target._pool3Venue_rl = Utils.findRequiredViewAsType(source, R.id.pool3Venue_rl, "field '_pool3Venue_rl'", RelativeLayout.class);
    target._pool3MatchVenue = Utils.findRequiredViewAsType(source, R.id.pool3MatchVenue, "field '_pool3MatchVenue'", TextView.class);
    target._linePool3 = Utils.findRequiredView(source, R.id.linePool3, "field '_linePool3'");
    target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);
    target._pool4_dateTime_rl = Utils.findRequiredViewAsType(source, R.id.pool4_dateTime_rl, "field '_pool4_dateTime_rl'", LinearLayout.class);
    target._matchDateTimePool4 = Utils.findRequiredViewAsType(source, R.id.matchDateTimePool4, "field '_matchDateTimePool4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pool4Action, "field '_pool4Action' and method 'pool4ActionClick'");
    target._pool4Action = Utils.castView(view, R.id.pool4Action, "field '_pool4Action'", TextView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._pool4Action, "View Score")) {
          target.openViewScore(target.tournament, target.pool4.getPoolId(), target.pool4.getPoolNo(), -2);
        } else {
          target.openUpdateScore(target.tournament, target.pool4.getPoolId(), target.pool4.getPoolNo(), -2);
        }
      }
    });
    target._pool4Venue_rl = Utils.findRequiredViewAsType(source, R.id.pool4Venue_rl, "field '_pool4Venue_rl'", RelativeLayout.class);
    target._pool4MatchVenue = Utils.findRequiredViewAsType(source, R.id.pool4MatchVenue, "field '_pool4MatchVenue'", TextView.class);
    target._linePool4 = Utils.findRequiredView(source, R.id.linePool4, "field '_linePool4'");
    target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
    target._poolLabel5 = Utils.findRequiredViewAsType(source, R.id.poolLabel5, "field '_poolLabel5'", TextView.class);
    target._pool5_dateTime_rl = Utils.findRequiredViewAsType(source, R.id.pool5_dateTime_rl, "field '_pool5_dateTime_rl'", LinearLayout.class);
    target._matchDateTimePool5 = Utils.findRequiredViewAsType(source, R.id.matchDateTimePool5, "field '_matchDateTimePool5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pool5Action, "field '_pool5Action' and method 'pool5ActionClick'");
    target._pool5Action = Utils.castView(view, R.id.pool5Action, "field '_pool5Action'", TextView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._pool5Action, "View Score")) {
          target.openViewScore(target.tournament, target.pool5.getPoolId(), target.pool5.getPoolNo(), -2);
        } else {
          target.openUpdateScore(target.tournament, target.pool5.getPoolId(), target.pool5.getPoolNo(), -2);
        }
      }
    });
    target._pool5Venue_rl = Utils.findRequiredViewAsType(source, R.id.pool5Venue_rl, "field '_pool5Venue_rl'", RelativeLayout.class);
    target._pool5MatchVenue = Utils.findRequiredViewAsType(source, R.id.pool5MatchVenue, "field '_pool5MatchVenue'", TextView.class);
    target._linePool5 = Utils.findRequiredView(source, R.id.linePool5, "field '_linePool5'");
    target._recyclerViewPool5 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool5, "field '_recyclerViewPool5'", RecyclerView.class);
    target._poolLabel6 = Utils.findRequiredViewAsType(source, R.id.poolLabel6, "field '_poolLabel6'", TextView.class);
    target._pool6_dateTime_rl = Utils.findRequiredViewAsType(source, R.id.pool6_dateTime_rl, "field '_pool6_dateTime_rl'", LinearLayout.class);
    target._matchDateTimePool6 = Utils.findRequiredViewAsType(source, R.id.matchDateTimePool6, "field '_matchDateTimePool6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pool6Action, "field '_pool6Action' and method 'pool6ActionClick'");
    target._pool6Action = Utils.castView(view, R.id.pool6Action, "field '_pool6Action'", TextView.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._pool6Action, "View Score")) {
          target.openViewScore(target.tournament, target.pool6.getPoolId(), target.pool6.getPoolNo(), -2);
        } else {
          target.openUpdateScore(target.tournament, target.pool6.getPoolId(), target.pool6.getPoolNo(), -2);
        }
      }
    });
    target._pool6Venue_rl = Utils.findRequiredViewAsType(source, R.id.pool6Venue_rl, "field '_pool6Venue_rl'", RelativeLayout.class);
    target._pool6MatchVenue = Utils.findRequiredViewAsType(source, R.id.pool6MatchVenue, "field '_pool6MatchVenue'", TextView.class);
    target._linePool6 = Utils.findRequiredView(source, R.id.linePool6, "field '_linePool6'");
    target._recyclerViewPool6 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool6, "field '_recyclerViewPool6'", RecyclerView.class);
    target._poolLabel7 = Utils.findRequiredViewAsType(source, R.id.poolLabel7, "field '_poolLabel7'", TextView.class);
    target._pool7_dateTime_rl = Utils.findRequiredViewAsType(source, R.id.pool7_dateTime_rl, "field '_pool7_dateTime_rl'", LinearLayout.class);
    target._matchDateTimePool7 = Utils.findRequiredViewAsType(source, R.id.matchDateTimePool7, "field '_matchDateTimePool7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pool7Action, "field '_pool7Action' and method 'pool7ActionClick'");
    target._pool7Action = Utils.castView(view, R.id.pool7Action, "field '_pool7Action'", TextView.class);
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._pool7Action, "View Score")) {
          target.openViewScore(target.tournament, target.pool7.getPoolId(), target.pool7.getPoolNo(), -2);
        } else {
          target.openUpdateScore(target.tournament, target.pool7.getPoolId(), target.pool7.getPoolNo(), -2);
        }
      }
    });
    target._pool7Venue_rl = Utils.findRequiredViewAsType(source, R.id.pool7Venue_rl, "field '_pool7Venue_rl'", RelativeLayout.class);
    target._pool7MatchVenue = Utils.findRequiredViewAsType(source, R.id.pool7MatchVenue, "field '_pool7MatchVenue'", TextView.class);
    target._linePool7 = Utils.findRequiredView(source, R.id.linePool7, "field '_linePool7'");
    target._recyclerViewPool7 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool7, "field '_recyclerViewPool7'", RecyclerView.class);
    target._poolLabel8 = Utils.findRequiredViewAsType(source, R.id.poolLabel8, "field '_poolLabel8'", TextView.class);
    target._pool8_dateTime_rl = Utils.findRequiredViewAsType(source, R.id.pool8_dateTime_rl, "field '_pool8_dateTime_rl'", LinearLayout.class);
    target._matchDateTimePool8 = Utils.findRequiredViewAsType(source, R.id.matchDateTimePool8, "field '_matchDateTimePool8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pool8Action, "field '_pool8Action' and method 'pool8ActionClick'");
    target._pool8Action = Utils.castView(view, R.id.pool8Action, "field '_pool8Action'", TextView.class);
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._pool8Action, "View Score")) {
          target.openViewScore(target.tournament, target.pool8.getPoolId(), target.pool8.getPoolNo(), -2);
        } else {
          target.openUpdateScore(target.tournament, target.pool8.getPoolId(), target.pool8.getPoolNo(), -2);
        }
      }
    });
    target._pool8Venue_rl = Utils.findRequiredViewAsType(source, R.id.pool8Venue_rl, "field '_pool8Venue_rl'", RelativeLayout.class);
    target._pool8MatchVenue = Utils.findRequiredViewAsType(source, R.id.pool8MatchVenue, "field '_pool8MatchVenue'", TextView.class);
    target._linePool8 = Utils.findRequiredView(source, R.id.linePool8, "field '_linePool8'");
    target._recyclerViewPool8 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool8, "field '_recyclerViewPool8'", RecyclerView.class);
    // The quarter-final block is one container plus four cards. Each card has a date, an action
    // label, a venue and a list, but unlike the pool cards it has no label or divider.
    target._quarterFinalRl = Utils.findRequiredViewAsType(source, R.id.quarterFinal_rl, "field '_quarterFinalRl'", RelativeLayout.class);
    target._matchDateTimeQuarter1 = Utils.findRequiredViewAsType(source, R.id.matchDateTimeQuarter1, "field '_matchDateTimeQuarter1'", TextView.class);
    // Quarter handlers read quarterPool1 to quarterPool4 and use the same choice between viewing
    // and updating.
    view = Utils.findRequiredView(source, R.id.quarter1Action, "field '_quarter1Action' and method 'quarter1ActionClick'");
    target._quarter1Action = Utils.castView(view, R.id.quarter1Action, "field '_quarter1Action'", TextView.class);
    viewSource9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._quarter1Action, "View Score")) {
          // Quarter cards pass 1 as the last argument.
          target.openViewScore(target.tournament, target.quarterPool1.getPoolId(), target.quarterPool1.getPoolNo(), 1);
        } else {
          target.openUpdateScore(target.tournament, target.quarterPool1.getPoolId(), target.quarterPool1.getPoolNo(), 1);
        }
      }
    });
    target._quarter1Venue_rl = Utils.findRequiredViewAsType(source, R.id.quarter1Venue_rl, "field '_quarter1Venue_rl'", RelativeLayout.class);
    target._quarter1MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter1MatchVenue, "field '_quarter1MatchVenue'", TextView.class);
    target._recyclerViewPoolQuarter1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPoolQuarter1, "field '_recyclerViewPoolQuarter1'", RecyclerView.class);
    target._matchDateTimeQuarter2 = Utils.findRequiredViewAsType(source, R.id.matchDateTimeQuarter2, "field '_matchDateTimeQuarter2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quarter2Action, "field '_quarter2Action' and method 'quarter2ActionClick'");
    target._quarter2Action = Utils.castView(view, R.id.quarter2Action, "field '_quarter2Action'", TextView.class);
    viewSource10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._quarter2Action, "View Score")) {
          target.openViewScore(target.tournament, target.quarterPool2.getPoolId(), target.quarterPool2.getPoolNo(), 1);
        } else {
          target.openUpdateScore(target.tournament, target.quarterPool2.getPoolId(), target.quarterPool2.getPoolNo(), 1);
        }
      }
    });
    target._quarter2Venue_rl = Utils.findRequiredViewAsType(source, R.id.quarter2Venue_rl, "field '_quarter2Venue_rl'", RelativeLayout.class);
    target._quarter2MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter2MatchVenue, "field '_quarter2MatchVenue'", TextView.class);
    target._recyclerViewPoolQuarter2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPoolQuarter2, "field '_recyclerViewPoolQuarter2'", RecyclerView.class);
    target._matchDateTimeQuarter3 = Utils.findRequiredViewAsType(source, R.id.matchDateTimeQuarter3, "field '_matchDateTimeQuarter3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quarter3Action, "field '_quarter3Action' and method 'quarter3ActionClick'");
    target._quarter3Action = Utils.castView(view, R.id.quarter3Action, "field '_quarter3Action'", TextView.class);
    viewSource11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._quarter3Action, "View Score")) {
          target.openViewScore(target.tournament, target.quarterPool3.getPoolId(), target.quarterPool3.getPoolNo(), 1);
        } else {
          target.openUpdateScore(target.tournament, target.quarterPool3.getPoolId(), target.quarterPool3.getPoolNo(), 1);
        }
      }
    });
    target._quarter3Venue_rl = Utils.findRequiredViewAsType(source, R.id.quarter3Venue_rl, "field '_quarter3Venue_rl'", RelativeLayout.class);
    target._quarter3MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter3MatchVenue, "field '_quarter3MatchVenue'", TextView.class);
    target._recyclerViewPoolQuarter3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPoolQuarter3, "field '_recyclerViewPoolQuarter3'", RecyclerView.class);
    target._matchDateTimeQuarter4 = Utils.findRequiredViewAsType(source, R.id.matchDateTimeQuarter4, "field '_matchDateTimeQuarter4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quarter4Action, "field '_quarter4Action' and method 'quarter4ActionClick'");
    target._quarter4Action = Utils.castView(view, R.id.quarter4Action, "field '_quarter4Action'", TextView.class);
    viewSource12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._quarter4Action, "View Score")) {
          target.openViewScore(target.tournament, target.quarterPool4.getPoolId(), target.quarterPool4.getPoolNo(), 1);
        } else {
          target.openUpdateScore(target.tournament, target.quarterPool4.getPoolId(), target.quarterPool4.getPoolNo(), 1);
        }
      }
    });
    target._quarter4Venue_rl = Utils.findRequiredViewAsType(source, R.id.quarter4Venue_rl, "field '_quarter4Venue_rl'", RelativeLayout.class);
    target._quarter4MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter4MatchVenue, "field '_quarter4MatchVenue'", TextView.class);
    target._recyclerViewPoolQuarter4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPoolQuarter4, "field '_recyclerViewPoolQuarter4'", RecyclerView.class);
    // The semi-final block has two cards, bound the same way.
    target._semiFinalRl = Utils.findRequiredViewAsType(source, R.id.semiFinal_rl, "field '_semiFinalRl'", RelativeLayout.class);
    target._matchDateTimeSemi1 = Utils.findRequiredViewAsType(source, R.id.matchDateTimeSemi1, "field '_matchDateTimeSemi1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.semi1Action, "field '_semi1Action' and method 'semi1ActionClick'");
    target._semi1Action = Utils.castView(view, R.id.semi1Action, "field '_semi1Action'", TextView.class);
    viewSource13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._semi1Action, "View Score")) {
          // Semi cards pass 2 as the last argument.
          target.openViewScore(target.tournament, target.semiPool1.getPoolId(), target.semiPool1.getPoolNo(), 2);
        } else {
          target.openUpdateScore(target.tournament, target.semiPool1.getPoolId(), target.semiPool1.getPoolNo(), 2);
        }
      }
    });
    target._semi1Venue_rl = Utils.findRequiredViewAsType(source, R.id.semi1Venue_rl, "field '_semi1Venue_rl'", RelativeLayout.class);
    target._semi1MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi1MatchVenue, "field '_semi1MatchVenue'", TextView.class);
    target._recyclerViewPoolSemi1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPoolSemi1, "field '_recyclerViewPoolSemi1'", RecyclerView.class);
    target._matchDateTimeSemi2 = Utils.findRequiredViewAsType(source, R.id.matchDateTimeSemi2, "field '_matchDateTimeSemi2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.semi2Action, "field '_semi2Action' and method 'semi2ActionClick'");
    target._semi2Action = Utils.castView(view, R.id.semi2Action, "field '_semi2Action'", TextView.class);
    viewSource14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._semi2Action, "View Score")) {
          target.openViewScore(target.tournament, target.semiPool2.getPoolId(), target.semiPool2.getPoolNo(), 2);
        } else {
          target.openUpdateScore(target.tournament, target.semiPool2.getPoolId(), target.semiPool2.getPoolNo(), 2);
        }
      }
    });
    target._semi2Venue_rl = Utils.findRequiredViewAsType(source, R.id.semi2Venue_rl, "field '_semi2Venue_rl'", RelativeLayout.class);
    target._semi2MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
    target._recyclerViewPoolSemi2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPoolSemi2, "field '_recyclerViewPoolSemi2'", RecyclerView.class);
    // The final block has a single card.
    target._finalRl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_finalRl'", RelativeLayout.class);
    target._matchDateTimeFinal = Utils.findRequiredViewAsType(source, R.id.matchDateTimeFinal, "field '_matchDateTimeFinal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finalAction, "field '_finalAction' and method 'finalActionClick'");
    target._finalAction = Utils.castView(view, R.id.finalAction, "field '_finalAction'", TextView.class);
    viewSource15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (UiHelper.textEqualsIgnoreCase(target._finalAction, "View Score")) {
          // The final passes -3 and reads finalPool, which must be set before a tap.
          target.openViewScore(target.tournament, target.finalPool.getPoolId(), target.finalPool.getPoolNo(), -3);
        } else {
          target.openUpdateScore(target.tournament, target.finalPool.getPoolId(), target.finalPool.getPoolNo(), -3);
        }
      }
    });
    target._finalVenue_rl = Utils.findRequiredViewAsType(source, R.id.finalVenue_rl, "field '_finalVenue_rl'", RelativeLayout.class);
    target._finalMatchVenue = Utils.findRequiredViewAsType(source, R.id.finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
    target._recyclerViewPoolFinal = Utils.findRequiredViewAsType(source, R.id.recyclerViewPoolFinal, "field '_recyclerViewPoolFinal'", RecyclerView.class);
    // Opens team selection for the entries qualifying from the pool round. A noOfPools other than
    // 2, 4 or 8 makes the tap do nothing.
    view = Utils.findRequiredView(source, R.id.nextRoundQualificationFromPool, "field '_nextRoundQualificationFromPool' and method 'nextRoundQualificationFromPoolClick'");
    target._nextRoundQualificationFromPool = Utils.castView(view, R.id.nextRoundQualificationFromPool, "field '_nextRoundQualificationFromPool'", Button.class);
    viewSource16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Tournament, users, teams and organised matches travel as Gson JSON strings, so the
        // selection screen receives serialised copies rather than these objects.
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString("tournament", gson.toJson(target.tournament));
        bundle.putString("users", gson.toJson(target.users));
        bundle.putString("teams", gson.toJson(target.teams));
        bundle.putString("tt4Matches", gson.toJson(target.organizedMatches));
        // Limits depend on noOfPools and ttType. With ttType 4 the range is 3 to 4 per pool: 2
        // pools give 6..8, 4 give 12..16 and 8 give 24..32. Otherwise the minimum is 2.5 per pool
        // and the maximum 10 per pool: 2 give 5..20, 4 give 10..40 and 8 give 20..80.
        int poolCount = target.noOfPools;
        // The default of 20 is the maximum used only for two pools with a ttType other than 4.
        int max = 20;
        Intent intent;
        // The two-pool branch writes max itself, so the shared put after the else block does not
        // run for it.
        if (poolCount == 2) {
          intent = new Intent(target.context, DBuddiesTeamSelectionForTT4.class);
          bundle.putInt("matchType", 1);
          if (target.ttType == 4) {
            bundle.putInt("min", 6);
            bundle.putInt("max", 8);
          } else {
            bundle.putInt("min", 5);
            bundle.putInt("max", max);
          }
        } else {
          if (poolCount == 4) {
            intent = new Intent(target.context, DBuddiesTeamSelectionForTT4.class);
            bundle.putInt("matchType", 1);
            if (target.ttType == 4) {
              bundle.putInt("min", 12);
              max = 16;
            } else {
              bundle.putInt("min", 10);
              max = 40;
            }
          } else {
            // Any other pool count returns before an intent exists, so nothing is launched.
            if (poolCount != 8) {
              return;
            }
            intent = new Intent(target.context, DBuddiesTeamSelectionForTT4.class);
            bundle.putInt("matchType", 1);
            if (target.ttType == 4) {
              bundle.putInt("min", 24);
              max = 32;
            } else {
              bundle.putInt("min", 20);
              max = 80;
            }
          }
          // Shared by the 4-pool and 8-pool branches.
          bundle.putInt("max", max);
        }
        intent.putExtras(bundle);
        // All three next-round buttons use request code 7788. The matchType extra tells them
        // apart: 1 here, 3 for semis and 2 for quarters.
        target.startActivityForResult(intent, 7788);
      }
    });
    // The semi next-round button has two modes, chosen by its text. 'Save' persists the current
    // semi pools, and any other text opens selection of the semi-final entries.
    view = Utils.findRequiredView(source, R.id.nextRoundQualificationFromSemi, "field '_nextRoundQualificationFromSemi' and method 'nextRoundQualificationFromSemiClick'");
    target._nextRoundQualificationFromSemi = Utils.castView(view, R.id.nextRoundQualificationFromSemi, "field '_nextRoundQualificationFromSemi'", Button.class);
    viewSource17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        boolean isSave = UiHelper.buttonTextEqualsIgnoreCase(target._nextRoundQualificationFromSemi, "Save");
        // The default of 8 is the maximum for ttType 4; other types overwrite it with 20.
        int max = 8;
        if (isSave) {
          // These views are hidden before the request is made, and this handler never shows them
          // again, whatever the request's outcome.
          target._nextRoundViewForSemi.setVisibility(View.GONE);
          target._reShuffleSemi.setVisibility(View.GONE);
          List<Pool> semiFinalList = target.semiFinalPools;
          // The list is created or reused, then cleared, so repeated saves leave exactly semiPool1
          // and semiPool2 in it, never duplicates.
          if (semiFinalList == null) {
            target.semiFinalPools = new ArrayList<>();
          } else {
            semiFinalList.clear();
          }
          target.semiFinalPools.add(target.semiPool1);
          target.semiFinalPools.add(target.semiPool2);
          // The semi list is set on organizedMatches before the whole object is sent, so the
          // request includes it.
          target.organizedMatches.setSemiFinalList(target.semiFinalPools);
          // The request carries the whole organizedMatches object under the tournament id, and
          // Tt4SemiCallback gets the fragment to act on the reply.
          SportsApiCalls.updateTt4Matches(target.tournament.getTournamentId(), target.organizedMatches, new Tt4SemiCallback(target));
        } else {
          Gson gson = new Gson();
          Bundle bundle = new Bundle();
          bundle.putString("tournament", gson.toJson(target.tournament));
          bundle.putString("users", gson.toJson(target.users));
          bundle.putString("teams", gson.toJson(target.teams));
          bundle.putString("tt4Matches", gson.toJson(target.organizedMatches));
          // This branch sends matchType 3 with min 6 for ttType 4 or 5 otherwise, and max 8 or 20
          // to match.
          Intent intent = new Intent(target.context, DBuddiesTeamSelectionForTT4.class);
          bundle.putInt("matchType", 3);
          if (target.ttType == 4) {
            bundle.putInt("min", 6);
          } else {
            bundle.putInt("min", 5);
            max = 20;
          }
          bundle.putInt("max", max);
          intent.putExtras(bundle);
          target.startActivityForResult(intent, 7788);
        }
      }
    });
    // The semi reshuffle randomly permutes selectedBuddies. It then writes the ids, in that order,
    // over the players of semiPool1 and then semiPool2.
    view = Utils.findRequiredView(source, R.id.reShuffleSemi, "field '_reShuffleSemi' and method 'reShuffleSemiClick'");
    target._reShuffleSemi = Utils.castView(view, R.id.reShuffleSemi, "field '_reShuffleSemi'", RelativeLayout.class);
    viewSource18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        DialogHelper dialog = target.dialogHelper;
        int matchIndex = 0;
        // The progress dialog opens before any work. It is hidden on both the normal path and the
        // exception path.
        dialog.showProgress("Reshuffling...", false);
        try {
          // A null selectedBuddies leaves the pools untouched, and the handler only hides the
          // dialog.
          if (target.selectedBuddies != null) {
            // Working on a copy keeps selectedBuddies itself in its original order and size.
            ArrayList remaining = new ArrayList<>(target.selectedBuddies);
            ArrayList shuffled = new ArrayList<>();
            Random random = new Random();
            // Picks players in random order; the last one left is appended as is
            for (int i = 0; i < target.selectedBuddies.size(); i++) {
              // The random pick may take any remaining index. Once a single id remains, it is
              // appended directly, and the loop ends.
              int nextInt = random.nextInt(remaining.size());
              // Each pass moves one id from remaining to shuffled, so shuffled ends with every id
              // exactly once. For example, [a,b,c] may give b, then c, leaving a, for [b,c,a]. A
              // one-id list is moved on the first pass, and the loop then ends by its bound.
              shuffled.add(remaining.get(nextInt));
              remaining.remove(nextInt);
              if (remaining.size() == 1) {
                shuffled.add(remaining.get(0));
                remaining.remove(0);
                break;
              }
            }
            // An empty selectedBuddies gives an empty shuffled list and changes nothing.
            if (shuffled.size() > 0) {
              List<Matches> matchesList;
              int playerIndex;
              // Ids are dealt in order across the pools: semiPool1 takes the first ones, and
              // semiPool2 continues where it stopped. With shuffled [c,a,d,b] and two matches per
              // pool, pool 1 gets c,a and pool 2 gets d,b.
              if (target.semiPool1 != null && (matchesList = target.semiPool1.getMatchesList()) != null) {
                playerIndex = 0;
                for (int i = 0; i < matchesList.size(); i++) {
                  Matches matches = matchesList.get(i);
                  // The cast needs selectedBuddies to hold strings. If there are more matches than
                  // ids, get throws IndexOutOfBoundsException; the catch below absorbs it, but
                  // matches already rewritten keep their new ids.
                  matches.setPlayerId((String) shuffled.get(playerIndex));
                  // The match id is rebuilt from the tournament id and the new player id; for
                  // example, tournament T9 and player c give 'T9-c'.
                  matches.setMatchId(target.tournament.getTournamentId() + "-" + (String) shuffled.get(playerIndex));
                  playerIndex++;
                }
                // The adapter is told to redraw only after the whole pool has been rewritten.
                target.semiAdapter1.notifyDataSetChanged();
              } else {
                // When semiPool1 or its list is null, semiPool2 starts from the first shuffled id.
                playerIndex = 0;
              }
              // semiPool2 is rewritten only when both the pool and its list are non-null.
              if (target.semiPool2 != null) {
                List<Matches> semi2Matches = target.semiPool2.getMatchesList();
                if (semi2Matches != null) {
                  for (; matchIndex < semi2Matches.size(); matchIndex++) {
                    Matches matches = semi2Matches.get(matchIndex);
                    matches.setPlayerId((String) shuffled.get(playerIndex));
                    matches.setMatchId(target.tournament.getTournamentId() + "-" + (String) shuffled.get(playerIndex));
                    playerIndex++;
                  }
                  target.semiAdapter2.notifyDataSetChanged();
                }
              }
            }
          }
          // On the normal path the dialog closes here; if selectedBuddies was null, nothing else
          // has happened.
          target.dialogHelper.hideProgress();
        } catch (Exception e) {
          // Any exception, whether from a cast, an index or a null adapter, just closes the
          // dialog, and no message is shown.
          target.dialogHelper.hideProgress();
        }
      }
    });
    // Bound after the semi handler that hides it. That works because handlers run only on taps,
    // after this constructor has finished.
    target._nextRoundViewForSemi = Utils.findRequiredViewAsType(source, R.id.nextRoundViewForSemi, "field '_nextRoundViewForSemi'", LinearLayout.class);
    // The quarter next-round button works like the semi one, but it acts only in the eight-pool
    // layout.
    view = Utils.findRequiredView(source, R.id.nextRoundQualificationFromQuarter, "field '_nextRoundQualificationFromQuarter' and method 'nextRoundQualificationFromQuarterClick'");
    target._nextRoundQualificationFromQuarter = Utils.castView(view, R.id.nextRoundQualificationFromQuarter, "field '_nextRoundQualificationFromQuarter'", Button.class);
    viewSource19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // With 2 or 4 pools, or any other count, a tap does nothing.
        if (target.noOfPools == 8) {
          if (UiHelper.buttonTextEqualsIgnoreCase(target._nextRoundQualificationFromQuarter, "Save")) {
            target._reShuffleQuarter.setVisibility(View.GONE);
            target._nextRoundViewForQuarter.setVisibility(View.GONE);
            List<Pool> quarterFinalList = target.quarterFinalPools;
            if (quarterFinalList == null) {
              target.quarterFinalPools = new ArrayList<>();
            } else {
              quarterFinalList.clear();
            }
            // After the clear above, the list holds exactly the four quarter pools, in order.
            target.quarterFinalPools.add(target.quarterPool1);
            target.quarterFinalPools.add(target.quarterPool2);
            target.quarterFinalPools.add(target.quarterPool3);
            target.quarterFinalPools.add(target.quarterPool4);
            target.organizedMatches.setQuarterFinalList(target.quarterFinalPools);
            // organizedMatches now carries the new quarter list, and QuarterStatusCallback gets
            // the fragment to act on the reply.
            SportsApiCalls.updateTt4Matches(target.tournament.getTournamentId(), target.organizedMatches, new QuarterStatusCallback(target));
          } else {
            // Any other text opens entry selection for the quarters, sending the same serialised
            // state.
            Intent intent = new Intent(target.context, DBuddiesTeamSelectionForTT4.class);
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putString("tournament", gson.toJson(target.tournament));
            bundle.putString("users", gson.toJson(target.users));
            bundle.putString("teams", gson.toJson(target.teams));
            bundle.putString("tt4Matches", gson.toJson(target.organizedMatches));
            bundle.putInt("matchType", 2);
            int max;
            // The range is the same 12..16 or 10..40 as in the four-pool case of the pool-round
            // button.
            if (target.ttType == 4) {
              bundle.putInt("min", 12);
              max = 16;
            } else {
              bundle.putInt("min", 10);
              max = 40;
            }
            bundle.putInt("max", max);
            intent.putExtras(bundle);
            target.startActivityForResult(intent, 7788);
          }
        }
      }
    });
    // The quarter reshuffle uses the same random permutation and in-order dealing as the semi
    // reshuffle, spread over four pools.
    view = Utils.findRequiredView(source, R.id.reShuffleQuarter, "field '_reShuffleQuarter' and method 'reShuffleQuarterClick'");
    target._reShuffleQuarter = Utils.castView(view, R.id.reShuffleQuarter, "field '_reShuffleQuarter'", RelativeLayout.class);
    viewSource20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        DialogHelper dialog = target.dialogHelper;
        int matchIndex = 0;
        dialog.showProgress("Reshuffling...", false);
        try {
          if (target.selectedBuddies != null) {
            // A copy again, so selectedBuddies keeps its own order.
            ArrayList remaining = new ArrayList<>(target.selectedBuddies);
            ArrayList shuffled = new ArrayList<>();
            Random random = new Random();
            // Picks players in random order; the last one left is appended as is
            for (int i = 0; i < target.selectedBuddies.size(); i++) {
              int nextInt = random.nextInt(remaining.size());
              shuffled.add(remaining.get(nextInt));
              remaining.remove(nextInt);
              if (remaining.size() == 1) {
                shuffled.add(remaining.get(0));
                remaining.remove(0);
                break;
              }
            }
            if (shuffled.size() > 0) {
              List<Matches> matchesList;
              int playerIndex;
              // quarterPool1 takes the first ids, and each later pool continues the running
              // playerIndex. With 16 ids and four matches per pool, pool 3 receives shuffled ids 8
              // to 11.
              if (target.quarterPool1 != null && (matchesList = target.quarterPool1.getMatchesList()) != null) {
                playerIndex = 0;
                for (int i = 0; i < matchesList.size(); i++) {
                  Matches matches = matchesList.get(i);
                  matches.setPlayerId((String) shuffled.get(playerIndex));
                  matches.setMatchId(target.tournament.getTournamentId() + "-" + (String) shuffled.get(playerIndex));
                  playerIndex++;
                }
                target.quarterAdapter1.notifyDataSetChanged();
              } else {
                playerIndex = 0;
              }
              // A null pool or list is skipped without using up ids, so the next pool takes them.
              if (target.quarterPool2 != null) {
                List<Matches> quarterMatches = target.quarterPool2.getMatchesList();
                if (quarterMatches != null) {
                  for (int i = 0; i < quarterMatches.size(); i++) {
                    Matches matches = quarterMatches.get(i);
                    matches.setPlayerId((String) shuffled.get(playerIndex));
                    matches.setMatchId(target.tournament.getTournamentId() + "-" + (String) shuffled.get(playerIndex));
                    playerIndex++;
                  }
                  target.quarterAdapter2.notifyDataSetChanged();
                }
              }
              if (target.quarterPool3 != null) {
                List<Matches> quarterMatches = target.quarterPool3.getMatchesList();
                if (quarterMatches != null) {
                  for (int i = 0; i < quarterMatches.size(); i++) {
                    Matches matches = quarterMatches.get(i);
                    matches.setPlayerId((String) shuffled.get(playerIndex));
                    matches.setMatchId(target.tournament.getTournamentId() + "-" + (String) shuffled.get(playerIndex));
                    playerIndex++;
                  }
                  target.quarterAdapter3.notifyDataSetChanged();
                }
              }
              if (target.quarterPool4 != null) {
                List<Matches> quarterMatches = target.quarterPool4.getMatchesList();
                if (quarterMatches != null) {
                  // matchIndex starts at 0, so this loop covers pool 4 from its first match, like
                  // the others.
                  for (; matchIndex < quarterMatches.size(); matchIndex++) {
                    Matches matches = quarterMatches.get(matchIndex);
                    matches.setPlayerId((String) shuffled.get(playerIndex));
                    matches.setMatchId(target.tournament.getTournamentId() + "-" + (String) shuffled.get(playerIndex));
                    playerIndex++;
                  }
                  target.quarterAdapter4.notifyDataSetChanged();
                }
              }
            }
          }
          // hideProgress is repeated in the catch, which gives the same effect as a finally block
          // for any Exception.
          target.dialogHelper.hideProgress();
        } catch (Exception e) {
          target.dialogHelper.hideProgress();
        }
      }
    });
    // Bound after the quarter handler that hides it, for the same reason as the semi view.
    target._nextRoundViewForQuarter = Utils.findRequiredViewAsType(source, R.id.nextRoundViewForQuarter, "field '_nextRoundViewForQuarter'", LinearLayout.class);
    // This is the last lookup. If any id above is missing, construction stops at that lookup and
    // no later view is bound.
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
  }

  /**
   * Releases the bindings; it must follow construction and may run only once.
   */
  @Override
  public void unbind() {
    DTT4MatchesFragment target = this.target;
    // A second call throws, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later step here throws, the binding is
    // already marked as cleared.
    this.target = null;

    // The fragment's view fields are nulled so it no longer holds the old hierarchy. Code that
    // reads them after this sees null.
    target._organiseMatches = null;
    target._rootRl = null;
    target._poolLabel1 = null;
    target._pool1_dateTime_rl = null;
    target._matchDateTimePool1 = null;
    target._pool1Action = null;
    target._pool1Venue_rl = null;
    target._pool1MatchVenue = null;
    target._linePool1 = null;
    target._recyclerViewPool1 = null;
    target._poolLabel2 = null;
    target._pool2_dateTime_rl = null;
    target._matchDateTimePool2 = null;
    target._pool2Action = null;
    target._pool2Venue_rl = null;
    target._pool2MatchVenue = null;
    target._linePool2 = null;
    target._recyclerViewPool2 = null;
    target._poolLabel3 = null;
    target._pool3_dateTime_rl = null;
    target._matchDateTimePool3 = null;
    target._pool3Action = null;
    target._pool3Venue_rl = null;
    target._pool3MatchVenue = null;
    target._linePool3 = null;
    target._recyclerViewPool3 = null;
    target._poolLabel4 = null;
    target._pool4_dateTime_rl = null;
    target._matchDateTimePool4 = null;
    target._pool4Action = null;
    target._pool4Venue_rl = null;
    target._pool4MatchVenue = null;
    target._linePool4 = null;
    target._recyclerViewPool4 = null;
    target._poolLabel5 = null;
    target._pool5_dateTime_rl = null;
    target._matchDateTimePool5 = null;
    target._pool5Action = null;
    target._pool5Venue_rl = null;
    target._pool5MatchVenue = null;
    target._linePool5 = null;
    target._recyclerViewPool5 = null;
    target._poolLabel6 = null;
    target._pool6_dateTime_rl = null;
    target._matchDateTimePool6 = null;
    target._pool6Action = null;
    target._pool6Venue_rl = null;
    target._pool6MatchVenue = null;
    target._linePool6 = null;
    target._recyclerViewPool6 = null;
    target._poolLabel7 = null;
    target._pool7_dateTime_rl = null;
    target._matchDateTimePool7 = null;
    target._pool7Action = null;
    target._pool7Venue_rl = null;
    target._pool7MatchVenue = null;
    target._linePool7 = null;
    target._recyclerViewPool7 = null;
    target._poolLabel8 = null;
    target._pool8_dateTime_rl = null;
    target._matchDateTimePool8 = null;
    target._pool8Action = null;
    target._pool8Venue_rl = null;
    target._pool8MatchVenue = null;
    target._linePool8 = null;
    target._recyclerViewPool8 = null;
    target._quarterFinalRl = null;
    target._matchDateTimeQuarter1 = null;
    target._quarter1Action = null;
    target._quarter1Venue_rl = null;
    target._quarter1MatchVenue = null;
    target._recyclerViewPoolQuarter1 = null;
    target._matchDateTimeQuarter2 = null;
    target._quarter2Action = null;
    target._quarter2Venue_rl = null;
    target._quarter2MatchVenue = null;
    target._recyclerViewPoolQuarter2 = null;
    target._matchDateTimeQuarter3 = null;
    target._quarter3Action = null;
    target._quarter3Venue_rl = null;
    target._quarter3MatchVenue = null;
    target._recyclerViewPoolQuarter3 = null;
    target._matchDateTimeQuarter4 = null;
    target._quarter4Action = null;
    target._quarter4Venue_rl = null;
    target._quarter4MatchVenue = null;
    target._recyclerViewPoolQuarter4 = null;
    target._semiFinalRl = null;
    target._matchDateTimeSemi1 = null;
    target._semi1Action = null;
    target._semi1Venue_rl = null;
    target._semi1MatchVenue = null;
    target._recyclerViewPoolSemi1 = null;
    target._matchDateTimeSemi2 = null;
    target._semi2Action = null;
    target._semi2Venue_rl = null;
    target._semi2MatchVenue = null;
    target._recyclerViewPoolSemi2 = null;
    target._finalRl = null;
    target._matchDateTimeFinal = null;
    target._finalAction = null;
    target._finalVenue_rl = null;
    target._finalMatchVenue = null;
    target._recyclerViewPoolFinal = null;
    target._nextRoundQualificationFromPool = null;
    target._nextRoundQualificationFromSemi = null;
    target._reShuffleSemi = null;
    target._nextRoundViewForSemi = null;
    target._nextRoundQualificationFromQuarter = null;
    target._reShuffleQuarter = null;
    target._nextRoundViewForQuarter = null;
    target._errorLayout = null;

    // Each stored clickable view drops its listener, which removes the view-to-fragment reference
    // held by the anonymous handlers, and the stored view is then released.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
    viewSource10.setOnClickListener(null);
    viewSource10 = null;
    viewSource11.setOnClickListener(null);
    viewSource11 = null;
    viewSource12.setOnClickListener(null);
    viewSource12 = null;
    viewSource13.setOnClickListener(null);
    viewSource13 = null;
    viewSource14.setOnClickListener(null);
    viewSource14 = null;
    viewSource15.setOnClickListener(null);
    viewSource15 = null;
    viewSource16.setOnClickListener(null);
    viewSource16 = null;
    viewSource17.setOnClickListener(null);
    viewSource17 = null;
    viewSource18.setOnClickListener(null);
    viewSource18 = null;
    viewSource19.setOnClickListener(null);
    viewSource19 = null;
    viewSource20.setOnClickListener(null);
    viewSource20 = null;
  }
}
