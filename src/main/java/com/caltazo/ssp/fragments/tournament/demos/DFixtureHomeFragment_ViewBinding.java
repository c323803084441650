/*
 * Binds DFixtureHomeFragment's viewPager field to the view with id viewPagerContainer inside
 * source, which must be a WrapContentHeightViewPager; unbind leaves the field untouched.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.adapters.WrapContentHeightViewPager;

public class DFixtureHomeFragment_ViewBinding implements Unbinder {
  public DFixtureHomeFragment_ViewBinding(DFixtureHomeFragment target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'viewPager'", WrapContentHeightViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
