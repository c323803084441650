/*
 * Binds the team-info fragment's labels, buttons and summary wheels to its fields and routes
 * clicks on the exit button and captain control to setExitTeam and onTeamCaptainChange.
 * Construction must happen on the UI thread after the layout is inflated, and unbind must be
 * called once to clear every field and listener.
 */
package com.caltazo.ssp.fragments.teams;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.caltazo.ssp.R;

public class TeamInfoFragment_ViewBinding implements Unbinder {
  private TeamInfoFragment target;

  /**
   * The exit and assign views are kept here so unbind can detach their listeners after the
   * fragment fields are nulled.
   */
  public View exitTeamView;

  public View assignView;

  @UiThread
  public TeamInfoFragment_ViewBinding(final TeamInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated view, so the layout must
    // contain every bound id.
    target._teamGender = Utils.findRequiredViewAsType(source, R.id.teamGender, "field '_teamGender'", TextView.class);
    target._sportName = Utils.findRequiredViewAsType(source, R.id.sportName, "field '_sportName'", TextView.class);
    target._createdOn = Utils.findRequiredViewAsType(source, R.id.createdOn, "field '_createdOn'", TextView.class);
    target._manager = Utils.findRequiredViewAsType(source, R.id.manager, "field '_manager'", TextView.class);
    target._location = Utils.findRequiredViewAsType(source, R.id.location, "field '_location'", TextView.class);
    target._players = Utils.findRequiredViewAsType(source, R.id.players, "field '_players'", TextView.class);
    target._captain = Utils.findRequiredViewAsType(source, R.id.captain, "field '_captain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exitTeam, "field 'exitTeam' and method 'setExitTeam'");
    target.exitTeam = Utils.castView(view, R.id.exitTeam, "field 'exitTeam'", Button.class);
    exitTeamView = view;
    // Debounced listeners ignore a tap that arrives right after another, so a double tap does not
    // open the confirmation or captain dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExitTeam();
      }
    });
    // The same local is reused for the assign view, and its cast is to TextView, matching the
    // fragment field type.
    view = Utils.findRequiredView(source, R.id.assign, "field 'assign' and method 'onTeamCaptainChange'");
    target.assign = Utils.castView(view, R.id.assign, "field 'assign'", TextView.class);
    assignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamCaptainChange();
      }
    });
    // The wheels and count labels are filled in onCreateView only when the summary reports played
    // games.
    target._playedWheel = Utils.findRequiredViewAsType(source, R.id.playedWheel, "field '_playedWheel'", CircularProgressBar.class);
    target._wonWheel = Utils.findRequiredViewAsType(source, R.id.wonWheel, "field '_wonWheel'", CircularProgressBar.class);
    target._lostWheel = Utils.findRequiredViewAsType(source, R.id.lostWheel, "field '_lostWheel'", CircularProgressBar.class);
    target._drawWheel = Utils.findRequiredViewAsType(source, R.id.drawWheel, "field '_drawWheel'", CircularProgressBar.class);
    target._playedCount = Utils.findRequiredViewAsType(source, R.id.playedCount, "field '_playedCount'", TextView.class);
    target._wonCount = Utils.findRequiredViewAsType(source, R.id.wonCount, "field '_wonCount'", TextView.class);
    target._lastCount = Utils.findRequiredViewAsType(source, R.id.lastCount, "field '_lastCount'", TextView.class);
    target._drawCount = Utils.findRequiredViewAsType(source, R.id.drawCount, "field '_drawCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoFragment target = this.target;
    // target is nulled below, so any second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._teamGender = null;
    target._sportName = null;
    target._createdOn = null;
    target._manager = null;
    target._location = null;
    target._players = null;
    target._captain = null;
    target.exitTeam = null;
    target.assign = null;
    target._playedWheel = null;
    target._wonWheel = null;
    target._lostWheel = null;
    target._drawWheel = null;
    target._playedCount = null;
    target._wonCount = null;
    target._lastCount = null;
    target._drawCount = null;

    // Listeners are removed so the views no longer hold references to the fragment through the
    // click handlers.
    exitTeamView.setOnClickListener(null);
    exitTeamView = null;
    assignView.setOnClickListener(null);
    assignView = null;
  }
}
