/*
 * Binds the team-info fragment's eight text views and two buttons and gives the buttons their
 * click behavior. The exit button opens a confirmation whose positive choice calls onExitConfirmed
 * and whose negative choice calls dismissDialog. The assign button sorts the fragment's users and
 * opens a searchable picker that reports the pick to onCaptainSelected. Both handlers read
 * context2 and users, which the fragment fills in onCreateView after binding.
 */
package com.caltazo.ssp.fragments.teams;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;

import app.ui.search.UsersSearchDialog;

import java.util.ArrayList;
import java.util.Collections;

public class DTeamInfoFragment_ViewBinding implements Unbinder {
  /**
   * The button views that carry the listeners installed below, kept as fields of the binding.
   */
  public View exitTeamView;

  public View assignView;

  public DTeamInfoFragment_ViewBinding(final DTeamInfoFragment target, View source) {
    View view;
    target.teamNameValue = Utils.findRequiredViewAsType(source, R.id.teamNameValue, "field 'teamNameValue'", TextView.class);
    target.createdOnValue = Utils.findRequiredViewAsType(source, R.id.createdOnValue, "field 'createdOnValue'", TextView.class);
    target.statusValue = Utils.findRequiredViewAsType(source, R.id.statusValue, "field 'statusValue'", TextView.class);
    target.sportsValue = Utils.findRequiredViewAsType(source, R.id.sportsValue, "field 'sportsValue'", TextView.class);
    target.managerValue = Utils.findRequiredViewAsType(source, R.id.managerValue, "field 'managerValue'", TextView.class);
    target.locationValue = Utils.findRequiredViewAsType(source, R.id.locationValue, "field 'locationValue'", TextView.class);
    target.playerValue = Utils.findRequiredViewAsType(source, R.id.playerValue, "field 'playerValue'", TextView.class);
    target.captainValue = Utils.findRequiredViewAsType(source, R.id.captainValue, "field 'captainValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exitTeam, "field 'exitTeam' and method 'setExitTeam'");
    target.exitTeam = Utils.castView(view, R.id.exitTeam, "field 'exitTeam'", Button.class);
    exitTeamView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(target.context2);
        dialogBuilder.title("Exit Team");
        dialogBuilder.content("Are you sure you want to exit the team?");
        dialogBuilder.positiveText("Exit");
        dialogBuilder.negativeText("Cancel");
        dialogBuilder.onPositive((dialog, which) -> target.onExitConfirmed(dialog, which));
        dialogBuilder.onNegative(DTeamInfoFragment::dismissDialog);
        dialogBuilder.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.assign, "field 'assign' and method 'onTeamCaptainChange'");
    target.assign = Utils.castView(view, R.id.assign, "field 'assign'", Button.class);
    assignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ArrayList<User> users = target.users;
        // With a null or empty user list the tap does nothing. Collections.sort reorders the
        // fragment's own list in place by User's natural ordering, so later reads of that list see
        // the sorted order.
        if (users != null && !users.isEmpty()) {
          Collections.sort(target.users);
          // The picker gets the sorted list itself, and the chosen item is passed on with its
          // position.
          new UsersSearchDialog<>(target.context2, "Captain Selection", "Search buddies...", null, target.users,
              (dialog, item, position) -> target.onCaptainSelected(dialog, item, position)).show();
        }
      }
    });
  }

  @Override
  public void unbind() {
  }
}
