/*
 * Wires a TournamentProfileActivity's layout views into its fields and attaches click handlers for
 * the tournament icon, the score-update control and the QR invite row. The constructor looks up
 * each view by id in the given source and casts it, so a missing or wrongly typed view fails while
 * binding rather than on a later click. Each handler reads the activity's tournament,
 * tournamentId, context and currentUser when the click happens, so those must be set by then. A
 * null tournament makes all three handlers do nothing. The score handler chooses the scorer screen
 * by sport name and, for golf, first checks players, course and rounds.
 */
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

public class TournamentProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled here and whose state every click handler reads.
   */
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
    // The icon view is looked up once and used twice: cast to CircleImageView for the field, and
    // kept as the target of the click listener.
    view = Utils.findRequiredView(source, R.id.tournamentIcon, "field '_tournamentIcon' and method 'imageClick'");
    target._tournamentIcon = Utils.castView(view, R.id.tournamentIcon, "field '_tournamentIcon'", CircleImageView.class);
    tournamentIconView = view;
    // The debouncing listener drops a rapid second tap, so one tap cannot open the image viewer
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The full image viewer opens only when there is an icon URL; a null or empty URL makes
        // the tap do nothing. localPath is set to null so the viewer gets only the remote url.
        if (target.tournament != null && target.tournament.getTournamentIcon() != null && !target.tournament.getTournamentIcon().isEmpty()) {
          Intent intent = new Intent(target.context, ImageViewActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("url", target.tournament.getTournamentIcon());
          bundle.putString("localPath", null);
          intent.putExtras(bundle);
          target.startActivity(intent);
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
        Tournaments tournament = target.tournament;
        if (tournament != null) {
          Intent intent;
          // Sport names are compared without regard to case. "Marathon" and "Cycling Marathon" go
          // straight to tt5Scorer(false), "Golf" goes through the checks below and ends in
          // tt5Scorer(true), and any other sport returns without opening anything.
          if (!tournament.getSportsName().equalsIgnoreCase("Cycling Marathon")
              && !target.tournament.getSportsName().equalsIgnoreCase("Marathon")) {
            if (!target.tournament.getSportsName().equalsIgnoreCase("Golf")) {
              return;
            }
            String message;
            // Golf needs at least two accepted players. A null list or a size of 0 or 1 shows
            // "Insufficient players." and stops, so a list of two players passes.
            if (target.tournament.getAccepted() == null || target.tournament.getAccepted().size() <= 1) {
              message = "Insufficient players.";
              target.showMessage(message);
              return;
            }
            // Only the organizer picks the course and the number of rounds
            if (target.currentUser != null
                && target.tournament.getCreatedBy().equalsIgnoreCase(target.currentUser.getContactNo())) {
              // When the organizer has not chosen a course yet, course selection opens instead of
              // the scorer. The activity gets the result under request code 7899, and demo is true
              // only when the target is a DTournamentProfileActivity.
              if (!target.tournament.isCourseSelected()) {
                Intent courseIntent = new Intent(target, CourseSelectionActivity.class);
                courseIntent.putExtra("tournament", target.tournament);
                courseIntent.putExtra("demo", target instanceof DTournamentProfileActivity);
                target.startActivityForResult(courseIntent, 7899);
                return;
              }
              // A round count of 0 means no rounds are chosen yet. The organizer picks 1 to 4
              // rounds from the vertical radio group, with the horizontal group and the fifth
              // option hidden. The handler returns after showing the dialog, so the scorer opens
              // only on a later tap.
              if (target.tournament.getCourseRound() == 0) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                builder.customView(R.layout.no_of_set_selection, true);
                // Back and outside taps cannot close this dialog; only the Cancel and OK handlers
                // act on it.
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
                option5.setVisibility(View.GONE);
                // selectedRound is set to 1 before any radio change comes in, so it already has a
                // value if OK is pressed straight away.
                target.selectedRound = 1;
                vRadioGroup.setOnCheckedChangeListener((group, checkedId) -> target.onRoundSelected(group, checkedId));
                cancelButton.setOnClickListener(v -> TournamentProfileActivity.dismissDialog(dialog, v));
                okButton.setOnClickListener(v -> target.saveRounds(dialog, v));
                dialog.show();
                return;
              }
              // The organizer reaches the scorer only when both the course and a round count other
              // than zero are set.
              intent = new Intent(target.context, target.tt5Scorer(true));
            } else {
              // Someone who is not the organizer, or has no current user, cannot set course or
              // rounds. They get a message naming the step the organizer still has to complete.
              if (!target.tournament.isCourseSelected()) {
                message = "Course is not selected by Tournament Organizer.";
                target.showMessage(message);
                return;
              }
              if (target.tournament.getCourseRound() == 0) {
                message = "No. of rounds are not selected by Tournament Organizer.";
                target.showMessage(message);
                return;
              }
              intent = new Intent(target.context, target.tt5Scorer(true));
            }
          } else {
            intent = new Intent(target.context, target.tt5Scorer(false));
          }
          // Both the marathon and the golf branches end here, and tournamentId is the only extra
          // the scorer screen receives.
          intent.putExtra("tournamentId", target.tournamentId);
          target.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteTournamentViaQR, "field 'inviteTournamentViaQR' and method 'inviteTournamentQR'");
    target.inviteTournamentViaQR = Utils.castView(view, R.id.inviteTournamentViaQR, "field 'inviteTournamentViaQR'", ConstraintLayout.class);
    inviteTournamentViaQRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The QR screen gets only tournamentId in its bundle. It opens only once a tournament is
        // loaded, although tournamentId itself is what gets passed.
        if (target.tournament != null) {
          Bundle bundle = new Bundle();
          bundle.putString("tournamentId", target.tournamentId);
          Intent intent = new Intent(target, ViewTournamentQRActivity.class);
          intent.putExtras(bundle);
          target.startActivity(intent);
        }
      }
    });
  }

  @Override
  public void unbind() {
  }
}
