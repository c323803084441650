/*
 * Binds the buddy, follower and following lists of BuddiesFragment, their error and count views,
 * and six tappable links from the inflated layout, then attaches a click handler to each link. The
 * list links open a full-list screen for the current user when the profile is complete, and
 * otherwise hand off to the fragment's openAddBuddy(). The invite links open a QR screen or share
 * an invite text, and the sync link shows a confirmation dialog first. The six view fields exist
 * only so that unbind() can detach those handlers later. Each handler reads fragment state
 * (currentUser, configurations, context) at tap time, not at bind time.
 */
package com.caltazo.ssp.fragments.dashboard.buddies;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.AllBuddiesActivity;
import com.caltazo.ssp.AllFollowersActivity;
import com.caltazo.ssp.AllFollowingsActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.configs.Invite;
import com.caltazo.ssp.qr.ViewUserQRActivity;
import app.util.AppUtils;

public class BuddiesFragment_ViewBinding implements Unbinder {
  public View viewAllBuddiesView;

  public View viewAllFollowersView;

  public View viewAllFollowingsView;

  public View inviteBuddiesQRCodeView;

  public View inviteBuddiesView;

  public View syncContactsView;

  public BuddiesFragment_ViewBinding(final BuddiesFragment target, View source) {
    View view;
    // Required lookups throw when the layout lacks the id, so the layout and the fragment's fields
    // must stay in step; the quoted text only labels that error.
    target.buddyRequestRecycleView = Utils.findRequiredViewAsType(source, R.id.buddyRequestRecycleView, "field 'buddyRequestRecycleView'", RecyclerView.class);
    target.buddiesRecycleView = Utils.findRequiredViewAsType(source, R.id.buddiesRecycleView, "field 'buddiesRecycleView'", RecyclerView.class);
    target.followerRecycleView = Utils.findRequiredViewAsType(source, R.id.followerRecycleView, "field 'followerRecycleView'", RecyclerView.class);
    target.followingRecycleView = Utils.findRequiredViewAsType(source, R.id.followingRecycleView, "field 'followingRecycleView'", RecyclerView.class);
    target.requestBuddyRl = Utils.findRequiredViewAsType(source, R.id.requestBuddyRl, "field 'requestBuddyRl'", RelativeLayout.class);
    target.buddiesErrorRl = Utils.findRequiredViewAsType(source, R.id.buddiesErrorRl, "field 'buddiesErrorRl'", RelativeLayout.class);
    target.followerErrorRl = Utils.findRequiredViewAsType(source, R.id.followerErrorRl, "field 'followerErrorRl'", RelativeLayout.class);
    target.followingErrorRl = Utils.findRequiredViewAsType(source, R.id.followingErrorRl, "field 'followingErrorRl'", RelativeLayout.class);
    // This one view is both a fragment field and a click target, which is why the label names a
    // field and a method.
    view = Utils.findRequiredView(source, R.id.viewAllBuddies, "field 'viewAllBuddies' and method 'viewAllBuddies'");
    target.viewAllBuddies = Utils.castView(view, R.id.viewAllBuddies, "field 'viewAllBuddies'", TextView.class);
    // The reference is kept only so unbind() can remove the listener from this same view.
    viewAllBuddiesView = view;
    // The debouncing listener swallows rapid repeated taps, so one burst of taps starts one screen
    // rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The list screens need the user's contact number, so an incomplete profile is sent to
        // openAddBuddy() instead.
        if (AppUtils.isProfileComplete(target.currentUser)) {
          Intent intent = new Intent(target.getActivity(), AllBuddiesActivity.class);
          Bundle bundle = new Bundle();
          // All three list screens receive the same "buddyId" key holding the current user's
          // contact number.
          bundle.putString("buddyId", target.currentUser.getContactNo());
          intent.putExtras(bundle);
          target.startActivity(intent);
        } else {
          target.openAddBuddy();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAllFollowers, "field 'viewAllFollowers' and method 'viewAllFollowers'");
    target.viewAllFollowers = Utils.castView(view, R.id.viewAllFollowers, "field 'viewAllFollowers'", TextView.class);
    viewAllFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the same profile gate as the buddies link, so an incomplete profile again goes to
        // openAddBuddy().
        if (AppUtils.isProfileComplete(target.currentUser)) {
          Intent intent = new Intent(target.getActivity(), AllFollowersActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("buddyId", target.currentUser.getContactNo());
          intent.putExtras(bundle);
          target.startActivity(intent);
        } else {
          target.openAddBuddy();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAllFollowings, "field 'viewAllFollowings' and method 'viewAllFollowings'");
    target.viewAllFollowings = Utils.castView(view, R.id.viewAllFollowings, "field 'viewAllFollowings'", TextView.class);
    viewAllFollowingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (AppUtils.isProfileComplete(target.currentUser)) {
          Intent intent = new Intent(target.getActivity(), AllFollowingsActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("buddyId", target.currentUser.getContactNo());
          intent.putExtras(bundle);
          target.startActivity(intent);
        } else {
          target.openAddBuddy();
        }
      }
    });
    target.buddyRequestCounts = Utils.findRequiredViewAsType(source, R.id.buddyRequestCounts, "field 'buddyRequestCounts'", TextView.class);
    // This link is bound for its click only; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.inviteBuddiesQRCode, "method 'viewUserQR'");
    inviteBuddiesQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The QR screen opens without any profile check, unlike the three list links.
        target.startActivity(new Intent(target.getActivity(), ViewUserQRActivity.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteBuddies, "method 'inviteBuddies'");
    inviteBuddiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Configurations configurations = target.configurations;
        // When configurations or its invite are still null, the tap does nothing at all and shows
        // no message.
        if (configurations != null) {
          Invite invite = configurations.getInvite();
          if (invite != null) {
            // The message is a blank line, the invite content, a blank line, the store link, a
            // blank line and a fixed tagline; content C and link L give "\nC\n\nL\n\n" followed by
            // the tagline.
            String message = "\n" + invite.getContent() + "\n\n" + invite.getPlayStoreLink()
                + "\n\nShare from Arenix App";
            AppUtils.shareText(target.context, message);
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.syncContacts, "method 'syncContacts'");
    syncContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This link checks only that a user exists, not that the profile is complete.
        if (target.currentUser != null) {
          // A confirmation dialog is shown before syncing; confirming calls
          // onContactsRationaleConfirmed and cancelling calls the static dismissDialog.
          new MaterialDialog.Builder(target.context)
              .content("People in your phone contact list who are already registered in Arenix will show up here.\n\nCan't find a person? Try sending invitation.")
              .positiveText("Ok")
              .negativeText("Cancel")
              .onPositive((dialog, which) -> target.onContactsRationaleConfirmed(dialog, which))
              .onNegative(BuddiesFragment::dismissDialog)
              .show();
        } else {
          target.openAddBuddy();
        }
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is removed before its reference is cleared, so the views stop holding handlers
    // that capture the fragment; afterwards every field is null.
    viewAllBuddiesView.setOnClickListener(null);
    viewAllBuddiesView = null;
    viewAllFollowersView.setOnClickListener(null);
    viewAllFollowersView = null;
    viewAllFollowingsView.setOnClickListener(null);
    viewAllFollowingsView = null;
    inviteBuddiesQRCodeView.setOnClickListener(null);
    inviteBuddiesQRCodeView = null;
    inviteBuddiesView.setOnClickListener(null);
    inviteBuddiesView = null;
    syncContactsView.setOnClickListener(null);
    syncContactsView = null;
  }
}
