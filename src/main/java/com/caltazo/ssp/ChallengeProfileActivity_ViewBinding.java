/*
 * Wires the challenge profile screen's views into ChallengeProfileActivity and routes clicks on
 * four of them to actions. The constructor looks up each required view in the inflated layout,
 * stores it on the activity, and attaches click handlers. What each handler does depends on the
 * text shown on the left and right action views and on the loaded challenge's category id, sports
 * name, type, creator, course and round state. Most handlers either open another activity with the
 * challenge in a Bundle, or build a MaterialDialog whose buttons call back into the activity.
 * unbind may run only once; it clears the activity's view fields and detaches every listener set
 * here.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jackandphantom.circularimageview.CircleImage;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.qr.ViewChallengeQRActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD101Activity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD102Activity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD103Activity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD104Activity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD105Activity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD106Activity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BaseballActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BasketballActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CarromScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107CricketScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GolfScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GullyCricketScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107KabaddiScoringActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107RugbyScoringActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107SquashScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107TennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD101Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD102Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD103Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD104Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD105Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD106Activity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107ArcheryScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107BadmintonActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107BaseballScoringActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107BasketballActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107CarromScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107CricketScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107GolfScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107KabaddiScoringActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107RugbyScoringActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107SquashScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107TennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.view.ViewD107VolleyballScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.callbacks.TeamSelectCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;

/**
 * Binding object for one ChallengeProfileActivity instance; it is created with the activity and
 * its root view and is released through unbind.
 */
