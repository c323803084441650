/*
 * Button handler that does nothing when pressed; callers use the static INSTANCE, since the
 * constructor is private.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class EmptyTaskCallback implements MaterialDialog.SingleButtonCallback {
        public static final EmptyTaskCallback INSTANCE=new EmptyTaskCallback();
        private EmptyTaskCallback() {}
        @Override
        public final void onClick(MaterialDialog dialog, DialogAction which) {}
    }
