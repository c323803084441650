/*
 * Ad listener whose constructor takes a feed list holder and ignores it; each ad event override
 * has an empty body, so loading, failing, clicking or closing an ad changes nothing.
 */
package app.dashboard.home;

import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;

import com.google.android.gms.ads.AdListener;

public class EmptyFeedsListener extends AdListener {
    public EmptyFeedsListener(NewFeedsFragment.FeedAdapter2.NewsFeedListenerHolder holder) {
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
