package app.dialog;

import android.content.DialogInterface;

/**
 * Receives button clicks from dialogs built by DialogHelper.
 */
public interface DialogClickListener {

    void onPositiveClick(DialogInterface dialog, int which);
    void onNegativeClick(DialogInterface dialog, int which);
    void onNeutralClick(DialogInterface dialog, int which);
}
