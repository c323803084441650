/*
 * Connects a DChallengeProfileActivity to the views of its inflated layout and attaches the click
 * logic for the two action labels and the media upload area, so the constructor must run once the
 * layout exists and before the user can tap anything. The constructor looks up each view by id and
 * writes it into a field of the activity. It then installs three debounced listeners that read the
 * activity's challenge, users, teams and currentUserId at click time and choose the next screen,
 * dialog or network call from the label text the activity has set. Score screens are picked first
 * by the challenge's category id and, for D107, by its sport name. unbind reverses this work by
 * clearing every view field and detaching the three listeners, and it may be called only once.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.jackandphantom.circularimageview.CircleImage;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD101Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD102Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD103Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD104Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD105Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD106Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BaseballActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BasketballActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CarromScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107GolfScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107KabaddiScoringActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107RugbyScoringActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107SquashScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD101Activity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD102Activity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD103Activity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD104Activity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD105Activity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD106Activity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107ArcheryScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BadmintonActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BaseballScoringActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BasketballActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107CarromScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107CricketScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107GolfScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107KabaddiScoringActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107RugbyScoringActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107SquashScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107TennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107VolleyballScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import app.callbacks.TeamChallengeCallback;
import app.network.callbacks.SportsApiCalls;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Implements Unbinder so the owner can release the bound view references through unbind when its
 * views go away.
 */
