/*
 * Loads a challenge screen for the challengeId passed in the launching intent. onCreate checks the
 * extra and the network, shows a loading dialog and asks SportsApiCalls to fetch the challenge.
 * The rest is left to ChallengeLoadCallback, which receives this activity. Any failure before the
 * fetch shows a dialog whose Ok finishes the activity.
 */
package com.caltazo.ssp.qr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.SportsApiCalls;
import app.base.BaseActivity;
import e.t.a.qr.ChallengeLoadCallback;
import app.dialog.DialogClickListener;
import app.dialog.DialogHelper;

import e.l.b.d.h.a.PlaceResultHandler;

import java.util.ArrayList;
import java.util.List;

public class ViewChallengeQRActivity extends BaseActivity
{
    public Challenge challenge;
    /**
     * Created empty in onCreate before the fetch starts, so code handed this activity afterwards
     * does not see it as null; the same holds for users.
     */
    public List<Team> teams;
    public List<User> users;
    @BindView(R.id.closeicon)
    public ImageView closeIcon_;
    /**
     * Taken from the intent extras; a null value means the screen cannot load.
     */
    public String challengeId;
    @BindView(R.id.teamqrcode)
    public ImageView teamQRCode_;
    @BindView(R.id.teamprofilePic)
    public CircleImageView profileTeamIcon_;
    @BindView(R.id.teamName)
    public TextView teamName_;
    @BindView(R.id.sportName)
    public TextView sportName_;
    @BindView(R.id.locationName)
    public TextView locationName_;
    @BindView(R.id.TeamOwnerName)
    public TextView teamOwnerName_;
    @BindView(R.id.qrCodeScanner)
    public ConstraintLayout qrCodeScanner_;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_challenge_q_r);
        ButterKnife.bind(this);
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // There are three outcomes. With a challengeId and a network, the fetch starts. With no
        // network, a no-connection message is shown. With no extras or no challengeId, the screen
        // shows "something went wrong." (for example, an intent without extras), and Ok closes it.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // getString returns the null default when the key is absent, and the next check
            // catches that.
            challengeId = extras.getString("challengeId", null);
            if (challengeId != null)
            {
                if (PlaceResultHandler.isNetworkAvailable(this))
                {
                    dialogHelper.showLoadingDialog("Processing...", false);
                        // The loading dialog shown just before stays up until something else
                        // dismisses it; this method does not.
                        SportsApiCalls.fetchChallenge(challengeId, new ChallengeLoadCallback(this));
                } else
                {
                    showError(this, "No internet connection available.");
                }
            } else
            {
                showError(this, "something went wrong.");
            }
        } else
        {
            showError(this, "something went wrong.");
        }
    }

    /**
     * Static route to showMessage, used by onCreate for each failure case.
     */
    public static void showError(final ViewChallengeQRActivity viewChallengeQRActivity, String message)
    {
        viewChallengeQRActivity.showMessage(message);
    }

    /**
     * Lets the anonymous dialog listener reach the inherited dialogHelper of this activity.
     */
    public static DialogHelper getDialogHelper(final ViewChallengeQRActivity viewChallengeQRActivity)
    {
        return viewChallengeQRActivity.dialogHelper;
    }

    /**
     * Shows a dialog with no title and an "Ok" button. Ok dismisses it and finishes the activity,
     * so each error here ends the screen; the other two handlers do nothing.
     */
    public final void showMessage(String message)
    {
        dialogHelper.showOneButtonDialog(null, message, "Ok", false, new DialogClickListener()
        {
            @Override
            public void onPositiveClick(DialogInterface dialog, int which)
            {
                getDialogHelper(ViewChallengeQRActivity.this).dismiss();
                finish();
            }

            @Override
            public void onNegativeClick(DialogInterface dialog, int which)
            {

            }

            @Override
            public void onNeutralClick(DialogInterface dialog, int which)
            {

            }
        });
    }
}
