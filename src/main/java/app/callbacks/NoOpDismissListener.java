/*
 * Offers a single shared button callback for Material dialogs whose click does nothing; the
 * private constructor keeps instance as the only object.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that does nothing
 */
public final class NoOpDismissListener implements MaterialDialog.SingleButtonCallback {
  public static final NoOpDismissListener instance = new NoOpDismissListener();

  private NoOpDismissListener() {
  }

  @Override
  public final void onClick(MaterialDialog dialog, DialogAction which) {
    // nothing to do
  }
}
