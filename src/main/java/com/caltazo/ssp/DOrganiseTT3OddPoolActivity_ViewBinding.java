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
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class DOrganiseTT3OddPoolActivity_ViewBinding implements Unbinder {
  private DOrganiseTT3OddPoolActivity target;

  private View view7f0a0c7f;

  private View view7f0a0c80;

  private View view7f0a0c7e;

  @UiThread
  public DOrganiseTT3OddPoolActivity_ViewBinding(DOrganiseTT3OddPoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DOrganiseTT3OddPoolActivity_ViewBinding(final DOrganiseTT3OddPoolActivity target,
      View source) {
    this.target = target;

    View view;
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
    target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
    target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
    target._recyclerViewPool5 = Utils.findRequiredViewAsType(source, R.id._recyclerViewPool5, "field '_recyclerViewPool5'", RecyclerView.class);
    target._quarterRecyclerView = Utils.findRequiredViewAsType(source, R.id._quarterRecyclerView, "field '_quarterRecyclerView'", RecyclerView.class);
    target._semiFinalRecyclerView = Utils.findRequiredViewAsType(source, R.id._semiFinalRecyclerView, "field '_semiFinalRecyclerView'", RecyclerView.class);
    target._finalRecyclerView = Utils.findRequiredViewAsType(source, R.id._finalRecyclerView, "field '_finalRecyclerView'", RecyclerView.class);
    target._quarterFinalRl = Utils.findRequiredViewAsType(source, R.id._quarterFinalRl, "field '_quarterFinalRl'", RelativeLayout.class);
    target._semiFinalRl = Utils.findRequiredViewAsType(source, R.id._semiFinalRl, "field '_semiFinalRl'", RelativeLayout.class);
    target._finalRl = Utils.findRequiredViewAsType(source, R.id._finalRl, "field '_finalRl'", RelativeLayout.class);
    target._selectBuddyPool1 = Utils.findRequiredViewAsType(source, R.id._selectBuddyPool1, "field '_selectBuddyPool1'", TextView.class);
    target._selectBuddyPool2 = Utils.findRequiredViewAsType(source, R.id._selectBuddyPool2, "field '_selectBuddyPool2'", TextView.class);
    target._selectBuddyPool3 = Utils.findRequiredViewAsType(source, R.id._selectBuddyPool3, "field '_selectBuddyPool3'", TextView.class);
    target._selectBuddyPool4 = Utils.findRequiredViewAsType(source, R.id._selectBuddyPool4, "field '_selectBuddyPool4'", TextView.class);
    target._selectBuddyPool5 = Utils.findRequiredViewAsType(source, R.id._selectBuddyPool5, "field '_selectBuddyPool5'", TextView.class);
    target._tournamentType_rl = Utils.findRequiredViewAsType(source, R.id._tournamentType_rl, "field '_tournamentType_rl'", RelativeLayout.class);
    target._radioGroupTournamentType = Utils.findRequiredViewAsType(source, R.id._radioGroupTournamentType, "field '_radioGroupTournamentType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.radio_quater, "field '_radio_quarter' and method 'onFormatTypeChanged'");
    target._radio_quarter = Utils.castView(view, R.id.radio_quater, "field '_radio_quarter'", RadioButton.class);
    view7f0a0c7f = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFormatTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_semiFinal, "field '_radio_semiFinal' and method 'onFormatTypeChanged'");
    target._radio_semiFinal = Utils.castView(view, R.id.radio_semiFinal, "field '_radio_semiFinal'", RadioButton.class);
    view7f0a0c80 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFormatTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_final, "field '_radio_final' and method 'onFormatTypeChanged'");
    target._radio_final = Utils.castView(view, R.id.radio_final, "field '_radio_final'", RadioButton.class);
    view7f0a0c7e = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFormatTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
      }
    });
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id._poolLabel1, "field '_poolLabel1'", TextView.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id._poolLabel2, "field '_poolLabel2'", TextView.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id._poolLabel3, "field '_poolLabel3'", TextView.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id._poolLabel4, "field '_poolLabel4'", TextView.class);
    target._poolLabel5 = Utils.findRequiredViewAsType(source, R.id._poolLabel5, "field '_poolLabel5'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.apiKey = res.getString(R.string.google_maps_api_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    DOrganiseTT3OddPoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._recyclerViewPool1 = null;
    target._recyclerViewPool2 = null;
    target._recyclerViewPool3 = null;
    target._recyclerViewPool4 = null;
    target._recyclerViewPool5 = null;
    target._quarterRecyclerView = null;
    target._semiFinalRecyclerView = null;
    target._finalRecyclerView = null;
    target._quarterFinalRl = null;
    target._semiFinalRl = null;
    target._finalRl = null;
    target._selectBuddyPool1 = null;
    target._selectBuddyPool2 = null;
    target._selectBuddyPool3 = null;
    target._selectBuddyPool4 = null;
    target._selectBuddyPool5 = null;
    target._tournamentType_rl = null;
    target._radioGroupTournamentType = null;
    target._radio_quarter = null;
    target._radio_semiFinal = null;
    target._radio_final = null;
    target._poolLabel1 = null;
    target._poolLabel2 = null;
    target._poolLabel3 = null;
    target._poolLabel4 = null;
    target._poolLabel5 = null;
    target.submit = null;

    ((CompoundButton) view7f0a0c7f).setOnCheckedChangeListener(null);
    view7f0a0c7f = null;
    ((CompoundButton) view7f0a0c80).setOnCheckedChangeListener(null);
    view7f0a0c80 = null;
    ((CompoundButton) view7f0a0c7e).setOnCheckedChangeListener(null);
    view7f0a0c7e = null;
  }
}
