package app.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;

import b.b.k.i_2;

import com.caltazo.ssp.R;

import e.l.b.e.y.b_2;

public class DialogHelper {
    public Context context;
    public i_2 dialog;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public final b_2 showDialog(String title, String message, String positiveBtnText, String negativeBtnText, String neutalText, boolean cancelable,
                                DialogClickListener callback) {
        // Each call builds a fresh builder with the AlertDialogTheme style and returns it after
        // the dialog is shown.
        b_2 builder = new b_2(context, R.style.AlertDialogTheme);
        if (!TextUtils.isEmpty(title)) {
            builder.a.f = title;
        }
        if (!TextUtils.isEmpty(message)) {
            builder.a.h = message;
        }
        // Positive and negative text both write the same two builder fields, so when both are
        // non-empty the negative one set below replaces the positive one.
        if (!TextUtils.isEmpty(positiveBtnText)) {
            if (callback != null) {
                builder.a.i = positiveBtnText;
                builder.a.j = (dialog, which) -> callback.onPositiveClick(dialog, which);
            } else {
                builder.a.i = positiveBtnText;
                builder.a.j = null;
            }
        }
        if (!TextUtils.isEmpty(negativeBtnText)) {
            if (callback != null) {
                builder.a.i = negativeBtnText;
                builder.a.j = (dialog, which) -> callback.onNegativeClick(dialog, which);
            } else {
                builder.a.i = negativeBtnText;
                builder.a.j = null;
            }
        }
        // This check is on a literal null, so the block never runs and the neutral text and
        // callback are never set.
        if (!TextUtils.isEmpty(null)) {
            if (callback != null) {
                builder.a.i = null;
                builder.a.j = (dialog, which) -> callback.onNeutralClick(dialog, which);
            } else {
                builder.a.i = null;
                builder.a.j = null;
            }
        }
        // Only whether the dialog can be cancelled is set unconditionally; empty title and message
        // leave those fields untouched.
        builder.a.o = cancelable;
        // The built dialog replaces any earlier one held in this helper, so dismiss() only reaches
        // the most recent dialog.
        dialog = builder.a();
        dialog.show();
        return builder;
    }

    public b_2 showLoadingDialog(String message, boolean cancelable) {
        b_2 builder = new b_2(context, R.style.AlertDialogTheme);
        // The condition tests a literal null, so the title is never set here.
        if (!TextUtils.isEmpty(null)) {
            builder.a.f = null;
        }
        if (!TextUtils.isEmpty(message)) {
            builder.a.h = message;
        }
        // Show the loading layout as the dialog's content
        AlertController.b_2 params = builder.a;
        // Content comes from the loading layout resource; the view field is cleared so the layout
        // id applies.
        params.v = null;
        params.u = R.layout.dialog_loading_view;
        params.w = false;
        params.o = cancelable;
        dialog = builder.a();
        dialog.show();
        return builder;
    }

    public void dismiss() {
        // Guards against a dialog never shown or already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public b_2 showConfirmDialog(String title, String message, String positiveBtnText, DialogClickListener callback) {
        // The callback parameter is not passed through, so buttons in this dialog run no listener.
        return showDialog(title, message, positiveBtnText, null, null, true, null);
    }

    public b_2 showTwoButtonDialog(String title, String message, String positiveBtnText, String negativeBtnText, boolean cancelable, DialogClickListener callback) {
        // The title parameter is ignored; null is passed in its place.
        return showDialog(null, message, positiveBtnText, negativeBtnText, null, cancelable, callback);
    }

    public b_2 showOneButtonDialog(String title, String message, String cancelTitle, boolean cancelable, DialogClickListener callback) {
        // The title is ignored and the cancel text goes into the positive slot.
        return showDialog(null, message, cancelTitle, null, null, cancelable, callback);
    }
}
