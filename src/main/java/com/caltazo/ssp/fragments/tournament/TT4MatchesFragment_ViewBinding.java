// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callback.TT4QuarterFinalCallback;
import app.tournament.callback.TT4SemiFinalCallback;
import app.ui.util.UiHelper;
import com.caltazo.ssp.BuddiesTeamSelectionForTT4;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.google.gson.Gson;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Wires TT4MatchesFragment's view fields and click handlers to its layout. The constructor looks
 * up every view by id, stores it on the fragment and attaches listeners, and unbind reverses all
 * of it. Several listeners carry their own logic for moving to the next round and reshuffling,
 * through the static helpers at the end.
 */
public class TT4MatchesFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private TT4MatchesFragment target;

  /**
   * Every view that carries a listener is kept in one of these fields so that unbind can detach
   * the listener. Each field is set in the constructor at the point where its listener is
   * attached.
   */
  private View view7f0a12c3;

  private View view7f0a12c4;

  private View view7f0a12c5;

  private View view7f0a12c6;

  private View view7f0a12c7;

  private View view7f0a12c8;

  private View view7f0a12c9;

  private View view7f0a12ca;

  private View view7f0a109f;

  private View view7f0a1161;

  private View view7f0a1163;

  private View view7f0a1165;

  private View view7f0a1167;

  private View view7f0a116e;

  private View view7f0a1170;

  private View view7f0a1141;

  /**
   * The same role for the three next-round buttons and the two reshuffle controls.
   */
  private View viewNextRoundFromSemi;

  private View viewNextRoundFromQuarter;

  private View viewNextRoundFromPool;

  private View viewReShuffleSemi;

  private View viewReShuffleQuarter;

  @UiThread
  public TT4MatchesFragment_ViewBinding(final TT4MatchesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a layout that declares _root_rl as
    // another view type fails here rather than at first use.
    target._rootRl = Utils.findRequiredViewAsType(source, R.id._root_rl, "field '_rootRl'", RelativeLayout.class);
    target._pool1_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool1_dateTime_rl, "field '_pool1_dateTime_rl'", LinearLayout.class);
    // This view is both a field and a click target, so it is fetched once and then cast; the
    // description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id._pool1Action, "field '_pool1Action' and method 'poolActionClicked'");
    target._pool1Action = Utils.castView(view, R.id._pool1Action, "field '_pool1Action'", TextView.class);
    // Kept for unbind, which must remove this listener.
    view7f0a12c3 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run its pending reset, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves all eight pools and the knockout
        // rows and has to tell them apart by the view.
        target.poolActionClicked(p0);
      }
    });
    // The venue text and its surrounding row are bound separately; only the action view gets a
    // listener.
    target._pool1MatchVenue = Utils.findRequiredViewAsType(source, R.id._pool1MatchVenue, "field '_pool1MatchVenue'", TextView.class);
    target._pool1Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool1Venue_rl, "field '_pool1Venue_rl'", RelativeLayout.class);
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._matchDateTimePool1 = Utils.findRequiredViewAsType(source, R.id._matchDateTimePool1, "field '_matchDateTimePool1'", TextView.class);
    // Bound as a plain View, since findRequiredView performs no type check.
    target._linePool1 = Utils.findRequiredView(source, R.id._linePool1, "field '_linePool1'");
    // Pools 2 to 8 repeat pool 1's pattern: a date-time row, an action routed to the shared
    // poolActionClicked, the venue text and row, the match list and the divider line.
    target._pool2_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool2_dateTime_rl, "field '_pool2_dateTime_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id._pool2Action, "field '_pool2Action' and method 'poolActionClicked'");
    target._pool2Action = Utils.castView(view, R.id._pool2Action, "field '_pool2Action'", TextView.class);
    view7f0a12c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    target._pool2MatchVenue = Utils.findRequiredViewAsType(source, R.id._pool2MatchVenue, "field '_pool2MatchVenue'", TextView.class);
    target._pool2Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool2Venue_rl, "field '_pool2Venue_rl'", RelativeLayout.class);
    target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
    target._matchDateTimePool2 = Utils.findRequiredViewAsType(source, R.id._matchDateTimePool2, "field '_matchDateTimePool2'", TextView.class);
    target._linePool2 = Utils.findRequiredView(source, R.id._linePool2, "field '_linePool2'");
    target._pool3_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool3_dateTime_rl, "field '_pool3_dateTime_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id._pool3Action, "field '_pool3Action' and method 'poolActionClicked'");
    target._pool3Action = Utils.castView(view, R.id._pool3Action, "field '_pool3Action'", TextView.class);
    view7f0a12c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    target._pool3MatchVenue = Utils.findRequiredViewAsType(source, R.id._pool3MatchVenue, "field '_pool3MatchVenue'", TextView.class);
    target._pool3Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool3Venue_rl, "field '_pool3Venue_rl'", RelativeLayout.class);
    target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
    target._matchDateTimePool3 = Utils.findRequiredViewAsType(source, R.id._matchDateTimePool3, "field '_matchDateTimePool3'", TextView.class);
    target._linePool3 = Utils.findRequiredView(source, R.id._linePool3, "field '_linePool3'");
    target._pool4_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool4_dateTime_rl, "field '_pool4_dateTime_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id._pool4Action, "field '_pool4Action' and method 'poolActionClicked'");
    target._pool4Action = Utils.castView(view, R.id._pool4Action, "field '_pool4Action'", TextView.class);
    view7f0a12c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    target._pool4MatchVenue = Utils.findRequiredViewAsType(source, R.id._pool4MatchVenue, "field '_pool4MatchVenue'", TextView.class);
    target._pool4Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool4Venue_rl, "field '_pool4Venue_rl'", RelativeLayout.class);
    target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
    target._matchDateTimePool4 = Utils.findRequiredViewAsType(source, R.id._matchDateTimePool4, "field '_matchDateTimePool4'", TextView.class);
    target._linePool4 = Utils.findRequiredView(source, R.id._linePool4, "field '_linePool4'");
    target._pool5_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool5_dateTime_rl, "field '_pool5_dateTime_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id._pool5Action, "field '_pool5Action' and method 'poolActionClicked'");
    target._pool5Action = Utils.castView(view, R.id._pool5Action, "field '_pool5Action'", TextView.class);
    view7f0a12c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    target._pool5MatchVenue = Utils.findRequiredViewAsType(source, R.id._pool5MatchVenue, "field '_pool5MatchVenue'", TextView.class);
    target._pool5Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool5Venue_rl, "field '_pool5Venue_rl'", RelativeLayout.class);
    target._recyclerViewPool5 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool5, "field '_recyclerViewPool5'", RecyclerView.class);
    target._matchDateTimePool5 = Utils.findRequiredViewAsType(source, R.id._matchDateTimePool5, "field '_matchDateTimePool5'", TextView.class);
    target._linePool5 = Utils.findRequiredView(source, R.id._linePool5, "field '_linePool5'");
    target._pool6_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool6_dateTime_rl, "field '_pool6_dateTime_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id._pool6Action, "field '_pool6Action' and method 'poolActionClicked'");
    target._pool6Action = Utils.castView(view, R.id._pool6Action, "field '_pool6Action'", TextView.class);
    view7f0a12c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    target._pool6MatchVenue = Utils.findRequiredViewAsType(source, R.id._pool6MatchVenue, "field '_pool6MatchVenue'", TextView.class);
    target._pool6Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool6Venue_rl, "field '_pool6Venue_rl'", RelativeLayout.class);
    target._recyclerViewPool6 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool6, "field '_recyclerViewPool6'", RecyclerView.class);
    target._matchDateTimePool6 = Utils.findRequiredViewAsType(source, R.id._matchDateTimePool6, "field '_matchDateTimePool6'", TextView.class);
    target._linePool6 = Utils.findRequiredView(source, R.id._linePool6, "field '_linePool6'");
    target._pool7_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool7_dateTime_rl, "field '_pool7_dateTime_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id._pool7Action, "field '_pool7Action' and method 'poolActionClicked'");
    target._pool7Action = Utils.castView(view, R.id._pool7Action, "field '_pool7Action'", TextView.class);
    view7f0a12c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    target._pool7MatchVenue = Utils.findRequiredViewAsType(source, R.id._pool7MatchVenue, "field '_pool7MatchVenue'", TextView.class);
    target._pool7Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool7Venue_rl, "field '_pool7Venue_rl'", RelativeLayout.class);
    target._recyclerViewPool7 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool7, "field '_recyclerViewPool7'", RecyclerView.class);
    target._matchDateTimePool7 = Utils.findRequiredViewAsType(source, R.id._matchDateTimePool7, "field '_matchDateTimePool7'", TextView.class);
    target._linePool7 = Utils.findRequiredView(source, R.id._linePool7, "field '_linePool7'");
    target._pool8_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool8_dateTime_rl, "field '_pool8_dateTime_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id._pool8Action, "field '_pool8Action' and method 'poolActionClicked'");
    target._pool8Action = Utils.castView(view, R.id._pool8Action, "field '_pool8Action'", TextView.class);
    view7f0a12ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    target._pool8MatchVenue = Utils.findRequiredViewAsType(source, R.id._pool8MatchVenue, "field '_pool8MatchVenue'", TextView.class);
    target._pool8Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool8Venue_rl, "field '_pool8Venue_rl'", RelativeLayout.class);
    target._recyclerViewPool8 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool8, "field '_recyclerViewPool8'", RecyclerView.class);
    target._matchDateTimePool8 = Utils.findRequiredViewAsType(source, R.id._matchDateTimePool8, "field '_matchDateTimePool8'", TextView.class);
    target._linePool8 = Utils.findRequiredView(source, R.id._linePool8, "field '_linePool8'");
    // List views for the four quarter-final pools and the two semi-final pools; their action rows
    // are bound further down.
    target._recyclerViewPoolQuarter1 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPoolQuarter1, "field '_recyclerViewPoolQuarter1'", RecyclerView.class);
    target._recyclerViewPoolQuarter2 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPoolQuarter2, "field '_recyclerViewPoolQuarter2'", RecyclerView.class);
    target._recyclerViewPoolQuarter3 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPoolQuarter3, "field '_recyclerViewPoolQuarter3'", RecyclerView.class);
    target._recyclerViewPoolQuarter4 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPoolQuarter4, "field '_recyclerViewPoolQuarter4'", RecyclerView.class);
    target._recyclerViewPoolSemi1 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPoolSemi1, "field '_recyclerViewPoolSemi1'", RecyclerView.class);
    target._recyclerViewPoolSemi2 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPoolSemi2, "field '_recyclerViewPoolSemi2'", RecyclerView.class);
    // Containers for the next-round buttons; the Save paths hide them once a round is sent.
    target._nextRoundViewForQuarter = Utils.findRequiredViewAsType(source, R.id._nextRoundViewForQuarter, "field '_nextRoundViewForQuarter'", LinearLayout.class);
    target._nextRoundViewForSemi = Utils.findRequiredViewAsType(source, R.id._nextRoundViewForSemi, "field '_nextRoundViewForSemi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id._nextRoundQualificationFromSemi, "field '_nextRoundQualificationFromSemi' and method 'nextRoundQualificationFromSemiClick'");
    target._nextRoundQualificationFromSemi = Utils.castView(view, R.id._nextRoundQualificationFromSemi, "field '_nextRoundQualificationFromSemi'", Button.class);
    viewNextRoundFromSemi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // "Save" saves the semi-finals built from the last pick; otherwise the semi-final results
        // are offered for the final (matchType 3).
        if (UiHelper.buttonTextEqualsIgnoreCase(target._nextRoundQualificationFromSemi, "Save")) {
          // Both controls are hidden before the request is made, so the semi finals cannot be
          // reshuffled or saved again while the request runs or after it.
          target._nextRoundViewForSemi.setVisibility(View.GONE);
          target._reShuffleSemi.setVisibility(View.GONE);
          // The list is built at click time from the semi pools the fragment currently holds, and
          // is wrapped in an ArrayList so it is modifiable. organizedMatches and tournament must
          // already be set when Save is pressed.
          target.semiFinalPools = new ArrayList<>(Arrays.asList(target.semi1Pool, target.semi2Pool));
          target.organizedMatches.setSemiFinalList(target.semiFinalPools);
          // TT4SemiFinalCallback receives the fragment and the same list that was just stored and
          // sent.
          SportsApiCalls.saveGroupMatches(target.tournament.getTournamentId(), target.organizedMatches, new TT4SemiFinalCallback(target, target.semiFinalPools));
        } else {
          // ttType 4 asks for 6 to 8 picks and any other type for 5 to 20; these bounds reach the
          // selection screen as min and max.
          openSelection(target, 3, target.ttType == 4 ? 6 : 5, target.ttType == 4 ? 8 : 20);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id._reShuffleSemi, "field '_reShuffleSemi' and method 'reShuffleSemiClick'");
    target._reShuffleSemi = Utils.castView(view, R.id._reShuffleSemi, "field '_reShuffleSemi'", RelativeLayout.class);
    viewReShuffleSemi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The pools and adapters are read when the button is clicked, not when it is bound, so the
        // arrays hold whatever semi pools the fragment has by then. Pools and adapters must stay
        // index-aligned, because reShuffle notifies adapters[p] for pools[p].
        reShuffle(target, new Pool[]{target.semi1Pool, target.semi2Pool}, new RecyclerView.Adapter[]{target.semi1Adapter, target.semi2Adapter});
      }
    });
    view = Utils.findRequiredView(source, R.id._reShuffleQuarter, "field '_reShuffleQuarter' and method 'reShuffleQuarterClick'");
    target._reShuffleQuarter = Utils.castView(view, R.id._reShuffleQuarter, "field '_reShuffleQuarter'", RelativeLayout.class);
    viewReShuffleQuarter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four quarter pools and their adapters, in matching order; reShuffle deals one run of
        // ids across all four.
        reShuffle(target, new Pool[]{target.quarter1Pool, target.quarter2Pool, target.quarter3Pool, target.quarter4Pool},
            new RecyclerView.Adapter[]{target.quarter1Adapter, target.quarter2Adapter, target.quarter3Adapter, target.quarter4Adapter});
      }
    });
    view = Utils.findRequiredView(source, R.id._nextRoundQualificationFromQuarter, "field '_nextRoundQualificationFromQuarter' and method 'nextRoundQualificationFromQuarterClick'");
    target._nextRoundQualificationFromQuarter = Utils.castView(view, R.id._nextRoundQualificationFromQuarter, "field '_nextRoundQualificationFromQuarter'", Button.class);
    viewNextRoundFromQuarter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Quarter-finals are played with 8 pools only. "Save" saves the quarter-finals built from
        // the last pick; otherwise the quarter-final results are offered for the semis (matchType 2).
        if (target.poolCount != 8) {
          return;
        }
        if (UiHelper.buttonTextEqualsIgnoreCase(target._nextRoundQualificationFromQuarter, "Save")) {
          // As with the semi finals, the controls are hidden first, so the quarter finals cannot
          // be reshuffled or saved twice.
          target._reShuffleQuarter.setVisibility(View.GONE);
          target._nextRoundViewForQuarter.setVisibility(View.GONE);
          // Collected from quarter 1 to 4, the same order in which reShuffle deals ids to them.
          target.quarterFinalPools = new ArrayList<>(Arrays.asList(target.quarter1Pool, target.quarter2Pool, target.quarter3Pool, target.quarter4Pool));
          target.organizedMatches.setQuarterFinalList(target.quarterFinalPools);
          // TT4QuarterFinalCallback receives the fragment and the list that was stored in
          // organizedMatches.
          SportsApiCalls.saveGroupMatches(target.tournament.getTournamentId(), target.organizedMatches, new TT4QuarterFinalCallback(target, target.quarterFinalPools));
        } else {
          // ttType 4 asks for 12 to 16 picks and any other type for 10 to 40.
          openSelection(target, 2, target.ttType == 4 ? 12 : 10, target.ttType == 4 ? 16 : 40);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id._nextRoundQualificationFromPool, "field '_nextRoundQualificationFromPool' and method 'nextRoundQualificationFromPoolClick'");
    target._nextRoundQualificationFromPool = Utils.castView(view, R.id._nextRoundQualificationFromPool, "field '_nextRoundQualificationFromPool'", Button.class);
    viewNextRoundFromPool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The pool results are offered for the next round (matchType 1): the final after 2 pools,
        // the semis after 4 and the quarters after 8. The range grows with the pool count: 6..8,
        // 12..16, 24..32 in ttType 4, and 5..20, 10..40, 20..80 otherwise.
        int pools = target.poolCount;
        // Any other pool count does nothing, so this button has no effect outside 2, 4 or 8 pools.
        if (pools == 2 || pools == 4 || pools == 8) {
          openSelection(target, 1, target.ttType == 4 ? 3 * pools : 5 * pools / 2, target.ttType == 4 ? 4 * pools : 10 * pools);
        }
      }
    });
    // Uses the id organiseMatches, which lacks the leading underscore of the field name.
    view = Utils.findRequiredView(source, R.id.organiseMatches, "field '_organiseMatches' and method 'organiseMatchesClicked'");
    target._organiseMatches = Utils.castView(view, R.id.organiseMatches, "field '_organiseMatches'", Button.class);
    view7f0a109f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the round buttons, this listener hands straight to the fragment.
        target.organiseMatchesClicked();
      }
    });
    // The views from here on are only looked up and stored, except for the knockout action rows.
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id._errorLayout, "field '_errorLayout'", LinearLayout.class);
    target._recyclerViewPoolFinal = Utils.findRequiredViewAsType(source, R.id._recyclerViewPoolFinal, "field '_recyclerViewPoolFinal'", RecyclerView.class);
    // Date-time fields for each knockout match, from quarter 1 through to the final.
    target._matchDateTimeQuarter1 = Utils.findRequiredViewAsType(source, R.id._matchDateTimeQuarter1, "field '_matchDateTimeQuarter1'", TextView.class);
    target._matchDateTimeQuarter2 = Utils.findRequiredViewAsType(source, R.id._matchDateTimeQuarter2, "field '_matchDateTimeQuarter2'", TextView.class);
    target._matchDateTimeQuarter3 = Utils.findRequiredViewAsType(source, R.id._matchDateTimeQuarter3, "field '_matchDateTimeQuarter3'", TextView.class);
    target._matchDateTimeQuarter4 = Utils.findRequiredViewAsType(source, R.id._matchDateTimeQuarter4, "field '_matchDateTimeQuarter4'", TextView.class);
    target._matchDateTimeSemi1 = Utils.findRequiredViewAsType(source, R.id._matchDateTimeSemi1, "field '_matchDateTimeSemi1'", TextView.class);
    target._matchDateTimeSemi2 = Utils.findRequiredViewAsType(source, R.id._matchDateTimeSemi2, "field '_matchDateTimeSemi2'", TextView.class);
    target._matchDateTimeFinal = Utils.findRequiredViewAsType(source, R.id._matchDateTimeFinal, "field '_matchDateTimeFinal'", TextView.class);
    target._semiFinalRl = Utils.findRequiredViewAsType(source, R.id._semiFinalRl, "field '_semiFinalRl'", RelativeLayout.class);
    target._quarterFinalRl = Utils.findRequiredViewAsType(source, R.id._quarterFinalRl, "field '_quarterFinalRl'", RelativeLayout.class);
    target._quarter1Venue_rl = Utils.findRequiredViewAsType(source, R.id._quarter1Venue_rl, "field '_quarter1Venue_rl'", RelativeLayout.class);
    target._quarter2Venue_rl = Utils.findRequiredViewAsType(source, R.id._quarter2Venue_rl, "field '_quarter2Venue_rl'", RelativeLayout.class);
    target._quarter3Venue_rl = Utils.findRequiredViewAsType(source, R.id._quarter3Venue_rl, "field '_quarter3Venue_rl'", RelativeLayout.class);
    target._quarter4Venue_rl = Utils.findRequiredViewAsType(source, R.id._quarter4Venue_rl, "field '_quarter4Venue_rl'", RelativeLayout.class);
    target._quarter1MatchVenue = Utils.findRequiredViewAsType(source, R.id._quarter1MatchVenue, "field '_quarter1MatchVenue'", TextView.class);
    target._quarter2MatchVenue = Utils.findRequiredViewAsType(source, R.id._quarter2MatchVenue, "field '_quarter2MatchVenue'", TextView.class);
    target._quarter3MatchVenue = Utils.findRequiredViewAsType(source, R.id._quarter3MatchVenue, "field '_quarter3MatchVenue'", TextView.class);
    target._quarter4MatchVenue = Utils.findRequiredViewAsType(source, R.id._quarter4MatchVenue, "field '_quarter4MatchVenue'", TextView.class);
    // The knockout action rows also go to poolActionClicked, so that handler receives these views
    // as well as the pool actions.
    view = Utils.findRequiredView(source, R.id._quarter1Action, "field '_quarter1Action' and method 'poolActionClicked'");
    target._quarter1Action = Utils.castView(view, R.id._quarter1Action, "field '_quarter1Action'", TextView.class);
    view7f0a1161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._quarter2Action, "field '_quarter2Action' and method 'poolActionClicked'");
    target._quarter2Action = Utils.castView(view, R.id._quarter2Action, "field '_quarter2Action'", TextView.class);
    view7f0a1163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._quarter3Action, "field '_quarter3Action' and method 'poolActionClicked'");
    target._quarter3Action = Utils.castView(view, R.id._quarter3Action, "field '_quarter3Action'", TextView.class);
    view7f0a1165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._quarter4Action, "field '_quarter4Action' and method 'poolActionClicked'");
    target._quarter4Action = Utils.castView(view, R.id._quarter4Action, "field '_quarter4Action'", TextView.class);
    view7f0a1167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    target._semi1Venue_rl = Utils.findRequiredViewAsType(source, R.id._semi1Venue_rl, "field '_semi1Venue_rl'", RelativeLayout.class);
    target._semi2Venue_rl = Utils.findRequiredViewAsType(source, R.id._semi2Venue_rl, "field '_semi2Venue_rl'", RelativeLayout.class);
    target._semi1MatchVenue = Utils.findRequiredViewAsType(source, R.id._semi1MatchVenue, "field '_semi1MatchVenue'", TextView.class);
    target._semi2MatchVenue = Utils.findRequiredViewAsType(source, R.id._semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
    view = Utils.findRequiredView(source, R.id._semi1Action, "field '_semi1Action' and method 'poolActionClicked'");
    target._semi1Action = Utils.castView(view, R.id._semi1Action, "field '_semi1Action'", TextView.class);
    view7f0a116e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._semi2Action, "field '_semi2Action' and method 'poolActionClicked'");
    target._semi2Action = Utils.castView(view, R.id._semi2Action, "field '_semi2Action'", TextView.class);
    view7f0a1170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    // The final has a single venue row and action; its action goes to the same shared handler.
    target._finalVenue_rl = Utils.findRequiredViewAsType(source, R.id._finalVenue_rl, "field '_finalVenue_rl'", RelativeLayout.class);
    target._finalMatchVenue = Utils.findRequiredViewAsType(source, R.id._finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
    view = Utils.findRequiredView(source, R.id._finalAction, "field '_finalAction' and method 'poolActionClicked'");
    target._finalAction = Utils.castView(view, R.id._finalAction, "field '_finalAction'", TextView.class);
    view7f0a1141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poolActionClicked(p0);
      }
    });
    target._finalRl = Utils.findRequiredViewAsType(source, R.id._finalRl, "field '_finalRl'", RelativeLayout.class);
    // Headings for the eight pools; like every other view here, they must exist in the layout.
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id._poolLabel1, "field '_poolLabel1'", TextView.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id._poolLabel2, "field '_poolLabel2'", TextView.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id._poolLabel3, "field '_poolLabel3'", TextView.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id._poolLabel4, "field '_poolLabel4'", TextView.class);
    target._poolLabel5 = Utils.findRequiredViewAsType(source, R.id._poolLabel5, "field '_poolLabel5'", TextView.class);
    target._poolLabel6 = Utils.findRequiredViewAsType(source, R.id._poolLabel6, "field '_poolLabel6'", TextView.class);
    target._poolLabel7 = Utils.findRequiredViewAsType(source, R.id._poolLabel7, "field '_poolLabel7'", TextView.class);
    target._poolLabel8 = Utils.findRequiredViewAsType(source, R.id._poolLabel8, "field '_poolLabel8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read once so the field can be cleared before the views are; a second call
    // finds null and throws.
    TT4MatchesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the fragment holds no view after its layout is
    // torn down; a field missed here would keep its view reachable.
    target._rootRl = null;
    target._pool1_dateTime_rl = null;
    target._pool1Action = null;
    target._pool1MatchVenue = null;
    target._pool1Venue_rl = null;
    target._recyclerViewPool1 = null;
    target._matchDateTimePool1 = null;
    target._linePool1 = null;
    target._pool2_dateTime_rl = null;
    target._pool2Action = null;
    target._pool2MatchVenue = null;
    target._pool2Venue_rl = null;
    target._recyclerViewPool2 = null;
    target._matchDateTimePool2 = null;
    target._linePool2 = null;
    target._pool3_dateTime_rl = null;
    target._pool3Action = null;
    target._pool3MatchVenue = null;
    target._pool3Venue_rl = null;
    target._recyclerViewPool3 = null;
    target._matchDateTimePool3 = null;
    target._linePool3 = null;
    target._pool4_dateTime_rl = null;
    target._pool4Action = null;
    target._pool4MatchVenue = null;
    target._pool4Venue_rl = null;
    target._recyclerViewPool4 = null;
    target._matchDateTimePool4 = null;
    target._linePool4 = null;
    target._pool5_dateTime_rl = null;
    target._pool5Action = null;
    target._pool5MatchVenue = null;
    target._pool5Venue_rl = null;
    target._recyclerViewPool5 = null;
    target._matchDateTimePool5 = null;
    target._linePool5 = null;
    target._pool6_dateTime_rl = null;
    target._pool6Action = null;
    target._pool6MatchVenue = null;
    target._pool6Venue_rl = null;
    target._recyclerViewPool6 = null;
    target._matchDateTimePool6 = null;
    target._linePool6 = null;
    target._pool7_dateTime_rl = null;
    target._pool7Action = null;
    target._pool7MatchVenue = null;
    target._pool7Venue_rl = null;
    target._recyclerViewPool7 = null;
    target._matchDateTimePool7 = null;
    target._linePool7 = null;
    target._pool8_dateTime_rl = null;
    target._pool8Action = null;
    target._pool8MatchVenue = null;
    target._pool8Venue_rl = null;
    target._recyclerViewPool8 = null;
    target._matchDateTimePool8 = null;
    target._linePool8 = null;
    target._recyclerViewPoolQuarter1 = null;
    target._recyclerViewPoolQuarter2 = null;
    target._recyclerViewPoolQuarter3 = null;
    target._recyclerViewPoolQuarter4 = null;
    target._recyclerViewPoolSemi1 = null;
    target._recyclerViewPoolSemi2 = null;
    target._nextRoundViewForQuarter = null;
    target._nextRoundViewForSemi = null;
    target._nextRoundQualificationFromSemi = null;
    target._reShuffleSemi = null;
    target._reShuffleQuarter = null;
    target._nextRoundQualificationFromQuarter = null;
    target._nextRoundQualificationFromPool = null;
    target._organiseMatches = null;
    target._errorLayout = null;
    target._recyclerViewPoolFinal = null;
    target._matchDateTimeQuarter1 = null;
    target._matchDateTimeQuarter2 = null;
    target._matchDateTimeQuarter3 = null;
    target._matchDateTimeQuarter4 = null;
    target._matchDateTimeSemi1 = null;
    target._matchDateTimeSemi2 = null;
    target._matchDateTimeFinal = null;
    target._semiFinalRl = null;
    target._quarterFinalRl = null;
    target._quarter1Venue_rl = null;
    target._quarter2Venue_rl = null;
    target._quarter3Venue_rl = null;
    target._quarter4Venue_rl = null;
    target._quarter1MatchVenue = null;
    target._quarter2MatchVenue = null;
    target._quarter3MatchVenue = null;
    target._quarter4MatchVenue = null;
    target._quarter1Action = null;
    target._quarter2Action = null;
    target._quarter3Action = null;
    target._quarter4Action = null;
    target._semi1Venue_rl = null;
    target._semi2Venue_rl = null;
    target._semi1MatchVenue = null;
    target._semi2MatchVenue = null;
    target._semi1Action = null;
    target._semi2Action = null;
    target._finalVenue_rl = null;
    target._finalMatchVenue = null;
    target._finalAction = null;
    target._finalRl = null;
    target._poolLabel1 = null;
    target._poolLabel2 = null;
    target._poolLabel3 = null;
    target._poolLabel4 = null;
    target._poolLabel5 = null;
    target._poolLabel6 = null;
    target._poolLabel7 = null;
    target._poolLabel8 = null;

    // The listeners capture target, so removing them stops views that outlive the binding from
    // keeping the fragment reachable; each reference is dropped after its listener is removed.
    view7f0a12c3.setOnClickListener(null);
    view7f0a12c3 = null;
    view7f0a12c4.setOnClickListener(null);
    view7f0a12c4 = null;
    view7f0a12c5.setOnClickListener(null);
    view7f0a12c5 = null;
    view7f0a12c6.setOnClickListener(null);
    view7f0a12c6 = null;
    view7f0a12c7.setOnClickListener(null);
    view7f0a12c7 = null;
    view7f0a12c8.setOnClickListener(null);
    view7f0a12c8 = null;
    view7f0a12c9.setOnClickListener(null);
    view7f0a12c9 = null;
    view7f0a12ca.setOnClickListener(null);
    view7f0a12ca = null;
    view7f0a109f.setOnClickListener(null);
    view7f0a109f = null;
    view7f0a1161.setOnClickListener(null);
    view7f0a1161 = null;
    view7f0a1163.setOnClickListener(null);
    view7f0a1163 = null;
    view7f0a1165.setOnClickListener(null);
    view7f0a1165 = null;
    view7f0a1167.setOnClickListener(null);
    view7f0a1167 = null;
    view7f0a116e.setOnClickListener(null);
    view7f0a116e = null;
    view7f0a1170.setOnClickListener(null);
    view7f0a1170 = null;
    view7f0a1141.setOnClickListener(null);
    view7f0a1141 = null;
    // The round and reshuffle buttons are detached the same way; the constructor always sets these
    // fields, so none of them is null here.
    viewNextRoundFromSemi.setOnClickListener(null);
    viewNextRoundFromSemi = null;
    viewNextRoundFromQuarter.setOnClickListener(null);
    viewNextRoundFromQuarter = null;
    viewNextRoundFromPool.setOnClickListener(null);
    viewNextRoundFromPool = null;
    viewReShuffleSemi.setOnClickListener(null);
    viewReShuffleSemi = null;
    viewReShuffleQuarter.setOnClickListener(null);
    viewReShuffleQuarter = null;
  }

  /** Opens the real selection of who goes on, with the fragment's state; its pick comes back under 7788. */
  private static void openSelection(TT4MatchesFragment target, int matchType, int min, int max) {
    // Each piece of state is sent as a JSON string, so the selection screen must parse the same
    // model classes back.
    Gson gson = new Gson();
    Bundle bundle = new Bundle();
    bundle.putString("tournament", gson.toJson(target.tournament));
    bundle.putString("users", gson.toJson(target.users));
    bundle.putString("teams", gson.toJson(target.teams));
    bundle.putString("tt4Matches", gson.toJson(target.organizedMatches));
    // matchType tells the selection screen which round is being filled: the callers pass 1 from
    // the pools, 2 from the quarters and 3 from the semis. min and max bound the pick.
    bundle.putInt("matchType", matchType);
    bundle.putInt("min", min);
    bundle.putInt("max", max);
    // target.context must be non-null, so this works only while the fragment is attached.
    Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT4.class);
    intent.putExtras(bundle);
    // Started from the fragment, so the result is delivered to the fragment's own
    // onActivityResult.
    target.startActivityForResult(intent, 7788);
  }

  /**
   * Deals the qualified players (buddyIds), in a new random order, over the given pools' matches in
   * one run (pool 1's rows first, the next pool goes on from there), each match id following its
   * player (tournamentId-playerId), and refreshes those pools' adapters. The shuffle is the demo
   * twin's: the random pick may take any id left, and the last one is appended as is. Too few ids
   * leave the rows already dealt.
   */
  private static void reShuffle(TT4MatchesFragment target, Pool[] pools, RecyclerView.Adapter[] adapters) {
    // The progress dialog is shown as non-cancellable before any work and hidden after the catch,
    // so it closes both on success and when dealing fails partway.
    target.dialogHelper.showProgress("Reshuffling...", false);
    try {
      // With no buddyIds, nothing is dealt and the progress dialog only flashes.
      if (target.buddyIds != null) {
        // A copy, so buddyIds keeps its own order and contents.
        List<String> remaining = new ArrayList<>(target.buddyIds);
        List<String> shuffled = new ArrayList<>();
        Random random = new Random();
        // Each pass removes one id at a random index until one is left, and that one is appended.
        // For [a, b, c], picks at index 1 and then 0 give [b, a, c]. The result always holds every
        // id exactly once.
        while (remaining.size() > 1) {
          shuffled.add(remaining.remove(random.nextInt(remaining.size())));
        }
        shuffled.addAll(remaining);
        // Shared across pools: if pool 1 has 3 rows it uses ids 0 to 2, and pool 2 starts at id 3.
        int playerIndex = 0;
        for (int p = 0; p < pools.length; p++) {
          // A pool that is null or has no match list is skipped, and so is its adapter.
          if (pools[p] != null && pools[p].getMatchesList() != null) {
            for (Matches matches : pools[p].getMatchesList()) {
              // Player id and match id come from the same index, which advances only after the
              // match id is formed; tournament T and player p give match id T-p.
              matches.setPlayerId(shuffled.get(playerIndex));
              matches.setMatchId(target.tournament.getTournamentId() + "-" + shuffled.get(playerIndex++));
            }
            // Each adapter is notified only after its pool's last row has been dealt.
            adapters[p].notifyDataSetChanged();
          }
        }
      }
    } catch (Exception e) {
      // As in the twin: the progress is hidden all the same.
    }
    target.dialogHelper.hideProgress();
  }
}
