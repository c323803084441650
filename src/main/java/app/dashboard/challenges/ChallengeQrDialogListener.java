/*
 * Reacts to a challenge QR dialog's buttons. Positive just dismisses the dialog and neutral is
 * ignored. Negative dismisses it, then starts ViewChallengeQRActivity with this listener's
 * challenge id. The context comes from ChallengesFragment.contextOf applied to the adapter's
 * fragment.
 */
package app.dashboard.challenges;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.caltazo.ssp.fragments.dashboard.challenges.ChallengesFragment;
import com.caltazo.ssp.qr.ViewChallengeQRActivity;

import app.dialog.DialogClickListener;

public class ChallengeQrDialogListener implements DialogClickListener {

    public final ChallengesFragment.ChallengesAdapter adapter;
    public final String challengeId;

    public ChallengeQrDialogListener(ChallengesFragment.ChallengesAdapter adapter, String challengeId){
        this.adapter = adapter;
        this.challengeId = challengeId;
    }
    @Override
    public void onNeutralClick(DialogInterface dialog, int which) {

    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Passing challengeId to the QR code
        Bundle bundle = new Bundle();
        // The id is stored in a bundle under "challengeId", and putExtras then copies the bundle
        // into the intent.
        bundle.putString("challengeId", challengeId);
        Intent intent = new Intent(ChallengesFragment.contextOf(adapter.fragment), ViewChallengeQRActivity.class);
        intent.putExtras(bundle);
        adapter.fragment.startActivity(intent);
    }
}
