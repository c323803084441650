/*
 * Handles the buttons of a dialog about a challenge's QR code. The positive button only dismisses
 * the dialog and the neutral button does nothing. The negative button dismisses it and opens
 * ViewChallengeQRActivity for the challenge id fixed at construction. That intent is built from
 * ChallengesFragment.hostContext of the adapter's fragment and started from the fragment.
 */
package app.dashboard.challenges;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.caltazo.ssp.fragments.dashboard.challenges.ChallengesFragment;
import com.caltazo.ssp.qr.ViewChallengeQRActivity;

import app.dialog.DialogClickListener;

public class ChallengeQrDialogAltListener implements DialogClickListener {

    public final ChallengesFragment.ChallengesAdapter adapter;
    public final String challengeId;

    public ChallengeQrDialogAltListener(ChallengesFragment.ChallengesAdapter adapter, String challengeId){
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
        // The id travels in a bundle under the "challengeId" key, and putExtras copies it into the
        // intent's extras.
        bundle.putString("challengeId", challengeId);
        Intent intent = new Intent(ChallengesFragment.hostContext(adapter.fragment), ViewChallengeQRActivity.class);
        intent.putExtras(bundle);
        adapter.fragment.startActivity(intent);
    }
}
