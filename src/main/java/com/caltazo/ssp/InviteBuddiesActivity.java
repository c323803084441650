/*
 * Shows an invite prompt drawn behind a translucent status bar. It saves the "don't show again"
 * choice and a first-invite flag to preferences, shares an invite message, or opens demo
 * tournament and challenge screens. context and preferenceStore are inherited from BaseActivity.
 * The stored configurations supply the invite text.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.configs.Invite;

import app.base.BaseActivity;
import app.util.AppUtils;

public class InviteBuddiesActivity extends BaseActivity {
    public SharedPreferences.Editor prefsEditor;
    public Configurations configurations;

    @BindView(R.id.invite)
    public TextView _invite;
    @BindView(R.id.cancel)
    public TextView _cancel;
    @BindView(R.id.inviteDonotShowAgain)
    public AppCompatCheckBox _inviteDonotShowAgain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // The content is laid out under the status bar, which is then tinted with the
        // semi-transparent black_trans80 color.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_trans80));

        setContentView(R.layout.activity_invite_buddies);
        ButterKnife.bind(this);
        context = getApplicationContext();
        // May be null if nothing is stored under "configurations"; invite() checks for that before
        // sharing.
        configurations = (Configurations) preferenceStore.getObject("configurations");
        prefsEditor = preferenceStore.getEditor();
    }

    @OnCheckedChanged(R.id.inviteDonotShowAgain)
    public void inviteDonotShowAgain(boolean checked) {
        // The preference is stored inverted: ticking the box saves inviteDialogShowAgain as false.
        if (checked) {
            prefsEditor.putBoolean("inviteDialogShowAgain", false);
        } else {
            prefsEditor.putBoolean("inviteDialogShowAgain", true);
        }
        // commit() writes synchronously, so the choice is on disk before the next toggle or screen
        // change.
        prefsEditor.commit();
    }

    @OnClick(R.id.cancel)
    public void cancel(View v) {
        finish();
    }

    @OnClick(R.id.invite)
    public void invite(View v) {
        // The flag is saved even when no invite text is available and nothing ends up being
        // shared.
        prefsEditor.putBoolean("isFirstTimeInvited", false);
        prefsEditor.commit();
        finish();
        if (configurations != null) {
            Invite invite = configurations.getInvite();
            if (invite != null) {
                // The message is built as a newline, the invite content, a blank line, the store
                // link, a blank line and a fixed closing line.
                AppUtils.inviteViaShare(this, "\n" + invite.getContent() + "\n\n" + invite.getPlayStoreLink() + "\n\nShare from Fieldstar App");
            }
        }
    }

    /**
     * Three views route to this one handler, so the whole tournament section acts as one target.
     */
    @OnClick({R.id.demoTournament, R.id.tournamentIcon, R.id.tournamentText})
    public void tournamentSectionClicked() {
        startActivity(new Intent(context, DCreateDemoTournamentActivity.class));
        finish();
    }

    @OnClick({R.id.demoChallenge, R.id.challengeIcon, R.id.challengeText})
    public void challengeSectionClicked() {
        // finish() and startActivity() can run in either order here; the new screen still starts
        // after finish() is called.
        finish();
        startActivity(new Intent(context, DCreateChallengeActivity.class));
    }
}
