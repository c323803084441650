/*
 * Binds the views of a tournament bracket screen to a DTT2MatchesFragment and attaches their
 * listeners: an organise button, eight quarter-final and four semi-final team spinners, and three
 * next-round buttons. The spinners form a cascade. Each selection stores one participant key in
 * the fragment's stageKey fields and builds a shorter copy of the candidate list for the next
 * spinner, so no participant can be picked twice. The save branches of the quarter and semi
 * buttons copy those keys into the fragment's match lists and send the organised matches through
 * SportsApiCalls. Their other branches, and the final button, open the participant selection
 * activity. All state lives on the target fragment; this binder keeps only the sixteen views that
 * have listeners, so that unbind can detach them.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.caltazo.ssp.DBuddiesTeamSelectionForTT2;
import com.caltazo.ssp.DOrganiseMatchesActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import app.tournament.callbacks.Tt2RefreshCallback;
import app.tournament.callbacks.Tt2ReloadCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;

/**
 * Implements Unbinder so the fragment can detach every listener attached here once its view is
 * torn down. unbind only does useful work after the constructor has filled the stored view fields.
 */
public class DTT2MatchesFragment_ViewBinding implements Unbinder {
  /**
   * Each of these sixteen fields holds a view that got a click or item-selected listener in the
   * constructor, so unbind can reach it. They are null until binding and are set back to null as
   * each listener is removed.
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
  public View nextRoundQualificationQuarterView;
  public View nextRoundQualificationSemiView;
  public View nextRoundQualificationFinalView;

  /**
   * Looks up every required view in source, stores it on target and attaches listeners, in layout
   * order from the organise button down to the error layout. A missing id or a view of the wrong
   * class makes the lookup throw, so the layout must contain every one of them. Handlers read
   * target spinner fields that are assigned further down, which works because the handlers run
   * only after this constructor has finished.
   */
  public DTT2MatchesFragment_ViewBinding(DTT2MatchesFragment target, View source) {
    View view;
    // The description string appears only in the exception message when the id is absent. The view
    // is kept both on the fragment and in organiseMatchesView so its click listener can be cleared
    // later.
    view = Utils.findRequiredView(source, R.id.organiseMatches, "field '_organiseMatches' and method 'organiseMatchesClicked'");
    target._organiseMatches = Utils.castView(view, R.id.organiseMatches, "field '_organiseMatches'", Button.class);
    organiseMatchesView = view;

    //Code for Organise matches button

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A null tournament enters the first branch but skips the dialog, so the click then does
        // nothing at all.
        Tournaments tournament = target.tournament;
        // Organising needs at least five accepted entries: with four the dialog appears, and with
        // five or more the organise activity opens. A null accepted list counts as too few.
        if(tournament == null || tournament.getAccepted() == null || tournament.getAccepted().size() < 5) {
           if(tournament != null) {
             // The wording follows the tournament mode, compared without case, so 'Buddy' and
             // 'buddy' both give the buddies text. Any other mode gives the teams text.
             String message = tournament.getTournamentMode().equalsIgnoreCase("buddy")
                 ? "Insufficient buddies to organise matches."
                 : "Insufficient teams to organise matches.";
             MaterialDialog.Builder builder = new MaterialDialog.Builder(target.host);
             builder.content(message);
             builder.positiveText("OK");
             // Pressing OK is routed to the fragment's static onDialogButtonClick.
             builder.onPositive(DTT2MatchesFragment::onDialogButtonClick);
             builder.show();
          }

        } else {
          // Started for a result, so the fragment receives the outcome of organising under request
          // code 1008.
          Intent intent = new Intent(target.context, DOrganiseMatchesActivity.class);
          Bundle bundle = new Bundle();
          // The tournament goes in as a Serializable object, while users and teams are first
          // turned into JSON strings with Gson. The receiving activity must therefore read the
          // last two as strings and parse them back.
          bundle.putSerializable("tournament", target.tournament);
          Gson gson = new Gson();
          bundle.putSerializable("users", gson.toJson(target.users));
          bundle.putSerializable("teams", gson.toJson(target.teams));
          intent.putExtras(bundle);
          target.startActivityForResult(intent, 1008);
          // The slide animation is set on the host activity right after the launch, so it applies
          // to this transition.
          target.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
      }
    });


    // Plain lookups for the headings, the pool list and the first quarter-final row. These views
    // get no listener, so they are not stored for unbind.
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
    target._quarterfinal = Utils.findRequiredViewAsType(source, R.id.quaterfinal, "field '_quarterfinal'", TextView.class);
    target._semifinal = Utils.findRequiredViewAsType(source, R.id.semifinal, "field '_semifinal'", TextView.class);
    target._finalMatch = Utils.findRequiredViewAsType(source, R.id.finalMatch, "field '_finalMatch'", TextView.class);
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._quarterFinal1_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal1_rl, "field '_quarterFinal1_rl'", RelativeLayout.class);
    target._team1PicQuarter1 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter1, "field '_team1PicQuarter1'", CircleImageView.class);
    target._team2PicQuarter1 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter1, "field '_team2PicQuarter1'", CircleImageView.class);
    target._teamName_ll_quarter1 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter1, "field '_teamName_ll_quarter1'", LinearLayout.class);
    target._team1NameQuarter1 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter1, "field '_team1NameQuarter1'", TextView.class);
    target._team2NameQuarter1 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter1, "field '_team2NameQuarter1'", TextView.class);
    target._teamNameSpinner_ll_quarter1 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter1, "field '_teamNameSpinner_ll_quarter1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1' and method 'spinnerQuarter1Name1Selected'");
    target._spinnerTeam1NameQuarter1 = Utils.castView(view, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1'", Spinner.class);
    spinnerTeam1NameQuarter1View = view;

    //Code for Quarter 1 spinner1
    ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Position 0 counts as no choice, and position i maps to entry i - 1 of the candidate list.
      // Every downstream spinner loses its adapter and every downstream key is cleared before the
      // new choice is applied. A change here therefore forces the rest of the bracket to be chosen
      // again from a fresh pool.
      @SuppressWarnings("unchecked")
      public void onItemSelected(AdapterView<?> parent, View v, int i, long l) {
        // castParam checks that the parent is a Spinner and throws, naming the method, if it is
        // not.
        Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter1Name1Selected", 0, Spinner.class);
        target._spinnerTeam2NameQuarter1.setAdapter(null);
        target._spinnerTeam1NameQuarter2.setAdapter(null);
        target._spinnerTeam2NameQuarter2.setAdapter(null);
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);

        // Keys C to J are the eight quarter-final slots in pick order. Clearing them here stops
        // the save button's all-keys check from accepting slots that were chosen against an older
        // pool.
        target.stageKeyC = null;
        target.stageKeyD = null;
        target.stageKeyE = null;
        target.stageKeyF = null;
        target.stageKeyG = null;
        target.stageKeyH = null;
        target.stageKeyI = null;
        target.stageKeyJ = null;

        // Example in team mode with eight selected teams: choosing position 3 sets stageKeyC to
        // the id of selectedTeams[2]. It also leaves a seven-team teamListV without that team,
        // which becomes the next spinner's candidates.
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyC = target.selectedBuddies.get(i - 1).getContactNo();
            // The candidate list is copied before the removal. selectedBuddies or selectedTeams
            // therefore keeps all its entries and can seed the chain again if this spinner
            // changes.
            target.userListN = new ArrayList(target.selectedBuddies);
            target.userListN.remove(i - 1);
          } else {
            target.stageKeyC = target.selectedTeams.get(i - 1).getTeamId();
            target.teamListV = new ArrayList(target.selectedTeams);
            target.teamListV.remove(i - 1);
          }
          // The adapter receives both the user list and the team list. Only the one matching the
          // mode was rebuilt in this call; the other keeps whatever value it held before.
          BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListN, target.teamListV);
          target._spinnerTeam2NameQuarter1.setAdapter(combolistadapter);
          combolistadapter.notifyDataSetChanged();
        }
      }

      public void onNothingSelected(AdapterView<?> adapterview) {}
    });

    // Second slot of quarter 1: picks from userListN or teamListV, records stageKeyD, and builds
    // userListO or teamListW for quarter 2 team 1.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1' and method 'spinnerQuarter1Name2Selected'");

    //Code for Quarter 1 spinner 2
    target._spinnerTeam2NameQuarter1 = Utils.castView(view, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1'", Spinner.class);

    spinnerTeam2NameQuarter1View = view;

    ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      // Clears only keys D to J and leaves stageKeyC as it is, because the first slot's choice
      // comes before this one in the chain.
      @SuppressWarnings("unchecked")
      public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l) {
      Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter1Name2Selected", 0, Spinner.class);
      target._spinnerTeam1NameQuarter2.setAdapter(null);
      target._spinnerTeam2NameQuarter2.setAdapter(null);
      target._spinnerTeam1NameQuarter3.setAdapter(null);
      target._spinnerTeam2NameQuarter3.setAdapter(null);
      target._spinnerTeam1NameQuarter4.setAdapter(null);
      target._spinnerTeam2NameQuarter4.setAdapter(null);
      target.stageKeyD = null;
      target.stageKeyE = null;
      target.stageKeyF = null;
      target.stageKeyG = null;
      target.stageKeyH = null;
      target.stageKeyI = null;
      target.stageKeyJ = null;
      // With eight teams, teamListV holds seven after the first pick. Position 1 here takes
      // teamListV[0] into stageKeyD and leaves six teams in teamListW.
      if (i > 0) {
        if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
          target.stageKeyD = target.userListN.get(i - 1).getContactNo();
          target.userListO = new ArrayList(target.userListN);
          target.userListO.remove(i - 1);
        } else {
          target.stageKeyD = target.teamListV.get(i - 1).getTeamId();
          target.teamListW = new ArrayList(target.teamListV);
          target.teamListW.remove(i - 1);
        }
        // Feeds quarter 2 team 1, so the chain carries on into the next match block.
        BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListO, target.teamListW);
        target._spinnerTeam1NameQuarter2.setAdapter(combolistadapter);
        combolistadapter.notifyDataSetChanged();
      }
      }
      public void onNothingSelected(final AdapterView<?> adapterview){}
      });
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
      // Quarter 2 team 1 takes stageKeyE from userListO or teamListW and passes userListP or
      // teamListX on.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2' and method 'spinnerQuarter2Name1Selected'");
      target._spinnerTeam1NameQuarter2 = Utils.castView(view, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2'", Spinner.class);

      //Code for Quarter 2 spinner 1
      spinnerTeam1NameQuarter2View = view;

      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter2Name1Selected", 0, Spinner.class);
        // Resets slots E to J and the five spinners that follow this one.
        target._spinnerTeam2NameQuarter2.setAdapter(null);
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.stageKeyE = null;
        target.stageKeyF = null;
        target.stageKeyG = null;
        target.stageKeyH = null;
        target.stageKeyI = null;
        target.stageKeyJ = null;
        // Example: with six remaining teams, position 6 picks teamListW[5], and teamListX then
        // holds five.
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyE = target.userListO.get(i - 1).getContactNo();
            target.userListP = new ArrayList(target.userListO);
            target.userListP.remove(i - 1);
          } else {
            target.stageKeyE = target.teamListW.get(i - 1).getTeamId();
            target.teamListX = new ArrayList(target.teamListW);
            target.teamListX.remove(i - 1);
          }
          BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListP, target.teamListX);
          target._spinnerTeam2NameQuarter2.setAdapter(combolistadapter);
          combolistadapter.notifyDataSetChanged();
        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview) {}
      });
      // Quarter 2 team 2 sets stageKeyF and builds userListQ or teamListY for quarter 3, which
      // holds four candidates in the eight-team case.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2' and method 'spinnerQuarter2Name2Selected'");

      //Code for Quarter 2 spinner 2
      target._spinnerTeam2NameQuarter2 = Utils.castView(view, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2'", Spinner.class);

      spinnerTeam2NameQuarter2View = view;

      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter2Name2Selected", 0, Spinner.class);
        // Only the quarter 3 and quarter 4 spinners are reset here, and keys F to J are cleared
        // before the new choice.
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.stageKeyF = null;
        target.stageKeyG = null;
        target.stageKeyH = null;
        target.stageKeyI = null;
        target.stageKeyJ = null;
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyF = target.userListP.get(i - 1).getContactNo();
            target.userListQ = new ArrayList(target.userListP);
            target.userListQ.remove(i - 1);
          } else {
            target.stageKeyF = target.teamListX.get(i - 1).getTeamId();
            target.teamListY = new ArrayList(target.teamListX);
            target.teamListY.remove(i - 1);
          }
          BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListQ, target.teamListY);
          target._spinnerTeam1NameQuarter3.setAdapter(combolistadapter);
          combolistadapter.notifyDataSetChanged();
        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview) {}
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
      // Quarter 3 team 1 records stageKeyG from userListQ or teamListY and leaves three candidates
      // in userListR or teamListZ.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3' and method 'spinnerQuarter3Name1Selected'");
      target._spinnerTeam1NameQuarter3 = Utils.castView(view, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3'", Spinner.class);

      //Code for Quarter 3 spinner 1
      spinnerTeam1NameQuarter3View = view;

      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter3Name1Selected", 0, Spinner.class);
        // Clears keys G to J and the three spinners still downstream.
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.stageKeyG = null;
        target.stageKeyH = null;
        target.stageKeyI = null;
        target.stageKeyJ = null;
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyG = target.userListQ.get(i - 1).getContactNo();
            target.userListR = new ArrayList(target.userListQ);
            target.userListR.remove(i - 1);
          } else {
            target.stageKeyG = target.teamListY.get(i - 1).getTeamId();
            target.teamListZ = new ArrayList(target.teamListY);
            target.teamListZ.remove(i - 1);
          }
          BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListR, target.teamListZ);
          target._spinnerTeam2NameQuarter3.setAdapter(combolistadapter);
          combolistadapter.notifyDataSetChanged();
        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview){}
      });
      // Quarter 3 team 2 records stageKeyH. It stores the remaining team pool in teamsPoolA and
      // the remaining user pool in userListS, two candidates when the chain started with eight.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3' and method 'spinnerQuarter3Name2Selected'");

      //Code for quarter 3 spinner 2
      target._spinnerTeam2NameQuarter3 = Utils.castView(view, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3'", Spinner.class);

      spinnerTeam2NameQuarter3View = view;


      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter3Name2Selected", 0, Spinner.class);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.stageKeyH = null;
        target.stageKeyI = null;
        target.stageKeyJ = null;
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyH = target.userListR.get(i - 1).getContactNo();
            target.userListS = new ArrayList(target.userListR);
            target.userListS.remove(i - 1);
          } else {
            target.stageKeyH = target.teamListZ.get(i - 1).getTeamId();
            target.teamsPoolA = new ArrayList(target.teamListZ);
            target.teamsPoolA.remove(i - 1);
          }
          BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListS, target.teamsPoolA);
          target._spinnerTeam1NameQuarter4.setAdapter(combolistadapter);
          combolistadapter.notifyDataSetChanged();
        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview){}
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
      // Quarter 4 team 1 records stageKeyI and leaves the single last candidate in userListT or
      // teamsPoolB.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4' and method 'spinnerQuarter4Name1Selected'");
      target._spinnerTeam1NameQuarter4 = Utils.castView(view, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4'", Spinner.class);

      //Code for quarter 4 spinner 1
      spinnerTeam1NameQuarter4View = view;

      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter4Name1Selected", 0, Spinner.class);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.stageKeyI = null;
        target.stageKeyJ = null;
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyI = target.userListS.get(i - 1).getContactNo();
            target.userListT = new ArrayList(target.userListS);
            target.userListT.remove(i - 1);
          } else {
            target.stageKeyI = target.teamsPoolA.get(i - 1).getTeamId();
            target.teamsPoolB = new ArrayList(target.teamsPoolA);
            target.teamsPoolB.remove(i - 1);
          }
          BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListT, target.teamsPoolB);
          target._spinnerTeam2NameQuarter4.setAdapter(combolistadapter);
          combolistadapter.notifyDataSetChanged();
        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview) { }
      });
      // Last link of the quarter chain: it only records stageKeyJ and builds no adapter, because
      // no slot follows it.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4' and method 'spinnerQuarter4Name2Selected'");

      //Code for quarter 4 spinner 2
      target._spinnerTeam2NameQuarter4 = Utils.castView(view, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4'", Spinner.class);
      spinnerTeam2NameQuarter4View = view;

      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter4Name2Selected", 0, Spinner.class);
        // Choosing position 0 leaves stageKeyJ null, which keeps the quarter save check failing
        // until a real entry is chosen.
        target.stageKeyJ = null;
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyJ = target.userListT.get(i - 1).getContactNo();
          } else {
            target.stageKeyJ = target.teamsPoolB.get(i - 1).getTeamId();
          }

        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview){}
      });
      target._viewUpdateQuarter4_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter4_ll, "field '_viewUpdateQuarter4_ll'", LinearLayout.class);
      target._actionChangeQuarter4 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter4, "field '_actionChangeQuarter4'", TextView.class);
      target._viewDateTimeQuarter4 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter4, "field '_viewDateTimeQuarter4'", TextView.class);
      target._quarter4MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter4MatchVenue, "field '_quarter4MatchVenue'", TextView.class);
      target._semiFinal1_rl = Utils.findRequiredViewAsType(source, R.id.semiFinal1_rl, "field '_semiFinal1_rl'", RelativeLayout.class);
      target._team1PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team1PicSemi1, "field '_team1PicSemi1'", CircleImageView.class);
      target._team2PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team2PicSemi1, "field '_team2PicSemi1'", CircleImageView.class);
      target._teamName_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_semi1, "field '_teamName_ll_semi1'", LinearLayout.class);
      target._team1NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team1NameSemi1, "field '_team1NameSemi1'", TextView.class);
      target._team2NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team2NameSemi1, "field '_team2NameSemi1'", TextView.class);
      target._teamNameSpinner_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_semi1, "field '_teamNameSpinner_ll_semi1'", LinearLayout.class);
      // The semi-final chain reuses stageKeyC to stageKeyF and the N to P and V to X lists of the
      // quarter chain. It restarts from selectedBuddies or selectedTeams, which the semi button
      // replaces with the quarter-final winners before this chain is used.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1' and method 'spinnerSemi1Name1Selected'");
      target._spinnerTeam1NameSemi1 = Utils.castView(view, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1'", Spinner.class);

      //Code for semi 1 spinner 1
      spinnerTeam1NameSemi1View = view;

      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerSemi1Name1Selected", 0, Spinner.class);
        // Clears keys C to F and the other three semi spinners. Keys G to J are left alone, and
        // the semi save checks only C to F.
        target._spinnerTeam2NameSemi1.setAdapter(null);
        target._spinnerTeam1NameSemi2.setAdapter(null);
        target._spinnerTeam2NameSemi2.setAdapter(null);
        target.stageKeyC = null;
        target.stageKeyD = null;
        target.stageKeyE = null;
        target.stageKeyF = null;
        // Example with four winners: position 2 sets stageKeyC to the second winner and leaves
        // three in the next list. The following picks leave two and then one.
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyC = target.selectedBuddies.get(i - 1).getContactNo();
            target.userListN = new ArrayList(target.selectedBuddies);
            target.userListN.remove(i - 1);
          } else {
            target.stageKeyC = target.selectedTeams.get(i - 1).getTeamId();
            target.teamListV = new ArrayList(target.selectedTeams);
            target.teamListV.remove(i - 1);
          }
          BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListN, target.teamListV);
          target._spinnerTeam2NameSemi1.setAdapter(combolistadapter);
          combolistadapter.notifyDataSetChanged();
        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview){}
      });
      // Semi 1 team 2 sets stageKeyD and builds userListO or teamListW for semi 2.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1' and method 'spinnerSemi1Name2Selected'");

      //Code for semi 1 spinner 2
      target._spinnerTeam2NameSemi1 = Utils.castView(view, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1'", Spinner.class);
      spinnerTeam2NameSemi1View = view;

      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerSemi1Name2Selected", 0, Spinner.class);
        target._spinnerTeam1NameSemi2.setAdapter(null);
        target._spinnerTeam2NameSemi2.setAdapter(null);
        target.stageKeyD = null;
        target.stageKeyE = null;
        target.stageKeyF = null;
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyD = target.userListN.get(i - 1).getContactNo();
            target.userListO = new ArrayList(target.userListN);
            target.userListO.remove(i - 1);
          } else {
            target.stageKeyD = target.teamListV.get(i - 1).getTeamId();
            target.teamListW = new ArrayList(target.teamListV);
            target.teamListW.remove(i - 1);
          }
          BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListO, target.teamListW);
          target._spinnerTeam1NameSemi2.setAdapter(combolistadapter);
          combolistadapter.notifyDataSetChanged();
        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview){}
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
      // Semi 2 team 1 records stageKeyE and leaves the last candidate in userListP or teamListX.
      view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2' and method 'spinnerSemi2Name1Selected'");
      target._spinnerTeam1NameSemi2 = Utils.castView(view, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2'", Spinner.class);

      //Code for semi 2 spinner 1
      spinnerTeam1NameSemi2View = view;

      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerSemi2Name1Selected", 0, Spinner.class);
        target._spinnerTeam2NameSemi2.setAdapter(null);
        target.stageKeyE = null;
        target.stageKeyF = null;
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyE = target.userListO.get(i - 1).getContactNo();
            target.userListP = new ArrayList(target.userListO);
            target.userListP.remove(i - 1);
          } else {
            target.stageKeyE = target.teamListW.get(i - 1).getTeamId();
            target.teamListX = new ArrayList(target.teamListW);
            target.teamListX.remove(i - 1);
          }
          BaseAdapter combolistadapter = target.new TeamSpinnerAdapter(target.context, target.userListP, target.teamListX);
          target._spinnerTeam2NameSemi2.setAdapter(combolistadapter);
          combolistadapter.notifyDataSetChanged();
        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview){}
      });
      // Last link of the semi chain: it records stageKeyF and builds no further list.
      view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2' and method 'spinnerSemi2Name2Selected'");

      //Code for semi 2 spinner 2
      target._spinnerTeam2NameSemi2 = Utils.castView(view, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2'", Spinner.class);
      spinnerTeam2NameSemi2View = view;

      ((AdapterView) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> adapterView, final View v, final int i, final long l){
        Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerSemi2Name2Selected", 0, Spinner.class);
        target.stageKeyF = null;
        if (i > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.stageKeyF = target.userListP.get(i - 1).getContactNo();
          } else {
            target.stageKeyF = target.teamListX.get(i - 1).getTeamId();
          }

        }
      }
      public void onNothingSelected(final AdapterView<?> adapterview){}
      });
      target._viewUpdateSemi2_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateSemi2_ll, "field '_viewUpdateSemi2_ll'", LinearLayout.class);
      target._actionChangeSemi2 = Utils.findRequiredViewAsType(source, R.id.actionChangeSemi2, "field '_actionChangeSemi2'", TextView.class);
      target._viewDateTimeSemi2 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeSemi2, "field '_viewDateTimeSemi2'", TextView.class);
      target._semi2MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
      // The final row has no spinners, only names, pictures, venue and date-time text, so none of
      // its views are kept for unbind.
      target._final_rl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_final_rl'", RelativeLayout.class);
      target._team1PicFinal = Utils.findRequiredViewAsType(source, R.id.team1PicFinal, "field '_team1PicFinal'", CircleImageView.class);
      target._team2PicFinal = Utils.findRequiredViewAsType(source, R.id.team2PicFinal, "field '_team2PicFinal'", CircleImageView.class);
      target._teamName_ll_Final = Utils.findRequiredViewAsType(source, R.id.teamName_ll_Final, "field '_teamName_ll_Final'", LinearLayout.class);
      target._team1NameFinal = Utils.findRequiredViewAsType(source, R.id.team1NameFinal, "field '_team1NameFinal'", TextView.class);
      target._team2NameFinal = Utils.findRequiredViewAsType(source, R.id.team2NameFinal, "field '_team2NameFinal'", TextView.class);
      target._viewUpdateFinal_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateFinal_ll, "field '_viewUpdateFinal_ll'", LinearLayout.class);
      target._finalMatchVenue = Utils.findRequiredViewAsType(source, R.id.finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
      target._actionChangeFinal = Utils.findRequiredViewAsType(source, R.id.actionChangeFinal, "field '_actionChangeFinal'", TextView.class);
      target._viewDateTimeFinal = Utils.findRequiredViewAsType(source, R.id.viewDateTimeFinal, "field '_viewDateTimeFinal'", TextView.class);

      // The quarter button does one of two jobs, chosen by its current text. 'save' stores the
      // bracket picked in the spinners; any other text starts qualification for eight players.
      view = Utils.findRequiredView(source, R.id.nextRoundQualificationQuarter, "field '_nextRoundQualificationQuarter' and method 'nextRoundQualificationQuarterClick'");

      target._nextRoundQualificationQuarter = Utils.castView(view, R.id.nextRoundQualificationQuarter, "field '_nextRoundQualificationQuarter'", Button.class);
      nextRoundQualificationQuarterView = view;
      view.setOnClickListener(new DebouncingOnClickListener()
        {
        @Override
        @SuppressWarnings("unchecked")
        public void doClick(final View view){
          // The text comparison ignores case, so 'Save' and 'SAVE' both take this branch.
          if(UiHelper.buttonTextEqualsIgnoreCase(target._nextRoundQualificationQuarter, "save")) {
            // Without a match type nothing is saved and no message is shown.
            if(target.tournament.getMatchType() == null) {
                return;
            }
            if (target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
              // All eight slot keys must be set. A single null key shows a message and leaves the
              // button visible so the picks can be finished.
              if (target.stageKeyC == null || target.stageKeyD == null || target.stageKeyE == null || target.stageKeyF == null || target.stageKeyG == null || target.stageKeyH == null || target.stageKeyI == null || target.stageKeyJ == null) {
                target.showMessage("Please select all values.");
              } else {
                // Once hidden, the button cannot be tapped again, so the bracket is sent only once
                // from this showing of it.
                target._nextRoundQualificationQuarter.setVisibility(View.GONE);
                // assign the selected pairs to the four quarter-final matches
                if (target.quarterFinals.size() == 4) {
                  Matches match1 = target.quarterFinals.get(0);
                  match1.setFirstId(target.stageKeyC);
                  // The UiHelper calls receive the match, its second key, the tournament, '-'
                  // separators and the stage argument 1. The semi-final save passes 2 instead.
                  StringBuilder stringBuilder1 = UiHelper.setSecondIdAndNewBuilder(match1, target.stageKeyD);
                  UiHelper.appendMatchKey(target.tournament, stringBuilder1, "-", match1, "-");
                  UiHelper.setMatchIdFromParts(stringBuilder1, "-", 1, match1);

                  match1 = target.quarterFinals.get(1);
                  match1.setFirstId(target.stageKeyE);
                  stringBuilder1 = UiHelper.setSecondIdAndNewBuilder(match1, target.stageKeyF);
                  UiHelper.appendMatchKey(target.tournament, stringBuilder1, "-", match1, "-");
                  UiHelper.setMatchIdFromParts(stringBuilder1, "-", 1, match1);

                  match1 = target.quarterFinals.get(2);
                  match1.setFirstId(target.stageKeyG);
                  stringBuilder1 = UiHelper.setSecondIdAndNewBuilder(match1, target.stageKeyH);
                  UiHelper.appendMatchKey(target.tournament, stringBuilder1, "-", match1, "-");
                  UiHelper.setMatchIdFromParts(stringBuilder1, "-", 1, match1);

                  match1 = target.quarterFinals.get(3);
                  match1.setFirstId(target.stageKeyI);
                  stringBuilder1 = UiHelper.setSecondIdAndNewBuilder(match1, target.stageKeyJ);
                  UiHelper.appendMatchKey(target.tournament, stringBuilder1, "-", match1, "-");
                  UiHelper.setMatchIdFromParts(stringBuilder1, "-", 1, match1);
                }
                // save into data base.
                target.organizedMatches.setQuarterFinals(target.quarterFinals);
                 // The server reply is handled through a Tt2ReloadCallback that wraps the
                 // fragment. The semi-final save uses a Tt2RefreshCallback instead.
                 SportsApiCalls.createOrganizedMatches(target.tournament.getTournamentId(), target.organizedMatches,
                                                     new Tt2ReloadCallback(target));

              }
            }
          }
          else
          {
            // Stage 1 must have ended before the eight-player selection opens; otherwise only a
            // message is shown.
            if(target.isStageEnded(1)) {
              Intent Ttintent = new Intent(target.context, DBuddiesTeamSelectionForTT2.class);
              Bundle args = new Bundle();
              Gson gson = new Gson();
              args.putString("tournament", gson.toJson(target.tournament));
              args.putString("users", gson.toJson(target.users));
              args.putString("teams", gson.toJson(target.teams));
              args.putString("tt23Matches", gson.toJson(target.organizedMatches));
              // Eight players for the quarter finals; the semi and final buttons pass four and
              // two. Tournament, users, teams and organised matches are all sent as JSON strings,
              // and all three launches use request code 7788.
              args.putInt("noOfPlayer", 8);
              Ttintent.putExtras(args);
              target.startActivityForResult(Ttintent, 7788);
            } else {
              target.showMessage("All league matches are not ended yet.");
            }
          }

        }
      });

      // The semi button has three outcomes. In save mode it stores the semi bracket. Otherwise it
      // loads the quarter winners as semi candidates for a quarter-final tournament, or opens
      // four-player selection for a semi-final tournament.
      view = Utils.findRequiredView(source, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi' and method 'nextRoundQualificationSemiClick'");
      target._nextRoundQualificationSemi = Utils.castView(view, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi'", Button.class);
      nextRoundQualificationSemiView = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        @SuppressWarnings("unchecked")
        public void doClick(final View view)
        {
          if (UiHelper.buttonTextEqualsIgnoreCase(target._nextRoundQualificationSemi, "save"))
          {
            // Only keys C to F matter for the two semi-finals.
            if (target.stageKeyC == null || target.stageKeyD == null || target.stageKeyE == null || target.stageKeyF == null)
            {
              target.showMessage("Please select all values.");
            }
            else
            {
              // Hidden before the request so the same semi bracket is sent only once from this
              // showing.
              target._nextRoundQualificationSemi.setVisibility(View.GONE);
              // save setup for semi1 and semi2
              // semi1
              if (target.semiFinals.size() == 2)
              {
                // Match 0 gets C against D and match 1 gets E against F, but only when semiFinals
                // holds exactly two matches.
                Matches match1 = target.semiFinals.get(0);

                match1.setFirstId(target.stageKeyC);
                StringBuilder stringBuilder1 = UiHelper.setSecondIdAndNewBuilder(match1, target.stageKeyD);
                UiHelper.appendMatchKey(target.tournament, stringBuilder1, "-", match1, "-");
                UiHelper.setMatchIdFromParts(stringBuilder1, "-", 2, match1);

                match1 = target.semiFinals.get(1);
                match1.setFirstId(target.stageKeyE);
                stringBuilder1 = UiHelper.setSecondIdAndNewBuilder(match1, target.stageKeyF);
                UiHelper.appendMatchKey(target.tournament, stringBuilder1, "-", match1, "-");
                UiHelper.setMatchIdFromParts(stringBuilder1, "-", 2, match1);
              }
              // save into data base.
              target.organizedMatches.setSemiFinals(target.semiFinals);
              // Saved with Tt2RefreshCallback rather than the reload callback used for the quarter
              // finals.
              SportsApiCalls.createOrganizedMatches(target.tournament.getTournamentId(), target.organizedMatches,
                                                   new Tt2RefreshCallback(target));

            }
          }
          else
          {
            // A missing match type ends the click with no message.
            if (target.tournament.getMatchType() == null)
            {
              return;
            }
            if (target.tournament.getMatchType().equalsIgnoreCase("Quarter final"))
            {
              // quarter-final winners become the semi-final candidates
              if ("buddy".equalsIgnoreCase(target.tournament.getTournamentMode()))
              {
                // Rebuilds selectedBuddies from the quarter winners so the semi spinner chain
                // starts from them. A winner whose contact number matches no known user is
                // dropped, so the list can hold fewer than four.
                target.selectedBuddies = new ArrayList<>();
                for (Matches match : target.quarterFinals)
                {
                  User user = null;
                  match.getWinnerId();
                  user = target.findUserByContact(match.getWinnerId());
                  if (user != null)
                  {
                    target.selectedBuddies.add(user);
                  }
                }
              }
              else
              {
                // Same for teams: each winner id is looked up, and ids with no matching team are
                // skipped.
                target.selectedTeams = new ArrayList<>();
                for (Matches match : target.quarterFinals)
                {
                  Team team = target.findTeamById(match.getWinnerId());
                  if (team != null)
                  {
                    target.selectedTeams.add(team);
                  }
                }
              }
              // semi
              target.setupSemiFinals(0);
              // After setupSemiFinals(0) prepares the semi rows, the label switches to 'Save', so
              // the next tap on this button takes the save branch.
              target._nextRoundQualificationSemi.setText("Save");
            }
            else if (target.tournament.getMatchType().equalsIgnoreCase("Semi final"))
            {
              // For a semi-final tournament, the four-player selection opens only once stage 1 has
              // ended.
              if (target.isStageEnded(1))
              {
                Intent Ttintent = new Intent(target.context, DBuddiesTeamSelectionForTT2.class);
                Bundle args = new Bundle();
                Gson gson = new Gson();
                args.putString("tournament", gson.toJson(target.tournament));
                args.putString("users", gson.toJson(target.users));
                args.putString("teams", gson.toJson(target.teams));
                args.putString("tt23Matches", gson.toJson(target.organizedMatches));
                args.putInt("noOfPlayer", 4);
                Ttintent.putExtras(args);
                target.startActivityForResult(Ttintent, 7788);
              }
              else
              {
                target.showMessage("All league matches are not ended yet.");
              }
            }
          }
        }
      });

      // The final button acts only when the tournament's match type is 'Final', compared without
      // case. Any other type makes the click do nothing.
      view = Utils.findRequiredView(source, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal' and method 'nextRoundQualificationFinalClick'");
      target._nextRoundQualificationFinal = Utils.castView(view, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal'", Button.class);
      nextRoundQualificationFinalView = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(final View view)
        {
          if (target.tournament.getMatchType() == null)
          {
            return;
          }
          if (target.tournament.getMatchType().equalsIgnoreCase("Final"))
          {

            // Opens two-player selection once stage 1 has ended; otherwise shows the not-ended
            // message.
            if (target.isStageEnded(1))
            {
              Intent Ttintent = new Intent(target.context, DBuddiesTeamSelectionForTT2.class);
              Bundle args = new Bundle();
              Gson gson = new Gson();
              args.putString("tournament", gson.toJson(target.tournament));
              args.putString("users", gson.toJson(target.users));
              args.putString("teams", gson.toJson(target.teams));
              args.putString("tt23Matches", gson.toJson(target.organizedMatches));
              args.putInt("noOfPlayer", 2);
              Ttintent.putExtras(args);
              target.startActivityForResult(Ttintent, 7788);
            }
            else
            {
              target.showMessage("All league matches are not ended yet.");
            }
          }
        }
      });

      // Bound last and given no listener, so it has no stored view for unbind.
      target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
  }

  /**
   * Detaches the listeners from the sixteen stored views in binding order and sets each field to
   * null, so a second call finds them all null and does nothing. The fragment's own view fields
   * stay assigned.
   */
  @Override
  public void unbind() {
    View view = organiseMatchesView;
    if (view != null) {
      view.setOnClickListener(null);
      organiseMatchesView = null;
    }
    // Spinner listeners are removed through AdapterView, the same way they were attached in the
    // constructor.
    view = spinnerTeam1NameQuarter1View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam1NameQuarter1View = null;
    }
    view = spinnerTeam2NameQuarter1View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam2NameQuarter1View = null;
    }
    view = spinnerTeam1NameQuarter2View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam1NameQuarter2View = null;
    }
    view = spinnerTeam2NameQuarter2View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam2NameQuarter2View = null;
    }
    view = spinnerTeam1NameQuarter3View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam1NameQuarter3View = null;
    }
    view = spinnerTeam2NameQuarter3View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam2NameQuarter3View = null;
    }
    view = spinnerTeam1NameQuarter4View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam1NameQuarter4View = null;
    }
    view = spinnerTeam2NameQuarter4View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam2NameQuarter4View = null;
    }
    view = spinnerTeam1NameSemi1View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam1NameSemi1View = null;
    }
    view = spinnerTeam2NameSemi1View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam2NameSemi1View = null;
    }
    view = spinnerTeam1NameSemi2View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam1NameSemi2View = null;
    }
    view = spinnerTeam2NameSemi2View;
    if (view != null) {
      ((AdapterView) view).setOnItemSelectedListener(null);
      spinnerTeam2NameSemi2View = null;
    }
    // The three next-round buttons come last, and their click listeners are cleared like the
    // organise button's.
    view = nextRoundQualificationQuarterView;
    if (view != null) {
      view.setOnClickListener(null);
      nextRoundQualificationQuarterView = null;
    }
    view = nextRoundQualificationSemiView;
    if (view != null) {
      view.setOnClickListener(null);
      nextRoundQualificationSemiView = null;
    }
    view = nextRoundQualificationFinalView;
    if (view != null) {
      view.setOnClickListener(null);
      nextRoundQualificationFinalView = null;
    }
  }
}
