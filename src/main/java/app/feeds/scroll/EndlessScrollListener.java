/*
 * Starts loading another page when a RecyclerView laid out by a LinearLayoutManager is scrolled to
 * its last item. onScrolled combines the layout manager's counts with the loadingMore, hasLoaded,
 * offset and pageSize fields of a NewFeedsFragment. When a load is due, it appends a null row and
 * runs one of the fragment's load methods on AsyncTask's shared executor.
 * AppUtils.isProfileComplete decides between the feed adapter with loadMoreFeeds and the post
 * adapter with loadMorePosts.
 */
package app.feeds.scroll;

import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;
    public int visibleThreshold;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager, int threshold) {
        this.layoutManager = linearLayoutManager;
        this.visibleThreshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        // the only subclass is the feed fragment's listener, so its fragment is read directly
        NewFeedsFragment newFeedsFragment = ((NewFeedsFragment.FeedsScrollListener) this).fragment;
        // The list counts as scrolled to its end when the first visible position plus the visible
        // count covers the total, e.g. 6 + 4 >= 10. The >= 0 test drops NO_POSITION (-1), which is
        // returned when no item is visible.
        if (!newFeedsFragment.loadingMore && !newFeedsFragment.hasLoaded && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
            // A list shorter than visibleThreshold never starts a load, e.g. 7 items with a
            // threshold of 10.
            if (totalItemCount >= this.visibleThreshold) {
                newFeedsFragment.loadingMore = true;
                int currentPage = newFeedsFragment.offset;
                int pageLimit = newFeedsFragment.pageSize;
                if (currentPage < pageLimit) {
                    newFeedsFragment.offset = pageLimit;
                    newFeedsFragment.loadingMore = true;
                    // a null row is appended before the next page is loaded in the background
                    Runnable runnable;
                    if (AppUtils.isProfileComplete(newFeedsFragment.currentUser)) {
                        NewFeedsFragment.FeedAdapter2 userFeedAdapter = newFeedsFragment.newFeedAdapter;
                        userFeedAdapter.feeds.add(null);
                        userFeedAdapter.notifyItemInserted(userFeedAdapter.feeds.size() - 1);
                        runnable = () -> newFeedsFragment.loadMoreFeeds();
                    } else {
                        NewFeedsFragment.FeedAdapter feedAdapter = newFeedsFragment.postAdapter;
                        feedAdapter.posts.add(null);
                        feedAdapter.notifyItemInserted(feedAdapter.posts.size() - 1);
                        runnable = () -> newFeedsFragment.loadMorePosts();
                    }
                    // Runs the chosen loader on a background thread rather than the main thread
                    // that delivers scroll events.
                    AsyncTask.execute(runnable);
                }
            }
        }
    }
}
