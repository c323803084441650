/*
 * Looks up the activity's required views in the given source view, assigns them to the activity's
 * fields, and attaches debounced click handlers to the back arrow and save views. The save handler
 * reads the current selection from the activity's adapter, casting it according to the activity's
 * tournament mode. It then passes the selection to the activity's validation, or shows a toast
 * when nothing is chosen. unbind reverses every field assignment and listener, and may run only
 * once per binding, because it clears the stored activity and throws on a second call.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;

public class DBuddiesTeamsSelectionForFixtureActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  public DBuddiesTeamsSelectionForFixtureActivity activity;

  /**
   * Kept as fields so unbind can detach the click listeners it attached.
   */
  public View saveView;

  public View backArrowView;

  public DBuddiesTeamsSelectionForFixtureActivity_ViewBinding(
      final DBuddiesTeamsSelectionForFixtureActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted description is used in that error message.
    activity._inviteRecycleView = Utils.findRequiredViewAsType(source, R.id.inviteRecycleView, "field '_inviteRecycleView'", RecyclerView.class);
    activity._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
    activity._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
    activity.editSearchSport = Utils.findRequiredViewAsType(source, R.id.editSearchSport, "field 'editSearchSport'", EditText.class);
    activity.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    activity.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    activity.selectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedText'", TextView.class);
    activity.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
    activity.fixtureBuddyTextView = Utils.findRequiredViewAsType(source, R.id.fixtureBuddyTextView, "field 'fixtureBuddyTextView'", TextView.class);
    activity.save_rl = Utils.findRequiredViewAsType(source, R.id.save_rl, "field 'save_rl'", RelativeLayout.class);
    backArrowView = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap on the back arrow finishes the activity once.
    backArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.finish();
      }
    });
    saveView = Utils.findRequiredView(source, R.id.save, "method 'saveClicked'");
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Mode "buddy" casts the adapter to BuddyAdapter and any other mode casts it to
        // TeamAdapter, so the adapter's class must match tournamentMode or the cast throws;
        // tournamentMode must also be non-null here.
        if(activity.tournamentMode.equals("buddy")){
          ArrayList<String> userIds = ((DBuddiesTeamsSelectionForFixtureActivity.BuddyAdapter) activity.adapter).getInvites();
          ArrayList<User> usersList = ((DBuddiesTeamsSelectionForFixtureActivity.BuddyAdapter) activity.adapter).getObjects();
          // In buddy mode the emptiness test is on the adapter's objects list, and the team
          // argument is null; in team mode the test is on the invite ids, and the users argument
          // is null.
          if(usersList.size()>0){
            activity.validateSelection(userIds,usersList,null);
          } else{
            Toast.makeText(activity, "Please select players.", Toast.LENGTH_SHORT).show();
          }
        } else{
          ArrayList<String> teamIds = ((DBuddiesTeamsSelectionForFixtureActivity.TeamAdapter) activity.adapter).getInvites();
          ArrayList<Team> teamsList = ((DBuddiesTeamsSelectionForFixtureActivity.TeamAdapter) activity.adapter).getObjects();
          if(teamIds.size()>0){
            activity.validateSelection(teamIds,null,teamsList);
          } else{
            Toast.makeText(activity, "Please select teams.", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    DBuddiesTeamsSelectionForFixtureActivity activity = this.activity;
    // A second unbind fails here because the first one set this.activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Dropping these references keeps the activity from touching views after unbinding.
    activity._inviteRecycleView = null;
    activity._errorLayout = null;
    activity._message = null;
    activity.editSearchSport = null;
    activity.search = null;
    activity.clear = null;
    activity.selectedText = null;
    activity.searchCount = null;
    activity.fixtureBuddyTextView = null;
    activity.save_rl = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
