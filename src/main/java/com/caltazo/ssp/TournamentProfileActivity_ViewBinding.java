package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.qr.ViewTournamentQRActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the tournament profile views and wires three click handlers; each handler reads the
 * activity's current tournament state when clicked, not when bound.
 */
public class TournamentProfileActivity_ViewBinding implements Unbinder {
  public TournamentProfileActivity target;

  public View tournamentIconView;

  public View inviteTournamentViaQRView;

  public View updateScoreView;

  public TournamentProfileActivity_ViewBinding(final TournamentProfileActivity target, View source) {
    this.target = target;

    View view;
    target._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
    target._appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field '_appBarLayout'", AppBarLayout.class);
    target._viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field '_viewPager'", ViewPager.class);
    target._tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
    // The icon view is kept in tournamentIconView so the listener attached here stays reachable
    // from the binding.
    view = Utils.findRequiredView(source, R.id.tournamentIcon, "field '_tournamentIcon' and method 'imageClick'");
    target._tournamentIcon = Utils.castView(view, R.id.tournamentIcon, "field '_tournamentIcon'", CircleImageView.class);
    tournamentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        TournamentProfileActivity activity = target;
        // Opens the full-screen viewer only when an icon URL exists; a null or empty icon makes
        // the tap do nothing.
        if (activity.tournament != null && activity.tournament.getTournamentIcon() != null && !activity.tournament.getTournamentIcon().isEmpty()) {
          Intent intent = new Intent(activity.context, ImageViewActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("url", activity.tournament.getTournamentIcon());
          // The viewer gets a remote URL and an explicitly null local path, so it loads from the
          // URL.
          bundle.putString("localPath", null);
          intent.putExtras(bundle);
          activity.startActivity(intent);
        }
      }
    });
    target._sportsName = Utils.findRequiredViewAsType(source, R.id.sportsName, "field '_sportsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updateScore, "field '_updateScore' and method 'updateScoreClicked'");
    target._updateScore = Utils.castView(view, R.id.updateScore, "field '_updateScore'", TextView.class);
    updateScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        TournamentProfileActivity activity = target;
        Tournaments tournament = activity.tournament;
        // A null tournament means the data has not loaded yet, so the tap is ignored.
        if (tournament != null) {
          Intent intent;
          // Marathon and Cycling Marathon skip every player and course check and go straight to
          // the generic score screen.
          if (!tournament.getSportsName().equalsIgnoreCase("Cycling Marathon")
              && !activity.tournament.getSportsName().equalsIgnoreCase("Marathon")) {
            // Any sport other than the two marathons and Golf has no score screen here, so the tap
            // does nothing.
            if (!activity.tournament.getSportsName().equalsIgnoreCase("Golf")) {
              return;
            }
            String message;
            // Golf needs at least two accepted players; a null or single-entry list stops here.
            if (activity.tournament.getAccepted() == null || activity.tournament.getAccepted().size() <= 1) {
              message = "Insufficient players.";
              activity.showMessage(message);
              return;
            }
            // Only the organizer picks the course and the number of rounds
            if (activity.currentUser != null
                && activity.tournament.getCreatedBy().equalsIgnoreCase(activity.currentUser.getContactNo())) {
              // The organizer must pick a course first; the result comes back to the activity
              // under request code 7899.
              if (!activity.tournament.isCourseSelected()) {
                Intent courseIntent = new Intent(activity, CourseSelectionActivity.class);
                courseIntent.putExtra("tournament", activity.tournament);
                courseIntent.putExtra("demo", activity instanceof DTournamentProfileActivity);
                activity.startActivityForResult(courseIntent, 7899);
                return;
              }
              // A course round of 0 means no round count has been chosen yet, so the organizer is
              // asked before scoring can start.
              if (activity.tournament.getCourseRound() == 0) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.customView(R.layout.no_of_set_selection, true);
                // The dialog can't be dismissed by back or outside taps, only through its Cancel
                // or Ok buttons.
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                MaterialDialog dialog = builder.build();
                View customView = dialog.getCustomView();
                RadioGroup hRadioGroup = (RadioGroup) customView.findViewById(R.id.hRadioGroup);
                RadioGroup vRadioGroup = (RadioGroup) customView.findViewById(R.id.vRadioGroup);
                RadioButton option1 = (RadioButton) customView.findViewById(R.id.vRadioOption1);
                RadioButton option2 = (RadioButton) customView.findViewById(R.id.vRadioOption2);
                RadioButton option3 = (RadioButton) customView.findViewById(R.id.vRadioOption3);
                RadioButton option4 = (RadioButton) customView.findViewById(R.id.vRadioOption4);
                RadioButton option5 = (RadioButton) customView.findViewById(R.id.vRadioOption5);
                Button cancelButton = (Button) customView.findViewById(R.id.Cancel);
                Button okButton = (Button) customView.findViewById(R.id.Ok);
                ((TextView) customView.findViewById(R.id.header)).setText("Select Rounds");
                vRadioGroup.setVisibility(View.VISIBLE);
                hRadioGroup.setVisibility(View.GONE);
                option1.setText("1 Round");
                option2.setText("2 Rounds");
                option3.setText("3 Rounds");
                option4.setText("4 Rounds");
                // The shared layout has five vertical options; only four round counts are offered,
                // so the fifth is hidden.
                option5.setVisibility(View.GONE);
                // Defaults to 1 round so pressing Ok without touching the radio group still stores
                // a valid count.
                activity.selectedRound = 1;
                vRadioGroup.setOnCheckedChangeListener((group, checkedId) -> activity.onRoundSelected(group, checkedId));
                cancelButton.setOnClickListener(v -> TournamentProfileActivity.dismissDialog(dialog, v));
                okButton.setOnClickListener(v -> activity.saveRounds(dialog, v));
                dialog.show();
                return;
              }
              intent = new Intent(activity.context, activity.tt5Scorer(true));
            } else {
              // Non-organizers can't choose course or rounds; they are told which step the
              // organizer still owes.
              if (!activity.tournament.isCourseSelected()) {
                message = "Course is not selected by Tournament Organizer.";
                activity.showMessage(message);
                return;
              }
              if (activity.tournament.getCourseRound() == 0) {
                message = "No. of rounds are not selected by Tournament Organizer.";
                activity.showMessage(message);
                return;
              }
              intent = new Intent(activity.context, activity.tt5Scorer(true));
            }
          } else {
            intent = new Intent(activity.context, activity.tt5Scorer(false));
          }
          // Both score screens receive only the tournament id and must load the rest themselves.
          intent.putExtra("tournamentId", activity.tournamentId);
          activity.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteTournamentViaQR, "field 'inviteTournamentViaQR' and method 'inviteTournamentQR'");
    target.inviteTournamentViaQR = Utils.castView(view, R.id.inviteTournamentViaQR, "field 'inviteTournamentViaQR'", ConstraintLayout.class);
    inviteTournamentViaQRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        TournamentProfileActivity activity = target;
        // QR invites are only offered once the tournament has loaded.
        if (activity.tournament != null) {
          Bundle bundle = new Bundle();
          bundle.putString("tournamentId", activity.tournamentId);
          Intent intent = new Intent(activity, ViewTournamentQRActivity.class);
          intent.putExtras(bundle);
          activity.startActivity(intent);
        }
      }
    });
  }

  @Override
  public void unbind() {
  }
}
