/*
 * Binds the bracket list onto DFixtureColumnFragment and also copies a string resource into its
 * apiKey field.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DFixtureColumnFragment_ViewBinding implements Unbinder {
  public DFixtureColumnFragment_ViewBinding(DFixtureColumnFragment target, View source) {
    target.bracketsRV = Utils.findRequiredViewAsType(source, R.id.rv_score_board, "field 'bracketsRV'", RecyclerView.class);

    // The resource is read through the source view's context, so it resolves against that view's
    // current resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.apiKey = res.getString(R.string.apiKey);
  }

  @Override
  public void unbind() {
  }
}
