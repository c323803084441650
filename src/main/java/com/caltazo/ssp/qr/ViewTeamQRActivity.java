/*
 * Loads a team screen for the teamId passed in the launching intent. onCreate checks the extra and
 * the network, shows a loading dialog and asks SportsApiCalls to fetch the team's members. The
 * rest is left to TeamLoadCallback, which receives this activity. Any failure before the fetch
 * shows a dialog whose Ok finishes the activity.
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
import com.caltazo.ssp.models.teams.Team;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.SportsApiCalls;
import app.base.BaseActivity;
import e.t.a.qr.TeamLoadCallback;
import app.dialog.DialogClickListener;
import app.dialog.DialogHelper;

import e.l.b.d.h.a.PlaceResultHandler;

public class ViewTeamQRActivity extends BaseActivity
{
    /**
     * Not assigned in this file; TeamLoadCallback receives the activity and can reach it.
     */
    public Team team;
    @BindView(R.id.closeicon)
    public ImageView closeIcon_;
    /**
     * Taken from the intent extras; null means the screen cannot load.
     */
    public String teamId;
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
        setContentView(R.layout.activity_view_team_q_r);
        ButterKnife.bind(this);
        // There are three outcomes. With a teamId and a network, the fetch starts. With no
        // network, the no-connection message appears. With no extras or no teamId, "something went
        // wrong." is shown, and Ok closes the screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // getString returns the null default when the key is absent, and the next check
            // catches that.
            teamId = extras.getString("teamId", null);
            if (teamId != null)
            {
                if (PlaceResultHandler.isNetworkAvailable(this))
                {
                    dialogHelper.showLoadingDialog("Processing...", false);
                    SportsApiCalls.fetchTeamMembers(teamId, new TeamLoadCallback(this));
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
    public static void showError(final ViewTeamQRActivity viewTeamQRActivity, String message)
    {
        viewTeamQRActivity.showMessage(message);
    }

    /**
     * Lets the anonymous dialog listener reach the inherited dialogHelper of this activity.
     */
    public static DialogHelper getDialogHelper(final ViewTeamQRActivity viewTeamQRActivity)
    {
        return viewTeamQRActivity.dialogHelper;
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
                getDialogHelper(ViewTeamQRActivity.this).dismiss();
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
