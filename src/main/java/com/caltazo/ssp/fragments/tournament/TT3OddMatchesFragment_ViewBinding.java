/*
 * Binds the views of TT3OddMatchesFragment's layout to fields on the fragment and attaches
 * listeners that act on the fragment's tournament state. The organise and next-round buttons
 * serialize the tournament, users, teams and organized matches with Gson and open a selection
 * activity. The save buttons write the chosen ids into the fragment's quarter and semi final
 * Matches and send the whole organized set through SportsApiCalls. The team spinners form chains:
 * choosing in one spinner records an id in a selectedIdN field, copies the remaining candidates
 * into the next slot list and refills only the next spinner, clearing every spinner and id after
 * it. The eight-slot quarter final chain and the four-slot semi final chain share selectedId1 to
 * selectedId4 and slot lists 1 to 4 on the fragment.
 */
package com.caltazo.ssp.fragments.tournament;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesTeamSelectionForTT2;
import com.caltazo.ssp.OddEvenSelectionActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.tournament.callback.TT3OddSemiFinalCallback;
import app.tournament.callback.TT3OddQuarterFinalCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;

public class TT3OddMatchesFragment_ViewBinding implements Unbinder {
  /**
   * Each of these View fields holds the same view object that is also stored on the fragment, for
   * every view that gets a click or item-selected listener in the constructor.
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
   * Looks up every view under source by id, stores it on target, and attaches listeners that read
   * and write target's fields when the user acts. ButterKnife's required lookups throw if an id is
   * missing from the inflated layout, so source must be the fragment's full layout before this
   * runs.
   */
  public TT3OddMatchesFragment_ViewBinding(final TT3OddMatchesFragment target, View source) {
    View view;
    // The description string only appears in the exception ButterKnife throws when the view is
    // absent; castView on the next line also checks that the view really is a Button.
    view = Utils.findRequiredView(source, R.id.organiseMatches, "field '_organiseMatches' and method 'organiseMatchesClicked'");
    target._organiseMatches = Utils.castView(view, R.id.organiseMatches, "field '_organiseMatches'", Button.class);
    organiseMatchesView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
    // processed, so a double tap does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Reads the fragment's tournament once into a local for the null check; later lines still
        // go through target.tournament, so a change on the fragment during this click is not
        // guarded against.
        Tournaments tournament = target.tournament;
        // At least six accepted entries are required: a size of 6 passes, 5 falls to the dialog
        // branch; a null tournament or null accepted list also skips the launch.
        if (tournament != null && tournament.getAccepted() != null && target.tournament.getAccepted().size() > 5) {
          // The selection activity receives the whole working state as JSON strings, so it works
          // on copies, not on the fragment's objects.
          Intent intent = new Intent(target.context, OddEvenSelectionActivity.class);
          Bundle bundle = new Bundle();
          Gson gson = new Gson();
          bundle.putString("tournament", gson.toJson(target.tournament));
          bundle.putString("users", gson.toJson(target.allUsers));
          bundle.putString("teams", gson.toJson(target.allTeams));
          // The organized matches travel under the key tt23Matches, the same key every launch in
          // this class uses.
          bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
          // The literal actual is the only value this class sends under type.
          bundle.putString("type", "actual");
          intent.putExtras(bundle);
          target.startActivity(intent);
          // Runs after startActivity so the slide animation applies to the transition just
          // started.
          target.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (target.tournament != null) {
          // The wording depends only on the tournament mode: buddy mode names buddies, any other
          // mode names teams.
          String message = target.tournament.getTournamentMode().equalsIgnoreCase("buddy")
              ? "Insufficient buddies to organise matches."
              : "Insufficient teams to organise matches.";
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target.host);
          builder.content(message);
          builder.positiveText("OK");
          // The OK button calls the fragment's static onNoAction, and the dialog is built on host,
          // the fragment's activity, not on context.
          builder.onPositive(TT3OddMatchesFragment::onNoAction);
          builder.show();
        }
      }
    });
    // Five pool headings and five pool lists are bound; the layout must provide all of them even
    // when fewer pools are in use.
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);
    target._poolLabel5 = Utils.findRequiredViewAsType(source, R.id.poolLabel5, "field '_poolLabel5'", TextView.class);
    // Round headings for the quarter final, semi final and final sections.
    target._quarterfinal = Utils.findRequiredViewAsType(source, R.id.quarterfinal, "field '_quarterfinal'", TextView.class);
    target._semifinal = Utils.findRequiredViewAsType(source, R.id.semifinal, "field '_semifinal'", TextView.class);
    target._finalMatch = Utils.findRequiredViewAsType(source, R.id.finalMatch, "field '_finalMatch'", TextView.class);
    // One RecyclerView per pool, matching poolLabel1 to poolLabel5 above.
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
    target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
    target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
    target._recyclerViewPool5 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool5, "field '_recyclerViewPool5'", RecyclerView.class);
    // Starts the next-round selection from pool results; the description names pool1, and the
    // bundle below always sends poolNo 1.
    view = Utils.findRequiredView(source, R.id.nextRoundQualificationPool, "field '_nextRoundQualificationPool' and method 'nextRoundQualificationPool1Click'");
    target._nextRoundQualificationPool = Utils.castView(view, R.id.nextRoundQualificationPool, "field '_nextRoundQualificationPool'", Button.class);
    nextRoundQualificationPoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The selection screen opens only once the fragment reports every pool match finished;
        // otherwise a message is shown and nothing is sent.
        if (target.arePoolsComplete()) {
          Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
          Gson gson = new Gson();
          Bundle bundle = new Bundle();
          bundle.putString("tournament", gson.toJson(target.tournament));
          bundle.putString("users", gson.toJson(target.allUsers));
          bundle.putString("teams", gson.toJson(target.allTeams));
          bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
          // noOfPlayer tells the selection screen how many entries to pick for the tournament's
          // current round type.
          int noOfPlayer;
          // Mapping by match type, case-insensitive: Quarter final gives 8, Semi final gives 4,
          // Final gives 2; any other text or a null type gives 0.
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
          // The pool number is fixed at 1 and the pool type at odd, the same pair sent by the semi
          // and final launches below.
          bundle.putInt("poolNo", 1);
          bundle.putString("poolType", "odd");
          intent.putExtras(bundle);
          // The result comes back to the fragment's onActivityResult under request code 7788, the
          // code all three selection launches in this class share.
          target.startActivityForResult(intent, 7788);
        } else {
          // Shown when pools are still running; no state on the fragment changes.
          target.showMessage("All Pool matches not ended.");
        }
      }
    });
    // Views of the first quarter final card: container, two team images, a row of fixed names and
    // a row holding the two spinners.
    target._quarterFinal1_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal1_rl, "field '_quarterFinal1_rl'", RelativeLayout.class);
    target._team1PicQuarter1 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter1, "field '_team1PicQuarter1'", CircleImageView.class);
    target._team2PicQuarter1 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter1, "field '_team2PicQuarter1'", CircleImageView.class);
    target._teamName_ll_quarter1 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter1, "field '_teamName_ll_quarter1'", LinearLayout.class);
    target._team1NameQuarter1 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter1, "field '_team1NameQuarter1'", TextView.class);
    target._team2NameQuarter1 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter1, "field '_team2NameQuarter1'", TextView.class);
    target._teamNameSpinner_ll_quarter1 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter1, "field '_teamNameSpinner_ll_quarter1'", LinearLayout.class);
    // First spinner of the quarter final chain; its pick feeds the options of the second quarter 1
    // spinner.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1' and method 'spinnerQuarter1Name1Selected'");
    target._spinnerTeam1NameQuarter1 = Utils.castView(view, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1'", Spinner.class);
    spinnerTeam1NameQuarter1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam checks that the parent is a Spinner and throws otherwise; its result is not
        // used.
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter1Name1Selected", 0, Spinner.class);
        // Every later spinner in the quarter chain is emptied, because their option lists all
        // derive from this spinner's choice and would otherwise offer stale entries.
        target._spinnerTeam2NameQuarter1.setAdapter(null);
        target._spinnerTeam1NameQuarter2.setAdapter(null);
        target._spinnerTeam2NameQuarter2.setAdapter(null);
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        // All eight ids are cleared, including this spinner's own, so choosing the placeholder
        // leaves no selection; the quarter save then refuses to proceed until all eight are picked
        // again.
        target.selectedId1 = null;
        target.selectedId2 = null;
        target.selectedId3 = null;
        target.selectedId4 = null;
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        // Position 0 is the placeholder entry; the chosen entry is left out of the next spinner's options
        if (position > 0) {
          // Buddy mode identifies an entry by the user's contact number, any other mode by the
          // team id; both go into the same selectedId fields.
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            // Example: with usersForSlot1 holding A, B, C, D and the user picking position 2,
            // index 1 gives B, so selectedId1 is B's contact number.
            target.selectedId1 = target.usersForSlot1.get(position - 1).getContactNo();
            // A new list is built so removing the chosen entry does not shrink usersForSlot1,
            // which this spinner still displays; after the example above usersForSlot2 holds A, C,
            // D.
            target.usersForSlot2 = new ArrayList<>(target.usersForSlot1);
            target.usersForSlot2.remove(position - 1);
          } else {
            target.selectedId1 = target.teamsForSlot1.get(position - 1).getTeamId();
            target.teamsForSlot2 = new ArrayList<>(target.teamsForSlot1);
            target.teamsForSlot2.remove(position - 1);
          }
          // TeamSpinnerAdapter is an inner class of the fragment and takes both lists; only the
          // one matching the mode was refreshed above, the other keeps whatever it held before.
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot2, target.teamsForSlot2);
          // Only the next spinner gets options, so the chain fills one spinner at a time in a
          // fixed order.
          target._spinnerTeam2NameQuarter1.setAdapter(adapter);
          // Signals the new adapter's data; the adapter was just created from the slot lists
          // above.
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Second spinner of quarter 1; its pick becomes selectedId2 and narrows the options for
    // quarter 2's first spinner.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1' and method 'spinnerQuarter1Name2Selected'");
    target._spinnerTeam2NameQuarter1 = Utils.castView(view, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1'", Spinner.class);
    spinnerTeam2NameQuarter1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter1Name2Selected", 0, Spinner.class);
        // The own spinner and the first spinner keep their adapters; only the six later quarter
        // spinners are emptied.
        target._spinnerTeam1NameQuarter2.setAdapter(null);
        target._spinnerTeam2NameQuarter2.setAdapter(null);
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        // selectedId1 survives, since it belongs to the spinner before this one.
        target.selectedId2 = null;
        target.selectedId3 = null;
        target.selectedId4 = null;
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            // With eight candidates in the first list, this list holds seven, so position 7 is its
            // last entry and index 6 is read.
            target.selectedId2 = target.usersForSlot2.get(position - 1).getContactNo();
            // usersForSlot3 is usersForSlot2 without this pick, so the two quarter 1 entries
            // cannot reappear in quarter 2.
            target.usersForSlot3 = new ArrayList<>(target.usersForSlot2);
            target.usersForSlot3.remove(position - 1);
          } else {
            target.selectedId2 = target.teamsForSlot2.get(position - 1).getTeamId();
            target.teamsForSlot3 = new ArrayList<>(target.teamsForSlot2);
            target.teamsForSlot3.remove(position - 1);
          }
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot3, target.teamsForSlot3);
          // Feeds quarter 2's first spinner, crossing from one match card to the next.
          target._spinnerTeam1NameQuarter2.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Detail views of quarter 1: a change action, date and time, and venue.
    target._viewUpdateQuarter1_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter1_ll, "field '_viewUpdateQuarter1_ll'", LinearLayout.class);
    target._actionChangeQuarter1 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter1, "field '_actionChangeQuarter1'", TextView.class);
    target._viewDateTimeQuarter1 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter1, "field '_viewDateTimeQuarter1'", TextView.class);
    target._quarter1MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter1MatchVenue, "field '_quarter1MatchVenue'", TextView.class);
    // Views of the second quarter final card, in the same order as quarter 1.
    target._quarterFinal2_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal2_rl, "field '_quarterFinal2_rl'", RelativeLayout.class);
    target._team1PicQuarter2 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter2, "field '_team1PicQuarter2'", CircleImageView.class);
    target._team2PicQuarter2 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter2, "field '_team2PicQuarter2'", CircleImageView.class);
    target._teamName_ll_quarter2 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter2, "field '_teamName_ll_quarter2'", LinearLayout.class);
    target._team1NameQuarter2 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter2, "field '_team1NameQuarter2'", TextView.class);
    target._team2NameQuarter2 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter2, "field '_team2NameQuarter2'", TextView.class);
    target._teamNameSpinner_ll_quarter2 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter2, "field '_teamNameSpinner_ll_quarter2'", LinearLayout.class);
    // Third link of the quarter chain; its pick is selectedId3 and its options come from
    // usersForSlot3 or teamsForSlot3.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2' and method 'spinnerQuarter2Name1Selected'");
    target._spinnerTeam1NameQuarter2 = Utils.castView(view, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2'", Spinner.class);
    spinnerTeam1NameQuarter2View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter2Name1Selected", 0, Spinner.class);
        // Clears the second quarter 2 spinner and both spinners of quarters 3 and 4.
        target._spinnerTeam2NameQuarter2.setAdapter(null);
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        // Ids 1 and 2 from quarter 1 are kept; ids 3 to 8 are cleared.
        target.selectedId3 = null;
        target.selectedId4 = null;
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            // Reads from slot list 3, the list the previous spinner built; if that spinner never
            // picked, this spinner has no adapter and this code is not reached from the user.
            target.selectedId3 = target.usersForSlot3.get(position - 1).getContactNo();
            target.usersForSlot4 = new ArrayList<>(target.usersForSlot3);
            target.usersForSlot4.remove(position - 1);
          } else {
            target.selectedId3 = target.teamsForSlot3.get(position - 1).getTeamId();
            target.teamsForSlot4 = new ArrayList<>(target.teamsForSlot3);
            target.teamsForSlot4.remove(position - 1);
          }
          // Slot list 4 now holds the candidates minus the first three picks.
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot4, target.teamsForSlot4);
          target._spinnerTeam2NameQuarter2.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Fourth link; its pick is selectedId4, closing quarter 2, and it feeds quarter 3's first
    // spinner.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2' and method 'spinnerQuarter2Name2Selected'");
    target._spinnerTeam2NameQuarter2 = Utils.castView(view, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2'", Spinner.class);
    spinnerTeam2NameQuarter2View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter2Name2Selected", 0, Spinner.class);
        // Only quarters 3 and 4 are emptied.
        target._spinnerTeam1NameQuarter3.setAdapter(null);
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        // Ids 4 to 8 are cleared; the first three picks remain.
        target.selectedId4 = null;
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.selectedId4 = target.usersForSlot4.get(position - 1).getContactNo();
            // With eight starting candidates slot list 5 holds four entries after this removal.
            target.usersForSlot5 = new ArrayList<>(target.usersForSlot4);
            target.usersForSlot5.remove(position - 1);
          } else {
            target.selectedId4 = target.teamsForSlot4.get(position - 1).getTeamId();
            target.teamsForSlot5 = new ArrayList<>(target.teamsForSlot4);
            target.teamsForSlot5.remove(position - 1);
          }
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot5, target.teamsForSlot5);
          // Passes the remaining candidates on to quarter 3.
          target._spinnerTeam1NameQuarter3.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Detail views of quarter 2.
    target._viewUpdateQuarter2_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter2_ll, "field '_viewUpdateQuarter2_ll'", LinearLayout.class);
    target._actionChangeQuarter2 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter2, "field '_actionChangeQuarter2'", TextView.class);
    target._viewDateTimeQuarter2 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter2, "field '_viewDateTimeQuarter2'", TextView.class);
    target._quarter2MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter2MatchVenue, "field '_quarter2MatchVenue'", TextView.class);
    // Views of the third quarter final card.
    target._quarterFinal3_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal3_rl, "field '_quarterFinal3_rl'", RelativeLayout.class);
    target._team1PicQuarter3 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter3, "field '_team1PicQuarter3'", CircleImageView.class);
    target._team2PicQuarter3 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter3, "field '_team2PicQuarter3'", CircleImageView.class);
    target._teamName_ll_quarter3 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter3, "field '_teamName_ll_quarter3'", LinearLayout.class);
    target._team1NameQuarter3 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter3, "field '_team1NameQuarter3'", TextView.class);
    target._team2NameQuarter3 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter3, "field '_team2NameQuarter3'", TextView.class);
    target._teamNameSpinner_ll_quarter3 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter3, "field '_teamNameSpinner_ll_quarter3'", LinearLayout.class);
    // Fifth link; its pick is selectedId5 and its options come from slot list 5.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3' and method 'spinnerQuarter3Name1Selected'");
    target._spinnerTeam1NameQuarter3 = Utils.castView(view, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3'", Spinner.class);
    spinnerTeam1NameQuarter3View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter3Name1Selected", 0, Spinner.class);
        // Clears the second quarter 3 spinner and both quarter 4 spinners.
        target._spinnerTeam2NameQuarter3.setAdapter(null);
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        // Ids 5 to 8 are cleared.
        target.selectedId5 = null;
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.selectedId5 = target.usersForSlot5.get(position - 1).getContactNo();
            // Slot list 6 is slot list 5 without this pick.
            target.usersForSlot6 = new ArrayList<>(target.usersForSlot5);
            target.usersForSlot6.remove(position - 1);
          } else {
            target.selectedId5 = target.teamsForSlot5.get(position - 1).getTeamId();
            target.teamsForSlot6 = new ArrayList<>(target.teamsForSlot5);
            target.teamsForSlot6.remove(position - 1);
          }
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot6, target.teamsForSlot6);
          // Feeds quarter 3's second spinner.
          target._spinnerTeam2NameQuarter3.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Sixth link; its pick is selectedId6, closing quarter 3, and it feeds quarter 4.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3' and method 'spinnerQuarter3Name2Selected'");
    target._spinnerTeam2NameQuarter3 = Utils.castView(view, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3'", Spinner.class);
    spinnerTeam2NameQuarter3View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter3Name2Selected", 0, Spinner.class);
        // Only the two quarter 4 spinners are emptied.
        target._spinnerTeam1NameQuarter4.setAdapter(null);
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        // Ids 6 to 8 are cleared.
        target.selectedId6 = null;
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.selectedId6 = target.usersForSlot6.get(position - 1).getContactNo();
            // With eight starting candidates slot list 7 holds two entries, one per remaining
            // quarter 4 spinner.
            target.usersForSlot7 = new ArrayList<>(target.usersForSlot6);
            target.usersForSlot7.remove(position - 1);
          } else {
            target.selectedId6 = target.teamsForSlot6.get(position - 1).getTeamId();
            target.teamsForSlot7 = new ArrayList<>(target.teamsForSlot6);
            target.teamsForSlot7.remove(position - 1);
          }
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot7, target.teamsForSlot7);
          // Passes the last two candidates to quarter 4's first spinner.
          target._spinnerTeam1NameQuarter4.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Detail views of quarter 3.
    target._viewUpdateQuarter3_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter3_ll, "field '_viewUpdateQuarter3_ll'", LinearLayout.class);
    target._actionChangeQuarter3 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter3, "field '_actionChangeQuarter3'", TextView.class);
    target._viewDateTimeQuarter3 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter3, "field '_viewDateTimeQuarter3'", TextView.class);
    target._quarter3MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter3MatchVenue, "field '_quarter3MatchVenue'", TextView.class);
    // Views of the fourth quarter final card.
    target._quarterFinal4_rl = Utils.findRequiredViewAsType(source, R.id.quarterFinal4_rl, "field '_quarterFinal4_rl'", RelativeLayout.class);
    target._team1PicQuarter4 = Utils.findRequiredViewAsType(source, R.id.team1PicQuarter4, "field '_team1PicQuarter4'", CircleImageView.class);
    target._team2PicQuarter4 = Utils.findRequiredViewAsType(source, R.id.team2PicQuarter4, "field '_team2PicQuarter4'", CircleImageView.class);
    target._teamName_ll_quarter4 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_quarter4, "field '_teamName_ll_quarter4'", LinearLayout.class);
    target._team1NameQuarter4 = Utils.findRequiredViewAsType(source, R.id.team1NameQuarter4, "field '_team1NameQuarter4'", TextView.class);
    target._team2NameQuarter4 = Utils.findRequiredViewAsType(source, R.id.team2NameQuarter4, "field '_team2NameQuarter4'", TextView.class);
    target._teamNameSpinner_ll_quarter4 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_quarter4, "field '_teamNameSpinner_ll_quarter4'", LinearLayout.class);
    // Seventh link; its pick is selectedId7 and it leaves one candidate in slot list 8.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4' and method 'spinnerQuarter4Name1Selected'");
    target._spinnerTeam1NameQuarter4 = Utils.castView(view, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4'", Spinner.class);
    spinnerTeam1NameQuarter4View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter4Name1Selected", 0, Spinner.class);
        // Only the final quarter spinner is emptied.
        target._spinnerTeam2NameQuarter4.setAdapter(null);
        // Ids 7 and 8 are cleared.
        target.selectedId7 = null;
        target.selectedId8 = null;
        if (position > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.selectedId7 = target.usersForSlot7.get(position - 1).getContactNo();
            // Slot list 8 is what the last quarter spinner offers.
            target.usersForSlot8 = new ArrayList<>(target.usersForSlot7);
            target.usersForSlot8.remove(position - 1);
          } else {
            target.selectedId7 = target.teamsForSlot7.get(position - 1).getTeamId();
            target.teamsForSlot8 = new ArrayList<>(target.teamsForSlot7);
            target.teamsForSlot8.remove(position - 1);
          }
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot8, target.teamsForSlot8);
          // Feeds the last quarter spinner.
          target._spinnerTeam2NameQuarter4.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Last link of the quarter chain; nothing comes after it, so it only records its own pick.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4' and method 'spinnerQuarter4Name2Selected'");
    target._spinnerTeam2NameQuarter4 = Utils.castView(view, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4'", Spinner.class);
    spinnerTeam2NameQuarter4View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter4Name2Selected", 0, Spinner.class);
        // Cleared first so choosing the placeholder leaves selectedId8 empty.
        target.selectedId8 = null;
        if (position > 0) {
          // Same mode rule as the other spinners: contact number in buddy mode, team id otherwise,
          // read from slot list 8 at position minus one.
          target.selectedId8 = target.tournament.getTournamentMode().equalsIgnoreCase("buddy")
              ? target.usersForSlot8.get(position - 1).getContactNo() : target.teamsForSlot8.get(position - 1).getTeamId();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Detail views of quarter 4.
    target._viewUpdateQuarter4_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter4_ll, "field '_viewUpdateQuarter4_ll'", LinearLayout.class);
    target._actionChangeQuarter4 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter4, "field '_actionChangeQuarter4'", TextView.class);
    target._viewDateTimeQuarter4 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter4, "field '_viewDateTimeQuarter4'", TextView.class);
    target._quarter4MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter4MatchVenue, "field '_quarter4MatchVenue'", TextView.class);
    // Views of the first semi final card.
    target._semiFinal1_rl = Utils.findRequiredViewAsType(source, R.id.semiFinal1_rl, "field '_semiFinal1_rl'", RelativeLayout.class);
    target._team1PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team1PicSemi1, "field '_team1PicSemi1'", CircleImageView.class);
    target._team2PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team2PicSemi1, "field '_team2PicSemi1'", CircleImageView.class);
    target._teamName_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_semi1, "field '_teamName_ll_semi1'", LinearLayout.class);
    target._team1NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team1NameSemi1, "field '_team1NameSemi1'", TextView.class);
    target._team2NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team2NameSemi1, "field '_team2NameSemi1'", TextView.class);
    target._teamNameSpinner_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_semi1, "field '_teamNameSpinner_ll_semi1'", LinearLayout.class);
    // First spinner of the semi final chain; it reuses slot lists 1 and 2 and selectedId1, the
    // same fields the first quarter 1 spinner writes.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1' and method 'spinnerSemi1Name1Selected'");
    target._spinnerTeam1NameSemi1 = Utils.castView(view, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1'", Spinner.class);
    spinnerTeam1NameSemi1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi1Name1Selected", 0, Spinner.class);
        // Empties the other three semi spinners; the quarter spinners keep their adapters.
        target._spinnerTeam2NameSemi1.setAdapter(null);
        target._spinnerTeam1NameSemi2.setAdapter(null);
        target._spinnerTeam2NameSemi2.setAdapter(null);
        // Clears ids 1 to 4, which are also the first four quarter picks, so touching a semi
        // spinner discards those quarter selections.
        target.selectedId1 = null;
        target.selectedId2 = null;
        target.selectedId3 = null;
        target.selectedId4 = null;
        if (position > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            // Options come from slot list 1, which the semi final setup on the fragment is
            // expected to fill; the quarter-to-semi button below resets it to an empty list just
            // before calling setupSemiFinals.
            target.selectedId1 = target.usersForSlot1.get(position - 1).getContactNo();
            target.usersForSlot2 = new ArrayList<>(target.usersForSlot1);
            target.usersForSlot2.remove(position - 1);
          } else {
            target.selectedId1 = target.teamsForSlot1.get(position - 1).getTeamId();
            target.teamsForSlot2 = new ArrayList<>(target.teamsForSlot1);
            target.teamsForSlot2.remove(position - 1);
          }
          // Slot list 2 now holds the semi candidates minus this pick, feeding semi 1's second
          // spinner.
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot2, target.teamsForSlot2);
          target._spinnerTeam2NameSemi1.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Second link of the semi chain; its pick is selectedId2 and it feeds semi 2's first spinner.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1' and method 'spinnerSemi1Name2Selected'");
    target._spinnerTeam2NameSemi1 = Utils.castView(view, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1'", Spinner.class);
    spinnerTeam2NameSemi1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi1Name2Selected", 0, Spinner.class);
        // Both semi 2 spinners are emptied.
        target._spinnerTeam1NameSemi2.setAdapter(null);
        target._spinnerTeam2NameSemi2.setAdapter(null);
        // selectedId1 is kept; ids 2 to 4 are cleared.
        target.selectedId2 = null;
        target.selectedId3 = null;
        target.selectedId4 = null;
        if (position > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.selectedId2 = target.usersForSlot2.get(position - 1).getContactNo();
            // With four semi candidates, slot list 3 holds two after this removal.
            target.usersForSlot3 = new ArrayList<>(target.usersForSlot2);
            target.usersForSlot3.remove(position - 1);
          } else {
            target.selectedId2 = target.teamsForSlot2.get(position - 1).getTeamId();
            target.teamsForSlot3 = new ArrayList<>(target.teamsForSlot2);
            target.teamsForSlot3.remove(position - 1);
          }
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot3, target.teamsForSlot3);
          // Crosses from the first semi card to the second.
          target._spinnerTeam1NameSemi2.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Detail views of semi 1.
    target._viewUpdateSemi1_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateSemi1_ll, "field '_viewUpdateSemi1_ll'", LinearLayout.class);
    target._actionChangeSemi1 = Utils.findRequiredViewAsType(source, R.id.actionChangeSemi1, "field '_actionChangeSemi1'", TextView.class);
    target._viewDateTimeSemi1 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeSemi1, "field '_viewDateTimeSemi1'", TextView.class);
    target._semi1MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi1MatchVenue, "field '_semi1MatchVenue'", TextView.class);
    // Views of the second semi final card.
    target._semiFinal2_rl = Utils.findRequiredViewAsType(source, R.id.semiFinal2_rl, "field '_semiFinal2_rl'", RelativeLayout.class);
    target._team1PicSemi2 = Utils.findRequiredViewAsType(source, R.id.team1PicSemi2, "field '_team1PicSemi2'", CircleImageView.class);
    target._team2PicSemi2 = Utils.findRequiredViewAsType(source, R.id.team2PicSemi2, "field '_team2PicSemi2'", CircleImageView.class);
    target._teamName_ll_semi2 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_semi2, "field '_teamName_ll_semi2'", LinearLayout.class);
    target._team1NameSemi2 = Utils.findRequiredViewAsType(source, R.id.team1NameSemi2, "field '_team1NameSemi2'", TextView.class);
    target._team2NameSemi2 = Utils.findRequiredViewAsType(source, R.id.team2NameSemi2, "field '_team2NameSemi2'", TextView.class);
    target._teamNameSpinner_ll_semi2 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_semi2, "field '_teamNameSpinner_ll_semi2'", LinearLayout.class);
    // Third link of the semi chain; its pick is selectedId3.
    view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2' and method 'spinnerSemi2Name1Selected'");
    target._spinnerTeam1NameSemi2 = Utils.castView(view, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2'", Spinner.class);
    spinnerTeam1NameSemi2View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi2Name1Selected", 0, Spinner.class);
        // Only the last semi spinner is emptied.
        target._spinnerTeam2NameSemi2.setAdapter(null);
        // Ids 3 and 4 are cleared.
        target.selectedId3 = null;
        target.selectedId4 = null;
        if (position > 0) {
          if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            target.selectedId3 = target.usersForSlot3.get(position - 1).getContactNo();
            // Slot list 4 keeps the one candidate left for the last semi spinner when four
            // started.
            target.usersForSlot4 = new ArrayList<>(target.usersForSlot3);
            target.usersForSlot4.remove(position - 1);
          } else {
            target.selectedId3 = target.teamsForSlot3.get(position - 1).getTeamId();
            target.teamsForSlot4 = new ArrayList<>(target.teamsForSlot3);
            target.teamsForSlot4.remove(position - 1);
          }
          BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.usersForSlot4, target.teamsForSlot4);
          // Feeds the last semi spinner.
          target._spinnerTeam2NameSemi2.setAdapter(adapter);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Last link of the semi chain; it records only selectedId4.
    view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2' and method 'spinnerSemi2Name2Selected'");
    target._spinnerTeam2NameSemi2 = Utils.castView(view, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2'", Spinner.class);
    spinnerTeam2NameSemi2View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi2Name2Selected", 0, Spinner.class);
        // Cleared first so the placeholder leaves selectedId4 empty.
        target.selectedId4 = null;
        if (position > 0) {
          // Reads slot list 4 at position minus one, contact number in buddy mode and team id
          // otherwise.
          target.selectedId4 = target.tournament.getTournamentMode().equalsIgnoreCase("buddy")
              ? target.usersForSlot4.get(position - 1).getContactNo() : target.teamsForSlot4.get(position - 1).getTeamId();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Detail views of semi 2.
    target._viewUpdateSemi2_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateSemi2_ll, "field '_viewUpdateSemi2_ll'", LinearLayout.class);
    target._actionChangeSemi2 = Utils.findRequiredViewAsType(source, R.id.actionChangeSemi2, "field '_actionChangeSemi2'", TextView.class);
    target._viewDateTimeSemi2 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeSemi2, "field '_viewDateTimeSemi2'", TextView.class);
    target._semi2MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
    // The final card has fixed name views and no spinners, so no chain or selectedId field belongs
    // to it.
    target._final_rl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_final_rl'", RelativeLayout.class);
    target._team1PicFinal = Utils.findRequiredViewAsType(source, R.id.team1PicFinal, "field '_team1PicFinal'", CircleImageView.class);
    target._team2PicFinal = Utils.findRequiredViewAsType(source, R.id.team2PicFinal, "field '_team2PicFinal'", CircleImageView.class);
    target._teamName_ll_Final = Utils.findRequiredViewAsType(source, R.id.teamName_ll_Final, "field '_teamName_ll_Final'", LinearLayout.class);
    target._team1NameFinal = Utils.findRequiredViewAsType(source, R.id.team1NameFinal, "field '_team1NameFinal'", TextView.class);
    target._team2NameFinal = Utils.findRequiredViewAsType(source, R.id.team2NameFinal, "field '_team2NameFinal'", TextView.class);
    // Change action, date and time, and venue of the final.
    target._actionChangeFinal = Utils.findRequiredViewAsType(source, R.id.actionChangeFinal, "field '_actionChangeFinal'", TextView.class);
    target._viewDateTimeFinal = Utils.findRequiredViewAsType(source, R.id.viewDateTimeFinal, "field '_viewDateTimeFinal'", TextView.class);
    target._finalMatchVenue = Utils.findRequiredViewAsType(source, R.id.finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
    // Saves the quarter final pairings built from the eight spinners.
    view = Utils.findRequiredView(source, R.id.saveQuarterFinal, "field '_saveQuarterFinal' and method 'saveQuarterFinalClick'");
    target._saveQuarterFinal = Utils.castView(view, R.id.saveQuarterFinal, "field '_saveQuarterFinal'", Button.class);
    saveQuarterFinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Acts only while the tournament's match type is Quarter final; for any other or a null
        // type the click does nothing.
        if (target.tournament.getMatchType() != null && target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
          // Every one of the eight ids must be set; one placeholder anywhere in the chain sends
          // the user to the message below.
          if (target.selectedId1 != null && target.selectedId2 != null && target.selectedId3 != null && target.selectedId4 != null
              && target.selectedId5 != null && target.selectedId6 != null && target.selectedId7 != null && target.selectedId8 != null) {
            // The button is hidden before the request so it cannot be pressed again; the list
            // returned here collects the updated matches and is handed to the callback.
            ArrayList list = UiHelper.setButtonVisibility(target._saveQuarterFinal, View.GONE);
            // The ids are written only when exactly four quarter final matches exist; with any
            // other count the list gets no matches, yet the organized matches are still stored and
            // sent.
            if (target.quarterFinalMatches.size() == 4) {
              // Pairs are taken in chain order: ids 1 and 2 go to match 0, 3 and 4 to match 1, 5
              // and 6 to match 2, 7 and 8 to match 3.
              Matches matches = target.quarterFinalMatches.get(0);
              matches.setFirstId(target.selectedId1);
              // The helper sets the second id and returns a new builder; the next two calls build
              // the match key and id from it with a dash separator, passing 1 where the semi final
              // save passes 2.
              StringBuilder builder = UiHelper.setSecondIdAndNewBuilder(matches, target.selectedId2);
              UiHelper.appendMatchKey(target.tournament, builder, "-", matches, "-");
              UiHelper.setMatchIdFromParts(builder, "-", 1, matches);
              // Second quarter pairing, from the two quarter 2 spinners.
              Matches matches1 = target.quarterFinalMatches.get(1);
              matches1.setFirstId(target.selectedId3);
              StringBuilder builder1 = UiHelper.setSecondIdAndNewBuilder(matches1, target.selectedId4);
              UiHelper.appendMatchKey(target.tournament, builder1, "-", matches1, "-");
              UiHelper.setMatchIdFromParts(builder1, "-", 1, matches1);
              // Third quarter pairing, from the two quarter 3 spinners.
              Matches matches2 = target.quarterFinalMatches.get(2);
              matches2.setFirstId(target.selectedId5);
              StringBuilder builder2 = UiHelper.setSecondIdAndNewBuilder(matches2, target.selectedId6);
              UiHelper.appendMatchKey(target.tournament, builder2, "-", matches2, "-");
              UiHelper.setMatchIdFromParts(builder2, "-", 1, matches2);
              // Fourth quarter pairing, from the two quarter 4 spinners.
              Matches matches3 = target.quarterFinalMatches.get(3);
              matches3.setFirstId(target.selectedId7);
              StringBuilder builder3 = UiHelper.setSecondIdAndNewBuilder(matches3, target.selectedId8);
              UiHelper.appendMatchKey(target.tournament, builder3, "-", matches3, "-");
              UiHelper.setMatchIdFromParts(builder3, "-", 1, matches3);
              // Added in match order so the callback receives them as matches 0 to 3.
              list.add(matches);
              list.add(matches1);
              list.add(matches2);
              list.add(matches3);
            }
            // The updated matches were changed in place in quarterFinalMatches, so storing that
            // same list carries the new ids into organizedMatches.
            target.organizedMatches.setQuarterFinals(target.quarterFinalMatches);
            // The request sends the full organized matches for this tournament id; the callback
            // receives the fragment and the list for handling the response.
            SportsApiCalls.updateTt23Matches(target.tournament.getTournamentId(), target.organizedMatches, new TT3OddQuarterFinalCallback(target, list));
          } else {
            // Shown when any of the eight picks is missing; nothing is changed or sent.
            target.showMessage("Please select all values.");
          }
        }
      }
    });
    // One button with two roles: while its text reads save it stores semi final pairings,
    // otherwise it moves the tournament toward the semi finals or opens the semi final selection.
    view = Utils.findRequiredView(source, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi' and method 'nextRoundQualificationSemiClick'");
    target._nextRoundQualificationSemi = Utils.castView(view, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi'", Button.class);
    nextRoundQualificationSemiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        String message;
        // The button's text decides the branch, compared case-insensitively; the quarter final
        // branch below sets it to Save, so the next click takes this path.
        if (UiHelper.textEqualsIgnoreCase(target._nextRoundQualificationSemi, "save")) {
          // All four semi ids must be set; they are the same fields the first four quarter
          // spinners use.
          if (target.selectedId1 != null && target.selectedId2 != null && target.selectedId3 != null && target.selectedId4 != null) {
            // Hidden before the request, as in the quarter save, with the returned list collecting
            // the updated matches.
            ArrayList list = UiHelper.setButtonVisibility(target._nextRoundQualificationSemi, View.GONE);
            // Ids are written only when exactly two semi final matches exist; otherwise the list
            // stays without matches and the request is still sent.
            if (target.semiFinalMatches.size() == 2) {
              // Pairs: ids 1 and 2 go to semi match 0, ids 3 and 4 to semi match 1.
              Matches matches = target.semiFinalMatches.get(0);
              matches.setFirstId(target.selectedId1);
              StringBuilder builder = UiHelper.setSecondIdAndNewBuilder(matches, target.selectedId2);
              UiHelper.appendMatchKey(target.tournament, builder, "-", matches, "-");
              UiHelper.setMatchIdFromParts(builder, "-", 2, matches);
              Matches matches1 = target.semiFinalMatches.get(1);
              matches1.setFirstId(target.selectedId3);
              StringBuilder builder1 = UiHelper.setSecondIdAndNewBuilder(matches1, target.selectedId4);
              UiHelper.appendMatchKey(target.tournament, builder1, "-", matches1, "-");
              UiHelper.setMatchIdFromParts(builder1, "-", 2, matches1);
              list.add(matches);
              list.add(matches1);
            }
            // The semi matches were changed in place, so this stores the updated list on
            // organizedMatches before sending.
            target.organizedMatches.setSemiFinals(target.semiFinalMatches);
            // Sends the full organized matches with a semi final callback; the return skips the
            // message at the end of the handler.
            SportsApiCalls.updateTt23Matches(target.tournament.getTournamentId(), target.organizedMatches, new TT3OddSemiFinalCallback(target, list));
            return;
          }
          // Reached only when a semi pick is missing; shown at the end of the handler.
          message = "Please select all values.";
        } else {
          // Without a match type there is no round to act on and the click ends silently.
          if (target.tournament.getMatchType() == null) {
            return;
          }
          // While the tournament is still in the quarter final round, this click prepares the semi
          // final selection instead of saving anything.
          if (target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
            // Collect the quarter final winners as the semi final candidates
            if ("buddy".equalsIgnoreCase(target.tournament.getTournamentMode())) {
              // Slot list 1 is reset to empty here; the semi spinners read it, so it must be
              // refilled by the fragment's setup before they are used.
              target.usersForSlot1 = new ArrayList<>();
              target.quarterWinnerUsers = new ArrayList<>();
              for (int index = 0; index < target.quarterFinalMatches.size(); index++) {
                // Each quarter match's winner id is looked up among the fragment's users; a winner
                // that is not found is skipped, so the list can hold fewer than four entries.
                User user = target.findUserByContact(target.quarterFinalMatches.get(index).getWinnerId());
                if (user != null) {
                  target.quarterWinnerUsers.add(user);
                }
              }
            } else {
              // Team mode does the same with team ids, resetting teamsForSlot1 and collecting the
              // found winning teams.
              target.teamsForSlot1 = new ArrayList<>();
              target.quarterWinnerTeams = new ArrayList<>();
              for (int index = 0; index < target.quarterFinalMatches.size(); index++) {
                Team team = target.findTeamById(target.quarterFinalMatches.get(index).getWinnerId());
                if (team != null) {
                  target.quarterWinnerTeams.add(team);
                }
              }
            }
            // Hands over to the fragment to lay out the semi finals with the collected winners.
            target.setupSemiFinals(0);
            // Changing the text switches this button to its save role for the next click.
            target._nextRoundQualificationSemi.setText("Save");
            return;
          }
          // Match types other than Quarter final and Semi final end the click without a message.
          if (!target.tournament.getMatchType().equalsIgnoreCase("Semi final")) {
            return;
          }
          // In the semi final round the selection screen opens only after the fragment reports the
          // round finished; otherwise the league message is shown.
          if (target.isRoundEnded(1)) {
            Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putString("tournament", gson.toJson(target.tournament));
            bundle.putString("users", gson.toJson(target.allUsers));
            bundle.putString("teams", gson.toJson(target.allTeams));
            bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
            // Four entries are picked for the semi final round, with the same pool number, pool
            // type and request code as the pool launch.
            bundle.putInt("noOfPlayer", 4);
            bundle.putInt("poolNo", 1);
            bundle.putString("poolType", "odd");
            intent.putExtras(bundle);
            target.startActivityForResult(intent, 7788);
            return;
          }
          // Shown when the semi final round cannot start yet.
          message = "All league matches are not ended yet.";
        }
        // Single exit for both messages of this handler; every successful path returns before it.
        target.showMessage(message);
      }
    });
    // Opens the selection for the final round.
    view = Utils.findRequiredView(source, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal' and method 'nextRoundQualificationFinalClick'");
    target._nextRoundQualificationFinal = Utils.castView(view, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal'", Button.class);
    nextRoundQualificationFinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Acts only when the match type is Final; any other or a null type does nothing.
        if (target.tournament.getMatchType() != null && target.tournament.getMatchType().equalsIgnoreCase("Final")) {
          // The same isRoundEnded(1) check as the semi launch gates this one.
          if (target.isRoundEnded(1)) {
            Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putString("tournament", gson.toJson(target.tournament));
            bundle.putString("users", gson.toJson(target.allUsers));
            bundle.putString("teams", gson.toJson(target.allTeams));
            bundle.putString("tt23Matches", gson.toJson(target.organizedMatches));
            // Two entries are picked for the final, with the shared pool number, pool type and
            // request code 7788.
            bundle.putInt("noOfPlayer", 2);
            bundle.putInt("poolNo", 1);
            bundle.putString("poolType", "odd");
            intent.putExtras(bundle);
            target.startActivityForResult(intent, 7788);
          } else {
            // Shown when the round is not yet finished; nothing is launched.
            target.showMessage("All league matches are not ended yet.");
          }
        }
      }
    });
    // Bound last; it has no listener, so the fragment alone decides when it shows.
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
