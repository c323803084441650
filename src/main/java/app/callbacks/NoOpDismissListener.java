package app.callbacks;

import e.a.b.b_2;
import e.a.b.g_2;

/**
 * Dialog callback that does nothing
 */
public final class NoOpDismissListener implements g_2.i_2 {
  /**
   * A single shared instance; with no state, one suffices for every dialog.
   */
  public static final NoOpDismissListener instance = new NoOpDismissListener();

  private NoOpDismissListener() {
  }

  @Override
  public final void a(g_2 dialog, b_2 which) {
    // nothing to do
  }
}
