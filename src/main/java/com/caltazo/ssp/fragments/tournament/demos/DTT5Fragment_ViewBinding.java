/*
 * Binds DTT5Fragment's grid field to the RecyclerView with id tt5RecycleView; binding fails if
 * that view is missing or of another type.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DTT5Fragment_ViewBinding implements Unbinder {
  public DTT5Fragment_ViewBinding(DTT5Fragment target, View source) {
    target._tt5RecycleView = Utils.findRequiredViewAsType(source, R.id.tt5RecycleView, "field '_tt5RecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
