/*
 * Connects the fragment's two buttons to createBroadcast and viewBroadcastList, matching the
 * @OnClick methods. The found views are kept in fields, and unbind does nothing.
 */
package com.caltazo.ssp.fragments.dashboard.broadcasts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class BroadcastFragmentNew_ViewBinding implements Unbinder {
  public View createBroadcastView;
  public View viewBroadcastListView;

  @Override
  public void unbind() {
  }

  public BroadcastFragmentNew_ViewBinding(BroadcastFragmentNew target, View source) {
      View view;
      // findRequiredView throws, naming the method in its message, if the layout lacks this id.
      view = Utils.findRequiredView(source, R.id.createBroadcast, "method 'createBroadcast'");
      createBroadcastView = view;
      // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
      // been handled, so a quick double tap triggers createBroadcast once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.createBroadcast();
        }
      });
      view = Utils.findRequiredView(source, R.id.viewBroadcastList, "method 'viewBroadcastList'");
      viewBroadcastListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.viewBroadcastList();
        }
      });
    }
}
