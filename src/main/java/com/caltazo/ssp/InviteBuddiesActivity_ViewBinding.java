/*
 * Wires an InviteBuddiesActivity to its layout. The invite and cancel views become fields on the
 * activity and forward debounced clicks to its handlers with the clicked view. The checkbox
 * forwards its checked state on every change. Six more views carry only click handlers, three for
 * the tournament section and three for the challenge section. Each bound view is also kept in a
 * field here so unbind can detach its listener after clearing the activity's fields. A second
 * unbind throws IllegalStateException.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteBuddiesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  public InviteBuddiesActivity target;

  public View viewInvite;

  public View viewCancel;

  /**
   * Kept as a plain View; the listener is set and removed through a CompoundButton cast.
   */
  public View viewInviteDonotShowAgain;

  /**
   * These six section views have no fields on the activity, so these references are the only way
   * to reach them in unbind.
   */
  public View viewDemoTournament;

  public View viewTournamentIcon;

  public View viewTournamentText;

  public View viewDemoChallenge;

  public View viewChallengeIcon;

  public View viewChallengeText;

  public InviteBuddiesActivity_ViewBinding(final InviteBuddiesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.invite, "field '_invite' and method 'invite'");
    target._invite = Utils.castView(view, R.id.invite, "field '_invite'", TextView.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field '_cancel' and method 'cancel'");
    target._cancel = Utils.castView(view, R.id.cancel, "field '_cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteDonotShowAgain, "field '_inviteDonotShowAgain' and method 'inviteDonotShowAgain'");
    target._inviteDonotShowAgain = Utils.castView(view, R.id.inviteDonotShowAgain, "field '_inviteDonotShowAgain'", AppCompatCheckBox.class);
    viewInviteDonotShowAgain = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.inviteDonotShowAgain(checked);
      }
    });
    // Each of the three tournament views gets its own listener instance and its own field, even
    // though all three call the same handler.
    view = Utils.findRequiredView(source, R.id.demoTournament, "method 'tournamentSectionClicked'");
    viewDemoTournament = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tournamentSectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tournamentIcon, "method 'tournamentSectionClicked'");
    viewTournamentIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tournamentSectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tournamentText, "method 'tournamentSectionClicked'");
    viewTournamentText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tournamentSectionClicked();
      }
    });
    // The challenge views follow the same pattern and all call challengeSectionClicked.
    view = Utils.findRequiredView(source, R.id.demoChallenge, "method 'challengeSectionClicked'");
    viewDemoChallenge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.challengeSectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.challengeIcon, "method 'challengeSectionClicked'");
    viewChallengeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.challengeSectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.challengeText, "method 'challengeSectionClicked'");
    viewChallengeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.challengeSectionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InviteBuddiesActivity target = this.target;
    // Checked before anything is cleared, so a repeated call fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target._invite = null;
    target._cancel = null;
    target._inviteDonotShowAgain = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    ((CompoundButton) viewInviteDonotShowAgain).setOnCheckedChangeListener(null);
    viewInviteDonotShowAgain = null;
    viewDemoTournament.setOnClickListener(null);
    viewDemoTournament = null;
    viewTournamentIcon.setOnClickListener(null);
    viewTournamentIcon = null;
    viewTournamentText.setOnClickListener(null);
    viewTournamentText = null;
    viewDemoChallenge.setOnClickListener(null);
    viewDemoChallenge = null;
    viewChallengeIcon.setOnClickListener(null);
    viewChallengeIcon = null;
    viewChallengeText.setOnClickListener(null);
    viewChallengeText = null;
  }
}
