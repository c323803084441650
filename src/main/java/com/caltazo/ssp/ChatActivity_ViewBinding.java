/*
 * Binds ChatActivity's two tabs and its pager, and wires three click listeners. Each tab switches
 * page only when the other tab is current, and the back arrow finishes the activity. unbind nulls
 * the fields and removes those listeners, and throws if called twice.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatActivity_ViewBinding implements Unbinder {
  public ChatActivity target;

  public View tabRecentChatView;

  public View tabBuddyView;

  public View backArrowView;

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tabRecentChat, "field '_tabRecentChat' and method 'tabRecentChatClicked'");
    target._tabRecentChat = Utils.castView(view, R.id.tabRecentChat, "field '_tabRecentChat'", TextView.class);
    tabRecentChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicking the tab that is already active does nothing. Otherwise currentTab is updated,
        // and selectTab(0, true) both recolours the tabs and moves the pager.
        if (target.currentTab == 1) {
          target.currentTab = 0;
          target.selectTab(0, true);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tabBuddy, "field '_tabBuddy' and method 'tabBuddyClicked'");
    target._tabBuddy = Utils.castView(view, R.id.tabBuddy, "field '_tabBuddy'", TextView.class);
    tabBuddyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Mirrors the recent-chat tab: acts only when tab 0 is current.
        if (target.currentTab == 0) {
          target.currentTab = 1;
          target.selectTab(1, true);
        }
      }
    });
    target._chatViewPager = Utils.findRequiredViewAsType(source, R.id.chatViewPager, "field '_chatViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // After a first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tabRecentChat = null;
    target._tabBuddy = null;
    target._chatViewPager = null;

    // Listeners are removed only from the views that got one; the pager has none.
    tabRecentChatView.setOnClickListener(null);
    tabRecentChatView = null;
    tabBuddyView.setOnClickListener(null);
    tabBuddyView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
