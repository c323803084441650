/*
 * Loads a tournament screen for the tournamentId passed in the launching intent. onCreate checks
 * the extra and the network, shows a loading dialog and asks SportsApiCalls to fetch the
 * tournament. The rest is left to TournamentLoadCallback, which receives this activity. Any
 * failure before the fetch shows a dialog whose Ok finishes the activity.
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
import com.caltazo.ssp.models.tournaments.Tournaments;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.SportsApiCalls;
import app.base.BaseActivity;
import e.t.a.qr.TournamentLoadCallback;
import app.dialog.DialogClickListener;
import app.dialog.DialogHelper;

import e.l.b.d.h.a.PlaceResultHandler;

public class ViewTournamentQRActivity extends BaseActivity
{
    @BindView(R.id.closeicon)
    public ImageView closeIcon_;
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
    /**
     * Not assigned in this file; TournamentLoadCallback receives the activity and can reach it.
     */
    public Tournaments tournament;
    /**
     * Taken from the intent extras; null means the screen cannot load.
     */
    public String tournamentId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tournament_q_r);
        ButterKnife.bind(this);
        // There are three outcomes. With a tournamentId and a network, the fetch starts. With no
        // network, the no-connection message appears. Otherwise a failure message is shown, and Ok
        // closes the screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // getString returns the null default when the key is absent, and the next check
            // catches that.
            tournamentId = extras.getString("tournamentId", null);
            if (tournamentId != null)
            {

                if (PlaceResultHandler.isNetworkAvailable(ViewTournamentQRActivity.this))
                {
                    dialogHelper.showLoadingDialog("Processing...", false);
                    //call fetch tournament
                    SportsApiCalls.fetchTournament(tournamentId, new TournamentLoadCallback(ViewTournamentQRActivity.this));
                }
                else
                {
                    showError(ViewTournamentQRActivity.this, "No internet connection available.");
                }
            } else
            {
                // The trailing digit tells this case, a missing tournamentId, apart from missing
                // extras below.
                showError(this, "something went wrong1.");
            }
        } else
        {
            // Reached when the activity was started with no extras at all.
            showError(this, "something went wrong2.");
        }

    }

    /**
     * Static route to showMessage, used by onCreate for each failure case.
     */
    public static void showError(final ViewTournamentQRActivity viewTournamentQRActivity, String message)
    {
        viewTournamentQRActivity.showMessage(message);
    }

    /**
     * Lets the anonymous dialog listener reach the inherited dialogHelper of this activity.
     */
    public static DialogHelper getDialogHelper(final ViewTournamentQRActivity viewTournamentQRActivity)
    {
        return viewTournamentQRActivity.dialogHelper;
    }

    /**
     * Shows a dialog with no title and an "Ok" button. Ok dismisses it and finishes the activity,
     * so each error ends the screen; the other two handlers do nothing.
     */
    public final void showMessage(String message)
    {
        dialogHelper.showOneButtonDialog(null, message, "Ok", false, new DialogClickListener()
        {
            @Override
            public void onPositiveClick(DialogInterface dialog, int which)
            {
                getDialogHelper(ViewTournamentQRActivity.this).dismiss();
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