public class DChallengeProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose methods the listeners call; unbind sets it to null,
   * and that null is how a second unbind call is detected.
   */
  public DChallengeProfileActivity target;

  /**
   * Kept only so unbind can detach the listener from the left action label; rightActionView and
   * uploadMediaView play the same role for their views.
   */
  public View leftActionView;

  public View rightActionView;

  public View uploadMediaView;

  /**
   * Runs on the UI thread after the layout is inflated; every lookup in source is required, so a
   * missing id fails here at once rather than leaving a null field for later code.
   */
  @UiThread
  public DChallengeProfileActivity_ViewBinding(final DChallengeProfileActivity target,
      View source) {
    this.target = target;

    // Reused for the three views that also get a click listener, since each needs both a typed
    // field on the activity and a plain reference kept here.
    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view has another type, so a layout change that drops or retypes a view shows up at bind
    // time.
    target.tChallengeHeader = Utils.findRequiredViewAsType(source, R.id.tChallengeHeader, "field 'tChallengeHeader'", RelativeLayout.class);
    target.bChallengeHeader = Utils.findRequiredViewAsType(source, R.id.bChallengeHeader, "field 'bChallengeHeader'", RelativeLayout.class);
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.leftRl, "field 'leftRl'", RelativeLayout.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'leftIcon'", CircleImageView.class);
    target.leftName = Utils.findRequiredViewAsType(source, R.id.leftName, "field 'leftName'", TextView.class);
    target.rightRl = Utils.findRequiredViewAsType(source, R.id.rightRl, "field 'rightRl'", RelativeLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", CircleImageView.class);
    target.rightName = Utils.findRequiredViewAsType(source, R.id.rightName, "field 'rightName'", TextView.class);
    target.sportsName = Utils.findRequiredViewAsType(source, R.id.sportsName, "field 'sportsName'", TextView.class);
    // The description names both the field and the click method, and it is the text seen in the
    // lookup error if leftAction is missing from the layout.
    view = Utils.findRequiredView(source, R.id.leftAction, "field 'leftAction' and method 'leftAction'");
    target.leftAction = Utils.castView(view, R.id.leftAction, "field 'leftAction'", TextView.class);
    // Saved before the listener is attached so unbind can reach this exact view later and remove
    // the listener.
    leftActionView = view;
    // The debouncing listener ignores taps that arrive right after one it has handled, so a quick
    // double tap does not open two screens or two dialogs. Every branch tests the label text, so
    // whatever the activity last wrote into leftAction decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // "Update Score" builds one bundle and routes to the update screen for the challenge;
        // target.challenge is read without a null check here, so the activity must have loaded it
        // before this label is shown.
        if (UiHelper.textEqualsIgnoreCase(target.leftAction, "Update Score")) {
          // The same bundle goes to every update screen and to the course selection screen, so
          // each of them receives the challenge under "challenge" and team JSON under "teams".
          Bundle bundle = new Bundle();
          bundle.putSerializable("challenge", target.challenge);
          // The helper is given a new Gson, the users list, the bundle and the key "users";
          // whatever it returns is then used to serialize target.teams into the string stored
          // under "teams".
          bundle.putString("teams", UiHelper.putJsonList(new Gson(), target.users, bundle, "users").toJson(target.teams));
          // Labelled block: a break jumps to the message below about needing an accepted buddy,
          // while finishing normally reaches the return at the end of the block, so the message
          // appears only after a break.
          checkAccepted: {
            // Category ids are compared with case-sensitive equals here, while the Reject and
            // Accept branches use equalsIgnoreCase, so the exact stored form of the id matters for
            // this routing.
            if (target.challenge.getCategoryId().equals("D101")) {
              // D101, D103, D104 and D105 require at least two accepted entries; with one accepted
              // entry, for example, the break skips the launch and the buddy message is shown
              // instead.
              if (target.challenge.getAccepted().size() < 2) {
                break checkAccepted;
              }
              UiHelper.startChallengeProfile(target, DUpdateD101Activity.class, bundle);
            }
            // D102 and D106 have no acceptance check and open their update screens immediately.
            if (target.challenge.getCategoryId().equals("D102")) {
              UiHelper.startChallengeProfile(target, DUpdateD102Activity.class, bundle);
            }
            if (target.challenge.getCategoryId().equals("D103")) {
              if (target.challenge.getAccepted().size() < 2) {
                break checkAccepted;
              }
              UiHelper.startChallengeProfile(target, DUpdateD103Activity.class, bundle);
            }
            if (target.challenge.getCategoryId().equals("D104")) {
              if (target.challenge.getAccepted().size() < 2) {
                break checkAccepted;
              }
              UiHelper.startChallengeProfile(target, DUpdateD104Activity.class, bundle);
            }
            if (target.challenge.getCategoryId().equals("D105")) {
              if (target.challenge.getAccepted().size() < 2) {
                break checkAccepted;
              }
              UiHelper.startChallengeProfile(target, DUpdateD105Activity.class, bundle);
            }
            if (target.challenge.getCategoryId().equals("D106")) {
              UiHelper.startChallengeProfile(target, DUpdateD106Activity.class, bundle);
            }
            // D107 is split by sport name. equalsIgnoreCase compares the whole name, so "table
            // tennis" matches only the Table Tennis test and never the Tennis test.
            if (target.challenge.getCategoryId().equals("D107")) {
              // After a match, execution keeps testing the remaining sports, none of which can
              // match the same name, and continues down to the cricket test near the end of this
              // block.
              if (target.challenge.getSportsName().equalsIgnoreCase("Carrom Board")) {
                UiHelper.startChallengeProfile(target, DUpdateD107CarromScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Rugby")) {
                UiHelper.startChallengeProfile(target, DUpdateD107RugbyScoringActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Kabbadi")) {
                UiHelper.startChallengeProfile(target, DUpdateD107KabaddiScoringActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Badminton")) {
                UiHelper.startChallengeProfile(target, DUpdateD107BadmintonScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Basketball")) {
                UiHelper.startChallengeProfile(target, DUpdateD107BasketballActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Squash")) {
                UiHelper.startChallengeProfile(target, DUpdateD107SquashScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Table Tennis")) {
                UiHelper.startChallengeProfile(target, DUpdateD107TableTennisScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Volleyball")) {
                UiHelper.startChallengeProfile(target, DUpdateD107VolleyballScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                UiHelper.startChallengeProfile(target, DUpdateD107BeachVolleyballScoreActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Tennis")) {
                UiHelper.startChallengeProfile(target, DUpdateD107TennisScoreActivity.class, bundle);
              }
              // Baseball and Softball share one update screen.
              if (target.challenge.getSportsName().equalsIgnoreCase("Baseball")
                  || target.challenge.getSportsName().equalsIgnoreCase("Softball")) {
                UiHelper.startChallengeProfile(target, DUpdateD107BaseballActivity.class, bundle);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Archery")) {
                UiHelper.startChallengeProfile(target, DUpdateD107ArcheryScoringActivity.class, bundle);
              }
              // Golf needs both a course and a round count before scoring, and the path depends on
              // whether the current user created the challenge.
              if (target.challenge.getSportsName().equalsIgnoreCase("Golf")) {
                Intent intent;
                // Only the creator may pick the course and the number of rounds
                if (!target.challenge.getCreatedBy().equals(target.currentUserId)) {
                  String message;
                  if (!target.challenge.isCourseSelected()) {
                    message = "The course of this challenge is not decided by the creator yet. You can not update score.";
                    target.showMessage(message);
                  } else if (target.challenge.getCourseRound() != 0) {
                    intent = new Intent(target, DUpdateD107GolfScoreActivity.class);
                    intent.putExtras(bundle);
                    target.startActivity(intent);
                  } else {
                    message = "The rounds of this challenge is not decided by the creator yet. You can not update score.";
                    target.showMessage(message);
                  }
                } else if (!target.challenge.isCourseSelected()) {
                  intent = new Intent(target, CourseSelectionActivity.class);
                  intent.putExtras(bundle);
                  target.startActivity(intent);
                } else if (target.challenge.getCourseRound() == 0) {
                  // Offers one to four rounds; the single-choice list preselects index 0, so "1"
                  // is chosen unless the user changes it.
                  String[] rounds = {"1", "2", "3", "4"};
                  MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                  builder.title("Select Rounds");
                  builder.items(rounds);
                  // The bundle is passed along so the activity's handler can continue with the
                  // picked round and the same extras.
                  builder.itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> target.onCourseRoundPicked(bundle, dialog, itemView,
                      which, text));
                  builder.positiveText("Select");
                  builder.show();
                } else {
                  intent = new Intent(target, DUpdateD107GolfScoreActivity.class);
                  intent.putExtras(bundle);
                  target.startActivity(intent);
                }
              }
              // Golf and every other D107 sport except the two cricket names end here with a plain
              // return, so none of them reaches the buddy message; a sport matching no test at all
              // also just returns.
              if (!target.challenge.getSportsName().equalsIgnoreCase("Cricket")
                  && !target.challenge.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                return;
              }
              // Cricket and Gully Cricket share one update screen.
              UiHelper.startChallengeProfile(target, DUpdateD107CricketScoreActivity.class, bundle);
            }
            // Reached for every category other than D107, whether or not a screen was started; a
            // category id outside D101 to D107 therefore does nothing.
            return;
          }
          // Reached when fewer than two participants have accepted
          target.showMessage("You can't update challenge score until accepted by at least one buddy");
        } else if (UiHelper.textEqualsIgnoreCase(target.leftAction, "Reject")) {
          // Reject opens a confirm dialog whose confirm handler depends on the challenge: team
          // challenges, plain individual ones, and the D101/D103/D104/D105 or Golf group each use
          // a different activity method.
          MaterialDialog.Builder builder;
          MaterialDialog.SingleButtonCallback negativeCallback;
          // challengeType "team" is tested first, so a team challenge in D101 or in Golf still
          // goes to onRejectInvite.
          if (target.challenge.getChallengeType().equalsIgnoreCase("team")) {
            builder = new MaterialDialog.Builder(target);
            builder.title("Reject Challenge");
            builder.content("On Reject, challenge will be abandoned.");
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");
            builder.onPositive((dialog, action) -> target.onRejectInvite(dialog, action));
            negativeCallback = DChallengeProfileActivity::onNegativeIgnored;
          } else if (!target.challenge.getCategoryId().equalsIgnoreCase("D101")
              && !target.challenge.getCategoryId().equalsIgnoreCase("D103")
              && !target.challenge.getCategoryId().equalsIgnoreCase("D104")
              && !target.challenge.getCategoryId().equalsIgnoreCase("D105")
              && !target.challenge.getSportsName().equalsIgnoreCase("Golf")) {
            // Non-team challenge outside D101, D103, D104 and D105 and not Golf; for example, a
            // D102 challenge or D107 Rugby confirms through onRejectChallenge, while non-team D107
            // Golf falls to the else branch and onRejectRequest.
            builder = new MaterialDialog.Builder(target);
            builder.title("Reject Challenge");
            builder.content("On Reject, challenge will be abandoned.");
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");
            builder.onPositive((dialog, action) -> target.onRejectChallenge(dialog, action));
            negativeCallback = DChallengeProfileActivity::onCancelIgnored;
          } else {
            builder = new MaterialDialog.Builder(target);
            builder.title("Reject Challenge");
            builder.content("On Reject, challenge will be abandoned.");
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");
            builder.onPositive((dialog, action) -> target.onRejectRequest(dialog, action));
            negativeCallback = DChallengeProfileActivity::onDismissIgnored;
          }
          // The negative handler is chosen inside the branches but attached here, so all three
          // dialogs share this line and the show call.
          builder.onNegative(negativeCallback);
          builder.show();
        } else if (UiHelper.textEqualsIgnoreCase(target.leftAction, "Select Course")) {
          // Does nothing unless the current user created the challenge and no course is chosen
          // yet; in that case course selection opens with the same bundle layout as Update Score.
          if (target.challenge.getCreatedBy().equals(target.currentUserId) && !target.challenge.isCourseSelected()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("challenge", target.challenge);
            bundle.putString("teams", UiHelper.putJsonList(new Gson(), target.users, bundle, "users").toJson(target.teams));
            UiHelper.startChallengeProfile(target, CourseSelectionActivity.class, bundle);
          }
        } else if (UiHelper.textEqualsIgnoreCase(target.leftAction, "Select Rounds") && target.challenge.getCourseRound() == 0) {
          // Shown only while the round count is zero; unlike the Update Score path no bundle is
          // passed, and the choice goes to onCourseRoundChosen.
          String[] rounds = {"1", "2", "3", "4"};
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          builder.title("Select Rounds");
          builder.items(rounds);
          builder.itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> target.onCourseRoundChosen(dialog, itemView, which, text));
          builder.positiveText("Select");
          builder.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.rightAction, "field 'rightAction' and method 'rightAction'");
    target.rightAction = Utils.castView(view, R.id.rightAction, "field 'rightAction'", TextView.class);
    rightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // View Score is the only branch in these listeners that checks the challenge for null;
        // with no challenge loaded the tap does nothing.
        if (UiHelper.textEqualsIgnoreCase(target.rightAction, "View Score")) {
          Challenge challenge = target.challenge;
          if (challenge != null) {
            if (challenge.getCategoryId().equals("D101")) {
              // Each view screen gets the challenge id under "challengeId"; the helper then
              // receives the challenge, the intent, the key "matchId" and the activity, with the
              // same intent passed twice, and it is the call that starts the screen.
              Intent intent = new Intent(target, DViewD101Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D102")) {
              Intent intent = new Intent(target, DViewD102Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D103")) {
              Intent intent = new Intent(target, DViewD103Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D104")) {
              Intent intent = new Intent(target, DViewD104Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D105")) {
              Intent intent = new Intent(target, DViewD105Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            if (target.challenge.getCategoryId().equals("D106")) {
              Intent intent = new Intent(target, DViewD106Activity.class);
              intent.putExtra("challengeId", target.challenge.getChallengeId());
              UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
            }
            // Sport names here mirror the update side, with the same spellings and the same
            // grouping of Baseball with Softball and Cricket with Gully Cricket.
            if (target.challenge.getCategoryId().equals("D107")) {
              if (target.challenge.getSportsName().equalsIgnoreCase("Carrom Board")) {
                Intent intent = new Intent(target, DViewD107CarromScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Rugby")) {
                Intent intent = new Intent(target, DViewD107RugbyScoringActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Kabbadi")) {
                Intent intent = new Intent(target, DViewD107KabaddiScoringActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Badminton")) {
                Intent intent = new Intent(target, DViewD107BadmintonActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Squash")) {
                Intent intent = new Intent(target, DViewD107SquashScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Table Tennis")) {
                Intent intent = new Intent(target, DViewD107TableTennisScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Volleyball")) {
                Intent intent = new Intent(target, DViewD107VolleyballScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                Intent intent = new Intent(target, DViewD107BeachVolleyballScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Tennis")) {
                Intent intent = new Intent(target, DViewD107TennisScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Basketball")) {
                Intent intent = new Intent(target, DViewD107BasketballActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Archery")) {
                Intent intent = new Intent(target, DViewD107ArcheryScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Baseball")
                  || target.challenge.getSportsName().equalsIgnoreCase("Softball")) {
                Intent intent = new Intent(target, DViewD107BaseballScoringActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              if (target.challenge.getSportsName().equalsIgnoreCase("Cricket")
                  || target.challenge.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                Intent intent = new Intent(target, DViewD107CricketScoreActivity.class);
                intent.putExtra("challengeId", target.challenge.getChallengeId());
                UiHelper.putChallengeIdAndStart(target.challenge, intent, "matchId", target, intent);
              }
              // Golf is the one view screen started with a bundle rather than intent extras, using
              // the same keys as the update path.
              if (target.challenge.getSportsName().equalsIgnoreCase("Golf")) {
                // Scores can be viewed only once a course is selected and the round count is
                // positive; otherwise an informational dialog is shown, and its OK handler is a
                // method reference on the activity.
                if (target.challenge.isCourseSelected() && target.challenge.getCourseRound() > 0) {
                  Bundle bundle = new Bundle();
                  bundle.putSerializable("challenge", target.challenge);
                  bundle.putString("teams",
                      UiHelper.putJsonList(new Gson(), target.users, bundle, "users").toJson(target.teams));
                  UiHelper.startChallengeProfile(target, DViewD107GolfScoreActivity.class, bundle);
                } else {
                  MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                  builder.title("Playdiator");
                  builder.content("The course of this challenge is not decided by the creator.");
                  builder.positiveText("OK");
                  builder.onPositive(DChallengeProfileActivity::onOkIgnored);
                  builder.show();
                }
              }
            }
          }
        } else if (UiHelper.textEqualsIgnoreCase(target.rightAction, "Accept")) {
          // Team challenges fetch the current user's teams for the challenge's gender and sport
          // id; the callback receives the activity and a new empty list, so the team choice
          // continues in that callback.
          if (target.challenge.getChallengeType().equalsIgnoreCase("team")) {
            ArrayList list = new ArrayList<>();
            SportsApiCalls.fetchUserTeams(target.currentUserId, target.challenge.getGender(), target.challenge.getSportsId(), new TeamChallengeCallback(target, list));
          } else {
            MaterialDialog.Builder builder;
            MaterialDialog.SingleButtonCallback negativeCallback;
            // Same category grouping as Reject, but here the plain individual case confirms
            // through onAcceptInvite and the D101/D103/D104/D105 or Golf group through
            // onAcceptChallenge.
            if (!target.challenge.getCategoryId().equalsIgnoreCase("D101")
                && !target.challenge.getCategoryId().equalsIgnoreCase("D103")
                && !target.challenge.getCategoryId().equalsIgnoreCase("D104")
                && !target.challenge.getCategoryId().equalsIgnoreCase("D105")
                && !target.challenge.getSportsName().equalsIgnoreCase("Golf")) {
              builder = new MaterialDialog.Builder(target);
              builder.title("Accept Challenge");
              builder.content("On accept, challenge will create for given date,time and location.");
              builder.positiveText("Confirm");
              builder.negativeText("Cancel");
              builder.onPositive((dialog, action) -> target.onAcceptInvite(dialog, action));
              negativeCallback = DChallengeProfileActivity::onNeutralIgnored;
            } else {
              builder = new MaterialDialog.Builder(target);
              builder.title("Accept Challenge");
              builder.content("On accept, challenge will create for given date,time and location.");
              builder.positiveText("Confirm");
              builder.negativeText("Cancel");
              builder.onPositive((dialog, action) -> target.onAcceptChallenge(dialog, action));
              negativeCallback = DChallengeProfileActivity::onPositiveIgnored;
            }
            // As in Reject, the negative handler is attached after the branch so both dialogs
            // share these two lines.
            builder.onNegative(negativeCallback);
            builder.show();
          }
        }
      }
    });
    // The field sportsValue is bound to id sportsNameValue, and _toolbar below to id toolbar;
    // field names and ids differ there, so renaming either side must keep the lookup id in step.
    target.sportsValue = Utils.findRequiredViewAsType(source, R.id.sportsNameValue, "field 'sportsValue'", TextView.class);
    target.matchOnValue = Utils.findRequiredViewAsType(source, R.id.matchOnValue, "field 'matchOnValue'", TextView.class);
    target.eventNameValue = Utils.findRequiredViewAsType(source, R.id.eventNameValue, "field 'eventNameValue'", TextView.class);
    target.distanceValue = Utils.findRequiredViewAsType(source, R.id.distanceValue, "field 'distanceValue'", TextView.class);
    target.locationValue = Utils.findRequiredViewAsType(source, R.id.locationValue, "field 'locationValue'", TextView.class);
    target.noGalleryLabel = Utils.findRequiredViewAsType(source, R.id.noGalleryLabel, "field 'noGalleryLabel'", TextView.class);
    target.galleryRecycleView = Utils.findRequiredViewAsType(source, R.id.galleryRecycleView, "field 'galleryRecycleView'", RecyclerView.class);
    target._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
    // Third clickable view; its reference is stored for unbind just like the two action labels.
    view = Utils.findRequiredView(source, R.id.uploadMediaRl, "field 'uploadMediaRl' and method 'uploadMediaRl'");
    target.uploadMediaRl = Utils.castView(view, R.id.uploadMediaRl, "field 'uploadMediaRl'", RelativeLayout.class);
    uploadMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each tap inflates a new bottom sheet through target.activity and builds the dialog on
        // target.context, so both fields must be set before the upload area can be tapped.
        View sheetView = target.activity.getLayoutInflater().inflate(R.layout.challenge_media_bottom_sheet, null);
        BottomSheetDialog sheet = new BottomSheetDialog(target.context, 0);
        sheet.setContentView(sheetView);
        sheet.show();
        // The cast to CircleImage fails if the sheet layout uses another view type for these ids;
        // wiring the buttons after show still works because the listeners act only on later taps.
        ImageView videoButton = (CircleImage) sheetView.findViewById(R.id.video);
        ImageView imageButton = (CircleImage) sheetView.findViewById(R.id.Image);
        // The video button only calls dismissDialog with the sheet, while the image button hands
        // the sheet to openCropper.
        videoButton.setOnClickListener(clicked -> DChallengeProfileActivity.dismissDialog(sheet, clicked));
        imageButton.setOnClickListener(clicked -> target.openCropper(sheet, clicked));
      }
    });
    // The remaining lookups get no listener and are touched again only when unbind clears them.
    target.buddiesRecycleView = Utils.findRequiredViewAsType(source, R.id.buddiesRecycleView, "field 'buddiesRecycleView'", RecyclerView.class);
    target.winnerRl = Utils.findRequiredViewAsType(source, R.id.winnerRl, "field 'winnerRl'", RelativeLayout.class);
    target.winnerIcon = Utils.findRequiredViewAsType(source, R.id.winnerIcon, "field 'winnerIcon'", CircleImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  /**
   * Call at most once: it releases the activity first, clears every bound field, then removes the
   * three listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    DChallengeProfileActivity target = this.target;
    // A second call finds target already null and throws here instead of failing on the cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so target already reads null if any later step throws.
    this.target = null;

    // Every view field set in the constructor is nulled so the activity holds no view references
    // after unbind.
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

    // Removing the listeners drops the anonymous listener objects, each of which captures target,
    // from the views.
    leftActionView.setOnClickListener(null);
    leftActionView = null;
    rightActionView.setOnClickListener(null);
    rightActionView = null;
    uploadMediaView.setOnClickListener(null);
    uploadMediaView = null;
  }
}
