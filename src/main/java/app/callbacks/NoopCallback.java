package app.callbacks;

import e.a.b.b_2;
import e.a.b.g_2;

public final class NoopCallback implements g_2.i_2 {

    /**
     * Stateless, so one shared instance is enough; the private constructor keeps it the only one.
     */
    public static final NoopCallback INSTANCE = new NoopCallback();

    private NoopCallback() {}

    @Override
    public final void a(g_2 dialog, b_2 action) {
        // do nothing
    }
}
