/*
 * A single shared listener whose onClick ignores every click. Use INSTANCE, since the constructor
 * is private.
 */
package e.t.a.iq.teams;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
