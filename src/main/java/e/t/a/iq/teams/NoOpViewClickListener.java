/*
 * A stateless click listener that does nothing on click, shared through INSTANCE because its
 * constructor is private.
 */
package e.t.a.iq.teams;

import android.view.View;

public final class NoOpViewClickListener implements View.OnClickListener {

    public static final NoOpViewClickListener INSTANCE = new NoOpViewClickListener();

    private NoOpViewClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
