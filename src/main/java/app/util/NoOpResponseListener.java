package app.util;

import e.a.b.b_2;
import e.a.b.g_2;

// Dialog button callback that does nothing.
public final class NoOpResponseListener implements g_2.i_2 {
    /**
     * Stateless shared instance; the constructor is private.
     */
    public static final NoOpResponseListener INSTANCE = new NoOpResponseListener();

    @Override
    public final void a(g_2 dialog, b_2 which) {
    }

    private NoOpResponseListener() {
    }
}
