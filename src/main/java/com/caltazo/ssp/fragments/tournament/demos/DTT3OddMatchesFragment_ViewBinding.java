/*
 * Binds a tournament-bracket screen's views onto fields of the fragment and wires their clicks and
 * spinner choices to logic that reads and changes the fragment's state. Buttons either open a
 * participant-selection activity or save chosen pairings through SportsApiCalls. Activities get
 * the tournament, users, teams and organised matches as Gson JSON string extras. Twelve spinners
 * form two cascades, eight for the quarter finals and four for the semi finals: each choice
 * records a selectedId and hands the remaining options to the next spinner. Both cascades share
 * selectedId1–4 and the first four option-list fields of the fragment. unbind detaches all
 * seventeen listeners set in the constructor.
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
import com.caltazo.ssp.OddEvenSelectionActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import app.tournament.callbacks.Tt3OddMatchesCallback;
import app.tournament.callbacks.Tt3OddReloadCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;

/**
 * Implements Butterknife's Unbinder. The constructor binds eagerly against the given source view,
 * so every id used here must exist in that layout with the expected widget type, or construction
 * fails before any listener is active.
 */
public class DTT3OddMatchesFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredView and the cast helpers throw with the quoted field description when an id is
   * missing or has the wrong type, so this constructor completes only on a layout holding all
   * these views. The listeners capture target and read its fields when they fire, not when they
   * are bound, so they always see the fragment's current tournament, option lists and selections.
   */
  public DTT3OddMatchesFragment_ViewBinding(final DTT3OddMatchesFragment target, View source) {
    View view;
    // The single local view is reused for every view that needs a listener. Each time it is cast
    // into the fragment field and also kept in a field of this binding, which is the only way
    // unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.organiseMatches, "field '_organiseMatches' and method 'organiseMatchesClicked'");
    target._organiseMatches = Utils.castView(view, R.id.organiseMatches, "field '_organiseMatches'", Button.class);
    organiseMatchesView = view;
    // Butterknife's DebouncingOnClickListener collapses rapid repeated taps into one doClick call,
    // so a double tap does not start the selection screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        Tournaments tournament = target.tournament;
        // Matches can only be organised with more than five accepted participants
        if (tournament != null && tournament.getAccepted() != null && target.tournament.getAccepted().size() > 5) {
          // Example: with six accepted participants the check passes (6 > 5) and the odd-even
          // selection screen opens. With five, or with no accepted list, control goes to the
          // dialog branch below.
          Intent intent = new Intent(target.context, OddEvenSelectionActivity.class);
          Bundle bundle = new Bundle();
          // A fresh Gson instance serialises each object into a string extra. The organise
          // launcher and the three next-round launchers all fill the same four keys (tournament,
          // users, teams, tt23Matches) from the same fragment fields, so every screen opened from
          // here receives the same snapshot of state.
          Gson gson = new Gson();
          bundle.putString("tournament", gson.toJson(target.tournament));
          bundle.putString("users", gson.toJson(target.userList));
          bundle.putString("teams", gson.toJson(target.teamList));
          bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
          // Only this launcher adds the type extra, and it is fixed to demo here. It sets no
          // player count or pool values.
          bundle.putString("type", "demo");
          intent.putExtras(bundle);
          target.startActivity(intent);
          // The host activity's overridePendingTransition is called straight after startActivity,
          // which is when Android applies it to the transition just started. Calling it later
          // would not animate this launch.
          target.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
          // This branch covers a null tournament, a null accepted list, or five or fewer accepted
          // entries. When the tournament itself is null, nothing is shown at all and the tap is
          // ignored.
          Tournaments current = target.tournament;
          if (current != null) {
            // The mode is compared case-insensitively: buddy in any case picks the buddies
            // wording, and any other mode text gets the teams wording. Both messages say only that
            // there are too few participants.
            String message = current.getTournamentMode().equalsIgnoreCase("buddy")
                ? "Insufficient buddies to organise matches."
                : "Insufficient teams to organise matches.";
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target.host);
            builder.content(message);
            builder.positiveText("OK");
            // The OK button is wired through a method reference to the fragment class, so tapping
            // it runs DTT3OddMatchesFragment.noOpConfirm with the dialog and the pressed action.
            builder.onPositive(DTT3OddMatchesFragment::noOpConfirm);
            builder.show();
          }
        }
      }
    });
    // The pool labels, the round labels and the five pool lists are bound without listeners, so no
    // binding field keeps them and unbind does not touch them.
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);
    target._poolLabel5 = Utils.findRequiredViewAsType(source, R.id.poolLabel5, "field '_poolLabel5'", TextView.class);
    target._quarterfinal = Utils.findRequiredViewAsType(source, R.id.quarterfinal, "field '_quarterfinal'", TextView.class);
    target._semifinal = Utils.findRequiredViewAsType(source, R.id.semifinal, "field '_semifinal'", TextView.class);
    target._finalMatch = Utils.findRequiredViewAsType(source, R.id.finalMatch, "field '_finalMatch'", TextView.class);
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
    target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
    target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
    target._recyclerViewPool5 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool5, "field '_recyclerViewPool5'", RecyclerView.class);
    // Pool button: when every pool has ended, it opens the team-selection screen for the next
    // round.
    view = Utils.findRequiredView(source, R.id.nextRoundQualificationPool, "field '_nextRoundQualificationPool' and method 'nextRoundQualificationPool1Click'");
    target._nextRoundQualificationPool = Utils.castView(view, R.id.nextRoundQualificationPool, "field '_nextRoundQualificationPool'", Button.class);
    nextRoundQualificationPoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // allPoolsEnded gates the whole launch. When it is false, only a message is shown and no
        // JSON or extras are built.
        if (target.allPoolsEnded()) {
          Intent intent = new Intent(target.context, DBuddiesTeamSelectionForTT2.class);
          Gson gson = new Gson();
          Bundle bundle = new Bundle();
          // Same four JSON extras as the organise launcher, built from the fragment fields at the
          // moment of the click.
          bundle.putString("tournament", gson.toJson(target.tournament));
          bundle.putString("users", gson.toJson(target.userList));
          bundle.putString("teams", gson.toJson(target.teamList));
          bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
          // Number of participants for the next round depends on the current match type
          int noOfPlayer;
          // Example: a match type of Semi final, matched case-insensitively, gives noOfPlayer 4. A
          // null match type or any text other than the three known stages gives 0, and the screen
          // still opens with that 0.
          if (target.tournament.getMatchType() != null) {
            if (target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
              noOfPlayer = 8;
            } else if (target.tournament.getMatchType().equalsIgnoreCase("Semi final")) {
              noOfPlayer = 4;
            } else if (target.tournament.getMatchType().equalsIgnoreCase("Final")) {
              noOfPlayer = 2;
            } else {
              noOfPlayer = 0;
            }
          } else {
            noOfPlayer = 0;
          }
          bundle.putInt("noOfPlayer", noOfPlayer);
          // poolNo is fixed at 1 and poolType at odd in all three next-round launchers of this
          // file (pool, semi and final).
          bundle.putInt("poolNo", 1);
          bundle.putString("poolType", "odd");
          intent.putExtras(bundle);
          // Request code 7788 is shared with the semi and final launchers below. The code
          // therefore does not tell the result handler which of the three buttons opened the
          // screen.
          target.startActivityForResult(intent, 7788);
        } else {
          // Reached only when at least one pool has not ended. Nothing is launched.
          target.showMessage("All Pool matches not ended.");
        }
      }
    });
    // Each quarter-final block binds a container, two team images, a name row, two name texts, a
    // spinner row, two spinners and the update, date-time and venue texts. Only the two spinners
    // get listeners and binding fields.
    target._quarterFinal1_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal1_rl, "field '_quarterFinal1_rl'", RelativeLayout.class);
    target._team1PicQuarter1 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter1, "field '_team1PicQuarter1'", CircleImageView.class);
    target._team2PicQuarter1 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter1, "field '_team2PicQuarter1'", CircleImageView.class);
    target._teamName_ll_quarter1 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter1, "field '_teamName_ll_quarter1'", LinearLayout.class);
    target._team1NameQuarter1 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter1, "field '_team1NameQuarter1'", TextView.class);
    target._team2NameQuarter1 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter1, "field '_team2NameQuarter1'", TextView.class);
    target._teamNameSpinner_ll_quarter1 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter1, "field '_teamNameSpinner_ll_quarter1'", LinearLayout.class);
    // First link of the quarter-final cascade. It reads level 1 options (buddyOptions1 or
    // teamOptions1) and feeds the second slot of quarter final 1.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1' and method 'spinnerQuarter1Name1Selected'");
    target._spinnerTeam1NameQuarter1 = Utils.castView(view, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1'", Spinner.class);
    spinnerTeam1NameQuarter1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Ensures the event source is a Spinner
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter1Name1Selected", 0, Spinner.class);
        // Any change here makes every later choice stale. So the seven downstream spinners lose
        // their adapters and all eight selected ids are cleared before the new choice is recorded.
        // Without this, a later spinner could keep an id that the new first choice has just taken.
        target._spinnerTeam2NameQuarter1.setAdapter(null);
        target._spinnerTeam1NameQuarter2.setAdapter(null);
        target._spinnerTeam2NameQuarter2.setAdapter(null);
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.selectedId1 = null;
        target.selectedId2 = null;
        target.selectedId3 = null;
        target.selectedId4 = null;
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        // Position 0 is treated as the prompt entry, so the list index is position minus one.
        // Choosing position 0 leaves all eight ids null and puts no adapter on the next spinner,
        // which then offers nothing.
        if (position > 0) {
          int index;
          ArrayList list;
          // The tournament mode decides which list pair moves forward. Buddy mode records the
          // user's contact number as the id; any other mode records the team id. The other pair
          // keeps whatever it held before.
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions1;
            index = position - 1;
            target.selectedId1 = buddies.get(index).getContactNo();
            // The copy leaves level 1 intact, so changing this spinner again indexes the full
            // original list. The copy is stored as the level 2 field at once, before the chosen
            // entry is removed from it.
            list = new ArrayList<>(target.buddyOptions1);
            target.buddyOptions2 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions1;
            index = position - 1;
            target.selectedId1 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions1);
            target.teamOptions2 = list;
          }
          // The selected participant is no longer offered to the next spinner
          list.remove(index);
          // list and the level 2 field are the same object, so the removal above is what this
          // adapter shows. Example: teamOptions1 holds eight teams and position 3 is picked. The
          // index is 2, selectedId1 becomes that team's id, and teamOptions2 holds the other seven
          // for the next spinner.
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions2, target.teamOptions2);
          target._spinnerTeam2NameQuarter1.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      // Nothing happens when the spinner reports no selection, so the ids recorded earlier stay as
      // they are.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Second slot of quarter final 1. It reads level 2 options and feeds the first slot of quarter
    // final 2.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1' and method 'spinnerQuarter1Name2Selected'");
    target._spinnerTeam2NameQuarter1 = Utils.castView(view, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1'", Spinner.class);
    spinnerTeam2NameQuarter1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter1Name2Selected", 0, Spinner.class);
        // Only the six spinners after this one lose their adapters, and ids 2–8 are cleared.
        // selectedId1 and the first spinner's list are kept because they do not depend on this
        // choice.
        target._spinnerTeam1NameQuarter2.setAdapter(null);
        target._spinnerTeam2NameQuarter2.setAdapter(null);
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.selectedId2 = null;
        target.selectedId3 = null;
        target.selectedId4 = null;
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          int index;
          ArrayList list;
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions2;
            index = position - 1;
            // Example: teamOptions2 holds seven entries and position 1 is picked. The index is 0,
            // selectedId2 is the first remaining team, and teamOptions3 is built with the six that
            // are left.
            target.selectedId2 = buddies.get(index).getContactNo();
            list = new ArrayList<>(target.buddyOptions2);
            target.buddyOptions3 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions2;
            index = position - 1;
            target.selectedId2 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions2);
            target.teamOptions3 = list;
          }
          list.remove(index);
          // The level 3 list feeds the first spinner of quarter final 2, so a team chosen in
          // quarter final 1 can no longer be offered there.
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions3, target.teamOptions3);
          target._spinnerTeam1NameQuarter2.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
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
    // First slot of quarter final 2. It reads level 3 options and hands level 4 to the second
    // slot.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2' and method 'spinnerQuarter2Name1Selected'");
    target._spinnerTeam1NameQuarter2 = Utils.castView(view, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2'", Spinner.class);
    spinnerTeam1NameQuarter2View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter2Name1Selected", 0, Spinner.class);
        // Clears the five later spinners and ids 3–8. Ids 1 and 2, chosen in quarter final 1, stay
        // valid.
        target._spinnerTeam2NameQuarter2.setAdapter(null);
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.selectedId3 = null;
        target.selectedId4 = null;
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          int index;
          ArrayList list;
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions3;
            index = position - 1;
            target.selectedId3 = buddies.get(index).getContactNo();
            list = new ArrayList<>(target.buddyOptions3);
            target.buddyOptions4 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions3;
            index = position - 1;
            // Example: with six level 3 teams, picking position 6 gives index 5, the last team.
            // teamOptions4 then keeps the first five.
            target.selectedId3 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions3);
            target.teamOptions4 = list;
          }
          list.remove(index);
          // Each adapter is built through the fragment as its enclosing instance, and both list
          // fields are passed in so the adapter can show whichever pair the mode uses.
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions4, target.teamOptions4);
          target._spinnerTeam2NameQuarter2.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Second slot of quarter final 2. It reads level 4 options and feeds the first slot of quarter
    // final 3.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2' and method 'spinnerQuarter2Name2Selected'");
    target._spinnerTeam2NameQuarter2 = Utils.castView(view, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2'", Spinner.class);
    spinnerTeam2NameQuarter2View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter2Name2Selected", 0, Spinner.class);
        // Four later spinners are emptied and ids 4–8 are cleared, so the rest of the cascade must
        // be chosen again after this change.
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.selectedId4 = null;
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          int index;
          ArrayList list;
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions4;
            index = position - 1;
            target.selectedId4 = buddies.get(index).getContactNo();
            list = new ArrayList<>(target.buddyOptions4);
            target.buddyOptions5 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions4;
            index = position - 1;
            // Example: five level 4 teams and position 2 give index 1. teamOptions5 holds four,
            // which are all the teams left for quarter finals 3 and 4.
            target.selectedId4 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions4);
            target.teamOptions5 = list;
          }
          list.remove(index);
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions5, target.teamOptions5);
          target._spinnerTeam1NameQuarter3.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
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
    // First slot of quarter final 3. It reads level 5 options and hands level 6 to the second
    // slot.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3' and method 'spinnerQuarter3Name1Selected'");
    target._spinnerTeam1NameQuarter3 = Utils.castView(view, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3'", Spinner.class);
    spinnerTeam1NameQuarter3View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter3Name1Selected", 0, Spinner.class);
        // Clears the three later spinners and ids 5–8.
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          int index;
          ArrayList list;
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions5;
            index = position - 1;
            target.selectedId5 = buddies.get(index).getContactNo();
            list = new ArrayList<>(target.buddyOptions5);
            target.buddyOptions6 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions5;
            index = position - 1;
            // Example: four level 5 teams and position 4 give index 3. teamOptions6 keeps the
            // first three.
            target.selectedId5 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions5);
            target.teamOptions6 = list;
          }
          list.remove(index);
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions6, target.teamOptions6);
          target._spinnerTeam2NameQuarter3.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Second slot of quarter final 3. It reads level 6 options and feeds the first slot of quarter
    // final 4.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3' and method 'spinnerQuarter3Name2Selected'");
    target._spinnerTeam2NameQuarter3 = Utils.castView(view, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3'", Spinner.class);
    spinnerTeam2NameQuarter3View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter3Name2Selected", 0, Spinner.class);
        // Only the two quarter-final 4 spinners and ids 6–8 are reset.
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          int index;
          ArrayList list;
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions6;
            index = position - 1;
            target.selectedId6 = buddies.get(index).getContactNo();
            list = new ArrayList<>(target.buddyOptions6);
            target.buddyOptions7 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions6;
            index = position - 1;
            // Example: three level 6 teams and position 1 give index 0. teamOptions7 holds the
            // remaining two, which are the only pair left for quarter final 4.
            target.selectedId6 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions6);
            target.teamOptions7 = list;
          }
          list.remove(index);
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions7, target.teamOptions7);
          target._spinnerTeam1NameQuarter4.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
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
    // First slot of quarter final 4. It reads level 7 options and hands level 8 to the last
    // spinner.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4' and method 'spinnerQuarter4Name1Selected'");
    target._spinnerTeam1NameQuarter4 = Utils.castView(view, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4'", Spinner.class);
    spinnerTeam1NameQuarter4View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter4Name1Selected", 0, Spinner.class);
        // Only the last spinner and ids 7 and 8 are reset here.
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          int index;
          ArrayList list;
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions7;
            index = position - 1;
            target.selectedId7 = buddies.get(index).getContactNo();
            list = new ArrayList<>(target.buddyOptions7);
            target.buddyOptions8 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions7;
            index = position - 1;
            // Example: two level 7 teams and position 2 give index 1. teamOptions8 holds just the
            // other team, so the last spinner offers one real choice after its prompt.
            target.selectedId7 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions7);
            target.teamOptions8 = list;
          }
          list.remove(index);
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions8, target.teamOptions8);
          target._spinnerTeam2NameQuarter4.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Last quarter-final link. It only records selectedId8 from level 8, because no spinner
    // follows it.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4' and method 'spinnerQuarter4Name2Selected'");
    target._spinnerTeam2NameQuarter4 = Utils.castView(view, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4'", Spinner.class);
    spinnerTeam2NameQuarter4View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter4Name2Selected", 0, Spinner.class);
        // The id is cleared first, so choosing the prompt at position 0 leaves it null. That keeps
        // the save button's all-eight check from passing.
        target.selectedId8 = null;
        if (position > 0) {
          // Same position-minus-one rule and same mode split as the earlier links. Nothing is
          // copied or removed because no later level exists.
          target.selectedId8 = target.tournament.getTournamentMode().equalsIgnoreCase("buddy")
              ? target.buddyOptions8.get(position - 1).getContactNo() : target.teamOptions8.get(position - 1).getTeamId();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target._viewUpdateQuarter4_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter4_ll, "field '_viewUpdateQuarter4_ll'", LinearLayout.class);
    target._actionChangeQuarter4 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter4, "field '_actionChangeQuarter4'", TextView.class);
    target._viewDateTimeQuarter4 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter4, "field '_viewDateTimeQuarter4'", TextView.class);
    target._quarter4MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter4MatchVenue, "field '_quarter4MatchVenue'", TextView.class);
    // Semi-final blocks bind the same set of views as the quarter-final ones.
    target._semiFinal1_rl = Utils.findRequiredViewAsType(source, R.id.semiFinal1_rl, "field '_semiFinal1_rl'", RelativeLayout.class);
    target._team1PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team1PicSemi1, "field '_team1PicSemi1'", CircleImageView.class);
    target._team2PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team2PicSemi1, "field '_team2PicSemi1'", CircleImageView.class);
    target._teamName_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_semi1, "field '_teamName_ll_semi1'", LinearLayout.class);
    target._team1NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team1NameSemi1, "field '_team1NameSemi1'", TextView.class);
    target._team2NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team2NameSemi1, "field '_team2NameSemi1'", TextView.class);
    target._teamNameSpinner_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_semi1, "field '_teamNameSpinner_ll_semi1'", LinearLayout.class);
    // The semi-final cascade reuses the quarter-final fields: it writes selectedId1–4 and
    // buddyOptions/teamOptions 1–4. A choice here therefore overwrites any quarter-final
    // selections held in those fields, and the reverse is also true.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1' and method 'spinnerSemi1Name1Selected'");
    target._spinnerTeam1NameSemi1 = Utils.castView(view, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1'", Spinner.class);
    spinnerTeam1NameSemi1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi1Name1Selected", 0, Spinner.class);
        // Clears the three later semi spinners and ids 1–4. Ids 5–8 are left untouched because no
        // semi spinner or semi save reads them.
        target._spinnerTeam2NameSemi1.setAdapter(null);
        target._spinnerTeam1NameSemi2.setAdapter(null);
        target._spinnerTeam2NameSemi2.setAdapter(null);
        target.selectedId1 = null;
        target.selectedId2 = null;
        target.selectedId3 = null;
        target.selectedId4 = null;
        if (position > 0) {
          int index;
          ArrayList list;
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions1;
            index = position - 1;
            target.selectedId1 = buddies.get(index).getContactNo();
            list = new ArrayList<>(target.buddyOptions1);
            target.buddyOptions2 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions1;
            index = position - 1;
            // Example: four qualified teams in teamOptions1 and position 2 give index 1.
            // selectedId1 is that team's id and teamOptions2 holds the other three.
            target.selectedId1 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions1);
            target.teamOptions2 = list;
          }
          list.remove(index);
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions2, target.teamOptions2);
          target._spinnerTeam2NameSemi1.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Second slot of semi final 1. It reads level 2 options and feeds the first slot of semi final
    // 2.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1' and method 'spinnerSemi1Name2Selected'");
    target._spinnerTeam2NameSemi1 = Utils.castView(view, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1'", Spinner.class);
    spinnerTeam2NameSemi1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi1Name2Selected", 0, Spinner.class);
        // Resets only the two semi final 2 spinners and ids 2–4.
        target._spinnerTeam1NameSemi2.setAdapter(null);
        target._spinnerTeam2NameSemi2.setAdapter(null);
        target.selectedId2 = null;
        target.selectedId3 = null;
        target.selectedId4 = null;
        if (position > 0) {
          int index;
          ArrayList list;
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions2;
            index = position - 1;
            target.selectedId2 = buddies.get(index).getContactNo();
            list = new ArrayList<>(target.buddyOptions2);
            target.buddyOptions3 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions2;
            index = position - 1;
            // Example: three level 2 teams and position 3 give index 2. teamOptions3 keeps the
            // first two for semi final 2.
            target.selectedId2 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions2);
            target.teamOptions3 = list;
          }
          list.remove(index);
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions3, target.teamOptions3);
          target._spinnerTeam1NameSemi2.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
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
    // First slot of semi final 2. It reads level 3 options and hands level 4 to the last semi
    // spinner.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2' and method 'spinnerSemi2Name1Selected'");
    target._spinnerTeam1NameSemi2 = Utils.castView(view, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2'", Spinner.class);
    spinnerTeam1NameSemi2View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi2Name1Selected", 0, Spinner.class);
        // Only the last semi spinner and ids 3 and 4 are reset.
        target._spinnerTeam2NameSemi2.setAdapter(null);
        target.selectedId3 = null;
        target.selectedId4 = null;
        if (position > 0) {
          int index;
          ArrayList list;
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            ArrayList<User> buddies = target.buddyOptions3;
            index = position - 1;
            target.selectedId3 = buddies.get(index).getContactNo();
            list = new ArrayList<>(target.buddyOptions3);
            target.buddyOptions4 = list;
          } else {
            ArrayList<Team> teamList = target.teamOptions3;
            index = position - 1;
            // Example: two level 3 teams and position 1 give index 0. teamOptions4 is left with
            // the single remaining team.
            target.selectedId3 = teamList.get(index).getTeamId();
            list = new ArrayList<>(target.teamOptions3);
            target.teamOptions4 = list;
          }
          list.remove(index);
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.buddyOptions4, target.teamOptions4);
          target._spinnerTeam2NameSemi2.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Last semi-final link. It records selectedId4 from level 4 and feeds no further spinner.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2' and method 'spinnerSemi2Name2Selected'");
    target._spinnerTeam2NameSemi2 = Utils.castView(view, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2'", Spinner.class);
    spinnerTeam2NameSemi2View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi2Name2Selected", 0, Spinner.class);
        target.selectedId4 = null;
        if (position > 0) {
          // The same position-minus-one indexing as the earlier links; position 0 keeps
          // selectedId4 null.
          target.selectedId4 = target.tournament.getTournamentMode().equalsIgnoreCase("buddy")
              ? target.buddyOptions4.get(position - 1).getContactNo() : target.teamOptions4.get(position - 1).getTeamId();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target._viewUpdateSemi2_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateSemi2_ll, "field '_viewUpdateSemi2_ll'", LinearLayout.class);
    target._actionChangeSemi2 = Utils.findRequiredViewAsType(source, R.id.actionChangeSemi2, "field '_actionChangeSemi2'", TextView.class);
    target._viewDateTimeSemi2 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeSemi2, "field '_viewDateTimeSemi2'", TextView.class);
    target._semi2MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
    // The final block binds its container, images, names and date, venue and change texts. It has
    // no spinners or spinner row, so none of these views is kept for unbind.
    target._final_rl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_final_rl'", RelativeLayout.class);
    target._team1PicFinal = Utils.findRequiredViewAsType(source, R.id.team1PicFinal, "field '_team1PicFinal'", CircleImageView.class);
    target._team2PicFinal = Utils.findRequiredViewAsType(source, R.id.team2PicFinal, "field '_team2PicFinal'", CircleImageView.class);
    target._teamName_ll_Final = Utils.findRequiredViewAsType(source, R.id.teamName_ll_Final, "field '_teamName_ll_Final'", LinearLayout.class);
    target._team1NameFinal = Utils.findRequiredViewAsType(source, R.id.team1NameFinal, "field '_team1NameFinal'", TextView.class);
    target._team2NameFinal = Utils.findRequiredViewAsType(source, R.id.team2NameFinal, "field '_team2NameFinal'", TextView.class);
    target._actionChangeFinal = Utils.findRequiredViewAsType(source, R.id.actionChangeFinal, "field '_actionChangeFinal'", TextView.class);
    target._viewDateTimeFinal = Utils.findRequiredViewAsType(source, R.id.viewDateTimeFinal, "field '_viewDateTimeFinal'", TextView.class);
    target._finalMatchVenue = Utils.findRequiredViewAsType(source, R.id.finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
    // Quarter-final save button: it writes the eight chosen ids into the four quarter-final
    // matches and sends them to the server.
    view = Utils.findRequiredView(source, R.id.saveQuarterFinal, "field '_saveQuarterFinal' and method 'saveQuarterFinalClick'");
    target._saveQuarterFinal = Utils.castView(view, R.id.saveQuarterFinal, "field '_saveQuarterFinal'", Button.class);
    saveQuarterFinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The button does nothing unless the match type is Quarter final, compared
        // case-insensitively. Other stages get no message.
        if (target.tournament.getMatchType() != null && target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
          // Any earlier change nulls all later ids, so a full set of eight means the cascade was
          // completed in order from the first spinner to the last.
          if (target.selectedId1 != null && target.selectedId2 != null && target.selectedId3 != null && target.selectedId4 != null
              && target.selectedId5 != null && target.selectedId6 != null && target.selectedId7 != null && target.selectedId8 != null) {
            // The save button is hidden through UiHelper before the request is made. The list that
            // call returns has the four edited matches appended further down.
            ArrayList list = UiHelper.setButtonVisibility(target._saveQuarterFinal, View.GONE);
            // Ids are written only when exactly four quarter-final matches exist. Ids 1/2 go to
            // match 0, 3/4 to match 1, 5/6 to match 2 and 7/8 to match 3, so the spinner order
            // fixes the bracket.
            if (target.quarterFinals.size() == 4) {
              Matches matches = target.quarterFinals.get(0);
              matches.setFirstId(target.selectedId1);
              // For each match, the first id is set directly and the second id is set through
              // UiHelper, which returns a builder. appendMatchKey and setMatchIdFromParts then
              // derive the match id from the tournament and the match, with - as the separator.
              // The quarter finals pass 1 to setMatchIdFromParts, where the semi finals pass 2.
              StringBuilder builder = UiHelper.setSecondIdAndNewBuilder(matches, target.selectedId2);
              UiHelper.appendMatchKey(target.tournament, builder, "-", matches, "-");
              UiHelper.setMatchIdFromParts(builder, "-", 1, matches);
              Matches matches1 = target.quarterFinals.get(1);
              matches1.setFirstId(target.selectedId3);
              StringBuilder builder1 = UiHelper.setSecondIdAndNewBuilder(matches1, target.selectedId4);
              UiHelper.appendMatchKey(target.tournament, builder1, "-", matches1, "-");
              UiHelper.setMatchIdFromParts(builder1, "-", 1, matches1);
              Matches matches2 = target.quarterFinals.get(2);
              matches2.setFirstId(target.selectedId5);
              StringBuilder builder2 = UiHelper.setSecondIdAndNewBuilder(matches2, target.selectedId6);
              UiHelper.appendMatchKey(target.tournament, builder2, "-", matches2, "-");
              UiHelper.setMatchIdFromParts(builder2, "-", 1, matches2);
              Matches matches3 = target.quarterFinals.get(3);
              matches3.setFirstId(target.selectedId7);
              StringBuilder builder3 = UiHelper.setSecondIdAndNewBuilder(matches3, target.selectedId8);
              UiHelper.appendMatchKey(target.tournament, builder3, "-", matches3, "-");
              UiHelper.setMatchIdFromParts(builder3, "-", 1, matches3);
              list.add(matches);
              list.add(matches1);
              list.add(matches2);
              list.add(matches3);
            }
            // The quarter-final list is stored back on organizedMatches, and the whole object is
            // saved under the tournament id. The fragment is handed to Tt3OddReloadCallback, which
            // handles the response.
            target.organizedMatches.setQuarterFinals(target.quarterFinals);
            SportsApiCalls.saveTt23Matches(target.tournament.getTournamentId(), target.organizedMatches, new Tt3OddReloadCallback(target));
          } else {
            target.showMessage("Please select all values.");
          }
        }
      }
    });
    // The semi button does several jobs. Depending on its label and the stage, it saves semi-final
    // pairings, prepares the semi-final cascade, or opens the selection screen.
    view = Utils.findRequiredView(source, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi' and method 'nextRoundQualificationSemiClick'");
    target._nextRoundQualificationSemi = Utils.castView(view, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi'", Button.class);
    nextRoundQualificationSemiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        String message;
        // The button acts as "Save" once the semi final participants are being selected
        if (UiHelper.textEqualsIgnoreCase(target._nextRoundQualificationSemi, "save")) {
          // The save mode needs all four semi ids. Pairs are written only when exactly two semi
          // finals exist: ids 1/2 go to semi final 0 and 3/4 to semi final 1. The result is saved
          // with Tt3OddMatchesCallback rather than the reload callback used for quarter finals.
          if (target.selectedId1 != null && target.selectedId2 != null && target.selectedId3 != null && target.selectedId4 != null) {
            ArrayList list = UiHelper.setButtonVisibility(target._nextRoundQualificationSemi, View.GONE);
            if (target.semiFinals.size() == 2) {
              Matches matches = target.semiFinals.get(0);
              matches.setFirstId(target.selectedId1);
              StringBuilder builder = UiHelper.setSecondIdAndNewBuilder(matches, target.selectedId2);
              UiHelper.appendMatchKey(target.tournament, builder, "-", matches, "-");
              UiHelper.setMatchIdFromParts(builder, "-", 2, matches);
              Matches matches1 = target.semiFinals.get(1);
              matches1.setFirstId(target.selectedId3);
              StringBuilder builder1 = UiHelper.setSecondIdAndNewBuilder(matches1, target.selectedId4);
              UiHelper.appendMatchKey(target.tournament, builder1, "-", matches1, "-");
              UiHelper.setMatchIdFromParts(builder1, "-", 2, matches1);
              list.add(matches);
              list.add(matches1);
            }
            target.organizedMatches.setSemiFinals(target.semiFinals);
            SportsApiCalls.saveTt23Matches(target.tournament.getTournamentId(), target.organizedMatches, new Tt3OddMatchesCallback(target));
            // This return skips the shared message at the end. Only the incomplete-selection case
            // falls through to it.
            return;
          }
          message = "Please select all values.";
        } else {
          // Outside save mode, a null match type ends the click silently.
          if (target.tournament.getMatchType() == null) {
            return;
          }
          // In the quarter-final stage, this click prepares the semi-final cascade instead of
          // opening a screen. For the current mode, it resets the level 1 option list to empty and
          // rebuilds the qualified list from the winners.
          if (target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
            // Collect the quarter final winners as semi final candidates
            if ("buddy".equalsIgnoreCase(target.tournament.getTournamentMode())) {
              target.buddyOptions1 = new ArrayList<>();
              target.qualifiedBuddies = new ArrayList<>();
              // Each quarter final's winner id is looked up with findUser or findTeam, and any
              // winner that cannot be found is skipped. Example: four quarter finals with one
              // unresolved winner give three qualifiers.
              for (int index = 0; index < target.quarterFinals.size(); index++) {
                User user = target.findUser(target.quarterFinals.get(index).getWinnerId());
                if (user != null) {
                  target.qualifiedBuddies.add(user);
                }
              }
            } else {
              target.teamOptions1 = new ArrayList<>();
              target.qualifiedTeams = new ArrayList<>();
              for (int index = 0; index < target.quarterFinals.size(); index++) {
                Team team = target.findTeam(target.quarterFinals.get(index).getWinnerId());
                if (team != null) {
                  target.qualifiedTeams.add(team);
                }
              }
            }
            // showSemiFinals(0) runs only after the qualified list has been rebuilt. The label
            // then changes to Save, so the next click takes the save branch above, which compares
            // the text case-insensitively.
            target.showSemiFinals(0);
            target._nextRoundQualificationSemi.setText("Save");
            return;
          }
          // Any stage other than Quarter final and Semi final ends here with no message.
          if (!target.tournament.getMatchType().equalsIgnoreCase("Semi final")) {
            return;
          }
          // In the semi-final stage, isStageEnded(1) gates a launch of the selection screen for
          // four participants, with the same extras and request code as the pool button.
          if (target.isStageEnded(1)) {
            Intent intent = new Intent(target.context, DBuddiesTeamSelectionForTT2.class);
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putString("tournament", gson.toJson(target.tournament));
            bundle.putString("users", gson.toJson(target.userList));
            bundle.putString("teams", gson.toJson(target.teamList));
            bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
            bundle.putInt("noOfPlayer", 4);
            bundle.putInt("poolNo", 1);
            bundle.putString("poolType", "odd");
            intent.putExtras(bundle);
            target.startActivityForResult(intent, 7788);
            return;
          }
          // The save branch and the launch branch both end at the single showMessage call below,
          // so exactly one message is shown for each failed click.
          message = "All league matches are not ended yet.";
        }
        target.showMessage(message);
      }
    });
    // Final button: once the earlier stage has ended, it opens the selection screen for the two
    // finalists.
    view = Utils.findRequiredView(source, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal' and method 'nextRoundQualificationFinalClick'");
    target._nextRoundQualificationFinal = Utils.castView(view, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal'", Button.class);
    nextRoundQualificationFinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Acts only in the Final stage, compared case-insensitively; other stages get no response.
        // When isStageEnded(1) holds, it opens the selection screen with noOfPlayer 2. Otherwise
        // it shows the same message as the semi button.
        if (target.tournament.getMatchType() != null && target.tournament.getMatchType().equalsIgnoreCase("Final")) {
          if (target.isStageEnded(1)) {
            Intent intent = new Intent(target.context, DBuddiesTeamSelectionForTT2.class);
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putString("tournament", gson.toJson(target.tournament));
            bundle.putString("users", gson.toJson(target.userList));
            bundle.putString("teams", gson.toJson(target.teamList));
            bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
            bundle.putInt("noOfPlayer", 2);
            bundle.putInt("poolNo", 1);
            bundle.putString("poolType", "odd");
            intent.putExtras(bundle);
            target.startActivityForResult(intent, 7788);
          } else {
            target.showMessage("All league matches are not ended yet.");
          }
        }
      }
    });
    // The error layout is bound last and has no listener.
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
  }

  /**
   * Binding-side references to the seventeen views that received listeners, one field per
   * listener. unbind uses them to detach the listeners and then nulls each one.
   */
  public View organiseMatchesView;

  public View nextRoundQualificationPoolView;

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

  public View saveQuarterFinalView;

  public View nextRoundQualificationSemiView;

  public View nextRoundQualificationFinalView;

  /**
   * Detaches every click and item-selected listener set in the constructor and drops each stored
   * view. Spinners are cast back to AdapterView because setOnItemSelectedListener is declared on
   * that type. The fragment's own view fields are not changed here.
   */
  @Override
  public void unbind() {
    organiseMatchesView.setOnClickListener(null);
    organiseMatchesView = null;
    nextRoundQualificationPoolView.setOnClickListener(null);
    nextRoundQualificationPoolView = null;
    ((AdapterView<?>) spinnerTeam1NameQuarter1View).setOnItemSelectedListener(null);
    spinnerTeam1NameQuarter1View = null;
    ((AdapterView<?>) spinnerTeam2NameQuarter1View).setOnItemSelectedListener(null);
    spinnerTeam2NameQuarter1View = null;
    ((AdapterView<?>) spinnerTeam1NameQuarter2View).setOnItemSelectedListener(null);
    spinnerTeam1NameQuarter2View = null;
    ((AdapterView<?>) spinnerTeam2NameQuarter2View).setOnItemSelectedListener(null);
    spinnerTeam2NameQuarter2View = null;
    ((AdapterView<?>) spinnerTeam1NameQuarter3View).setOnItemSelectedListener(null);
    spinnerTeam1NameQuarter3View = null;
    ((AdapterView<?>) spinnerTeam2NameQuarter3View).setOnItemSelectedListener(null);
    spinnerTeam2NameQuarter3View = null;
    ((AdapterView<?>) spinnerTeam1NameQuarter4View).setOnItemSelectedListener(null);
    spinnerTeam1NameQuarter4View = null;
    ((AdapterView<?>) spinnerTeam2NameQuarter4View).setOnItemSelectedListener(null);
    spinnerTeam2NameQuarter4View = null;
    ((AdapterView<?>) spinnerTeam1NameSemi1View).setOnItemSelectedListener(null);
    spinnerTeam1NameSemi1View = null;
    ((AdapterView<?>) spinnerTeam2NameSemi1View).setOnItemSelectedListener(null);
    spinnerTeam2NameSemi1View = null;
    ((AdapterView<?>) spinnerTeam1NameSemi2View).setOnItemSelectedListener(null);
    spinnerTeam1NameSemi2View = null;
    ((AdapterView<?>) spinnerTeam2NameSemi2View).setOnItemSelectedListener(null);
    spinnerTeam2NameSemi2View = null;
    // The three action buttons are detached last, in the order they were bound.
    saveQuarterFinalView.setOnClickListener(null);
    saveQuarterFinalView = null;
    nextRoundQualificationSemiView.setOnClickListener(null);
    nextRoundQualificationSemiView = null;
    nextRoundQualificationFinalView.setOnClickListener(null);
    nextRoundQualificationFinalView = null;
  }
}
