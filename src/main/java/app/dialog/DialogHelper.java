/*
 * Builds and shows Material alert dialogs and a loading dialog, each from a new builder using the
 * AlertDialogTheme style. Every public show method ends in showDialog or showLoadingDialog, and
 * both store the created dialog in one field. The hide, dismiss and isShowing family all read that
 * same field. Each show call replaces it, so dismiss and isShowing act only on the dialog from the
 * most recent show call.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.caltazo.ssp.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DialogHelper {
    public Context context;
    /**
     * Null until the first show call, then overwritten by each later one; dismiss and isShowing
     * read it.
     */
    public AlertDialog dialog;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * A button is added only when its text is non-empty, so null or "" omits it; for example, a
     * title, a message, "OK" and null for the other two texts gives a one-button dialog. With a
     * null callback the buttons still appear and close the dialog, but no listener is told. The
     * dialog is created and shown here. Calling create on the returned builder again would make a
     * second, separate dialog.
     */
    public final MaterialAlertDialogBuilder showDialog(String title, String message, String positiveBtnText, String negativeBtnText, String neutalText, boolean cancelable,
                                DialogClickListener callback) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveBtnText)) {
            if (callback != null) {
                builder.setPositiveButton(positiveBtnText, (dialog, which) -> callback.onPositiveClick(dialog, which));
            } else {
                builder.setPositiveButton(positiveBtnText, null);
            }
        }
        if (!TextUtils.isEmpty(negativeBtnText)) {
            if (callback != null) {
                builder.setNegativeButton(negativeBtnText, (dialog, which) -> callback.onNegativeClick(dialog, which));
            } else {
                builder.setNegativeButton(negativeBtnText, null);
            }
        }
        if (!TextUtils.isEmpty(neutalText)) {
            if (callback != null) {
                builder.setNeutralButton(neutalText, (dialog, which) -> callback.onNeutralClick(dialog, which));
            } else {
                builder.setNeutralButton(neutalText, null);
            }
        }
        // With false, back presses and outside taps no longer close the dialog, so only a button
        // or dismiss does.
        builder.setCancelable(cancelable);
        dialog = builder.create();
        dialog.show();
        return builder;
    }

    /**
     * Uses the same create-store-show steps as showDialog but adds no buttons, so a non-cancelable
     * loading dialog stays up until dismiss or one of its aliases runs.
     */
    public MaterialAlertDialogBuilder showLoadingDialog(String message, boolean cancelable) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // Show the loading layout as the dialog's content
        builder.setView(R.layout.dialog_loading_view);
        builder.setCancelable(cancelable);
        dialog = builder.create();
        dialog.show();
        return builder;
    }

    /**
     * Does nothing before any show or once the dialog is already closed, so repeated calls are
     * harmless.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Always cancelable and always has just the positive button.
     */
    public MaterialAlertDialogBuilder showConfirmDialog(String title, String message, String positiveBtnText, DialogClickListener callback) {
        return showDialog(title, message, positiveBtnText, null, null, true, callback);
    }

    public MaterialAlertDialogBuilder showTwoButtonDialog(String title, String message, String positiveBtnText, String negativeBtnText, boolean cancelable, DialogClickListener callback) {
        return showDialog(title, message, positiveBtnText, negativeBtnText, null, cancelable, callback);
    }

    /**
     * Any text other than cancelTitle is passed as null, so the dialog has no negative or neutral
     * button.
     */
    public MaterialAlertDialogBuilder showOneButtonDialog(String title, String message, String cancelTitle, boolean cancelable, DialogClickListener callback) {
        // The cancel text goes into the positive slot.
        return showDialog(title, message, cancelTitle, null, null, cancelable, callback);
    }

    /**
     * This method and the three progress/show methods below only delegate; the dialog they produce
     * matches the target call.
     */
    public MaterialAlertDialogBuilder showAlert(String title, String message, String positiveBtnText, DialogClickListener callback) {
        return showConfirmDialog(title, message, positiveBtnText, callback);
    }

    public MaterialAlertDialogBuilder showProgress(String message, boolean cancelable) {
        return showLoadingDialog(message, cancelable);
    }

    public MaterialAlertDialogBuilder showProgressDialog(String message, boolean cancelable) {
        return showLoadingDialog(message, cancelable);
    }

    public MaterialAlertDialogBuilder show(String message, boolean cancelable) {
        return showLoadingDialog(message, cancelable);
    }

    /**
     * hide, hideProgress and dismissProgress all close the same stored dialog.
     */
    public void hide() {
        dismiss();
    }

    public void hideProgress() {
        dismiss();
    }

    public void dismissProgress() {
        dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
