// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Binds DOrganiseTT3MatchesActivity's views and wires five of them to its handlers. Three radio
 * buttons share onFormatTypeChanged, and two clickable views call selectEntrants and reshuffle.
 * unbind() reverses the binding.
 */
public class DOrganiseTT3MatchesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private DOrganiseTT3MatchesActivity target;

  /**
   * These five fields keep only the views that received listeners, so that unbind can detach them.
   */
  private View view7f0a0c94;

  private View view7f0a0c93;

  private View view7f0a0c95;

  private View view7f0a0c9b;

  private View view7f0a0c96;

  @UiThread
  public DOrganiseTT3MatchesActivity_ViewBinding(DOrganiseTT3MatchesActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DOrganiseTT3MatchesActivity_ViewBinding(final DOrganiseTT3MatchesActivity target,
      View source) {
    // Lookups happen in the order written. A missing or mistyped view throws IllegalStateException
    // naming its field, and fields after it stay unassigned.
    this.target = target;

    View view;
    // The view is fetched untyped so the same instance can become both the typed field and the
    // tracked listener view.
    view = Utils.findRequiredView(source, R.id.radio_quater, "field '_radio_quarter' and method 'onFormatTypeChanged'");
    target._radio_quarter = Utils.castView(view, R.id.radio_quater, "field '_radio_quarter'", RadioButton.class);
    view7f0a0c94 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Runs on both check and uncheck with the boolean ignored. Changing the selection among
        // the three format buttons therefore calls onFormatTypeChanged for the button losing its
        // check and for the one gaining it.
        target.onFormatTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
      }
    });
    // Views from here to submit get no listener, so unbind only nulls them.
    target._tournamentType_rl = Utils.findRequiredViewAsType(source, R.id.tournamentType_rl, "field '_tournamentType_rl'", RelativeLayout.class);
    target._quarterFinalRl = Utils.findRequiredViewAsType(source, R.id.quarterFinal_rl, "field '_quarterFinalRl'", RelativeLayout.class);
    target._quarterRecyclerView = Utils.findRequiredViewAsType(source, R.id.quarterRecyclerView, "field '_quarterRecyclerView'", RecyclerView.class);
    target._semiFinalRl = Utils.findRequiredViewAsType(source, R.id.semiFinal_rl, "field '_semiFinalRl'", RelativeLayout.class);
    target._semiFinalRecyclerView = Utils.findRequiredViewAsType(source, R.id.semiFinalRecyclerView, "field '_semiFinalRecyclerView'", RecyclerView.class);
    target._finalRl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_finalRl'", RelativeLayout.class);
    target._finalRecyclerView = Utils.findRequiredViewAsType(source, R.id.finalRecyclerView, "field '_finalRecyclerView'", RecyclerView.class);
    // submit is only assigned to its field here and gets no click listener.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    // Same wiring as the quarter button, and all three format buttons share one handler that
    // receives the toggled button.
    view = Utils.findRequiredView(source, R.id.radio_final, "field '_radio_final' and method 'onFormatTypeChanged'");
    target._radio_final = Utils.castView(view, R.id.radio_final, "field '_radio_final'", RadioButton.class);
    view7f0a0c93 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFormatTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_semiFinal, "field '_radio_semiFinal' and method 'onFormatTypeChanged'");
    target._radio_semiFinal = Utils.castView(view, R.id.radio_semiFinal, "field '_radio_semiFinal'", RadioButton.class);
    view7f0a0c95 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFormatTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
      }
    });
    // The radio group itself has no listener, and format changes arrive through the three buttons'
    // own listeners.
    target._radioGroupTournamentType = Utils.findRequiredViewAsType(source, R.id.radioGroup_tournamentType, "field '_radioGroupTournamentType'", RadioGroup.class);
    // The selection view is checked as a TextView, so the layout element with this id must be a
    // TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.selectBuddy, "field '_selectBuddy' and method 'selectEntrants'");
    target._selectBuddy = Utils.castView(view, R.id.selectBuddy, "field '_selectBuddy'", TextView.class);
    view7f0a0c9b = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, which collapses a double tap into one selectEntrants call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEntrants();
      }
    });
    // The reshuffle target is a RelativeLayout used as a clickable area. Its click calls reshuffle
    // with no arguments.
    view = Utils.findRequiredView(source, R.id.reShuffle, "field '_reShuffle' and method 'reshuffle'");
    target._reShuffle = Utils.castView(view, R.id.reShuffle, "field '_reShuffle'", RelativeLayout.class);
    view7f0a0c96 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reshuffle();
      }
    });
    // The four pool label and list pairs are bound to fields only.
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
    target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
    target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);
    target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);

    // Resources come from the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string resource is copied into the activity's apiKey once, when binding.
    target.apiKey = res.getString(R.string.geolocation_api_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    DOrganiseTT3MatchesActivity target = this.target;
    // A repeated call throws, because target was already nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every assigned field is nulled, so the activity holds no views after unbind.
    target._radio_quarter = null;
    target._tournamentType_rl = null;
    target._quarterFinalRl = null;
    target._quarterRecyclerView = null;
    target._semiFinalRl = null;
    target._semiFinalRecyclerView = null;
    target._finalRl = null;
    target._finalRecyclerView = null;
    target.submit = null;
    target._radio_final = null;
    target._radio_semiFinal = null;
    target._radioGroupTournamentType = null;
    target._selectBuddy = null;
    target._reShuffle = null;
    target._poolLabel1 = null;
    target._recyclerViewPool1 = null;
    target._poolLabel2 = null;
    target._recyclerViewPool2 = null;
    target._poolLabel3 = null;
    target._recyclerViewPool3 = null;
    target._poolLabel4 = null;
    target._recyclerViewPool4 = null;

    ((CompoundButton) view7f0a0c94).setOnCheckedChangeListener(null);
    // Each tracked view has its listener cleared before its reference is dropped. The anonymous
    // listeners capture target, so leaving them attached would keep the activity reachable.
    view7f0a0c94 = null;
    ((CompoundButton) view7f0a0c93).setOnCheckedChangeListener(null);
    view7f0a0c93 = null;
    ((CompoundButton) view7f0a0c95).setOnCheckedChangeListener(null);
    view7f0a0c95 = null;
    // Click listeners are cleared the same way for the two clickable views.
    view7f0a0c9b.setOnClickListener(null);
    view7f0a0c9b = null;
    view7f0a0c96.setOnClickListener(null);
    view7f0a0c96 = null;
  }
}
