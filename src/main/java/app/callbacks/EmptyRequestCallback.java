/*
 * Ignores the dialog click; the private constructor leaves INSTANCE as the one shared object to
 * pass wherever a button needs no action.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class EmptyRequestCallback implements MaterialDialog.SingleButtonCallback {
            public static final EmptyRequestCallback INSTANCE= new EmptyRequestCallback();
            private EmptyRequestCallback() {}
            @Override
            public final void onClick(MaterialDialog dialog, DialogAction which) {}
        }
