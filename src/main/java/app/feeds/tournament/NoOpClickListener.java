/*
 * Click handler that does nothing, reachable only through the single INSTANCE because the
 * constructor is private.
 */
package app.feeds.tournament;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final static NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
