/*
 * Binds DInviteFragment's views from its layout and routes clicks on both invite controls to
 * `onInviteMoreClicked`. Each `Utils` lookup throws if its id is missing or the view has the wrong
 * type.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DInviteFragment_ViewBinding implements Unbinder {
  /**
   * These hold the two views given click listeners, so this binding keeps a reference to each one.
   */
  public View inviteBuddies1View;

  public View inviteBuddies2View;

  /**
   * After this returns, the fragment's bound fields are set and both controls trigger the same
   * debounced handler.
   */
  public DInviteFragment_ViewBinding(final DInviteFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.inviteBuddies1, "field 'inviteBuddies1' and method 'onInviteMoreClicked'");
    target.inviteBuddies1 = Utils.castView(view, R.id.inviteBuddies1, "field 'inviteBuddies1'", TextView.class);
    inviteBuddies1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteMoreClicked();
      }
    });
    target._inviteMoreLink = Utils.findRequiredViewAsType(source, R.id.inviteMoreLink, "field '_inviteMoreLink'", RelativeLayout.class);
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
    target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
    target._inviteRecyclerView = Utils.findRequiredViewAsType(source, R.id.inviteRecyclerView, "field '_inviteRecyclerView'", RecyclerView.class);
    // `inviteBuddies2` gets only a click listener. The fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.inviteBuddies2, "method 'onInviteMoreClicked'");
    inviteBuddies2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
