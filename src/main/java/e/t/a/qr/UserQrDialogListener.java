/*
 * Button listener for the user QR screen's dialog: only the positive button acts, dismissing the
 * activity's dialog and then finishing the activity, while the neutral and negative buttons do
 * nothing.
 */
package e.t.a.qr;

import android.content.DialogInterface;

import com.caltazo.ssp.qr.ViewUserQRActivity;

import app.dialog.DialogClickListener;

public class UserQrDialogListener implements DialogClickListener {
  public final ViewUserQRActivity activity;

  public UserQrDialogListener(ViewUserQRActivity viewUserQRActivity) {
    this.activity = viewUserQRActivity;
  }

  @Override
  public void onNeutralClick(DialogInterface dialogInterface, int i) {
  }

  @Override
  public void onPositiveClick(DialogInterface dialogInterface, int i) {
    ViewUserQRActivity.getDialogHelper(activity).dismiss();
    // The dialog is closed before finish, while the activity still exists.
    activity.finish();
  }

  @Override
  public void onNegativeClick(DialogInterface dialogInterface, int i) {
  }
}
