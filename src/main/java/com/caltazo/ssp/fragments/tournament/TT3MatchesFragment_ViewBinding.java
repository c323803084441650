/*
 * Binds the tournament bracket screen's views to a TT3MatchesFragment and attaches its click and
 * spinner listeners, which read and write the fragment's fields directly. The quarter-final
 * spinners form one chain and the semi-final spinners another. In each chain a pick stores an id
 * in a fragment label field, copies the remaining candidates into a shorter list, hands that list
 * to the next spinner and clears everything further down. Buttons either serialize the fragment's
 * tournament, users, teams and organized matches with Gson and open a selection activity, or write
 * the chosen ids into the round's Matches and save them through SportsApiCalls with a round
 * callback. The constructor runs once against the inflated layout, and unbind may run only once
 * after it, to drop every view reference and listener.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesTeamSelectionForTT2;
import com.caltazo.ssp.OddEvenSelectionActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import app.tournament.callback.TT3MatchesRoundCallback;
import app.tournament.callback.TT3SemiFinalCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Holds the fragment and each view that got a listener, so unbind can later null the fragment's
 * view fields and detach those listeners. It implements Unbinder so callers can release the
 * bindings without knowing the fragment type.
 */
public class TT3MatchesFragment_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and nulled by unbind. A null value marks the bindings as already
    * cleared, which makes a second unbind throw.
    */
   private TT3MatchesFragment target;
   /**
    * Each of these fields keeps the exact view a listener was set on. unbind needs that view to
    * call setOnClickListener(null) or setOnItemSelectedListener(null) after the fragment's own
    * view fields are nulled.
    */
   public View organiseMatchesView;
   public View spinnerTeam1NameQuarter1View;
   public View spinnerTeam2NameQuarter1View;
   public View spinnerTeam1NameQuarter2View;
   public View spinnerTeam2NameQuarter2View;
   public View spinnerTeam1NameQuarter3View;
   public View spinnerTeam2NameQuarter3View;
   public View spinnerTeam1NameQuarter4View;
   public View spinnerTeam2NameQuarter4View;
   public View spinnerTeam1NameSemi1View;
   public View spinnerTeam2NameSemi1View;
   public View spinnerTeam1NameSemi2View;
   public View spinnerTeam2NameSemi2View;
   public View nextRoundQualificationPool1View;
   public View nextRoundQualificationPool2View;
   public View nextRoundQualificationPool3View;
   public View nextRoundQualificationPool4View;
   public View saveQuarterFinalView;
   public View nextRoundQualificationSemiView;
   public View nextRoundQualificationFinalView;

   /**
    * Finds each view in source, stores it in the matching underscore field on target and attaches
    * the listeners. The listeners capture the target parameter itself, so they keep acting on that
    * fragment until unbind removes them. Utils.findRequiredView fails at once when the layout
    * lacks an id, so a missing view shows up here rather than as a null later.
    */
   public TT3MatchesFragment_ViewBinding(final TT3MatchesFragment target, View source) {
      this.target = target;
      // The description string is used only in the error raised when the id is absent from the
      // layout. It names the field and the click method the button backs.
      View view = Utils.findRequiredView(source, R.id.organiseMatches, "field '_organiseMatches' and method 'organiseMatchesClicked'");
      target._organiseMatches = Utils.castView(view, R.id.organiseMatches, "field '_organiseMatches'", Button.class);
      this.organiseMatchesView = view;
      // DebouncingOnClickListener routes clicks into doClick and drops rapid repeat clicks, so one
      // tap cannot start the selection activity twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            // Organising needs at least six accepted entries. With five accepted, size() <= 5
            // holds and the dialog path is taken; with six, the else branch launches the activity.
            // A null tournament or a null accepted list also lands in this branch.
            if(Objects.isNull(target.tournament) || Objects.isNull(target.tournament.getAccepted()) || target.tournament.getAccepted().size() <= 5) {
               // When the tournament itself is null there is nothing to report, so the click is
               // ignored without a dialog.
               if(!Objects.isNull(target.tournament)) {
                  // The wording depends only on the tournament mode, compared without case, so
                  // "Buddy" and "BUDDY" both get the buddies text.
                  String message = (target.tournament.getTournamentMode().equalsIgnoreCase("buddy") ? "Insufficient buddies to organise matches." : "Insufficient teams to organise matches.");
                  MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(target.host);
                  dialogBuilder.content(message);
                  dialogBuilder.positiveText("OK");
                  // The positive button is wired to a fragment handler that takes no action, so OK
                  // only dismisses the dialog.
                  dialogBuilder.onPositive(TT3MatchesFragment::noOpDialogAction);
                  dialogBuilder.show();
               }
            } else {
               // The next screen receives the current state as JSON strings. Whatever the fragment
               // holds at click time is what the activity sees, and later changes here are not
               // carried over.
               Intent intent = new Intent(target.context, OddEvenSelectionActivity.class);
               Bundle bundle = new Bundle();
               Gson gson = new Gson();
               bundle.putString("tournament", gson.toJson(target.tournament));
               bundle.putString("users", gson.toJson(target.allUsers));
               bundle.putString("teams", gson.toJson(target.allTeams));
               // organizedMatches travels under the key tt23Matches. The pool, semi-final and
               // final launches below use the same four keys, so a receiver can parse each of
               // these launches the same way.
               bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
               // The type extra is fixed to "actual" for this launch; none of the other launches
               // in this class set it.
               bundle.putString("type", "actual");
               intent.putExtras(bundle);
               target.startActivity(intent);
               // The slide animation is applied right after startActivity, which is when Android
               // expects overridePendingTransition for the transition just started.
               target.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left  );
            }

         }
      });
      // The labels, round headings and recycler views bound here take no listeners. Only the
      // fragment field is set, and unbind has nothing to detach for them.
      target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
      target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
      target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
      target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);
      target._quarterfinal = Utils.findRequiredViewAsType(source, R.id.quaterfinal, "field '_quarterfinal'", TextView.class);
      target._semifinal = Utils.findRequiredViewAsType(source, R.id.semifinal, "field '_semifinal'", TextView.class);
      target._finalMatch = Utils.findRequiredViewAsType(source, R.id.finalMatch, "field '_finalMatch'", TextView.class);
      target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
      target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
      target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
      target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
      target._quarterFinal1_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal1_rl, "field '_quarterFinal1_rl'", RelativeLayout.class);
      target._team1PicQuarter1 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter1, "field '_team1PicQuarter1'", CircleImageView.class);
      target._team2PicQuarter1 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter1, "field '_team2PicQuarter1'", CircleImageView.class);
      target._teamName_ll_quarter1 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter1, "field '_teamName_ll_quarter1'", LinearLayout.class);
      target._team1NameQuarter1 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter1, "field '_team1NameQuarter1'", TextView.class);
      target._team2NameQuarter1 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter1, "field '_team2NameQuarter1'", TextView.class);
      target._teamNameSpinner_ll_quarter1 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter1, "field '_teamNameSpinner_ll_quarter1'", LinearLayout.class);
      // Quarter-final slot 1, team 1, the start of a chain of eight spinners. Down the chain they
      // fill quarterLabel, semiLabel, finalLabel, poolLabelQ, poolLabelR, poolLabelS, poolLabelT
      // and selectedPoolLabel, in that order.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1' and method 'spinnerQuarter1Name1Selected'");
      target._spinnerTeam1NameQuarter1 = Utils.castView(view, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1'", Spinner.class);
      this.spinnerTeam1NameQuarter1View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            // castParam only checks that the firing AdapterView is a Spinner and its result is not
            // used. A wrong view type therefore fails here, before any state changes.
            Utils.castParam(p0, "onItemSelected", 0, "spinnerQuarter1Name1Selected", 0, Spinner.class);
            // A new first pick invalidates every later choice. So the seven downstream
            // quarter-final spinners lose their adapters, and all eight label fields are reset
            // before the new pick is stored.
            target._spinnerTeam2NameQuarter1.setAdapter(null);
            target._spinnerTeam1NameQuarter2.setAdapter(null);
            target._spinnerTeam2NameQuarter2.setAdapter(null);
            target._spinnerTeam1NameQuarter3.setAdapter(null);
            target._spinnerTeam2NameQuarter3.setAdapter(null);
            target._spinnerTeam1NameQuarter4.setAdapter(null);
            target._spinnerTeam2NameQuarter4.setAdapter(null);
            target.quarterLabel = null;
            target.semiLabel = null;
            target.finalLabel = null;
            target.poolLabelQ = null;
            target.poolLabelR = null;
            target.poolLabelS = null;
            target.poolLabelT = null;
            target.selectedPoolLabel = null;
            // Position 0 never stores a pick, so after a return to 0 all labels stay null and the
            // save button refuses. Position p2 maps to list index p2 - 1.
            if(p2 > 0) {
               // Buddy tournaments identify entrants by the contact number of User entries, while
               // other modes use the team id of Team entries. Each mode keeps its own chain of
               // candidate lists.
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  // Buddy path example: with eight chosen buddies and position 3 picked, the third
                  // buddy's contact number is stored and buddyListW gets the other seven.
                  target.quarterLabel = target.chosenBuddies.get(p2 - 1).getContactNo();
                  // A fresh copy is taken so removing the pick does not alter chosenBuddies.
                  // Running this handler again with another position starts from the full list.
                  target.buddyListW = new ArrayList(target.chosenBuddies);
                  target.buddyListW.remove(p2 - 1);
                  // TeamSpinnerAdapter receives both the buddy list and the team list. Only one of
                  // them belongs to the current mode; the other is whatever the fragment last held
                  // in that field.
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListW, target.teamChoicesF);
                  target._spinnerTeam2NameQuarter1.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  // Team path example: with eight selectedTeams and position 3 picked, the third
                  // team's id becomes quarterLabel and teamChoicesF holds the other seven. Down
                  // the chain the lists shrink to 7, 6, 5, 4, 3, 2 and 1 entries, so the last
                  // spinner offers the single team left.
                  target.quarterLabel = target.selectedTeams.get(p2 - 1).getTeamId();
                  // Copying selectedTeams before the removal keeps the source list whole, so a
                  // later change of the first pick can draw from every team again.
                  target.teamChoicesF = new ArrayList(target.selectedTeams);
                  target.teamChoicesF.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListW, target.teamChoicesF);
                  target._spinnerTeam2NameQuarter1.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         // Losing the selection leaves every label as it is; only a new selection resets them.
         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      // Quarter-final slot 1, team 2. Its adapter is set only by the slot 1 team 1 handler, so it
      // offers the entrants left after that pick.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1' and method 'spinnerQuarter1Name2Selected'");
      target._spinnerTeam2NameQuarter1 = Utils.castView(view, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1'", Spinner.class);
      this.spinnerTeam2NameQuarter1View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerQuarter1Name2Selected", 0, Spinner.class);
            // Only the spinners after this one are cleared. quarterLabel belongs to the earlier
            // spinner and is kept, so a new pick here keeps slot 1's first entrant.
            target._spinnerTeam1NameQuarter2.setAdapter(null);
            target._spinnerTeam2NameQuarter2.setAdapter(null);
            target._spinnerTeam1NameQuarter3.setAdapter(null);
            target._spinnerTeam2NameQuarter3.setAdapter(null);
            target._spinnerTeam1NameQuarter4.setAdapter(null);
            target._spinnerTeam2NameQuarter4.setAdapter(null);
            target.semiLabel = null;
            target.finalLabel = null;
            target.poolLabelQ = null;
            target.poolLabelR = null;
            target.poolLabelS = null;
            target.poolLabelT = null;
            target.selectedPoolLabel = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  // Reads from buddyListW, the list the previous spinner built, so p2 - 1 indexes
                  // that shortened list and not chosenBuddies.
                  target.semiLabel = target.buddyListW.get(p2 - 1).getContactNo();
                  target.buddyListX = new ArrayList(target.buddyListW);
                  target.buddyListX.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListX, target.teamChoicesG);
                  target._spinnerTeam1NameQuarter2.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  // Indexes teamChoicesF, the list the previous handler built for this spinner's
                  // adapter. The semi-final team 1 handler rebuilds the same field, so the index
                  // refers to whichever handler wrote it last.
                  target.semiLabel = target.teamChoicesF.get(p2 - 1).getTeamId();
                  target.teamChoicesG = new ArrayList(target.teamChoicesF);
                  target.teamChoicesG.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListX, target.teamChoicesG);
                  target._spinnerTeam1NameQuarter2.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      // The update row, change action, date-time text and venue of each match slot are bound
      // without listeners.
      target._viewUpdateQuarter1_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter1_ll, "field '_viewUpdateQuarter1_ll'", LinearLayout.class);
      target._actionChangeQuarter1 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter1, "field '_actionChangeQuarter1'", TextView.class);
      target._viewDateTimeQuarter1 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter1, "field '_viewDateTimeQuarter1'", TextView.class);
      target._quarter1MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter1MatchVenue, "field '_quarter1MatchVenue'", TextView.class);
      target._quarterFinal2_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal2_rl, "field '_quarterFinal2_rl'", RelativeLayout.class);
      target._team1PicQuarter2 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter2, "field '_team1PicQuarter2'", CircleImageView.class);
      target._team2PicQuarter2 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter2, "field '_team2PicQuarter2'", CircleImageView.class);
      target._teamName_ll_quarter2 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter2, "field '_teamName_ll_quarter2'", LinearLayout.class);
      target._team1NameQuarter2 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter2, "field '_team1NameQuarter2'", TextView.class);
      target._team2NameQuarter2 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter2, "field '_team2NameQuarter2'", TextView.class);
      target._teamNameSpinner_ll_quarter2 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter2, "field '_teamNameSpinner_ll_quarter2'", LinearLayout.class);
      // Quarter-final slot 2, team 1. It stores finalLabel, drawn from the list the slot 1 team 2
      // handler built.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2' and method 'spinnerQuarter2Name1Selected'");
      target._spinnerTeam1NameQuarter2 = Utils.castView(view, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2'", Spinner.class);
      this.spinnerTeam1NameQuarter2View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerQuarter2Name1Selected", 0, Spinner.class);
            target._spinnerTeam2NameQuarter2.setAdapter(null);
            target._spinnerTeam1NameQuarter3.setAdapter(null);
            target._spinnerTeam2NameQuarter3.setAdapter(null);
            target._spinnerTeam1NameQuarter4.setAdapter(null);
            target._spinnerTeam2NameQuarter4.setAdapter(null);
            // The reset starts at finalLabel; quarterLabel and semiLabel, set by the two earlier
            // spinners, are kept.
            target.finalLabel = null;
            target.poolLabelQ = null;
            target.poolLabelR = null;
            target.poolLabelS = null;
            target.poolLabelT = null;
            target.selectedPoolLabel = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  // In the eight-entrant buddy example buddyListX holds six entries here, so
                  // positions 1 to 6 are valid and buddyListY ends up with five.
                  target.finalLabel = target.buddyListX.get(p2 - 1).getContactNo();
                  target.buddyListY = new ArrayList(target.buddyListX);
                  target.buddyListY.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListY, target.teamChoicesH);
                  target._spinnerTeam2NameQuarter2.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  target.finalLabel = target.teamChoicesG.get(p2 - 1).getTeamId();
                  target.teamChoicesH = new ArrayList(target.teamChoicesG);
                  target.teamChoicesH.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListY, target.teamChoicesH);
                  target._spinnerTeam2NameQuarter2.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      // Quarter-final slot 2, team 2. It stores poolLabelQ and fills the slot 3 team 1 spinner.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2' and method 'spinnerQuarter2Name2Selected'");
      target._spinnerTeam2NameQuarter2 = Utils.castView(view, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2'", Spinner.class);
      this.spinnerTeam2NameQuarter2View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerQuarter2Name2Selected", 0, Spinner.class);
            target._spinnerTeam1NameQuarter3.setAdapter(null);
            target._spinnerTeam2NameQuarter3.setAdapter(null);
            target._spinnerTeam1NameQuarter4.setAdapter(null);
            target._spinnerTeam2NameQuarter4.setAdapter(null);
            target.poolLabelQ = null;
            target.poolLabelR = null;
            target.poolLabelS = null;
            target.poolLabelT = null;
            target.selectedPoolLabel = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  // In the eight-entrant example buddyListY holds five entries here and buddyListZ
                  // keeps four after the removal.
                  target.poolLabelQ = target.buddyListY.get(p2 - 1).getContactNo();
                  target.buddyListZ = new ArrayList(target.buddyListY);
                  target.buddyListZ.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListZ, target.teamChoicesI);
                  target._spinnerTeam1NameQuarter3.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  target.poolLabelQ = target.teamChoicesH.get(p2 - 1).getTeamId();
                  target.teamChoicesI = new ArrayList(target.teamChoicesH);
                  target.teamChoicesI.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListZ, target.teamChoicesI);
                  target._spinnerTeam1NameQuarter3.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      target._viewUpdateQuarter2_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter2_ll, "field '_viewUpdateQuarter2_ll'", LinearLayout.class);
      target._actionChangeQuarter2 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter2, "field '_actionChangeQuarter2'", TextView.class);
      target._viewDateTimeQuarter2 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter2, "field '_viewDateTimeQuarter2'", TextView.class);
      target._quarter2MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter2MatchVenue, "field '_quarter2MatchVenue'", TextView.class);
      target._quarterFinal3_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal3_rl, "field '_quarterFinal3_rl'", RelativeLayout.class);
      target._team1PicQuarter3 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter3, "field '_team1PicQuarter3'", CircleImageView.class);
      target._team2PicQuarter3 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter3, "field '_team2PicQuarter3'", CircleImageView.class);
      target._teamName_ll_quarter3 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter3, "field '_teamName_ll_quarter3'", LinearLayout.class);
      target._team1NameQuarter3 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter3, "field '_team1NameQuarter3'", TextView.class);
      target._team2NameQuarter3 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter3, "field '_team2NameQuarter3'", TextView.class);
      target._teamNameSpinner_ll_quarter3 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter3, "field '_teamNameSpinner_ll_quarter3'", LinearLayout.class);
      // Quarter-final slot 3, team 1. It stores poolLabelR; the buddy chain continues into
      // firstBuddyList and the team chain into teamChoicesJ.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3' and method 'spinnerQuarter3Name1Selected'");
      target._spinnerTeam1NameQuarter3 = Utils.castView(view, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3'", Spinner.class);
      this.spinnerTeam1NameQuarter3View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerQuarter3Name1Selected", 0, Spinner.class);
            // Only slot 3 team 2 and both slot 4 spinners are cleared, along with the labels from
            // poolLabelR on.
            target._spinnerTeam2NameQuarter3.setAdapter(null);
            target._spinnerTeam1NameQuarter4.setAdapter(null);
            target._spinnerTeam2NameQuarter4.setAdapter(null);
            target.poolLabelR = null;
            target.poolLabelS = null;
            target.poolLabelT = null;
            target.selectedPoolLabel = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  target.poolLabelR = target.buddyListZ.get(p2 - 1).getContactNo();
                  target.firstBuddyList = new ArrayList(target.buddyListZ);
                  target.firstBuddyList.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.firstBuddyList, target.teamChoicesJ);
                  target._spinnerTeam2NameQuarter3.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  target.poolLabelR = target.teamChoicesI.get(p2 - 1).getTeamId();
                  target.teamChoicesJ = new ArrayList(target.teamChoicesI);
                  target.teamChoicesJ.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.firstBuddyList, target.teamChoicesJ);
                  target._spinnerTeam2NameQuarter3.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      // Quarter-final slot 3, team 2. It stores poolLabelS and fills the slot 4 team 1 spinner.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3' and method 'spinnerQuarter3Name2Selected'");
      target._spinnerTeam2NameQuarter3 = Utils.castView(view, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3'", Spinner.class);
      this.spinnerTeam2NameQuarter3View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerQuarter3Name2Selected", 0, Spinner.class);
            target._spinnerTeam1NameQuarter4.setAdapter(null);
            target._spinnerTeam2NameQuarter4.setAdapter(null);
            target.poolLabelS = null;
            target.poolLabelT = null;
            target.selectedPoolLabel = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  // firstBuddyList holds three entries at this point in the eight-entrant example,
                  // and secondBuddyList keeps two for slot 4.
                  target.poolLabelS = target.firstBuddyList.get(p2 - 1).getContactNo();
                  target.secondBuddyList = new ArrayList(target.firstBuddyList);
                  target.secondBuddyList.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.secondBuddyList, target.teamChoicesK);
                  target._spinnerTeam1NameQuarter4.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  target.poolLabelS = target.teamChoicesJ.get(p2 - 1).getTeamId();
                  target.teamChoicesK = new ArrayList(target.teamChoicesJ);
                  target.teamChoicesK.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.secondBuddyList, target.teamChoicesK);
                  target._spinnerTeam1NameQuarter4.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      target._viewUpdateQuarter3_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter3_ll, "field '_viewUpdateQuarter3_ll'", LinearLayout.class);
      target._actionChangeQuarter3 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter3, "field '_actionChangeQuarter3'", TextView.class);
      target._viewDateTimeQuarter3 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter3, "field '_viewDateTimeQuarter3'", TextView.class);
      target._quarter3MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter3MatchVenue, "field '_quarter3MatchVenue'", TextView.class);
      target._quarterFinal4_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal4_rl, "field '_quarterFinal4_rl'", RelativeLayout.class);
      target._team1PicQuarter4 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter4, "field '_team1PicQuarter4'", CircleImageView.class);
      target._team2PicQuarter4 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter4, "field '_team2PicQuarter4'", CircleImageView.class);
      target._teamName_ll_quarter4 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter4, "field '_teamName_ll_quarter4'", LinearLayout.class);
      target._team1NameQuarter4 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter4, "field '_team1NameQuarter4'", TextView.class);
      target._team2NameQuarter4 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter4, "field '_team2NameQuarter4'", TextView.class);
      target._teamNameSpinner_ll_quarter4 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter4, "field '_teamNameSpinner_ll_quarter4'", LinearLayout.class);
      // Quarter-final slot 4, team 1. It stores poolLabelT and leaves the remaining entrants for
      // the last spinner.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4' and method 'spinnerQuarter4Name1Selected'");
      target._spinnerTeam1NameQuarter4 = Utils.castView(view, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4'", Spinner.class);
      this.spinnerTeam1NameQuarter4View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerQuarter4Name1Selected", 0, Spinner.class);
            // Only the last spinner and the last two labels depend on this pick.
            target._spinnerTeam2NameQuarter4.setAdapter(null);
            target.poolLabelT = null;
            target.selectedPoolLabel = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  target.poolLabelT = target.secondBuddyList.get(p2 - 1).getContactNo();
                  target.thirdBuddyList = new ArrayList(target.secondBuddyList);
                  target.thirdBuddyList.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.thirdBuddyList, target.teamChoicesL);
                  target._spinnerTeam2NameQuarter4.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  target.poolLabelT = target.teamChoicesK.get(p2 - 1).getTeamId();
                  target.teamChoicesL = new ArrayList(target.teamChoicesK);
                  target.teamChoicesL.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.thirdBuddyList, target.teamChoicesL);
                  target._spinnerTeam2NameQuarter4.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      // Quarter-final slot 4, team 2, the end of the chain. It builds no further list and only
      // stores selectedPoolLabel.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4' and method 'spinnerQuarter4Name2Selected'");
      target._spinnerTeam2NameQuarter4 = Utils.castView(view, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4'", Spinner.class);
      this.spinnerTeam2NameQuarter4View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerQuarter4Name2Selected", 0, Spinner.class);
            // The reset comes first, so choosing position 0 leaves the last label null and the
            // quarter-final save asks for all values again.
            target.selectedPoolLabel = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  // The last pick is read from thirdBuddyList or teamChoicesL, which in the
                  // eight-entrant example holds the single entrant left.
                  target.selectedPoolLabel = target.thirdBuddyList.get(p2 - 1).getContactNo();
               } else {
                  target.selectedPoolLabel = target.teamChoicesL.get(p2 - 1).getTeamId();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      target._viewUpdateQuarter4_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter4_ll, "field '_viewUpdateQuarter4_ll'", LinearLayout.class);
      target._actionChangeQuarter4 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter4, "field '_actionChangeQuarter4'", TextView.class);
      target._viewDateTimeQuarter4 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter4, "field '_viewDateTimeQuarter4'", TextView.class);
      target._quarter4MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter4MatchVenue, "field '_quarter4MatchVenue'", TextView.class);
      // The semi-final slot views follow the same layout pattern as the quarter-final slots.
      target._semiFinal1_rl = Utils.findRequiredViewAsType(source, R.id.semiFinal1_rl, "field '_semiFinal1_rl'", RelativeLayout.class);
      target._team1PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team1PicSemi1, "field '_team1PicSemi1'", CircleImageView.class);
      target._team2PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team2PicSemi1, "field '_team2PicSemi1'", CircleImageView.class);
      target._teamName_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_semi1, "field '_teamName_ll_semi1'", LinearLayout.class);
      target._team1NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team1NameSemi1, "field '_team1NameSemi1'", TextView.class);
      target._team2NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team2NameSemi1, "field '_team2NameSemi1'", TextView.class);
      target._teamNameSpinner_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_semi1, "field '_teamNameSpinner_ll_semi1'", LinearLayout.class);
      // Semi-final slot 1, team 1. The semi-final chain reuses the quarter-final fields:
      // quarterLabel, semiLabel, finalLabel and poolLabelQ for its four picks, and buddyListW/X/Y
      // or teamChoicesF/G/H for its shrinking lists. Picks on either round therefore overwrite the
      // values the other round's save reads.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1' and method 'spinnerSemi1Name1Selected'");
      target._spinnerTeam1NameSemi1 = Utils.castView(view, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1'", Spinner.class);
      this.spinnerTeam1NameSemi1View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerSemi1Name1Selected", 0, Spinner.class);
            // Clears the three later semi-final spinners; the quarter-final spinners keep their
            // adapters.
            target._spinnerTeam2NameSemi1.setAdapter(null);
            target._spinnerTeam1NameSemi2.setAdapter(null);
            target._spinnerTeam2NameSemi2.setAdapter(null);
            // Only the four labels the semi-final save reads are reset. poolLabelR through
            // selectedPoolLabel keep any values from the quarter-final chain.
            target.quarterLabel = null;
            target.semiLabel = null;
            target.finalLabel = null;
            target.poolLabelQ = null;
            // Indexing works as in the quarter-final chain. With four entrants in the source list
            // the later lists shrink to 3, 2 and 1 entries.
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  target.quarterLabel = target.chosenBuddies.get(p2 - 1).getContactNo();
                  target.buddyListW = new ArrayList(target.chosenBuddies);
                  target.buddyListW.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListW, target.teamChoicesF);
                  target._spinnerTeam2NameSemi1.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  target.quarterLabel = target.selectedTeams.get(p2 - 1).getTeamId();
                  target.teamChoicesF = new ArrayList(target.selectedTeams);
                  target.teamChoicesF.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListW, target.teamChoicesF);
                  target._spinnerTeam2NameSemi1.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      // Semi-final slot 1, team 2. It stores semiLabel, drawn from buddyListW or teamChoicesF.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1' and method 'spinnerSemi1Name2Selected'");
      target._spinnerTeam2NameSemi1 = Utils.castView(view, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1'", Spinner.class);
      this.spinnerTeam2NameSemi1View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerSemi1Name2Selected", 0, Spinner.class);
            target._spinnerTeam1NameSemi2.setAdapter(null);
            target._spinnerTeam2NameSemi2.setAdapter(null);
            // quarterLabel, the slot 1 team 1 pick, survives this reset.
            target.semiLabel = null;
            target.finalLabel = null;
            target.poolLabelQ = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  target.semiLabel = target.buddyListW.get(p2 - 1).getContactNo();
                  target.buddyListX = new ArrayList(target.buddyListW);
                  target.buddyListX.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListX, target.teamChoicesG);
                  target._spinnerTeam1NameSemi2.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  target.semiLabel = target.teamChoicesF.get(p2 - 1).getTeamId();
                  target.teamChoicesG = new ArrayList(target.teamChoicesF);
                  target.teamChoicesG.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListX, target.teamChoicesG);
                  target._spinnerTeam1NameSemi2.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      target._viewUpdateSemi1_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateSemi1_ll, "field '_viewUpdateSemi1_ll'", LinearLayout.class);
      target._actionChangeSemi1 = Utils.findRequiredViewAsType(source, R.id.actionChangeSemi1, "field '_actionChangeSemi1'", TextView.class);
      target._viewDateTimeSemi1 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeSemi1, "field '_viewDateTimeSemi1'", TextView.class);
      target._semi1MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi1MatchVenue, "field '_semi1MatchVenue'", TextView.class);
      target._semiFinal2_rl = Utils.findRequiredViewAsType(source, R.id.semiFinal2_rl, "field '_semiFinal2_rl'", RelativeLayout.class);
      target._team1PicSemi2 = Utils.findRequiredViewAsType(source, R.id.team1PicSemi2, "field '_team1PicSemi2'", CircleImageView.class);
      target._team2PicSemi2 = Utils.findRequiredViewAsType(source, R.id.team2PicSemi2, "field '_team2PicSemi2'", CircleImageView.class);
      target._teamName_ll_semi2 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_semi2, "field '_teamName_ll_semi2'", LinearLayout.class);
      target._team1NameSemi2 = Utils.findRequiredViewAsType(source, R.id.team1NameSemi2, "field '_team1NameSemi2'", TextView.class);
      target._team2NameSemi2 = Utils.findRequiredViewAsType(source, R.id.team2NameSemi2, "field '_team2NameSemi2'", TextView.class);
      target._teamNameSpinner_ll_semi2 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_semi2, "field '_teamNameSpinner_ll_semi2'", LinearLayout.class);
      // Semi-final slot 2, team 1. It stores finalLabel and fills the last semi-final spinner.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2' and method 'spinnerSemi2Name1Selected'");
      target._spinnerTeam1NameSemi2 = Utils.castView(view, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2'", Spinner.class);
      this.spinnerTeam1NameSemi2View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerSemi2Name1Selected", 0, Spinner.class);
            target._spinnerTeam2NameSemi2.setAdapter(null);
            // Only finalLabel and poolLabelQ depend on this pick.
            target.finalLabel = null;
            target.poolLabelQ = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  target.finalLabel = target.buddyListX.get(p2 - 1).getContactNo();
                  target.buddyListY = new ArrayList(target.buddyListX);
                  target.buddyListY.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListY, target.teamChoicesH);
                  target._spinnerTeam2NameSemi2.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               } else {
                  target.finalLabel = target.teamChoicesG.get(p2 - 1).getTeamId();
                  target.teamChoicesH = new ArrayList(target.teamChoicesG);
                  target.teamChoicesH.remove(p2 - 1);
                  TT3MatchesFragment.TeamSpinnerAdapter teamChoiceAdapter = target.new TeamSpinnerAdapter(target.context, target.buddyListY, target.teamChoicesH);
                  target._spinnerTeam2NameSemi2.setAdapter(teamChoiceAdapter);
                  teamChoiceAdapter.notifyDataSetChanged();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      // Semi-final slot 2, team 2, the end of the semi-final chain. It stores poolLabelQ and
      // builds no list.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2' and method 'spinnerSemi2Name2Selected'");
      target._spinnerTeam2NameSemi2 = Utils.castView(view, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2'", Spinner.class);
      this.spinnerTeam2NameSemi2View = view;
      ((AdapterView)view).setOnItemSelectedListener(new OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
            Utils.castParam(p0, "onItemSelected", 0, "spinnerSemi2Name2Selected", 0, Spinner.class);
            // The reset comes first, so position 0 leaves poolLabelQ null and the semi-final save
            // refuses.
            target.poolLabelQ = null;
            if(p2 > 0) {
               if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                  target.poolLabelQ = target.buddyListY.get(p2 - 1).getContactNo();
               } else {
                  target.poolLabelQ = target.teamChoicesH.get(p2 - 1).getTeamId();
               }
            }

         }

         public void onNothingSelected(AdapterView<?> p0) {
         }
      });
      target._viewUpdateSemi2_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateSemi2_ll, "field '_viewUpdateSemi2_ll'", LinearLayout.class);
      target._actionChangeSemi2 = Utils.findRequiredViewAsType(source, R.id.actionChangeSemi2, "field '_actionChangeSemi2'", TextView.class);
      target._viewDateTimeSemi2 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeSemi2, "field '_viewDateTimeSemi2'", TextView.class);
      target._semi2MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
      // The final's views take no listener of their own; the final is driven only by the
      // nextRoundQualificationFinal button below.
      target._final_rl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_final_rl'", RelativeLayout.class);
      target._team1PicFinal = Utils.findRequiredViewAsType(source, R.id.team1PicFinal, "field '_team1PicFinal'", CircleImageView.class);
      target._team2PicFinal = Utils.findRequiredViewAsType(source, R.id.team2PicFinal, "field '_team2PicFinal'", CircleImageView.class);
      target._teamName_ll_Final = Utils.findRequiredViewAsType(source, R.id.teamName_ll_Final, "field '_teamName_ll_Final'", LinearLayout.class);
      target._team1NameFinal = Utils.findRequiredViewAsType(source, R.id.team1NameFinal, "field '_team1NameFinal'", TextView.class);
      target._team2NameFinal = Utils.findRequiredViewAsType(source, R.id.team2NameFinal, "field '_team2NameFinal'", TextView.class);
      target._actionChangeFinal = Utils.findRequiredViewAsType(source, R.id.actionChangeFinal, "field '_actionChangeFinal'", TextView.class);
      target._viewDateTimeFinal = Utils.findRequiredViewAsType(source, R.id.viewDateTimeFinal, "field '_viewDateTimeFinal'", TextView.class);
      target._finalMatchVenue = Utils.findRequiredViewAsType(source, R.id.finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
      // Pool 1 qualification button. The four pool buttons differ only in the pool number they
      // store and send.
      view = Utils.findRequiredView(source, R.id.nextRoundQualificationPool1, "field '_nextRoundQualificationPool1' and method 'nextRoundQualificationPool1Click'");
      target._nextRoundQualificationPool1 = Utils.castView(view, R.id.nextRoundQualificationPool1, "field '_nextRoundQualificationPool1'", Button.class);
      this.nextRoundQualificationPool1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            // canAdvanceFromPools gates every pool button. When it returns false nothing is
            // launched, and selectedPoolNo keeps its previous value.
            if(target.canAdvanceFromPools()) {
               // Records on the fragment which pool this launch is for, before the activity
               // starts.
               target.selectedPoolNo = 1;
               Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
               Gson gson = new Gson();
               Bundle bundle = new Bundle();
               bundle.putString("tournament", gson.toJson(target.tournament));
               bundle.putString("users", gson.toJson(target.allUsers));
               bundle.putString("teams", gson.toJson(target.allTeams));
               bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
               // noOfPlayer comes from the fragment's getMatchesPerPool at click time.
               bundle.putInt("noOfPlayer", target.getMatchesPerPool());
               // The pool number is also sent as an extra, so the selection activity knows which
               // pool it serves.
               bundle.putInt("poolNo", 1);
               intent.putExtras(bundle);
               // 7788 is the request code used by every selection launch in this class: pools,
               // semi-finals and the final alike. A result handler matching on it receives all of
               // them.
               target.startActivityForResult(intent, 7788);
            } else {
               // The same prompt is shown for each of the four pool buttons when the pools cannot
               // be advanced.
               target.showInfoDialog("All Pool matches not ended.");
            }

         }
      });
      // Pool 2 button, the same flow as pool 1 with pool number 2.
      view = Utils.findRequiredView(source, R.id.nextRoundQualificationPool2, "field '_nextRoundQualificationPool2' and method 'nextRoundQualificationPool2Click'");
      target._nextRoundQualificationPool2 = Utils.castView(view, R.id.nextRoundQualificationPool2, "field '_nextRoundQualificationPool2'", Button.class);
      this.nextRoundQualificationPool2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            if(target.canAdvanceFromPools()) {
               target.selectedPoolNo = 2;
               Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
               Gson gson = new Gson();
               Bundle bundle = new Bundle();
               bundle.putString("tournament", gson.toJson(target.tournament));
               bundle.putString("users", gson.toJson(target.allUsers));
               bundle.putString("teams", gson.toJson(target.allTeams));
               bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
               bundle.putInt("noOfPlayer", target.getMatchesPerPool());
               bundle.putInt("poolNo", 2);
               intent.putExtras(bundle);
               target.startActivityForResult(intent, 7788);
            } else {
               target.showInfoDialog("All Pool matches not ended.");
            }

         }
      });
      // Pool 3 button, the same flow as pool 1 with pool number 3.
      view = Utils.findRequiredView(source, R.id.nextRoundQualificationPool3, "field '_nextRoundQualificationPool3' and method 'nextRoundQualificationPool3Click'");
      target._nextRoundQualificationPool3 = Utils.castView(view, R.id.nextRoundQualificationPool3, "field '_nextRoundQualificationPool3'", Button.class);
      this.nextRoundQualificationPool3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            if(target.canAdvanceFromPools()) {
               target.selectedPoolNo = 3;
               Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
               Gson gson = new Gson();
               Bundle bundle = new Bundle();
               bundle.putString("tournament", gson.toJson(target.tournament));
               bundle.putString("users", gson.toJson(target.allUsers));
               bundle.putString("teams", gson.toJson(target.allTeams));
               bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
               bundle.putInt("noOfPlayer", target.getMatchesPerPool());
               bundle.putInt("poolNo", 3);
               intent.putExtras(bundle);
               target.startActivityForResult(intent, 7788);
            } else {
               target.showInfoDialog("All Pool matches not ended.");
            }

         }
      });
      // Pool 4 button, the same flow as pool 1 with pool number 4.
      view = Utils.findRequiredView(source, R.id.nextRoundQualificationPool4, "field '_nextRoundQualificationPool4' and method 'nextRoundQualificationPool4Click'");
      target._nextRoundQualificationPool4 = Utils.castView(view, R.id.nextRoundQualificationPool4, "field '_nextRoundQualificationPool4'", Button.class);
      this.nextRoundQualificationPool4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            if(target.canAdvanceFromPools()) {
               target.selectedPoolNo = 4;
               Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
               Gson gson = new Gson();
               Bundle bundle = new Bundle();
               bundle.putString("tournament", gson.toJson(target.tournament));
               bundle.putString("users", gson.toJson(target.allUsers));
               bundle.putString("teams", gson.toJson(target.allTeams));
               bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
               bundle.putInt("noOfPlayer", target.getMatchesPerPool());
               bundle.putInt("poolNo", 4);
               intent.putExtras(bundle);
               target.startActivityForResult(intent, 7788);
            } else {
               target.showInfoDialog("All Pool matches not ended.");
            }

         }
      });
      // Quarter-final save button. It acts only when the tournament match type is "Quarter final",
      // compared without case; otherwise the click does nothing.
      view = Utils.findRequiredView(source, R.id.saveQuarterFinal, "field '_saveQuarterFinal' and method 'saveQuarterFinalClick'");
      target._saveQuarterFinal = Utils.castView(view, R.id.saveQuarterFinal, "field '_saveQuarterFinal'", Button.class);
      this.saveQuarterFinalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            if(target.tournament.getMatchType() != null && target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
               // All eight quarter-final labels must be non-null, one per spinner in the chain. If
               // any is missing, the prompt is shown and nothing is saved.
               if(target.quarterLabel != null && target.semiLabel != null && target.finalLabel != null && target.poolLabelQ != null && target.poolLabelR != null && target.poolLabelS != null && target.poolLabelT != null && target.selectedPoolLabel != null) {
                  // The save button is hidden before the request goes out, so it cannot be tapped
                  // again while the save is pending. The returned list collects the matches handed
                  // to the callback.
                  ArrayList matches = UiHelper.setButtonVisibility(target._saveQuarterFinal, View.GONE);
                  // Ids are written only when exactly four quarter-final matches exist. With any
                  // other count the matches keep their current ids and nothing is added to the
                  // callback list, but the save below still runs.
                  if(target.quarterFinalMatches.size() == 4) {
                     // Pairing: match 0 gets quarterLabel and semiLabel, match 1 finalLabel and
                     // poolLabelQ, match 2 poolLabelR and poolLabelS, and match 3 poolLabelT and
                     // selectedPoolLabel. These are the two spinners of each slot, in order.
                     Matches match = target.quarterFinalMatches.get(0);
                     match.setFirstId(target.quarterLabel);
                     // The first id is set directly and the second through UiHelper, which returns
                     // the builder that the next two calls extend. The three helper calls
                     // therefore run in this order for each match before moving to the next one.
                     StringBuilder builder = UiHelper.setSecondIdAndNewBuilder(match, target.semiLabel);
                     UiHelper.appendMatchKey(target.tournament, builder, "-", match, "-");
                     // The round argument is 1 for quarter-finals; the semi-final save passes 2 to
                     // the same call.
                     UiHelper.setMatchIdFromParts(builder, "-", 1, match);
                     match = target.quarterFinalMatches.get(1);
                     match.setFirstId(target.finalLabel);
                     builder = UiHelper.setSecondIdAndNewBuilder(match, target.poolLabelQ);
                     UiHelper.appendMatchKey(target.tournament, builder, "-", match, "-");
                     UiHelper.setMatchIdFromParts(builder, "-", 1, match);
                     match = target.quarterFinalMatches.get(2);
                     match.setFirstId(target.poolLabelR);
                     builder = UiHelper.setSecondIdAndNewBuilder(match, target.poolLabelS);
                     UiHelper.appendMatchKey(target.tournament, builder, "-", match, "-");
                     UiHelper.setMatchIdFromParts(builder, "-", 1, match);
                     match = target.quarterFinalMatches.get(3);
                     match.setFirstId(target.poolLabelT);
                     builder = UiHelper.setSecondIdAndNewBuilder(match, target.selectedPoolLabel);
                     UiHelper.appendMatchKey(target.tournament, builder, "-", match, "-");
                     UiHelper.setMatchIdFromParts(builder, "-", 1, match);
                     // The four updated matches are also collected for the callback, in slot
                     // order.
                     matches.add(target.quarterFinalMatches.get(0));
                     matches.add(target.quarterFinalMatches.get(1));
                     matches.add(target.quarterFinalMatches.get(2));
                     matches.add(target.quarterFinalMatches.get(3));
                  }

                  // The quarter-final list is stored on organizedMatches before saving, because
                  // the whole organizedMatches object is sent and not just these four matches.
                  target.organizedMatches.setQuarterFinals(target.quarterFinalMatches);
                  // The save runs asynchronously. TT3MatchesRoundCallback receives the fragment
                  // and the collected matches, and nothing in this handler restores the hidden
                  // button.
                  SportsApiCalls.saveOrganizedMatches(target.tournament.getTournamentId(), target.organizedMatches, new TT3MatchesRoundCallback(target, matches));
               } else {
                  // Shown when any quarter-final spinner is still at position 0 or was reset by a
                  // change further up the chain.
                  target.showInfoDialog("Please select all values.");
               }
            }

         }
      });
      // Semi-final button with two roles chosen by its text. With the text "save" it stores the
      // semi-final pairings; otherwise it advances the tournament according to its match type.
      view = Utils.findRequiredView(source, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi' and method 'nextRoundQualificationSemiClick'");
      target._nextRoundQualificationSemi = Utils.castView(view, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi'", Button.class);
      this.nextRoundQualificationSemiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            String message;
            int index;
            // The text is checked first. Once the quarter-final branch below has set the text to
            // "Save", the next click lands here whatever the match type is.
            if(UiHelper.buttonTextEqualsIgnoreCase(target._nextRoundQualificationSemi, "save")) {
               // Only the four semi-final labels are required. If one is missing, the prompt is
               // shown and the button stays visible.
               if(target.quarterLabel == null || target.semiLabel == null || target.finalLabel == null || target.poolLabelQ == null) {
                  target.showInfoDialog("Please select all values.");
                  return;
               }

               // The button is hidden before saving, as with the quarter-final save.
               ArrayList matches = UiHelper.setButtonVisibility(target._nextRoundQualificationSemi, View.GONE);
               // Ids are written only when exactly two semi-final matches exist. Match 0 takes
               // quarterLabel against semiLabel, and match 1 takes finalLabel against poolLabelQ.
               if(target.semiFinalMatches.size() == 2) {
                  Matches match = target.semiFinalMatches.get(0);
                  match.setFirstId(target.quarterLabel);
                  StringBuilder builder = UiHelper.setSecondIdAndNewBuilder(match, target.semiLabel);
                  UiHelper.appendMatchKey(target.tournament, builder, "-", match, "-");
                  // The round argument here is 2, where the quarter-final save passes 1.
                  UiHelper.setMatchIdFromParts(builder, "-", 2, match);
                  match = target.semiFinalMatches.get(1);
                  match.setFirstId(target.finalLabel);
                  builder = UiHelper.setSecondIdAndNewBuilder(match, target.poolLabelQ);
                  UiHelper.appendMatchKey(target.tournament, builder, "-", match, "-");
                  UiHelper.setMatchIdFromParts(builder, "-", 2, match);
                  matches.add(target.semiFinalMatches.get(0));
                  matches.add(target.semiFinalMatches.get(1));
               }

               // semiFinals is replaced on organizedMatches before the whole object is sent.
               target.organizedMatches.setSemiFinals(target.semiFinalMatches);
               // TT3SemiFinalCallback receives the fragment and the collected matches. The return
               // after it keeps the match-type logic below from also running on the same click.
               SportsApiCalls.saveOrganizedMatches(target.tournament.getTournamentId(), target.organizedMatches, new TT3SemiFinalCallback(target, matches));
               return;
            }

            // Without a match type neither advancing path applies, so the click does nothing.
            if(target.tournament.getMatchType() == null) {
               return;
            }

            // Three cases. "Quarter final" opens the semi-final pickers, "Semi final" opens the
            // selection activity for four entrants, and any other type returns without action.
            if(!target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
               if(target.tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                  // isRoundComplete(1) gates the semi-final launch. When it is false, message is
                  // set and control falls through to the dialog at the end.
                  if(!target.isRoundComplete(1)) {
                     message = "All league matches are not ended yet.";
                  } else {
                     Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
                     Gson gson = new Gson();
                     Bundle bundle = new Bundle();
                     bundle.putString("tournament", gson.toJson(target.tournament));
                     bundle.putString("users", gson.toJson(target.allUsers));
                     bundle.putString("teams", gson.toJson(target.allTeams));
                     bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
                     // noOfPlayer is fixed at 4 here, against the per-pool count for the pool
                     // buttons and 2 for the final button.
                     bundle.putInt("noOfPlayer", 4);
                     intent.putExtras(bundle);
                     target.startActivityForResult(intent, 7788);
                     return;
                  }
               } else {
                  return;
               }
            } else {
               // The literal comes first in the comparison, so a null tournament mode takes the
               // team path instead of throwing.
               if("buddy".equalsIgnoreCase(target.tournament.getTournamentMode())) {
                  // Both buddy lists are replaced with new empty lists, and only selectedBuddies
                  // is filled below, from the quarter-final winners.
                  target.chosenBuddies = new ArrayList();
                  target.selectedBuddies = new ArrayList();
                  index = 0;

                  // Walks every quarter-final match in order. A winner id for which
                  // findUserByContact returns null is skipped, so four matches can yield fewer
                  // than four users.
                  while(true) {
                     if(index >= target.quarterFinalMatches.size()) {
                        break;
                     }

                     User user = target.findUserByContact(target.quarterFinalMatches.get(index).getWinnerId());
                     if(user != null) {
                        target.selectedBuddies.add(user);
                     }

                     ++index;
                  }
               } else {
                  // The team path likewise replaces both team lists, and only allSelectedTeams is
                  // filled with the winning teams that findTeamById finds.
                  target.selectedTeams = new ArrayList();
                  target.allSelectedTeams = new ArrayList();

                  for(index = 0; index < target.quarterFinalMatches.size(); ++index) {
                     Team team = target.findTeamById(target.quarterFinalMatches.get(index).getWinnerId());
                     if(team != null) {
                        target.allSelectedTeams.add(team);
                     }
                  }
               }

               // Shows the semi-final section and relabels the button "Save", so the next click
               // takes the save branch at the top of this handler.
               target.showSemiFinals(0);
               target._nextRoundQualificationSemi.setText("Save");
               return;
            }

            // Reached only from the "Semi final" case when the round is not complete; every other
            // path returns earlier.
            target.showInfoDialog(message);
         }
      });
      // Final button. It acts only when the match type is "Final", compared without case; any
      // other type makes the click do nothing.
      view = Utils.findRequiredView(source, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal' and method 'nextRoundQualificationFinalClick'");
      target._nextRoundQualificationFinal = Utils.castView(view, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal'", Button.class);
      this.nextRoundQualificationFinalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            if(target.tournament.getMatchType() != null && target.tournament.getMatchType().equalsIgnoreCase("Final")) {
               // The same isRoundComplete(1) gate as the semi-final launch. When it fails, the
               // same message about league matches is shown.
               if(target.isRoundComplete(1)) {
                  Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
                  Gson gson = new Gson();
                  Bundle bundle = new Bundle();
                  bundle.putString("tournament", gson.toJson(target.tournament));
                  bundle.putString("users", gson.toJson(target.allUsers));
                  bundle.putString("teams", gson.toJson(target.allTeams));
                  bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
                  // Two entrants are requested for the final, launched with the shared request
                  // code 7788.
                  bundle.putInt("noOfPlayer", 2);
                  intent.putExtras(bundle);
                  target.startActivityForResult(intent, 7788);
               } else {
                  target.showInfoDialog("All league matches are not ended yet.");
               }
            }

         }
      });
      // The error layout is bound last and takes no listener.
      target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
   }

   /**
    * CallSuper requires any overriding subclass to call this method, so the clearing below still
    * runs.
    */
   @CallSuper
   public void unbind() {
      // Works on a local copy, so this.target can be nulled at once while the fragment stays
      // reachable for clearing its fields.
      TT3MatchesFragment target = this.target;
      // A second call finds null and throws, so releasing twice is reported instead of silently
      // ignored.
      if(Objects.isNull(target)) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Every view field the constructor set on the fragment is nulled, so the fragment no
         // longer holds views from this layout after unbind.
         target._organiseMatches = null;
         target._poolLabel1 = null;
         target._poolLabel2 = null;
         target._poolLabel3 = null;
         target._poolLabel4 = null;
         target._quarterfinal = null;
         target._semifinal = null;
         target._finalMatch = null;
         target._recyclerViewPool1 = null;
         target._recyclerViewPool2 = null;
         target._recyclerViewPool3 = null;
         target._recyclerViewPool4 = null;
         target._quarterFinal1_rl = null;
         target._team1PicQuarter1 = null;
         target._team2PicQuarter1 = null;
         target._teamName_ll_quarter1 = null;
         target._team1NameQuarter1 = null;
         target._team2NameQuarter1 = null;
         target._teamNameSpinner_ll_quarter1 = null;
         target._spinnerTeam1NameQuarter1 = null;
         target._spinnerTeam2NameQuarter1 = null;
         target._viewUpdateQuarter1_ll = null;
         target._actionChangeQuarter1 = null;
         target._viewDateTimeQuarter1 = null;
         target._quarter1MatchVenue = null;
         target._quarterFinal2_rl = null;
         target._team1PicQuarter2 = null;
         target._team2PicQuarter2 = null;
         target._teamName_ll_quarter2 = null;
         target._team1NameQuarter2 = null;
         target._team2NameQuarter2 = null;
         target._teamNameSpinner_ll_quarter2 = null;
         target._spinnerTeam1NameQuarter2 = null;
         target._spinnerTeam2NameQuarter2 = null;
         target._viewUpdateQuarter2_ll = null;
         target._actionChangeQuarter2 = null;
         target._viewDateTimeQuarter2 = null;
         target._quarter2MatchVenue = null;
         target._quarterFinal3_rl = null;
         target._team1PicQuarter3 = null;
         target._team2PicQuarter3 = null;
         target._teamName_ll_quarter3 = null;
         target._team1NameQuarter3 = null;
         target._team2NameQuarter3 = null;
         target._teamNameSpinner_ll_quarter3 = null;
         target._spinnerTeam1NameQuarter3 = null;
         target._spinnerTeam2NameQuarter3 = null;
         target._viewUpdateQuarter3_ll = null;
         target._actionChangeQuarter3 = null;
         target._viewDateTimeQuarter3 = null;
         target._quarter3MatchVenue = null;
         target._quarterFinal4_rl = null;
         target._team1PicQuarter4 = null;
         target._team2PicQuarter4 = null;
         target._teamName_ll_quarter4 = null;
         target._team1NameQuarter4 = null;
         target._team2NameQuarter4 = null;
         target._teamNameSpinner_ll_quarter4 = null;
         target._spinnerTeam1NameQuarter4 = null;
         target._spinnerTeam2NameQuarter4 = null;
         target._viewUpdateQuarter4_ll = null;
         target._actionChangeQuarter4 = null;
         target._viewDateTimeQuarter4 = null;
         target._quarter4MatchVenue = null;
         target._semiFinal1_rl = null;
         target._team1PicSemi1 = null;
         target._team2PicSemi1 = null;
         target._teamName_ll_semi1 = null;
         target._team1NameSemi1 = null;
         target._team2NameSemi1 = null;
         target._teamNameSpinner_ll_semi1 = null;
         target._spinnerTeam1NameSemi1 = null;
         target._spinnerTeam2NameSemi1 = null;
         target._viewUpdateSemi1_ll = null;
         target._actionChangeSemi1 = null;
         target._viewDateTimeSemi1 = null;
         target._semi1MatchVenue = null;
         target._semiFinal2_rl = null;
         target._team1PicSemi2 = null;
         target._team2PicSemi2 = null;
         target._teamName_ll_semi2 = null;
         target._team1NameSemi2 = null;
         target._team2NameSemi2 = null;
         target._teamNameSpinner_ll_semi2 = null;
         target._spinnerTeam1NameSemi2 = null;
         target._spinnerTeam2NameSemi2 = null;
         target._viewUpdateSemi2_ll = null;
         target._actionChangeSemi2 = null;
         target._viewDateTimeSemi2 = null;
         target._semi2MatchVenue = null;
         target._final_rl = null;
         target._team1PicFinal = null;
         target._team2PicFinal = null;
         target._teamName_ll_Final = null;
         target._team1NameFinal = null;
         target._team2NameFinal = null;
         target._actionChangeFinal = null;
         target._viewDateTimeFinal = null;
         target._finalMatchVenue = null;
         target._nextRoundQualificationPool1 = null;
         target._nextRoundQualificationPool2 = null;
         target._nextRoundQualificationPool3 = null;
         target._nextRoundQualificationPool4 = null;
         target._saveQuarterFinal = null;
         target._nextRoundQualificationSemi = null;
         target._nextRoundQualificationFinal = null;
         target._errorLayout = null;
         // Listeners are removed from the stored views because they capture the fragment. Left
         // attached, they would keep handling events against a fragment whose view fields are now
         // null.
         this.organiseMatchesView.setOnClickListener(null);
         this.organiseMatchesView = null;
         ((AdapterView)this.spinnerTeam1NameQuarter1View).setOnItemSelectedListener((OnItemSelectedListener)null);
         // Each spinner is cast to AdapterView to clear its selection listener, the same way the
         // listener was attached, and the stored reference is then dropped.
         this.spinnerTeam1NameQuarter1View = null;
         ((AdapterView)this.spinnerTeam2NameQuarter1View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam2NameQuarter1View = null;
         ((AdapterView)this.spinnerTeam1NameQuarter2View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam1NameQuarter2View = null;
         ((AdapterView)this.spinnerTeam2NameQuarter2View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam2NameQuarter2View = null;
         ((AdapterView)this.spinnerTeam1NameQuarter3View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam1NameQuarter3View = null;
         ((AdapterView)this.spinnerTeam2NameQuarter3View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam2NameQuarter3View = null;
         ((AdapterView)this.spinnerTeam1NameQuarter4View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam1NameQuarter4View = null;
         ((AdapterView)this.spinnerTeam2NameQuarter4View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam2NameQuarter4View = null;
         ((AdapterView)this.spinnerTeam1NameSemi1View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam1NameSemi1View = null;
         ((AdapterView)this.spinnerTeam2NameSemi1View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam2NameSemi1View = null;
         ((AdapterView)this.spinnerTeam1NameSemi2View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam1NameSemi2View = null;
         ((AdapterView)this.spinnerTeam2NameSemi2View).setOnItemSelectedListener((OnItemSelectedListener)null);
         this.spinnerTeam2NameSemi2View = null;
         // The click listeners of the remaining buttons are cleared last, each followed by
         // dropping its stored view.
         this.nextRoundQualificationPool1View.setOnClickListener(null);
         this.nextRoundQualificationPool1View = null;
         this.nextRoundQualificationPool2View.setOnClickListener(null);
         this.nextRoundQualificationPool2View = null;
         this.nextRoundQualificationPool3View.setOnClickListener(null);
         this.nextRoundQualificationPool3View = null;
         this.nextRoundQualificationPool4View.setOnClickListener(null);
         this.nextRoundQualificationPool4View = null;
         this.saveQuarterFinalView.setOnClickListener(null);
         this.saveQuarterFinalView = null;
         this.nextRoundQualificationSemiView.setOnClickListener(null);
         this.nextRoundQualificationSemiView = null;
         this.nextRoundQualificationFinalView.setOnClickListener(null);
         this.nextRoundQualificationFinalView = null;
      }
   }
}
