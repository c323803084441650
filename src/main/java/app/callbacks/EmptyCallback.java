package app.callbacks;

import e.a.b.b_2;
import e.a.b.g_2;

/**
 * Callback for g_2.i_2 that does nothing, shared through one instance.
 */
public final class EmptyCallback implements g_2.i_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
    private EmptyCallback() {}

    @Override
    public final void a(g_2 sender, b_2 action) {

    }
}
