/*
 * Shows a two-page ViewPager, with recent chats at index 0 and buddies at index 1, under two
 * TextView tabs whose colours mark the active page. currentTab records the page. Swipes update it
 * through onPageSelected, and tab clicks update it through selectTab, which moves the pager only
 * when asked.
 */
package com.caltazo.ssp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.media.picker.TabsPagerAdapter;
import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.fragments.dashboard.chats.ContactFragment;
import com.caltazo.ssp.fragments.dashboard.chats.RecentChatFragment;

public class ChatActivity extends BaseActivity {
  @BindView(R.id.tabRecentChat) public TextView _tabRecentChat;
  @BindView(R.id.tabBuddy) public TextView _tabBuddy;
  @BindView(R.id.chatViewPager) public ViewPager _chatViewPager;

  /**
   * Holds 0 for the recent-chat page and 1 for the buddy page; the tab click handlers read and
   * write it too.
   */
  public int currentTab = 0;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);
    ButterKnife.bind(this);

    TabsPagerAdapter tabAdapter = new TabsPagerAdapter(getSupportFragmentManager());
    // Fragments and titles are added in matching order, so index 0 is recent chat and index 1 is
    // buddy.
    tabAdapter.fragments.add(new RecentChatFragment());
    tabAdapter.titles.add("Recent chat");
    tabAdapter.fragments.add(new ContactFragment());
    tabAdapter.titles.add("Buddy");

    _chatViewPager.setAdapter(tabAdapter);
    currentTab = 0;
    selectTab(currentTab,true);
    _chatViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
      }

      @Override public void onPageSelected(int position) {
        currentTab = position;
        // Passes false because the pager is already on this page, so only the tab colours change.
        selectTab(currentTab, false);
      }

      @Override public void onPageScrollStateChanged(int state) {
        // Do nothing
      }
    });
  }

  /**
   * Any i other than 0 is treated as the buddy tab. With updateUi true the pager also moves; for
   * example, selectTab(1, true) shows page 1 and paints the buddy tab green with white text.
   */
  public final void selectTab(int i, boolean updateUi) {
    if(i == 0) {
      if(updateUi) {
        _chatViewPager.setCurrentItem(i);
      }
      _tabRecentChat.setTextColor(getResources().getColor(R.color.white));
      _tabRecentChat.setBackgroundColor(getResources().getColor(R.color.green));
      _tabBuddy.setTextColor(getResources().getColor(R.color.black));
      _tabBuddy.setBackgroundColor(getResources().getColor(R.color.light_grey));
    } else {
      if(updateUi) {
        _chatViewPager.setCurrentItem(i);
      }
      _tabRecentChat.setTextColor(getResources().getColor(R.color.black));
      _tabRecentChat.setBackgroundColor(getResources().getColor(R.color.light_grey));
      _tabBuddy.setTextColor(getResources().getColor(R.color.white));
      _tabBuddy.setBackgroundColor(getResources().getColor(R.color.green));
    }
  }
}
