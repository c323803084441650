package app.dashboard.home;

import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;

import e.l.b.d.a.c_2;

/**
 * A listener whose callbacks all do nothing; the holder argument is not kept.
 */
public class EmptyFeedsListener extends c_2 {
    public EmptyFeedsListener(NewFeedsFragment.FeedsAdapter.FeedViewHolder holder) {
    }

    @Override
    public void A() {

    }

    @Override
    public void e() {

    }

    @Override
    public void q(int i) {

    }

    @Override
    public void u() {

    }

    @Override
    public void w() {

    }

    @Override
    public void y() {

    }

    @Override
    public void z() {

    }
}
