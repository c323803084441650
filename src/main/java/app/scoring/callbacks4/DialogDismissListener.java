/*
 * Closes the MaterialDialog given at construction whenever the view this listener is attached to
 * is clicked.
 */
package app.scoring.callbacks4;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogDismissListener implements View.OnClickListener {

	public final MaterialDialog dialog;

	public DialogDismissListener(MaterialDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
