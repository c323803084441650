/*
 * Binds the team-player fragment's count label, add-player button and list to its fields, and
 * wires the button to open the buddy picker for editing the team's members. The constructor must
 * run on the UI thread against the inflated fragment view, and unbind reverses every assignment
 * once and detaches the click listener.
 */
package com.caltazo.ssp.fragments.teams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.DAddBuddiesToTeam;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;

public class DTeamPlayerFragment_ViewBinding implements Unbinder {
  private DTeamPlayerFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's addPlayer field has been
   * cleared.
   */
  public View addPlayerView;

  @UiThread
  public DTeamPlayerFragment_ViewBinding(final DTeamPlayerFragment target, View source) {
    this.target = target;

    View view;
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addPlayer, "field 'addPlayer' and method 'addPlayer'");
    target.addPlayer = Utils.castView(view, R.id.addPlayer, "field 'addPlayer'", Button.class);
    addPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Open the buddy picker with the current team members passed along
        ArrayList<String> userIds = new ArrayList<>();
        // Read at click time, so the picker receives whatever member list the fragment holds then;
        // a null or empty list sends an empty userIds list.
        ArrayList<User> users = target.users;
        if (users != null && !users.isEmpty()) {
          for (User user : target.users) {
            userIds.add(user.getContactNo());
          }
        }
        Intent intent = new Intent(target.context, DAddBuddiesToTeam.class);
        Bundle bundle = new Bundle();
        // Option 1 sends willOwnerPlay false and option 2 sends true; any other value leaves the
        // key out of the bundle.
        if (target.team.getOwnerPlayingOption() == 1) {
          bundle.putBoolean("willOwnerPlay", false);
        } else if (target.team.getOwnerPlayingOption() == 2) {
          bundle.putBoolean("willOwnerPlay", true);
        }
        bundle.putStringArrayList("userIds", userIds);
        bundle.putBoolean("editTeamMembers", true);
        intent.putExtra("team", target.team);
        intent.putExtra("sports", target.sports);
        intent.putExtras(bundle);
        target.startActivity(intent);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DTeamPlayerFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCount = null;
    target.addPlayer = null;
    target.recyclerView = null;

    addPlayerView.setOnClickListener(null);
    addPlayerView = null;
  }
}
