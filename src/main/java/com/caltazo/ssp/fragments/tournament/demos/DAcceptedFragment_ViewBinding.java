/*
 * Binds the four views of the accepted-members layout onto DAcceptedFragment's fields, casting
 * each to its declared type. Each lookup throws if the id is missing or the view has a different
 * type, so all four fields are non-null once the constructor returns. No listeners are set here;
 * the remove action is wired in the fragment's adapter.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DAcceptedFragment_ViewBinding implements Unbinder {
  public DAcceptedFragment_ViewBinding(DAcceptedFragment target, View source) {
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
    target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
    target._acceptedCount = Utils.findRequiredViewAsType(source, R.id.acceptedCount, "field '_acceptedCount'", TextView.class);
    target._acceptedRecyclerView = Utils.findRequiredViewAsType(source, R.id.acceptedRecyclerView, "field '_acceptedRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
