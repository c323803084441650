package app.dashboard.challenges;

import e.a.b.b_2;
import e.a.b.g_2;

/**
 * Stateless shared instance; the dialog button press does nothing.
 */
public final class SilentDialogCloseListener implements g_2.i_2 {
    public static final SilentDialogCloseListener INSTANCE = new SilentDialogCloseListener();

    private SilentDialogCloseListener() {
    }

    @Override
    public final void a(g_2 materialDialog, b_2 dialogAction) {
    }
}
