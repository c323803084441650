// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OrganiseTT4MatchesActivity's bracket screen: eight pool lists with labels, lines, venue
 * rows and date-time rows; four quarter-final, two semi-final and one final slot; a reshuffle
 * area, submit and apiKey. Thirty-one views get listeners: submit, fifteen date-time fields and
 * fifteen venue fields. Each is also kept in a private View field so unbind can detach it.
 */
public class OrganiseTT4MatchesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a second call.
   */
  private OrganiseTT4MatchesActivity target;

  /**
   * view7f0a0c9e holds submit; the remaining private View fields hold the date-time and venue
   * views, each assigned once in the constructor below.
   */
  private View view7f0a0c9e;

  /**
   * view7f0a0d48 to view7f0a0d4f hold the date-time fields of pools 1 to 8, in that order.
   */
  private View view7f0a0d48;

  private View view7f0a0d49;

  private View view7f0a0d4a;

  private View view7f0a0d4b;

  private View view7f0a0d4c;

  private View view7f0a0d4d;

  private View view7f0a0d4e;

  private View view7f0a0d4f;

  /**
   * view7f0a0d50 to view7f0a0d53 hold quarter-finals 1 to 4, view7f0a0d54 and view7f0a0d55 the two
   * semi-finals, and view7f0a0d47 the final; match fields by the assignments below, not by the
   * order of their names.
   */
  private View view7f0a0d50;

  private View view7f0a0d51;

  private View view7f0a0d52;

  private View view7f0a0d53;

  private View view7f0a0d54;

  private View view7f0a0d55;

  private View view7f0a0d47;

  /**
   * view7f0a0d56 through view7f0a0d6b hold the eight pool venue views, view7f0a0d71 to
   * view7f0a0d74 the quarter-final venues, view7f0a0d79 and view7f0a0d7a the semi-final venues,
   * and view7f0a0d3e the final venue.
   */
  private View view7f0a0d56;

  private View view7f0a0d59;

  private View view7f0a0d5c;

  private View view7f0a0d5f;

  private View view7f0a0d62;

  private View view7f0a0d65;

  private View view7f0a0d68;

  private View view7f0a0d6b;

  private View view7f0a0d71;

  private View view7f0a0d72;

  private View view7f0a0d73;

  private View view7f0a0d74;

  private View view7f0a0d79;

  private View view7f0a0d7a;

  private View view7f0a0d3e;

  /**
   * Uses the activity's decor view as the search root, so setContentView must have run first;
   * otherwise the first required lookup throws.
   */
  @UiThread
  public OrganiseTT4MatchesActivity_ViewBinding(OrganiseTT4MatchesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required; the first one that misses or has the wrong class throws
   * IllegalStateException with the field name in its message, and the fields set before it stay
   * set.
   */
  @UiThread
  public OrganiseTT4MatchesActivity_ViewBinding(final OrganiseTT4MatchesActivity target,
      View source) {
    this.target = target;

    View view;
    // The eight pool lines are bound as plain Views with no cast, so any view class under those
    // ids is accepted; their order here (2, 1, 4, 3 …) does not matter because each lookup is
    // independent.
    target._linePool2 = Utils.findRequiredView(source, R.id._linePool2, "field '_linePool2'");
    target._linePool1 = Utils.findRequiredView(source, R.id._linePool1, "field '_linePool1'");
    target._linePool4 = Utils.findRequiredView(source, R.id._linePool4, "field '_linePool4'");
    target._linePool3 = Utils.findRequiredView(source, R.id._linePool3, "field '_linePool3'");
    target._linePool6 = Utils.findRequiredView(source, R.id._linePool6, "field '_linePool6'");
    target._linePool5 = Utils.findRequiredView(source, R.id._linePool5, "field '_linePool5'");
    target._linePool8 = Utils.findRequiredView(source, R.id._linePool8, "field '_linePool8'");
    target._linePool7 = Utils.findRequiredView(source, R.id._linePool7, "field '_linePool7'");
    // The three knockout sections and the reshuffle area must be RelativeLayouts; another
    // container class under those ids fails the cast.
    target._quarterFinalRl = Utils.findRequiredViewAsType(source, R.id._quarterFinalRl, "field '_quarterFinalRl'", RelativeLayout.class);
    target._semiFinalRl = Utils.findRequiredViewAsType(source, R.id._semiFinalRl, "field '_semiFinalRl'", RelativeLayout.class);
    target._finalRl = Utils.findRequiredViewAsType(source, R.id._finalRl, "field '_finalRl'", RelativeLayout.class);
    target._reShuffle = Utils.findRequiredViewAsType(source, R.id._reShuffle, "field '_reShuffle'", RelativeLayout.class);
    // submit is both a field and a click target, so it is fetched as a View, cast into
    // target.submit and kept in view7f0a0c9e.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view7f0a0c9e = view;
    // Debouncing drops a tap that arrives before clicks are re-enabled, so a double tap on submit
    // calls onSubmitClicked once; the listener captures target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    // All eight pool lists are required whatever the bracket size, so the layout has to declare
    // each of them.
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
    target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
    target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
    target._recyclerViewPool5 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool5, "field '_recyclerViewPool5'", RecyclerView.class);
    target._recyclerViewPool6 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool6, "field '_recyclerViewPool6'", RecyclerView.class);
    target._recyclerViewPool7 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool7, "field '_recyclerViewPool7'", RecyclerView.class);
    target._recyclerViewPool8 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool8, "field '_recyclerViewPool8'", RecyclerView.class);
    // Each pool has a label, a venue row and a date-time row, bound as three consecutive lookups
    // per pool from pool 1 to pool 8.
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id._poolLabel1, "field '_poolLabel1'", TextView.class);
    target._pool1Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool1Venue_rl, "field '_pool1Venue_rl'", RelativeLayout.class);
    // The venue and date-time rows get no listener; taps are taken by the separate
    // _poolNMatchVenue and _matchDateTimePoolN views bound below.
    target._pool1_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool1_dateTime_rl, "field '_pool1_dateTime_rl'", RelativeLayout.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id._poolLabel2, "field '_poolLabel2'", TextView.class);
    target._pool2Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool2Venue_rl, "field '_pool2Venue_rl'", RelativeLayout.class);
    target._pool2_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool2_dateTime_rl, "field '_pool2_dateTime_rl'", RelativeLayout.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id._poolLabel3, "field '_poolLabel3'", TextView.class);
    target._pool3Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool3Venue_rl, "field '_pool3Venue_rl'", RelativeLayout.class);
    target._pool3_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool3_dateTime_rl, "field '_pool3_dateTime_rl'", RelativeLayout.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id._poolLabel4, "field '_poolLabel4'", TextView.class);
    target._pool4Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool4Venue_rl, "field '_pool4Venue_rl'", RelativeLayout.class);
    target._pool4_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool4_dateTime_rl, "field '_pool4_dateTime_rl'", RelativeLayout.class);
    target._poolLabel5 = Utils.findRequiredViewAsType(source, R.id._poolLabel5, "field '_poolLabel5'", TextView.class);
    target._pool5Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool5Venue_rl, "field '_pool5Venue_rl'", RelativeLayout.class);
    target._pool5_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool5_dateTime_rl, "field '_pool5_dateTime_rl'", RelativeLayout.class);
    target._poolLabel6 = Utils.findRequiredViewAsType(source, R.id._poolLabel6, "field '_poolLabel6'", TextView.class);
    target._pool6Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool6Venue_rl, "field '_pool6Venue_rl'", RelativeLayout.class);
    target._pool6_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool6_dateTime_rl, "field '_pool6_dateTime_rl'", RelativeLayout.class);
    target._poolLabel7 = Utils.findRequiredViewAsType(source, R.id._poolLabel7, "field '_poolLabel7'", TextView.class);
    target._pool7Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool7Venue_rl, "field '_pool7Venue_rl'", RelativeLayout.class);
    target._pool7_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool7_dateTime_rl, "field '_pool7_dateTime_rl'", RelativeLayout.class);
    target._poolLabel8 = Utils.findRequiredViewAsType(source, R.id._poolLabel8, "field '_poolLabel8'", TextView.class);
    target._pool8Venue_rl = Utils.findRequiredViewAsType(source, R.id._pool8Venue_rl, "field '_pool8Venue_rl'", RelativeLayout.class);
    target._pool8_dateTime_rl = Utils.findRequiredViewAsType(source, R.id._pool8_dateTime_rl, "field '_pool8_dateTime_rl'", RelativeLayout.class);
    // The fifteen date-time fields are EditTexts but are wired for clicks; each click hands the
    // tapped view to onDateTimeClicked, e.g. a tap on _matchDateTimePool1 passes the very object
    // stored in target._matchDateTimePool1.
    view = Utils.findRequiredView(source, R.id._matchDateTimePool1, "field '_matchDateTimePool1' and method 'onDateTimeClicked'");
    target._matchDateTimePool1 = Utils.castView(view, R.id._matchDateTimePool1, "field '_matchDateTimePool1'", EditText.class);
    view7f0a0d48 = view;
    // Each anonymous listener keeps target reachable through the captured parameter, which is why
    // unbind has to clear every one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimePool2, "field '_matchDateTimePool2' and method 'onDateTimeClicked'");
    target._matchDateTimePool2 = Utils.castView(view, R.id._matchDateTimePool2, "field '_matchDateTimePool2'", EditText.class);
    view7f0a0d49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimePool3, "field '_matchDateTimePool3' and method 'onDateTimeClicked'");
    target._matchDateTimePool3 = Utils.castView(view, R.id._matchDateTimePool3, "field '_matchDateTimePool3'", EditText.class);
    view7f0a0d4a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimePool4, "field '_matchDateTimePool4' and method 'onDateTimeClicked'");
    target._matchDateTimePool4 = Utils.castView(view, R.id._matchDateTimePool4, "field '_matchDateTimePool4'", EditText.class);
    view7f0a0d4b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimePool5, "field '_matchDateTimePool5' and method 'onDateTimeClicked'");
    target._matchDateTimePool5 = Utils.castView(view, R.id._matchDateTimePool5, "field '_matchDateTimePool5'", EditText.class);
    view7f0a0d4c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimePool6, "field '_matchDateTimePool6' and method 'onDateTimeClicked'");
    target._matchDateTimePool6 = Utils.castView(view, R.id._matchDateTimePool6, "field '_matchDateTimePool6'", EditText.class);
    view7f0a0d4d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimePool7, "field '_matchDateTimePool7' and method 'onDateTimeClicked'");
    target._matchDateTimePool7 = Utils.castView(view, R.id._matchDateTimePool7, "field '_matchDateTimePool7'", EditText.class);
    view7f0a0d4e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimePool8, "field '_matchDateTimePool8' and method 'onDateTimeClicked'");
    target._matchDateTimePool8 = Utils.castView(view, R.id._matchDateTimePool8, "field '_matchDateTimePool8'", EditText.class);
    // view7f0a0d4f, the pool 8 date-time, closes the run of eight pool fields; the quarter-final
    // fields start right after.
    view7f0a0d4f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    // Quarter-final date-times share the handler with the pool ones, so onDateTimeClicked
    // distinguishes fifteen sources: 8 pools, 4 quarters, 2 semis and the final (8 + 4 + 2 + 1 =
    // 15).
    view = Utils.findRequiredView(source, R.id._matchDateTimeQuarter1, "field '_matchDateTimeQuarter1' and method 'onDateTimeClicked'");
    target._matchDateTimeQuarter1 = Utils.castView(view, R.id._matchDateTimeQuarter1, "field '_matchDateTimeQuarter1'", EditText.class);
    view7f0a0d50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimeQuarter2, "field '_matchDateTimeQuarter2' and method 'onDateTimeClicked'");
    target._matchDateTimeQuarter2 = Utils.castView(view, R.id._matchDateTimeQuarter2, "field '_matchDateTimeQuarter2'", EditText.class);
    view7f0a0d51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimeQuarter3, "field '_matchDateTimeQuarter3' and method 'onDateTimeClicked'");
    target._matchDateTimeQuarter3 = Utils.castView(view, R.id._matchDateTimeQuarter3, "field '_matchDateTimeQuarter3'", EditText.class);
    view7f0a0d52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimeQuarter4, "field '_matchDateTimeQuarter4' and method 'onDateTimeClicked'");
    target._matchDateTimeQuarter4 = Utils.castView(view, R.id._matchDateTimeQuarter4, "field '_matchDateTimeQuarter4'", EditText.class);
    view7f0a0d53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    // Counting in binding order, the semi-final date-times are the 13th and 14th of the fifteen
    // and the final is the 15th.
    view = Utils.findRequiredView(source, R.id._matchDateTimeSemi1, "field '_matchDateTimeSemi1' and method 'onDateTimeClicked'");
    target._matchDateTimeSemi1 = Utils.castView(view, R.id._matchDateTimeSemi1, "field '_matchDateTimeSemi1'", EditText.class);
    view7f0a0d54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._matchDateTimeSemi2, "field '_matchDateTimeSemi2' and method 'onDateTimeClicked'");
    target._matchDateTimeSemi2 = Utils.castView(view, R.id._matchDateTimeSemi2, "field '_matchDateTimeSemi2'", EditText.class);
    view7f0a0d55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    // The final's date-time view is kept in view7f0a0d47, so unbind detaches it right after
    // view7f0a0d55.
    view = Utils.findRequiredView(source, R.id._matchDateTimeFinal, "field '_matchDateTimeFinal' and method 'onDateTimeClicked'");
    target._matchDateTimeFinal = Utils.castView(view, R.id._matchDateTimeFinal, "field '_matchDateTimeFinal'", EditText.class);
    view7f0a0d47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTimeClicked(p0);
      }
    });
    // Venue views are TextViews, not EditTexts, and send every tap to onVenueClicked with the
    // tapped view, mirroring the date-time wiring.
    view = Utils.findRequiredView(source, R.id._pool1MatchVenue, "field '_pool1MatchVenue' and method 'onVenueClicked'");
    target._pool1MatchVenue = Utils.castView(view, R.id._pool1MatchVenue, "field '_pool1MatchVenue'", TextView.class);
    view7f0a0d56 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._pool2MatchVenue, "field '_pool2MatchVenue' and method 'onVenueClicked'");
    target._pool2MatchVenue = Utils.castView(view, R.id._pool2MatchVenue, "field '_pool2MatchVenue'", TextView.class);
    view7f0a0d59 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._pool3MatchVenue, "field '_pool3MatchVenue' and method 'onVenueClicked'");
    target._pool3MatchVenue = Utils.castView(view, R.id._pool3MatchVenue, "field '_pool3MatchVenue'", TextView.class);
    view7f0a0d5c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._pool4MatchVenue, "field '_pool4MatchVenue' and method 'onVenueClicked'");
    target._pool4MatchVenue = Utils.castView(view, R.id._pool4MatchVenue, "field '_pool4MatchVenue'", TextView.class);
    view7f0a0d5f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    // A pool 5 venue tap goes through the debounced listener to target.onVenueClicked(p0), with p0
    // identical to target._pool5MatchVenue, which is how the handler can tell which pool was
    // tapped.
    view = Utils.findRequiredView(source, R.id._pool5MatchVenue, "field '_pool5MatchVenue' and method 'onVenueClicked'");
    target._pool5MatchVenue = Utils.castView(view, R.id._pool5MatchVenue, "field '_pool5MatchVenue'", TextView.class);
    view7f0a0d62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._pool6MatchVenue, "field '_pool6MatchVenue' and method 'onVenueClicked'");
    target._pool6MatchVenue = Utils.castView(view, R.id._pool6MatchVenue, "field '_pool6MatchVenue'", TextView.class);
    view7f0a0d65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._pool7MatchVenue, "field '_pool7MatchVenue' and method 'onVenueClicked'");
    target._pool7MatchVenue = Utils.castView(view, R.id._pool7MatchVenue, "field '_pool7MatchVenue'", TextView.class);
    view7f0a0d68 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._pool8MatchVenue, "field '_pool8MatchVenue' and method 'onVenueClicked'");
    target._pool8MatchVenue = Utils.castView(view, R.id._pool8MatchVenue, "field '_pool8MatchVenue'", TextView.class);
    view7f0a0d6b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    // Quarter-final venues use the same handler as pool venues, so onVenueClicked receives fifteen
    // possible views in all.
    view = Utils.findRequiredView(source, R.id._quarter1MatchVenue, "field '_quarter1MatchVenue' and method 'onVenueClicked'");
    target._quarter1MatchVenue = Utils.castView(view, R.id._quarter1MatchVenue, "field '_quarter1MatchVenue'", TextView.class);
    view7f0a0d71 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._quarter2MatchVenue, "field '_quarter2MatchVenue' and method 'onVenueClicked'");
    target._quarter2MatchVenue = Utils.castView(view, R.id._quarter2MatchVenue, "field '_quarter2MatchVenue'", TextView.class);
    view7f0a0d72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._quarter3MatchVenue, "field '_quarter3MatchVenue' and method 'onVenueClicked'");
    target._quarter3MatchVenue = Utils.castView(view, R.id._quarter3MatchVenue, "field '_quarter3MatchVenue'", TextView.class);
    view7f0a0d73 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._quarter4MatchVenue, "field '_quarter4MatchVenue' and method 'onVenueClicked'");
    target._quarter4MatchVenue = Utils.castView(view, R.id._quarter4MatchVenue, "field '_quarter4MatchVenue'", TextView.class);
    view7f0a0d74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._semi1MatchVenue, "field '_semi1MatchVenue' and method 'onVenueClicked'");
    target._semi1MatchVenue = Utils.castView(view, R.id._semi1MatchVenue, "field '_semi1MatchVenue'", TextView.class);
    view7f0a0d79 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id._semi2MatchVenue, "field '_semi2MatchVenue' and method 'onVenueClicked'");
    target._semi2MatchVenue = Utils.castView(view, R.id._semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
    view7f0a0d7a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });
    // The final venue is the last listener bound; if its lookup throws, every field and listener
    // set before it stays in place and no binding is returned whose unbind could clear them.
    view = Utils.findRequiredView(source, R.id._finalMatchVenue, "field '_finalMatchVenue' and method 'onVenueClicked'");
    target._finalMatchVenue = Utils.castView(view, R.id._finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
    view7f0a0d3e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVenueClicked(p0);
      }
    });

    // apiKey comes from the map_key string resource read through source's context, while the TT3
    // odd-pool binding reads GOOGLE_MAP_API_KEY; it is not a view, so unbind leaves it untouched.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.apiKey = res.getString(R.string.map_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of unbind can still reach
    // the activity.
    OrganiseTT4MatchesActivity target = this.target;
    // Calling unbind a second time throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled in the same order, so the activity stops
    // holding the views; using one afterwards throws a NullPointerException.
    target._linePool2 = null;
    target._linePool1 = null;
    target._linePool4 = null;
    target._linePool3 = null;
    target._linePool6 = null;
    target._linePool5 = null;
    target._linePool8 = null;
    target._linePool7 = null;
    target._quarterFinalRl = null;
    target._semiFinalRl = null;
    target._finalRl = null;
    target._reShuffle = null;
    target.submit = null;
    target._recyclerViewPool1 = null;
    target._recyclerViewPool2 = null;
    target._recyclerViewPool3 = null;
    target._recyclerViewPool4 = null;
    target._recyclerViewPool5 = null;
    target._recyclerViewPool6 = null;
    target._recyclerViewPool7 = null;
    target._recyclerViewPool8 = null;
    target._poolLabel1 = null;
    target._pool1Venue_rl = null;
    target._pool1_dateTime_rl = null;
    target._poolLabel2 = null;
    target._pool2Venue_rl = null;
    target._pool2_dateTime_rl = null;
    target._poolLabel3 = null;
    target._pool3Venue_rl = null;
    target._pool3_dateTime_rl = null;
    target._poolLabel4 = null;
    target._pool4Venue_rl = null;
    target._pool4_dateTime_rl = null;
    target._poolLabel5 = null;
    target._pool5Venue_rl = null;
    target._pool5_dateTime_rl = null;
    target._poolLabel6 = null;
    target._pool6Venue_rl = null;
    target._pool6_dateTime_rl = null;
    target._poolLabel7 = null;
    target._pool7Venue_rl = null;
    target._pool7_dateTime_rl = null;
    target._poolLabel8 = null;
    target._pool8Venue_rl = null;
    target._pool8_dateTime_rl = null;
    target._matchDateTimePool1 = null;
    target._matchDateTimePool2 = null;
    target._matchDateTimePool3 = null;
    target._matchDateTimePool4 = null;
    target._matchDateTimePool5 = null;
    target._matchDateTimePool6 = null;
    target._matchDateTimePool7 = null;
    target._matchDateTimePool8 = null;
    target._matchDateTimeQuarter1 = null;
    target._matchDateTimeQuarter2 = null;
    target._matchDateTimeQuarter3 = null;
    target._matchDateTimeQuarter4 = null;
    target._matchDateTimeSemi1 = null;
    target._matchDateTimeSemi2 = null;
    target._matchDateTimeFinal = null;
    target._pool1MatchVenue = null;
    target._pool2MatchVenue = null;
    target._pool3MatchVenue = null;
    target._pool4MatchVenue = null;
    target._pool5MatchVenue = null;
    target._pool6MatchVenue = null;
    target._pool7MatchVenue = null;
    target._pool8MatchVenue = null;
    target._quarter1MatchVenue = null;
    target._quarter2MatchVenue = null;
    target._quarter3MatchVenue = null;
    target._quarter4MatchVenue = null;
    target._semi1MatchVenue = null;
    target._semi2MatchVenue = null;
    target._finalMatchVenue = null;

    // Listeners are removed through the binding's own View fields, because target's fields were
    // nulled above; all thirty-one stored views are cleared this way, each set to null right
    // after.
    view7f0a0c9e.setOnClickListener(null);
    view7f0a0c9e = null;
    view7f0a0d48.setOnClickListener(null);
    view7f0a0d48 = null;
    view7f0a0d49.setOnClickListener(null);
    view7f0a0d49 = null;
    view7f0a0d4a.setOnClickListener(null);
    view7f0a0d4a = null;
    view7f0a0d4b.setOnClickListener(null);
    view7f0a0d4b = null;
    view7f0a0d4c.setOnClickListener(null);
    view7f0a0d4c = null;
    view7f0a0d4d.setOnClickListener(null);
    view7f0a0d4d = null;
    view7f0a0d4e.setOnClickListener(null);
    view7f0a0d4e = null;
    view7f0a0d4f.setOnClickListener(null);
    view7f0a0d4f = null;
    // Quarter-final date-time listeners come off next, then the semi-finals and the final, then
    // the venues in the same pool, quarter, semi, final order.
    view7f0a0d50.setOnClickListener(null);
    view7f0a0d50 = null;
    view7f0a0d51.setOnClickListener(null);
    view7f0a0d51 = null;
    view7f0a0d52.setOnClickListener(null);
    view7f0a0d52 = null;
    view7f0a0d53.setOnClickListener(null);
    view7f0a0d53 = null;
    view7f0a0d54.setOnClickListener(null);
    view7f0a0d54 = null;
    view7f0a0d55.setOnClickListener(null);
    view7f0a0d55 = null;
    // view7f0a0d47, the final's date-time, is detached here after the semi-finals, matching the
    // order in which it was bound.
    view7f0a0d47.setOnClickListener(null);
    view7f0a0d47 = null;
    view7f0a0d56.setOnClickListener(null);
    view7f0a0d56 = null;
    view7f0a0d59.setOnClickListener(null);
    view7f0a0d59 = null;
    view7f0a0d5c.setOnClickListener(null);
    view7f0a0d5c = null;
    view7f0a0d5f.setOnClickListener(null);
    view7f0a0d5f = null;
    view7f0a0d62.setOnClickListener(null);
    view7f0a0d62 = null;
    view7f0a0d65.setOnClickListener(null);
    view7f0a0d65 = null;
    view7f0a0d68.setOnClickListener(null);
    view7f0a0d68 = null;
    view7f0a0d6b.setOnClickListener(null);
    view7f0a0d6b = null;
    view7f0a0d71.setOnClickListener(null);
    view7f0a0d71 = null;
    view7f0a0d72.setOnClickListener(null);
    view7f0a0d72 = null;
    view7f0a0d73.setOnClickListener(null);
    view7f0a0d73 = null;
    view7f0a0d74.setOnClickListener(null);
    view7f0a0d74 = null;
    view7f0a0d79.setOnClickListener(null);
    view7f0a0d79 = null;
    view7f0a0d7a.setOnClickListener(null);
    view7f0a0d7a = null;
    // The final venue is the last one cleared; after this the binding holds no view and no target.
    view7f0a0d3e.setOnClickListener(null);
    view7f0a0d3e = null;
  }
}
