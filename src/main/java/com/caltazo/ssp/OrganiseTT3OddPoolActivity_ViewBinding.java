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
 * Binds OrganiseTT3OddPoolActivity: five pool lists with labels and entrant pickers, a submit
 * button, three format radio buttons, the quarter, semi and final sections, and apiKey from
 * resources. Each view that gets a listener is also stored in one of the private View fields,
 * solely so unbind can detach that listener.
 */
public class OrganiseTT3OddPoolActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as cleared.
   */
  private OrganiseTT3OddPoolActivity target;

  /**
   * Holds the submit button for listener removal; the same view is also target.submit.
   */
  private View view7f0a0c9e;

  /**
   * view7f0a0c94, view7f0a0c95 and view7f0a0c93 hold the three format radio buttons, which carry a
   * checked-change listener rather than a click listener.
   */
  private View view7f0a0c94;

  private View view7f0a0c95;

  private View view7f0a0c93;

  /**
   * view7f0a0d38 to view7f0a0d3c hold the five entrant pickers, pool 1 to pool 5 in order.
   */
  private View view7f0a0d38;

  private View view7f0a0d39;

  private View view7f0a0d3a;

  private View view7f0a0d3b;

  private View view7f0a0d3c;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view;
   * before that, the first required lookup throws.
   */
  @UiThread
  public OrganiseTT3OddPoolActivity_ViewBinding(OrganiseTT3OddPoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup under source is required: a missing id or a view of another class throws
   * IllegalStateException naming the field, leaving the fields bound so far set.
   */
  @UiThread
  public OrganiseTT3OddPoolActivity_ViewBinding(final OrganiseTT3OddPoolActivity target,
      View source) {
    this.target = target;

    View view;
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
    target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
    // submit is fetched as a plain View first, so the same object can be cast into target.submit
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view7f0a0c9e = view;
    // Debounced, so a fast double tap on submit calls onSubmitClicked once; the listener captures
    // target, keeping the activity reachable until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    target._tournamentType_rl = Utils.findRequiredViewAsType(source, R.id.tournamentType_rl, "field '_tournamentType_rl'", RelativeLayout.class);
    target._radioGroupTournamentType = Utils.findRequiredViewAsType(source, R.id.radioGroupTournamentType, "field '_radioGroupTournamentType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.radio_quater, "field '_radio_quarter' and method 'onFormatTypeChanged'");
    target._radio_quarter = Utils.castView(view, R.id.radio_quater, "field '_radio_quarter'", RadioButton.class);
    view7f0a0c94 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam turns the CompoundButton into a RadioButton and throws IllegalStateException
        // if it is another class. The checked flag p1 is not passed on, so onFormatTypeChanged
        // runs on unchecking as well as checking, and it has to read isChecked itself to tell the
        // two apart.
        target.onFormatTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
      }
    });
    target._quarterFinalRl = Utils.findRequiredViewAsType(source, R.id.quaterFinal_rl, "field '_quarterFinalRl'", RelativeLayout.class);
    target._quarterRecyclerView = Utils.findRequiredViewAsType(source, R.id.quarterRecyclerView, "field '_quarterRecyclerView'", RecyclerView.class);
    target._semiFinalRl = Utils.findRequiredViewAsType(source, R.id.semiFinal_rl, "field '_semiFinalRl'", RelativeLayout.class);
    target._semiFinalRecyclerView = Utils.findRequiredViewAsType(source, R.id.semiRecyclerView, "field '_semiFinalRecyclerView'", RecyclerView.class);
    target._finalRl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_finalRl'", RelativeLayout.class);
    // The three radio buttons share onFormatTypeChanged, so the handler gets the toggled button as
    // its argument to know which format changed.
    view = Utils.findRequiredView(source, R.id.radio_semiFinal, "field '_radio_semiFinal' and method 'onFormatTypeChanged'");
    target._radio_semiFinal = Utils.castView(view, R.id.radio_semiFinal, "field '_radio_semiFinal'", RadioButton.class);
    view7f0a0c95 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFormatTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_final, "field '_radio_final' and method 'onFormatTypeChanged'");
    target._radio_final = Utils.castView(view, R.id.radio_final, "field '_radio_final'", RadioButton.class);
    view7f0a0c93 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFormatTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
      }
    });
    target._finalRecyclerView = Utils.findRequiredViewAsType(source, R.id.finalRecyclerView, "field '_finalRecyclerView'", RecyclerView.class);
    // Pools 4 and 5 are bound exactly like pools 1 to 3, so the layout must contain all five lists
    // whatever pool count the screen is opened with.
    target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
    target._recyclerViewPool5 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool5, "field '_recyclerViewPool5'", RecyclerView.class);
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);
    target._poolLabel5 = Utils.findRequiredViewAsType(source, R.id.poolLabel5, "field '_poolLabel5'", TextView.class);
    // All five pickers call selectPoolEntrants with the tapped view; a tap on selectBuddyPool4
    // passes the same object as target._selectBuddyPool4, which is how one handler can tell the
    // pools apart.
    view = Utils.findRequiredView(source, R.id.selectBuddyPool1, "field '_selectBuddyPool1' and method 'selectPoolEntrants'");
    target._selectBuddyPool1 = Utils.castView(view, R.id.selectBuddyPool1, "field '_selectBuddyPool1'", TextView.class);
    view7f0a0d38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoolEntrants(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBuddyPool2, "field '_selectBuddyPool2' and method 'selectPoolEntrants'");
    target._selectBuddyPool2 = Utils.castView(view, R.id.selectBuddyPool2, "field '_selectBuddyPool2'", TextView.class);
    view7f0a0d39 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoolEntrants(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBuddyPool3, "field '_selectBuddyPool3' and method 'selectPoolEntrants'");
    target._selectBuddyPool3 = Utils.castView(view, R.id.selectBuddyPool3, "field '_selectBuddyPool3'", TextView.class);
    view7f0a0d3a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoolEntrants(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBuddyPool4, "field '_selectBuddyPool4' and method 'selectPoolEntrants'");
    target._selectBuddyPool4 = Utils.castView(view, R.id.selectBuddyPool4, "field '_selectBuddyPool4'", TextView.class);
    view7f0a0d3b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoolEntrants(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBuddyPool5, "field '_selectBuddyPool5' and method 'selectPoolEntrants'");
    target._selectBuddyPool5 = Utils.castView(view, R.id.selectBuddyPool5, "field '_selectBuddyPool5'", TextView.class);
    view7f0a0d3c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoolEntrants(p0);
      }
    });

    // apiKey is read from a string resource through the source view's context; it is not a view,
    // so unbind leaves it set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.apiKey = res.getString(R.string.GOOGLE_MAP_API_KEY);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganiseTT3OddPoolActivity target = this.target;
    // A second call throws, as target became null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling target's fields lets the activity drop its hold on the views; any use of them after
    // unbind throws a NullPointerException.
    target._recyclerViewPool1 = null;
    target._recyclerViewPool2 = null;
    target._recyclerViewPool3 = null;
    target.submit = null;
    target._tournamentType_rl = null;
    target._radioGroupTournamentType = null;
    target._radio_quarter = null;
    target._quarterFinalRl = null;
    target._quarterRecyclerView = null;
    target._semiFinalRl = null;
    target._semiFinalRecyclerView = null;
    target._finalRl = null;
    target._radio_semiFinal = null;
    target._radio_final = null;
    target._finalRecyclerView = null;
    target._recyclerViewPool4 = null;
    target._recyclerViewPool5 = null;
    target._poolLabel1 = null;
    target._poolLabel2 = null;
    target._poolLabel3 = null;
    target._poolLabel4 = null;
    target._poolLabel5 = null;
    target._selectBuddyPool1 = null;
    target._selectBuddyPool2 = null;
    target._selectBuddyPool3 = null;
    target._selectBuddyPool4 = null;
    target._selectBuddyPool5 = null;

    // Listeners come off through the binding's own fields because the target fields were cleared
    // above; the radio buttons need their checked-change listener removed, not a click listener,
    // hence the casts.
    view7f0a0c9e.setOnClickListener(null);
    view7f0a0c9e = null;
    ((CompoundButton) view7f0a0c94).setOnCheckedChangeListener(null);
    view7f0a0c94 = null;
    ((CompoundButton) view7f0a0c95).setOnCheckedChangeListener(null);
    view7f0a0c95 = null;
    ((CompoundButton) view7f0a0c93).setOnCheckedChangeListener(null);
    view7f0a0c93 = null;
    view7f0a0d38.setOnClickListener(null);
    view7f0a0d38 = null;
    view7f0a0d39.setOnClickListener(null);
    view7f0a0d39 = null;
    view7f0a0d3a.setOnClickListener(null);
    view7f0a0d3a = null;
    view7f0a0d3b.setOnClickListener(null);
    view7f0a0d3b = null;
    view7f0a0d3c.setOnClickListener(null);
    view7f0a0d3c = null;
  }
}
