/*
 * Connects HomeFragment's layout to five tap handlers. Each required view is found by id, kept in
 * a field, and given a debouncing click listener that acts on the fragment passed in as target.
 * Four handlers open a creation or scanner screen only when the profile is complete; otherwise
 * they open ProfileStepByStepActivity with a type extra naming the requested flow. The
 * direct-scoring handler either opens the sports picker or fetches sports again. unbind detaches
 * every listener and clears the fields.
 */
package com.caltazo.ssp.fragments.dashboard.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.CreateChallengeActivity;
import com.caltazo.ssp.CreateNewTeam;
import com.caltazo.ssp.CreateTournamentActivity;
import com.caltazo.ssp.ProfileStepByStepActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.qr.QRCodeScanner;

import app.ui.util.UiHelper;
import app.dashboard.home.SportsCallback;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * These view fields are kept only so that unbind can remove their listeners later.
   */
  public View createTeamView;

  public View directScoringView;

  public View challengeCreateView;

  public View tournamentView;

  public View scannerView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.createTeam, "method 'createTeamClicked'");
    createTeamView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a double tap starts a single activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // An incomplete profile sends the user to ProfileStepByStepActivity with team as the type
        // value instead of opening CreateNewTeam.
        if (AppUtils.isProfileComplete(target.currentUser)) {
          target.startActivity(new Intent(target.context, CreateNewTeam.class));
        } else {
          Bundle bundle = UiHelper.createBundle("type", "team");
          Intent intent = new Intent(target.context, ProfileStepByStepActivity.class);
          intent.putExtras(bundle);
          target.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.directScoring, "method 'directScoringClicked'");
    directScoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A non-empty list opens the picker at once. An empty list, as right after onCreateView,
        // fetches again with the callback's flag set to true instead of false.
        if (target.sports.size() > 0) {
          target.showSportsPicker();
        } else {
          SportsApiCalls.fetchGroupSummaries(false, false, new SportsCallback(target, true));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.challengeCreate, "method 'createChallengeClicked'");
    challengeCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same gate as createTeam, with challenge as the type value when the profile is
        // incomplete.
        if (AppUtils.isProfileComplete(target.currentUser)) {
          target.startActivity(new Intent(target.context, CreateChallengeActivity.class));
        } else {
          Bundle bundle = UiHelper.createBundle("type", "challenge");
          Intent intent = new Intent(target.context, ProfileStepByStepActivity.class);
          intent.putExtras(bundle);
          target.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tournament, "method 'createTournamentClicked'");
    tournamentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same gate again, with tournament as the type value.
        if (AppUtils.isProfileComplete(target.currentUser)) {
          target.startActivity(new Intent(target.context, CreateTournamentActivity.class));
        } else {
          Bundle bundle = UiHelper.createBundle("type", "tournament");
          Intent intent = new Intent(target.context, ProfileStepByStepActivity.class);
          intent.putExtras(bundle);
          target.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.scanner, "method 'scannerClick'");
    scannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (AppUtils.isProfileComplete(target.currentUser)) {
          // Builds the Intent from target.host rather than target.context, and sends schedule as
          // the type value when the profile is incomplete.
          target.startActivity(new Intent(target.host, QRCodeScanner.class));
        } else {
          Bundle bundle = UiHelper.createBundle("type", "schedule");
          Intent intent = new Intent(target.host, ProfileStepByStepActivity.class);
          intent.putExtras(bundle);
          target.startActivity(intent);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Each listener is removed before its field is cleared; the views themselves stay in the
    // layout.
    createTeamView.setOnClickListener(null);
    createTeamView = null;
    directScoringView.setOnClickListener(null);
    directScoringView = null;
    challengeCreateView.setOnClickListener(null);
    challengeCreateView = null;
    tournamentView.setOnClickListener(null);
    tournamentView = null;
    scannerView.setOnClickListener(null);
    scannerView = null;
  }
}