public class ChallengeProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields are filled in; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  public ChallengeProfileActivity target;

  /**
   * Views that received a click listener are kept in these four fields so unbind can detach those
   * listeners; this QR view has no matching field on the activity.
   */
  public View inviteQrView;

  /**
   * Left action label; its handler switches on the label's current text.
   */
  public View leftActionView;

  /**
   * Right action label; its handler also switches on the label's current text.
   */
  public View rightActionView;

  /**
   * Upload area, kept only so its listener can be removed in unbind.
   */
  public View uploadMediaView;

  /**
   * Every lookup runs here, eagerly. A layout that lacks any required id fails at once with an
   * IllegalStateException whose message carries the quoted description, rather than failing later
   * inside a click handler.
   */
  public ChallengeProfileActivity_ViewBinding(ChallengeProfileActivity target, View source) {
    this.target = target;

    // Plain view fields with no listener; findRequiredViewAsType both finds each view and checks
    // that it is an instance of the given class.
    target.tChallengeHeader = Utils.findRequiredViewAsType(source, R.id.tChallengeHeader, "field 'tChallengeHeader'", RelativeLayout.class);
    target.bChallengeHeader = Utils.findRequiredViewAsType(source, R.id.bChallengeHeader, "field 'bChallengeHeader'", RelativeLayout.class);
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.leftRl, "field 'leftRl'", RelativeLayout.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'leftIcon'", CircleImageView.class);
    target.leftName = Utils.findRequiredViewAsType(source, R.id.leftName, "field 'leftName'", TextView.class);
    target.rightRl = Utils.findRequiredViewAsType(source, R.id.rightRl, "field 'rightRl'", RelativeLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", CircleImageView.class);
    target.rightName = Utils.findRequiredViewAsType(source, R.id.rightName, "field 'rightName'", TextView.class);
    target.sportsName = Utils.findRequiredViewAsType(source, R.id.sportsName, "field 'sportsName'", TextView.class);
    // Reused holder for each view that also gets a listener; the untyped View from
    // findRequiredView is kept for unbind, while castView gives the activity its typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.leftAction, "field 'leftAction' and method 'leftAction'");
    target.leftAction = Utils.castView(view, R.id.leftAction, "field 'leftAction'", TextView.class);
    leftActionView = view;
    // DebouncingOnClickListener passes clicks to doClick and drops a repeat click that arrives
    // before the main thread has handled the first, so a quick double tap does not open two
    // screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The left label acts as a mode switch. Its text, set elsewhere in the activity, picks one
        // of four branches: Update Score, Reject, Select Course or Select Rounds. Any other text
        // makes the click do nothing.
        if (UiHelper.textEquals(target.leftAction, "Update Score")) {
          // Score screens get the Serializable challenge under "challenge" and the teams as a JSON
          // string under "teams". putJsonList is called with the users list, the bundle and the
          // key "users", and the value it returns serializes target.teams.
          Bundle bundle = new Bundle();
          bundle.putSerializable("challenge", target.challenge);
          bundle.putString("teams", UiHelper.putJsonList(new Gson(), target.users, bundle, "users").toJson(target.teams));
          // Leaving this block early means not enough buddies have accepted yet
          acceptedCheck: {
            // The category checks are not chained with else, but a category id can equal only one
            // literal, so at most one of them matches. D101, D103, D104 and D105 need at least two
            // entries in the accepted list. With one entry, for example, the break skips every
            // launch and the message below is shown. D102, D106 and D107 have no such count.
            if (target.challenge.getCategoryId().equals("D101")) {
              if (target.challenge.getAccepted().size() < 2) {
                break acceptedCheck;
              }
              Intent intent = new Intent(target, UpdateD101Activity.class);
              intent.putExtras(bundle);
              target.startActivity(intent);
            }
            if (target.challenge.getCategoryId().equals("D102")) {
              // No accepted-count check for this category; the helper is given UpdateD102Activity
              // and the shared bundle.
              UiHelper.startChallengeProfile(target, UpdateD102Activity.class, bundle);
            }
            if (target.challenge.getCategoryId().equals("D103")) {
              if (target.challenge.getAccepted().size() < 2) {
                break acceptedCheck;
              }
              Intent intent = new Intent(target, UpdateD103Activity.class);
              intent.putExtras(bundle);
              target.startActivity(intent);
            }
            if (target.challenge.getCategoryId().equals("D104")) {
              if (target.challenge.getAccepted().size() < 2) {
                break acceptedCheck;
              }
              Intent intent = new Intent(target, UpdateD104Activity.class);
              intent.putExtras(bundle);
              target.startActivity(intent);
            }
            if (target.challenge.getCategoryId().equals("D105")) {
              if (target.challenge.getAccepted().size() < 2) {
                break acceptedCheck;
              }
              Intent intent = new Intent(target, UpdateD105Activity.class);
              intent.putExtras(bundle);
              target.startActivity(intent);
            }
            if (target.challenge.getCategoryId().equals("D106")) {
              UiHelper.startChallengeProfile(target, UpdateD106Activity.class, bundle);
            }
            // D107 splits further on the sports name, compared ignoring case. The match is on the
            // whole string, so "Table Tennis" does not also match "Tennis", and at most one sport
            // branch runs. A sports name matching none of these literals leaves the click without
            // effect.
            if (target.challenge.getCategoryId().equals("D107")) {
              if (target.challenge.getSportsName().equalsIgnoreCase("Carrom Board")) {
                UiHelper.startChallengeProfile(target, UpdateD107CarromScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Rugby")) {
                UiHelper.startChallengeProfile(target, UpdateD107RugbyScoringActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Kabbadi")) {
                UiHelper.startChallengeProfile(target, UpdateD107KabaddiScoringActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Badminton")) {
                UiHelper.startChallengeProfile(target, UpdateD107BadmintonScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Basketball")) {
                UiHelper.startChallengeProfile(target, UpdateD107BasketballActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Squash")) {
                UiHelper.startChallengeProfile(target, UpdateD107SquashScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Table Tennis")) {
                UiHelper.startChallengeProfile(target, UpdateD107TableTennisScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Volleyball")) {
                UiHelper.startChallengeProfile(target, UpdateD107VolleyballScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                UiHelper.startChallengeProfile(target, UpdateD107BeachVolleyballScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Tennis")) {
                UiHelper.startChallengeProfile(target, UpdateD107TennisScoreActivity.class, bundle);
              }
              // Baseball and Softball share one update screen.
              if (target.challenge.getSportsName().equalsIgnoreCase("Baseball")
                  || target.challenge.getSportsName().equalsIgnoreCase("Softball")) {
                UiHelper.startChallengeProfile(target, UpdateD107BaseballActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Archery")) {
                UiHelper.startChallengeProfile(target, UpdateD107ArcheryScoringActivity.class, bundle);
              }
              // Golf has its own gate. The creator is the user whose contact number equals
              // challenge.getCreatedBy(), and with no current user everyone counts as a
              // non-creator. A non-creator can open scoring only after the creator has chosen both
              // a course and a non-zero round count, and otherwise gets a message. The creator is
              // led through course selection, then round selection, then an acceptance check.
              if (target.challenge.getSportsName().equalsIgnoreCase("Golf")) {
                Intent intent;
                // currentUser is tested first, so getContactNo is not called when no user is
                // loaded.
                if (target.currentUser == null
                    || !target.challenge.getCreatedBy().equals(target.currentUser.getContactNo())) {
                  String message;
                  // The course is checked before the rounds, so a challenge with neither set
                  // reports the missing course.
                  if (!target.challenge.isCourseSelected()) {
                    message = "The course of this challenge is not decided by the creator yet. You can not update score.";
                    target.showAppMessage(message);
                  } else if (target.challenge.getCourseRound() != 0) {
                    intent = new Intent(target, UpdateD107GolfScoreActivity.class);
                    intent.putExtras(bundle);
                    target.startActivity(intent);
                  } else {
                    message = "The rounds of this challenge is not decided by the creator yet. You can not update score.";
                    target.showAppMessage(message);
                  }
                } else if (!target.challenge.isCourseSelected()) {
                  // A creator without a course is sent to course selection first, with the same
                  // bundle, before rounds can be chosen.
                  intent = new Intent(target, CourseSelectionActivity.class);
                  intent.putExtras(bundle);
                  target.startActivity(intent);
                } else if (target.challenge.getCourseRound() == 0) {
                  // Round counts offered to the creator, with the first item "1" preselected by
                  // index 0; the choice goes to onCourseRoundWithBundleSelected together with the
                  // bundle built above.
                  String[] rounds = {"1", "2", "3", "4"};
                  MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                  builder.title("Select Rounds");
                  builder.items(rounds);
                  builder.itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> target.onCourseRoundWithBundleSelected(bundle, dialog,
                      itemView, which, text));
                  builder.positiveText("Select");
                  builder.show();
                } else if (target.challenge.getAccepted() == null || target.challenge.getAccepted().size() <= 1) {
                  // Reached only when the creator has set both course and rounds. Here acceptance
                  // needs more than one accepted entry, and a null list counts as none. A list of
                  // size 1 shows this toast, while size 2 opens scoring.
                  Toast.makeText(target, "Player not accepted your challenge request.", Toast.LENGTH_SHORT).show();
                } else {
                  intent = new Intent(target, UpdateD107GolfScoreActivity.class);
                  intent.putExtras(bundle);
                  target.startActivity(intent);
                }
              }
              // Cricket and Gully Cricket have separate update screens but share one view screen
              // in the right-hand handler.
              if (target.challenge.getSportsName().equalsIgnoreCase("Cricket")) {
                UiHelper.startChallengeProfile(target, UpdateD107CricketScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                UiHelper.startChallengeProfile(target, UpdateD107GullyCricketScoreActivity.class, bundle);
                // Leaves the handler directly; the return below would be reached anyway, since no
                // later sport check follows.
                return;
              }
            }
            // Reached after any launch, dialog or message, and also when no category matched. Only
            // a break skips it, so the not-accepted message below appears only for the four
            // counted categories.
            return;
          }
          target.showAppMessage("You can't update challenge score until accepted by at least one buddy");
        } else if (UiHelper.textEquals(target.leftAction, "Reject")) {
          Log.e("Reject message", "this line code is running line number 1563");
          // Reject shows one confirm dialog whose text is the same in all three cases; only the
          // confirm and cancel callbacks differ. Team challenges are tested first, so a team
          // challenge in D101 or of Golf still uses onRejectClicked. Other challenges outside
          // D101, D103, D104, D105 and Golf use onRejectClickedAlt, and the rest use
          // onRejectClickedSimple. Category ids are compared ignoring case here, unlike the equals
          // checks in the update branch.
          MaterialDialog.Builder builder;
          MaterialDialog.SingleButtonCallback negativeCallback;
          if (target.challenge.getChallengeType().equalsIgnoreCase("team")) {
            builder = new MaterialDialog.Builder(target);
            builder.title("Reject Challenge");
            builder.content("On Reject, challenge will be abandoned.");
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");
            builder.onPositive((dialog, which) -> target.onRejectClicked(dialog, which));
            // Cancel handlers are static methods on the activity, passed as method references, and
            // each branch picks a different one.
            negativeCallback = ChallengeProfileActivity::ignoreAlertClick;
          } else if (!target.challenge.getCategoryId().equalsIgnoreCase("D101")
              && !target.challenge.getCategoryId().equalsIgnoreCase("D103")
              && !target.challenge.getCategoryId().equalsIgnoreCase("D104")
              && !target.challenge.getCategoryId().equalsIgnoreCase("D105")
              && !target.challenge.getSportsName().equalsIgnoreCase("Golf")) {
            builder = new MaterialDialog.Builder(target);
            builder.title("Reject Challenge");
            builder.content("On Reject, challenge will be abandoned.");
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");
            builder.onPositive((dialog, which) -> target.onRejectClickedAlt(dialog, which));
            negativeCallback = ChallengeProfileActivity::ignoreNoticeClick;
          } else {
            builder = new MaterialDialog.Builder(target);
            builder.title("Reject Challenge");
            builder.content("On Reject, challenge will be abandoned.");
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");
            builder.onPositive((dialog, which) -> target.onRejectClickedSimple(dialog, which));
            negativeCallback = ChallengeProfileActivity::ignoreMessageClick;
          }
          // Cancel is attached once after the branches, covering whichever handler was chosen, and
          // show then builds and displays the dialog.
          builder.onNegative(negativeCallback);
          builder.show();
        } else if (UiHelper.textEquals(target.leftAction, "Select Course")) {
          // Course selection opens only for the creator while no course is chosen; for anyone
          // else, or once a course exists, the click does nothing.
          if (target.currentUser != null && target.challenge.getCreatedBy().equals(target.currentUser.getContactNo())
              && !target.challenge.isCourseSelected()) {
            // Same bundle shape as the Update Score path, so course selection gets the same
            // challenge, users and teams.
            Bundle bundle = new Bundle();
            bundle.putSerializable("challenge", target.challenge);
            bundle.putString("teams", UiHelper.putJsonList(new Gson(), target.users, bundle, "users").toJson(target.teams));
            UiHelper.startChallengeProfile(target, CourseSelectionActivity.class, bundle);
          }
        } else if (UiHelper.textEquals(target.leftAction, "Select Rounds") && target.challenge.getCourseRound() == 0) {
          // Reached only while the round count is still 0; otherwise a click on the "Select
          // Rounds" label does nothing. Unlike the Golf update path, this dialog's callback
          // receives no bundle.
          String[] rounds = {"1", "2", "3", "4"};
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          builder.title("Select Rounds");
          builder.items(rounds);
          builder.itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> target.onCourseRoundSelected(dialog, itemView, which, text));
          builder.positiveText("Select");
          builder.show();
        }
      }
    });
    // Right action view, bound the same way as the left one, with its own handler driven by its
    // label.
    view = Utils.findRequiredView(source, R.id.rightAction, "field 'rightAction' and method 'rightAction'");
    target.rightAction = Utils.castView(view, R.id.rightAction, "field 'rightAction'", TextView.class);
    rightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The right label chooses between viewing scores and accepting; any other text is ignored.
        if (UiHelper.textEquals(target.rightAction, "View Score")) {
          // Only this first read is guarded; a null challenge skips every view launch.
          Challenge challenge = target.challenge;
          if (challenge != null) {
            // Each view screen gets the challenge id under "challengeId". The intent is then
            // passed to putChallengeIdAndStart with the key "matchId" and the activity; nothing
            // else in this handler starts it.
            if (challenge.getCategoryId().equals("D101")) {
              Intent intent = new Intent(target, ViewD101Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D102")) {
              Intent intent = new Intent(target, ViewD102Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D103")) {
              Intent intent = new Intent(target, ViewD103Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D104")) {
              Intent intent = new Intent(target, ViewD104Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D105")) {
              Intent intent = new Intent(target, ViewD105Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D106")) {
              Intent intent = new Intent(target, ViewD106Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            // D107 sport names here use the same whole-string, case-insensitive matching as in the
            // update handler.
            if (target.challenge.getCategoryId().equals("D107")) {
              if (target.challenge.getSportsName().equalsIgnoreCase("Carrom Board")) {
                Intent intent = new Intent(target, ViewD107CarromScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Rugby")) {
                Intent intent = new Intent(target, ViewD107RugbyScoringActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Kabbadi")) {
                Intent intent = new Intent(target, ViewD107KabaddiScoringActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Badminton")) {
                Intent intent = new Intent(target, ViewD107BadmintonActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Squash")) {
                Intent intent = new Intent(target, ViewD107SquashScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Table Tennis")) {
                Intent intent = new Intent(target, ViewD107TableTennisScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Volleyball")) {
                Intent intent = new Intent(target, ViewD107VolleyballScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                Intent intent = new Intent(target, ViewD107BeachVolleyballScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Tennis")) {
                Intent intent = new Intent(target, ViewD107TennisScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Basketball")) {
                Intent intent = new Intent(target, ViewD107BasketballActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Archery")) {
                Intent intent = new Intent(target, ViewD107ArcheryScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              // Baseball and Softball share one view screen, and so do Cricket and Gully Cricket
              // below.
              if (target.challenge.getSportsName().equalsIgnoreCase("Baseball")
                  || target.challenge.getSportsName().equalsIgnoreCase("Softball")) {
                Intent intent = new Intent(target, ViewD107BaseballScoringActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Cricket")
                  || target.challenge.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                Intent intent = new Intent(target, ViewD107CricketScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              // Golf scores can be viewed only once a course is chosen and the round count is
              // above zero. A challenge with a course but round 0 also gets the course message.
              // Unlike the other sports, Golf gets the full challenge bundle rather than the
              // challenge id extra.
              if (target.challenge.getSportsName().equalsIgnoreCase("Golf")) {
                if (target.challenge.isCourseSelected() && target.challenge.getCourseRound() > 0) {
                  // Bundle built the same way as for the update screens.
                  Bundle bundle = new Bundle();
                  bundle.putSerializable("challenge", target.challenge);
                  bundle.putString("teams",
                      UiHelper.putJsonList(new Gson(), target.users, bundle, "users").toJson(target.teams));
                  UiHelper.startChallengeProfile(target, ViewD107GolfScoreActivity.class, bundle);
                } else {
                  // Information dialog with a single OK button whose handler is a static method on
                  // the activity.
                  MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                  builder.title("CaltaZo");
                  builder.content("The course of this challenge is not decided by the creator.");
                  builder.positiveText("OK");
                  builder.onPositive(ChallengeProfileActivity::ignoreInfoClick);
                  builder.show();
                }
              }
            }
          }
        } else if (UiHelper.textEquals(target.rightAction, "Accept")) {
          // Team challenges fetch teams for the current user's contact number and the challenge's
          // gender and sport id before accepting. TeamSelectCallback is given the activity and a
          // new empty list. As in Reject, the team type is tested before the category.
          if (target.challenge.getChallengeType().equalsIgnoreCase("team")) {
            ArrayList teamList = new ArrayList<>();
            SportsApiCalls.getTeams(target.currentUser.getContactNo(), target.challenge.getGender(), target.challenge.getSportsId(),
                new TeamSelectCallback(target, teamList));
          } else {
            // Acceptance outside teams uses one confirm text for both cases. D101, D103, D104,
            // D105 and Golf challenges confirm through onAcceptClickedAlt, and all others through
            // onAcceptClicked, the same split Reject uses.
            MaterialDialog.Builder builder;
            MaterialDialog.SingleButtonCallback negativeCallback;
            if (!target.challenge.getCategoryId().equalsIgnoreCase("D101")
                && !target.challenge.getCategoryId().equalsIgnoreCase("D103")
                && !target.challenge.getCategoryId().equalsIgnoreCase("D104")
                && !target.challenge.getCategoryId().equalsIgnoreCase("D105")
                && !target.challenge.getSportsName().equalsIgnoreCase("Golf")) {
              builder = new MaterialDialog.Builder(target);
              builder.title("Accept Challenge");
              builder.content("On accept, challenge will create for given date, time and location.");
              builder.positiveText("Confirm");
              builder.negativeText("Cancel");
              builder.onPositive((dialog, which) -> target.onAcceptClicked(dialog, which));
              negativeCallback = ChallengeProfileActivity::ignoreConfirmClick;
            } else {
              builder = new MaterialDialog.Builder(target);
              builder.title("Accept Challenge");
              builder.content("On accept, challenge will create for given date, time and location.");
              builder.positiveText("Confirm");
              builder.negativeText("Cancel");
              builder.onPositive((dialog, which) -> target.onAcceptClickedAlt(dialog, which));
              negativeCallback = ChallengeProfileActivity::ignorePromptClick;
            }
            // The cancel handler is attached once after the branch, then the dialog is shown.
            builder.onNegative(negativeCallback);
            builder.show();
          }
        }
      }
    });
    // More plain lookups. Field names and ids do not always match: sportsValue is bound to
    // sportsNameValue, _toolbar to toolbar.
    target.sportsValue = Utils.findRequiredViewAsType(source, R.id.sportsNameValue, "field 'sportsValue'", TextView.class);
    target.matchOnValue = Utils.findRequiredViewAsType(source, R.id.matchOnValue, "field 'matchOnValue'", TextView.class);
    target.eventNameValue = Utils.findRequiredViewAsType(source, R.id.eventNameValue, "field 'eventNameValue'", TextView.class);
    target.distanceValue = Utils.findRequiredViewAsType(source, R.id.distanceValue, "field 'distanceValue'", TextView.class);
    target.locationValue = Utils.findRequiredViewAsType(source, R.id.locationValue, "field 'locationValue'", TextView.class);
    target.noGalleryLabel = Utils.findRequiredViewAsType(source, R.id.noGalleryLabel, "field 'noGalleryLabel'", TextView.class);
    target.galleryRecycleView = Utils.findRequiredViewAsType(source, R.id.galleryRecycleView, "field 'galleryRecycleView'", RecyclerView.class);
    target._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
    // Upload area, bound both as a field and as a click source, so its View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.uploadMediaRl, "field 'uploadMediaRl' and method 'uploadMediaRl'");
    target.uploadMediaRl = Utils.castView(view, R.id.uploadMediaRl, "field 'uploadMediaRl'", RelativeLayout.class);
    uploadMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each click inflates a fresh sheet from challenge_media_bottom_sheet with no parent; the
        // inflater comes from target.activity, while the dialog is built on target.context.
        View sheetView = target.activity.getLayoutInflater().inflate(R.layout.challenge_media_bottom_sheet, null);
        BottomSheetDialog bottomSheet = new BottomSheetDialog(target.context, 0);
        bottomSheet.setContentView(sheetView);
        bottomSheet.show();
        // The option views are found inside the inflated sheet, not the activity layout, and each
        // handler gets the sheet along with the clicked view.
        CircleImage videoOption = sheetView.findViewById(R.id.video);
        CircleImage imageOption = sheetView.findViewById(R.id.Image);
        videoOption.setOnClickListener(v -> target.onUploadFromVideoClicked(bottomSheet, v));
        imageOption.setOnClickListener(v -> target.onUploadFromImageClicked(bottomSheet, v));
      }
    });
    // More plain lookups with no listener.
    target.buddiesRecycleView = Utils.findRequiredViewAsType(source, R.id.buddiesRecycleView, "field 'buddiesRecycleView'", RecyclerView.class);
    target.winnerRl = Utils.findRequiredViewAsType(source, R.id.winnerRl, "field 'winnerRl'", RelativeLayout.class);
    target.winnerIcon = Utils.findRequiredViewAsType(source, R.id.winnerIcon, "field 'winnerIcon'", CircleImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target._distanceLabel = Utils.findRequiredViewAsType(source, R.id.distanceLabel, "field '_distanceLabel'", TextView.class);
    target._actionRl = Utils.findRequiredViewAsType(source, R.id.actionRl, "field '_actionRl'", RelativeLayout.class);
    // The QR invite view is bound only for its click and has no activity field, so the description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.inviteChallengeViaQR, "method 'inviteChallengeViaQR'");
    inviteQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The challenge must be loaded before inviting. The QR screen, though, gets
        // target.challengeId, a separate field, under "challengeId", not
        // challenge.getChallengeId().
        if (target.challenge != null) {
          Bundle bundle = new Bundle();
          bundle.putString("challengeId", target.challengeId);
          Intent intent = new Intent(target, ViewChallengeQRActivity.class);
          intent.putExtras(bundle);
          target.startActivity(intent);
        }
      }
    });
  }

  /**
   * Releases the activity's views and listeners; may be called once per binding.
   */
  @Override
  public void unbind() {
    ChallengeProfileActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding stops pointing at the activity; the local
    // copy is still used below.
    this.target = null;

    // Nulling the view fields lets the views be garbage-collected while the activity object lives
    // on.
    target.tChallengeHeader = null;
    target.bChallengeHeader = null;
    target.leftRl = null;
    target.leftIcon = null;
    target.leftName = null;
    target.rightRl = null;
    target.rightIcon = null;
    target.rightName = null;
    target.sportsName = null;
    target.leftAction = null;
    target.rightAction = null;
    target.sportsValue = null;
    target.matchOnValue = null;
    target.eventNameValue = null;
    target.distanceValue = null;
    target.locationValue = null;
    target.noGalleryLabel = null;
    target.galleryRecycleView = null;
    target._toolbar = null;
    target.uploadMediaRl = null;
    target.buddiesRecycleView = null;
    target.winnerRl = null;
    target.winnerIcon = null;
    target.text = null;
    target._distanceLabel = null;
    target._actionRl = null;

    // The click listeners capture the activity through the constructor parameter, so removing them
    // cuts the views' path back to the activity before the views themselves are dropped.
    leftActionView.setOnClickListener(null);
    leftActionView = null;
    rightActionView.setOnClickListener(null);
    rightActionView = null;
    uploadMediaView.setOnClickListener(null);
    uploadMediaView = null;
    inviteQrView.setOnClickListener(null);
    inviteQrView = null;
  }
}
