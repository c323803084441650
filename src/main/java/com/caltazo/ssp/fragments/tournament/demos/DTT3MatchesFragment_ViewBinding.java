/*
 * Wires the views of a demo knockout-tournament screen to fields on DTT3MatchesFragment and
 * attaches its click and selection handlers. unbind detaches those handlers again. Twelve chained
 * spinners let the user pick quarter-final and semi-final pairings. Each pick stores an id in a
 * pendingLabel field and hands the remaining candidates to the next spinner, so an entrant can't
 * be chosen twice in one chain. The save buttons write those labels into the fragment's Matches
 * objects and post organizedMatches through SportsApiCalls. The other buttons serialise the
 * fragment's tournament, users, teams and organizedMatches with Gson and open a selection
 * activity.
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
import com.caltazo.ssp.BuddiesTeamSelectionForTT2;
import com.caltazo.ssp.DBuddiesTeamSelectionForTT2;
import com.caltazo.ssp.OddEvenSelectionActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import app.tournament.callbacks.Tt3MatchesCallback;
import app.tournament.callbacks.Tt3ReloadCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;

/**
 * Implements Unbinder so the owner can release every listener through one call. Construction binds
 * views and registers listeners, and unbind releases them. unbind may run only once, because the
 * second call finds the guard field already null and throws. All tournament state read or written
 * by the handlers lives on the fragment; this object holds nothing but the views it must later
 * release.
 */
public class DTT3MatchesFragment_ViewBinding implements Unbinder {
    /**
     * Each of these fields holds a view that received a listener in the constructor. It is kept
     * only so unbind can remove that listener and drop the reference. Views bound without
     * listeners, such as labels, pictures and layouts, are assigned straight to fragment fields
     * and are not tracked here. A null organiseMatchesView marks the binding as already released.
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
     * Binds views roughly in layout order. Every lookup goes through Utils.findRequiredView or
     * findRequiredViewAsType, which throw IllegalStateException when the id is absent or the view
     * has the wrong class. The description string passed in names the field and method for that
     * message. A layout missing any of these ids therefore fails here at bind time rather than
     * later with a null field. The listeners refer to fragment spinners that are assigned further
     * down in this constructor, so they rely on all binding finishing before the first event
     * arrives.
     */
    public DTT3MatchesFragment_ViewBinding(final DTT3MatchesFragment dTT3MatchesFragment, View view) {
        // The button is first looked up as a plain View so the same object can take the click
        // listener and be kept in organiseMatchesView for unbind. Only then is it cast to Button
        // for the fragment's field.
        View organiseMatches = Utils.findRequiredView(view, R.id.organiseMatches, "field '_organiseMatches' and method 'organiseMatchesClicked'");
        dTT3MatchesFragment._organiseMatches = Utils.castView(organiseMatches, R.id.organiseMatches, "field '_organiseMatches'", Button.class);
        this.organiseMatchesView = organiseMatches;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled on the main thread, so a quick double tap starts the activity only once.
        organiseMatches.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The guard needs more than five accepted entries. With five accepted, 5 <= 5
                // holds and the launch is blocked; with six it is false and the activity opens. A
                // null tournament or a null accepted list also blocks. Only a non-null tournament
                // gets the explanatory dialog, though: with a null tournament the click ends
                // without any message.
                if (dTT3MatchesFragment.tournament == null || dTT3MatchesFragment.tournament.getAccepted() == null || dTT3MatchesFragment.tournament.getAccepted().size() <= 5) {
                    String message = "Insufficient teams to organise matches.";
                    if (dTT3MatchesFragment.tournament != null) {
                        // The mode is compared ignoring case, so "Buddy" or "BUDDY" also switch
                        // the wording to buddies. Any other mode keeps the teams wording.
                        if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                            message = "Insufficient buddies to organise matches.";
                        }
                        // The dialog is built on host, the same object used below as an Activity
                        // for overridePendingTransition, rather than on the fragment's context.
                        // Its single OK button is wired to the fragment's noOpDialogCallback.
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(dTT3MatchesFragment.host);
                        builder.content(message);
                        builder.positiveText("OK");
                        builder.onPositive(DTT3MatchesFragment::noOpDialogCallback);
                        builder.show();
                        return;
                    }
                    return;
                }
                // The launch carries four JSON strings, each produced by a fresh Gson under a
                // fixed key: tournament, users, teams and tt23Matches. The receiver must read the
                // same keys. Because the objects travel as serialised text, edits the opened
                // activity makes to its deserialised copies don't touch this fragment's fields.
                Intent intent = new Intent(dTT3MatchesFragment.context, OddEvenSelectionActivity.class);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("tournament", gson.toJson(dTT3MatchesFragment.tournament));
                bundle.putString("users", gson.toJson(dTT3MatchesFragment.users));
                bundle.putString("teams", gson.toJson(dTT3MatchesFragment.teams));
                bundle.putString("tt23Matches", gson.toJson(dTT3MatchesFragment.organizedMatches));
                // The type extra is the fixed string "demo". It is sent only by this launch; the
                // pool, semi-final and final launches below don't add it.
                bundle.putString("type", "demo");
                intent.putExtras(bundle);
                // This uses plain startActivity, so unlike the qualification buttons no result is
                // routed back to the fragment for this launch.
                dTT3MatchesFragment.startActivity(intent);
                // overridePendingTransition is called straight after startActivity so the
                // slide-in-from-right and slide-out-to-left animations apply to this transition.
                // Called later, it would not affect this launch.
                dTT3MatchesFragment.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        // From here the pool labels, stage headings and pool lists are bound without listeners.
        // They are only assigned to fragment fields, which the fragment fills and shows or hides
        // as it needs.
        dTT3MatchesFragment._poolLabel1 = Utils.findRequiredViewAsType(view, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
        dTT3MatchesFragment._poolLabel2 = Utils.findRequiredViewAsType(view, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
        dTT3MatchesFragment._poolLabel3 = Utils.findRequiredViewAsType(view, R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
        dTT3MatchesFragment._poolLabel4 = Utils.findRequiredViewAsType(view, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);
        dTT3MatchesFragment._quarterfinal = Utils.findRequiredViewAsType(view, R.id.quaterfinal, "field '_quarterfinal'", TextView.class);
        dTT3MatchesFragment._semifinal = Utils.findRequiredViewAsType(view, R.id.semifinal, "field '_semifinal'", TextView.class);
        dTT3MatchesFragment._finalMatch = Utils.findRequiredViewAsType(view, R.id.finalMatch, "field '_finalMatch'", TextView.class);
        // Four pool lists, one RecyclerView each. They line up with the four
        // nextRoundQualificationPool buttons bound near the end, which send pool numbers 1 to 4.
        dTT3MatchesFragment._recyclerViewPool1 = Utils.findRequiredViewAsType(view, R.id.recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
        dTT3MatchesFragment._recyclerViewPool2 = Utils.findRequiredViewAsType(view, R.id.recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
        dTT3MatchesFragment._recyclerViewPool3 = Utils.findRequiredViewAsType(view, R.id.recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
        dTT3MatchesFragment._recyclerViewPool4 = Utils.findRequiredViewAsType(view, R.id.recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
        // Each knockout slot is bound as the same group: a container, two team pictures, a row of
        // two name labels, a row of two spinners, and then an update row with a change action, a
        // date-time label and a venue label. Both the name row and the spinner row are bound here;
        // which one is visible is left to the fragment.
        dTT3MatchesFragment._quarterFinal1_rl = Utils.findRequiredViewAsType(view, R.id.quarterFinal1_rl, "field '_quarterFinal1_rl'", RelativeLayout.class);
        dTT3MatchesFragment._team1PicQuarter1 = Utils.findRequiredViewAsType(view, R.id.team1PicQuarter1, "field '_team1PicQuarter1'", CircleImageView.class);
        dTT3MatchesFragment._team2PicQuarter1 = Utils.findRequiredViewAsType(view, R.id.team2PicQuarter1, "field '_team2PicQuarter1'", CircleImageView.class);
        dTT3MatchesFragment._teamName_ll_quarter1 = Utils.findRequiredViewAsType(view, R.id.teamName_ll_quarter1, "field '_teamName_ll_quarter1'", LinearLayout.class);
        dTT3MatchesFragment._team1NameQuarter1 = Utils.findRequiredViewAsType(view, R.id.team1NameQuarter1, "field '_team1NameQuarter1'", TextView.class);
        dTT3MatchesFragment._team2NameQuarter1 = Utils.findRequiredViewAsType(view, R.id.team2NameQuarter1, "field '_team2NameQuarter1'", TextView.class);
        dTT3MatchesFragment._teamNameSpinner_ll_quarter1 = Utils.findRequiredViewAsType(view, R.id.teamNameSpinner_ll_quarter1, "field '_teamNameSpinner_ll_quarter1'", LinearLayout.class);
        // The first quarter-final spinner is found as a View and kept in
        // spinnerTeam1NameQuarter1View so unbind can clear its listener. It is then cast to
        // Spinner for the fragment field.
        View spinnerTeam1NameQuarter1 = Utils.findRequiredView(view, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1' and method 'spinnerQuarter1Name1Selected'");
        dTT3MatchesFragment._spinnerTeam1NameQuarter1 = Utils.castView(spinnerTeam1NameQuarter1, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1'", Spinner.class);
        this.spinnerTeam1NameQuarter1View = spinnerTeam1NameQuarter1;
        ((AdapterView) spinnerTeam1NameQuarter1).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Utils.castParam checks that the callback's AdapterView is a Spinner. If it
                // isn't, it throws IllegalStateException, using the listener and method names
                // given here in the message.
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter1Name1Selected", 0, Spinner.class);
                dTT3MatchesFragment._spinnerTeam2NameQuarter1.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameQuarter2.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter2.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameQuarter3.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter3.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameQuarter4.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter4.setAdapter(null);
                dTT3MatchesFragment.pendingLabel1 = null;
                dTT3MatchesFragment.pendingLabel2 = null;
                dTT3MatchesFragment.pendingLabel3 = null;
                dTT3MatchesFragment.pendingLabel4 = null;
                dTT3MatchesFragment.pendingLabel5 = null;
                dTT3MatchesFragment.pendingLabel6 = null;
                dTT3MatchesFragment.pendingLabel7 = null;
                dTT3MatchesFragment.pendingLabel8 = null;
                // Position 0 is treated as the no-choice row, so index i - 1 maps positions 1 and
                // up onto the candidate list. Choosing position 0 leaves only the reset above.
                // Example with teamChoices [A, B, C, D, E, F, G, H]: position 3 stores C's team id
                // in pendingLabel1 and leaves pendingTeams1 as [A, B, D, E, F, G, H] for the
                // second spinner.
                if (i > 0) {
                    // Buddy mode keys entrants by contact number and walks the pendingUsers lists.
                    // Team mode keys them by team id and walks the pendingTeams lists. The mode is
                    // read again on every selection, so each handler follows whatever mode the
                    // tournament has at that moment.
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel1 = dTT3MatchesFragment.buddyChoices.get(i - 1).getContactNo();
                        // A new list is made before the removal, so buddyChoices itself keeps
                        // every entrant. That lets it seed the chain again each time this first
                        // spinner changes.
                        dTT3MatchesFragment.pendingUsers4 = new ArrayList(dTT3MatchesFragment.buddyChoices);
                        dTT3MatchesFragment.pendingUsers4.remove(i - 1);
                        // TeamSpinnerAdapter is an inner class of the fragment, hence the
                        // dTT3MatchesFragment.new form. It is given this stage's user list and
                        // team list together. notifyDataSetChanged follows setAdapter so the
                        // second spinner's rows are refreshed from the new list.
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers4, dTT3MatchesFragment.pendingTeams1);
                        dTT3MatchesFragment._spinnerTeam2NameQuarter1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Team mode mirrors the buddy branch. It takes the team id from
                        // teamChoices and makes a new list, pendingTeams1, from which the picked
                        // team is removed, leaving teamChoices whole.
                        dTT3MatchesFragment.pendingLabel1 = dTT3MatchesFragment.teamChoices.get(i - 1).getTeamId();
                        dTT3MatchesFragment.pendingTeams1 = new ArrayList(dTT3MatchesFragment.teamChoices);
                        dTT3MatchesFragment.pendingTeams1.remove(i - 1);
                        // In team mode the adapter receives pendingUsers4 as it currently stands;
                        // this branch leaves that list unchanged.
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers4, dTT3MatchesFragment.pendingTeams1);
                        dTT3MatchesFragment._spinnerTeam2NameQuarter1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Second quarter-final spinner, stored for unbind the same way. It supplies the other
        // entrant of the first quarter-final and feeds the third spinner.
        View spinnerTeam2NameQuarter1 = Utils.findRequiredView(view, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1' and method 'spinnerQuarter1Name2Selected'");
        dTT3MatchesFragment._spinnerTeam2NameQuarter1 = Utils.castView(spinnerTeam2NameQuarter1, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1'", Spinner.class);
        this.spinnerTeam2NameQuarter1View = spinnerTeam2NameQuarter1;
        ((AdapterView) spinnerTeam2NameQuarter1).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter1Name2Selected", 0, Spinner.class);
                // Second link. It picks from what the first spinner left, pendingUsers4 or
                // pendingTeams1, and clears only the six spinners after it and labels 2 to 8, so
                // the first pick survives. Continuing the example, position 1 on [A, B, D, E, F,
                // G, H] stores A in pendingLabel2 and leaves pendingTeams2 as [B, D, E, F, G, H].
                dTT3MatchesFragment._spinnerTeam1NameQuarter2.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter2.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameQuarter3.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter3.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameQuarter4.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter4.setAdapter(null);
                dTT3MatchesFragment.pendingLabel2 = null;
                dTT3MatchesFragment.pendingLabel3 = null;
                dTT3MatchesFragment.pendingLabel4 = null;
                dTT3MatchesFragment.pendingLabel5 = null;
                dTT3MatchesFragment.pendingLabel6 = null;
                dTT3MatchesFragment.pendingLabel7 = null;
                dTT3MatchesFragment.pendingLabel8 = null;
                // As in the first spinner, the no-choice row at position 0 stores nothing. The
                // buddy branch returns early, so the team-mode lines after it run only when the
                // mode is not buddy.
                if (i > 0) {
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel2 = dTT3MatchesFragment.pendingUsers4.get(i - 1).getContactNo();
                        dTT3MatchesFragment.pendingUsers5 = new ArrayList(dTT3MatchesFragment.pendingUsers4);
                        dTT3MatchesFragment.pendingUsers5.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers5, dTT3MatchesFragment.pendingTeams2);
                        dTT3MatchesFragment._spinnerTeam1NameQuarter2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    dTT3MatchesFragment.pendingLabel2 = dTT3MatchesFragment.pendingTeams1.get(i - 1).getTeamId();
                    dTT3MatchesFragment.pendingTeams2 = new ArrayList(dTT3MatchesFragment.pendingTeams1);
                    dTT3MatchesFragment.pendingTeams2.remove(i - 1);
                    BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers5, dTT3MatchesFragment.pendingTeams2);
                    dTT3MatchesFragment._spinnerTeam1NameQuarter2.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Update row for the first quarter-final: the change action, date-time and venue labels.
        // No listener is attached here, so any tap handling on actionChangeQuarter1 has to be set
        // up by the fragment.
        dTT3MatchesFragment._viewUpdateQuarter1_ll = Utils.findRequiredViewAsType(view, R.id.viewUpdateQuarter1_ll, "field '_viewUpdateQuarter1_ll'", LinearLayout.class);
        dTT3MatchesFragment._actionChangeQuarter1 = Utils.findRequiredViewAsType(view, R.id.actionChangeQuarter1, "field '_actionChangeQuarter1'", TextView.class);
        dTT3MatchesFragment._viewDateTimeQuarter1 = Utils.findRequiredViewAsType(view, R.id.viewDateTimeQuarter1, "field '_viewDateTimeQuarter1'", TextView.class);
        dTT3MatchesFragment._quarter1MatchVenue = Utils.findRequiredViewAsType(view, R.id.quarter1MatchVenue, "field '_quarter1MatchVenue'", TextView.class);
        // Second quarter-final group, with the same shape as the first. Its two spinners are the
        // third and fourth links of the chain and fill pendingLabel3 and pendingLabel4.
        dTT3MatchesFragment._quarterFinal2_rl = Utils.findRequiredViewAsType(view, R.id.quarterFinal2_rl, "field '_quarterFinal2_rl'", RelativeLayout.class);
        dTT3MatchesFragment._team1PicQuarter2 = Utils.findRequiredViewAsType(view, R.id.team1PicQuarter2, "field '_team1PicQuarter2'", CircleImageView.class);
        dTT3MatchesFragment._team2PicQuarter2 = Utils.findRequiredViewAsType(view, R.id.team2PicQuarter2, "field '_team2PicQuarter2'", CircleImageView.class);
        dTT3MatchesFragment._teamName_ll_quarter2 = Utils.findRequiredViewAsType(view, R.id.teamName_ll_quarter2, "field '_teamName_ll_quarter2'", LinearLayout.class);
        dTT3MatchesFragment._team1NameQuarter2 = Utils.findRequiredViewAsType(view, R.id.team1NameQuarter2, "field '_team1NameQuarter2'", TextView.class);
        dTT3MatchesFragment._team2NameQuarter2 = Utils.findRequiredViewAsType(view, R.id.team2NameQuarter2, "field '_team2NameQuarter2'", TextView.class);
        dTT3MatchesFragment._teamNameSpinner_ll_quarter2 = Utils.findRequiredViewAsType(view, R.id.teamNameSpinner_ll_quarter2, "field '_teamNameSpinner_ll_quarter2'", LinearLayout.class);
        View spinnerTeam1NameQuarter2 = Utils.findRequiredView(view, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2' and method 'spinnerQuarter2Name1Selected'");
        dTT3MatchesFragment._spinnerTeam1NameQuarter2 = Utils.castView(spinnerTeam1NameQuarter2, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2'", Spinner.class);
        this.spinnerTeam1NameQuarter2View = spinnerTeam1NameQuarter2;
        ((AdapterView) spinnerTeam1NameQuarter2).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter2Name1Selected", 0, Spinner.class);
                // Third link. It picks from pendingUsers5 or pendingTeams2 and produces
                // pendingUsers6 or pendingTeams3 for the fourth spinner, after clearing the five
                // spinners downstream and labels 3 to 8. Each link removes one entrant, so with
                // eight entrants the spinners offer 8, 7, 6, 5, 4, 3, 2 and finally 1 candidate.
                dTT3MatchesFragment._spinnerTeam2NameQuarter2.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameQuarter3.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter3.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameQuarter4.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter4.setAdapter(null);
                dTT3MatchesFragment.pendingLabel3 = null;
                dTT3MatchesFragment.pendingLabel4 = null;
                dTT3MatchesFragment.pendingLabel5 = null;
                dTT3MatchesFragment.pendingLabel6 = null;
                dTT3MatchesFragment.pendingLabel7 = null;
                dTT3MatchesFragment.pendingLabel8 = null;
                if (i > 0) {
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel3 = dTT3MatchesFragment.pendingUsers5.get(i - 1).getContactNo();
                        dTT3MatchesFragment.pendingUsers6 = new ArrayList(dTT3MatchesFragment.pendingUsers5);
                        dTT3MatchesFragment.pendingUsers6.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers6, dTT3MatchesFragment.pendingTeams3);
                        dTT3MatchesFragment._spinnerTeam2NameQuarter2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    dTT3MatchesFragment.pendingLabel3 = dTT3MatchesFragment.pendingTeams2.get(i - 1).getTeamId();
                    dTT3MatchesFragment.pendingTeams3 = new ArrayList(dTT3MatchesFragment.pendingTeams2);
                    dTT3MatchesFragment.pendingTeams3.remove(i - 1);
                    BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers6, dTT3MatchesFragment.pendingTeams3);
                    dTT3MatchesFragment._spinnerTeam2NameQuarter2.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        View spinnerTeam2NameQuarter2 = Utils.findRequiredView(view, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2' and method 'spinnerQuarter2Name2Selected'");
        dTT3MatchesFragment._spinnerTeam2NameQuarter2 = Utils.castView(spinnerTeam2NameQuarter2, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2'", Spinner.class);
        this.spinnerTeam2NameQuarter2View = spinnerTeam2NameQuarter2;
        ((AdapterView) spinnerTeam2NameQuarter2).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter2Name2Selected", 0, Spinner.class);
                // Fourth link, the second side of the second quarter-final. It reads pendingUsers6
                // or pendingTeams3, writes pendingLabel4, and feeds the third quarter-final's
                // first spinner through pendingUsers7 or pendingTeams4. It clears the four
                // spinners after it and labels 4 to 8.
                dTT3MatchesFragment._spinnerTeam1NameQuarter3.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter3.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameQuarter4.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter4.setAdapter(null);
                dTT3MatchesFragment.pendingLabel4 = null;
                dTT3MatchesFragment.pendingLabel5 = null;
                dTT3MatchesFragment.pendingLabel6 = null;
                dTT3MatchesFragment.pendingLabel7 = null;
                dTT3MatchesFragment.pendingLabel8 = null;
                if (i > 0) {
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel4 = dTT3MatchesFragment.pendingUsers6.get(i - 1).getContactNo();
                        dTT3MatchesFragment.pendingUsers7 = new ArrayList(dTT3MatchesFragment.pendingUsers6);
                        dTT3MatchesFragment.pendingUsers7.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers7, dTT3MatchesFragment.pendingTeams4);
                        dTT3MatchesFragment._spinnerTeam1NameQuarter3.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    dTT3MatchesFragment.pendingLabel4 = dTT3MatchesFragment.pendingTeams3.get(i - 1).getTeamId();
                    dTT3MatchesFragment.pendingTeams4 = new ArrayList(dTT3MatchesFragment.pendingTeams3);
                    dTT3MatchesFragment.pendingTeams4.remove(i - 1);
                    BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers7, dTT3MatchesFragment.pendingTeams4);
                    dTT3MatchesFragment._spinnerTeam1NameQuarter3.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Update row for the second quarter-final. It is bound without listeners, like the first.
        dTT3MatchesFragment._viewUpdateQuarter2_ll = Utils.findRequiredViewAsType(view, R.id.viewUpdateQuarter2_ll, "field '_viewUpdateQuarter2_ll'", LinearLayout.class);
        dTT3MatchesFragment._actionChangeQuarter2 = Utils.findRequiredViewAsType(view, R.id.actionChangeQuarter2, "field '_actionChangeQuarter2'", TextView.class);
        dTT3MatchesFragment._viewDateTimeQuarter2 = Utils.findRequiredViewAsType(view, R.id.viewDateTimeQuarter2, "field '_viewDateTimeQuarter2'", TextView.class);
        dTT3MatchesFragment._quarter2MatchVenue = Utils.findRequiredViewAsType(view, R.id.quarter2MatchVenue, "field '_quarter2MatchVenue'", TextView.class);
        // Third quarter-final group. Its spinners are the fifth and sixth links and fill
        // pendingLabel5 and pendingLabel6.
        dTT3MatchesFragment._quarterFinal3_rl = Utils.findRequiredViewAsType(view, R.id.quarterFinal3_rl, "field '_quarterFinal3_rl'", RelativeLayout.class);
        dTT3MatchesFragment._team1PicQuarter3 = Utils.findRequiredViewAsType(view, R.id.team1PicQuarter3, "field '_team1PicQuarter3'", CircleImageView.class);
        dTT3MatchesFragment._team2PicQuarter3 = Utils.findRequiredViewAsType(view, R.id.team2PicQuarter3, "field '_team2PicQuarter3'", CircleImageView.class);
        dTT3MatchesFragment._teamName_ll_quarter3 = Utils.findRequiredViewAsType(view, R.id.teamName_ll_quarter3, "field '_teamName_ll_quarter3'", LinearLayout.class);
        dTT3MatchesFragment._team1NameQuarter3 = Utils.findRequiredViewAsType(view, R.id.team1NameQuarter3, "field '_team1NameQuarter3'", TextView.class);
        dTT3MatchesFragment._team2NameQuarter3 = Utils.findRequiredViewAsType(view, R.id.team2NameQuarter3, "field '_team2NameQuarter3'", TextView.class);
        dTT3MatchesFragment._teamNameSpinner_ll_quarter3 = Utils.findRequiredViewAsType(view, R.id.teamNameSpinner_ll_quarter3, "field '_teamNameSpinner_ll_quarter3'", LinearLayout.class);
        View spinnerTeam1NameQuarter3 = Utils.findRequiredView(view, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3' and method 'spinnerQuarter3Name1Selected'");
        dTT3MatchesFragment._spinnerTeam1NameQuarter3 = Utils.castView(spinnerTeam1NameQuarter3, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3'", Spinner.class);
        this.spinnerTeam1NameQuarter3View = spinnerTeam1NameQuarter3;
        ((AdapterView) spinnerTeam1NameQuarter3).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter3Name1Selected", 0, Spinner.class);
                // Fifth link. The buddy chain wraps from pendingUsers7 round to pendingUsers1,
                // while the team chain simply continues from pendingTeams4 to pendingTeams5. Both
                // still hold the entrants left after four picks. It clears the three spinners
                // after it and labels 5 to 8.
                dTT3MatchesFragment._spinnerTeam2NameQuarter3.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameQuarter4.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter4.setAdapter(null);
                dTT3MatchesFragment.pendingLabel5 = null;
                dTT3MatchesFragment.pendingLabel6 = null;
                dTT3MatchesFragment.pendingLabel7 = null;
                dTT3MatchesFragment.pendingLabel8 = null;
                if (i > 0) {
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel5 = dTT3MatchesFragment.pendingUsers7.get(i - 1).getContactNo();
                        dTT3MatchesFragment.pendingUsers1 = new ArrayList(dTT3MatchesFragment.pendingUsers7);
                        dTT3MatchesFragment.pendingUsers1.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers1, dTT3MatchesFragment.pendingTeams5);
                        dTT3MatchesFragment._spinnerTeam2NameQuarter3.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    dTT3MatchesFragment.pendingLabel5 = dTT3MatchesFragment.pendingTeams4.get(i - 1).getTeamId();
                    dTT3MatchesFragment.pendingTeams5 = new ArrayList(dTT3MatchesFragment.pendingTeams4);
                    dTT3MatchesFragment.pendingTeams5.remove(i - 1);
                    BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers1, dTT3MatchesFragment.pendingTeams5);
                    dTT3MatchesFragment._spinnerTeam2NameQuarter3.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        View spinnerTeam2NameQuarter3 = Utils.findRequiredView(view, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3' and method 'spinnerQuarter3Name2Selected'");
        dTT3MatchesFragment._spinnerTeam2NameQuarter3 = Utils.castView(spinnerTeam2NameQuarter3, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3'", Spinner.class);
        this.spinnerTeam2NameQuarter3View = spinnerTeam2NameQuarter3;
        ((AdapterView) spinnerTeam2NameQuarter3).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter3Name2Selected", 0, Spinner.class);
                // Sixth link. It reads pendingUsers1 or pendingTeams5 and hands pendingUsers2 or
                // pendingTeams6 to the fourth quarter-final's first spinner. It clears the two
                // spinners of that quarter-final and labels 6 to 8.
                dTT3MatchesFragment._spinnerTeam1NameQuarter4.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameQuarter4.setAdapter(null);
                dTT3MatchesFragment.pendingLabel6 = null;
                dTT3MatchesFragment.pendingLabel7 = null;
                dTT3MatchesFragment.pendingLabel8 = null;
                if (i > 0) {
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel6 = dTT3MatchesFragment.pendingUsers1.get(i - 1).getContactNo();
                        dTT3MatchesFragment.pendingUsers2 = new ArrayList(dTT3MatchesFragment.pendingUsers1);
                        dTT3MatchesFragment.pendingUsers2.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers2, dTT3MatchesFragment.pendingTeams6);
                        dTT3MatchesFragment._spinnerTeam1NameQuarter4.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    dTT3MatchesFragment.pendingLabel6 = dTT3MatchesFragment.pendingTeams5.get(i - 1).getTeamId();
                    dTT3MatchesFragment.pendingTeams6 = new ArrayList(dTT3MatchesFragment.pendingTeams5);
                    dTT3MatchesFragment.pendingTeams6.remove(i - 1);
                    BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers2, dTT3MatchesFragment.pendingTeams6);
                    dTT3MatchesFragment._spinnerTeam1NameQuarter4.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Update row for the third quarter-final, again without listeners.
        dTT3MatchesFragment._viewUpdateQuarter3_ll = Utils.findRequiredViewAsType(view, R.id.viewUpdateQuarter3_ll, "field '_viewUpdateQuarter3_ll'", LinearLayout.class);
        dTT3MatchesFragment._actionChangeQuarter3 = Utils.findRequiredViewAsType(view, R.id.actionChangeQuarter3, "field '_actionChangeQuarter3'", TextView.class);
        dTT3MatchesFragment._viewDateTimeQuarter3 = Utils.findRequiredViewAsType(view, R.id.viewDateTimeQuarter3, "field '_viewDateTimeQuarter3'", TextView.class);
        dTT3MatchesFragment._quarter3MatchVenue = Utils.findRequiredViewAsType(view, R.id.quarter3MatchVenue, "field '_quarter3MatchVenue'", TextView.class);
        // Fourth quarter-final group. Its spinners are the seventh and eighth links, filling
        // pendingLabel7 and pendingLabel8.
        dTT3MatchesFragment._quarterFinal4_rl = Utils.findRequiredViewAsType(view, R.id.quarterFinal4_rl, "field '_quarterFinal4_rl'", RelativeLayout.class);
        dTT3MatchesFragment._team1PicQuarter4 = Utils.findRequiredViewAsType(view, R.id.team1PicQuarter4, "field '_team1PicQuarter4'", CircleImageView.class);
        dTT3MatchesFragment._team2PicQuarter4 = Utils.findRequiredViewAsType(view, R.id.team2PicQuarter4, "field '_team2PicQuarter4'", CircleImageView.class);
        dTT3MatchesFragment._teamName_ll_quarter4 = Utils.findRequiredViewAsType(view, R.id.teamName_ll_quarter4, "field '_teamName_ll_quarter4'", LinearLayout.class);
        dTT3MatchesFragment._team1NameQuarter4 = Utils.findRequiredViewAsType(view, R.id.team1NameQuarter4, "field '_team1NameQuarter4'", TextView.class);
        dTT3MatchesFragment._team2NameQuarter4 = Utils.findRequiredViewAsType(view, R.id.team2NameQuarter4, "field '_team2NameQuarter4'", TextView.class);
        dTT3MatchesFragment._teamNameSpinner_ll_quarter4 = Utils.findRequiredViewAsType(view, R.id.teamNameSpinner_ll_quarter4, "field '_teamNameSpinner_ll_quarter4'", LinearLayout.class);
        View spinnerTeam1NameQuarter4 = Utils.findRequiredView(view, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4' and method 'spinnerQuarter4Name1Selected'");
        dTT3MatchesFragment._spinnerTeam1NameQuarter4 = Utils.castView(spinnerTeam1NameQuarter4, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4'", Spinner.class);
        this.spinnerTeam1NameQuarter4View = spinnerTeam1NameQuarter4;
        ((AdapterView) spinnerTeam1NameQuarter4).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter4Name1Selected", 0, Spinner.class);
                // Seventh link. It reads pendingUsers2 or pendingTeams6, clears only the last
                // spinner and labels 7 and 8, and gives pendingUsers3 or pendingTeams7 to the
                // final spinner.
                dTT3MatchesFragment._spinnerTeam2NameQuarter4.setAdapter(null);
                dTT3MatchesFragment.pendingLabel7 = null;
                dTT3MatchesFragment.pendingLabel8 = null;
                if (i > 0) {
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel7 = dTT3MatchesFragment.pendingUsers2.get(i - 1).getContactNo();
                        dTT3MatchesFragment.pendingUsers3 = new ArrayList(dTT3MatchesFragment.pendingUsers2);
                        dTT3MatchesFragment.pendingUsers3.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers3, dTT3MatchesFragment.pendingTeams7);
                        dTT3MatchesFragment._spinnerTeam2NameQuarter4.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    dTT3MatchesFragment.pendingLabel7 = dTT3MatchesFragment.pendingTeams6.get(i - 1).getTeamId();
                    dTT3MatchesFragment.pendingTeams7 = new ArrayList(dTT3MatchesFragment.pendingTeams6);
                    dTT3MatchesFragment.pendingTeams7.remove(i - 1);
                    BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers3, dTT3MatchesFragment.pendingTeams7);
                    dTT3MatchesFragment._spinnerTeam2NameQuarter4.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        View spinnerTeam2NameQuarter4 = Utils.findRequiredView(view, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4' and method 'spinnerQuarter4Name2Selected'");
        dTT3MatchesFragment._spinnerTeam2NameQuarter4 = Utils.castView(spinnerTeam2NameQuarter4, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4'", Spinner.class);
        this.spinnerTeam2NameQuarter4View = spinnerTeam2NameQuarter4;
        ((AdapterView) spinnerTeam2NameQuarter4).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerQuarter4Name2Selected", 0, Spinner.class);
                // Last link of the quarter-final chain. It has no spinner after it, so it only
                // resets and stores pendingLabel8. With eight entrants its list holds a single
                // remaining candidate. Once it holds a value, the quarter-final save can pass its
                // all-eight check.
                dTT3MatchesFragment.pendingLabel8 = null;
                if (i > 0) {
                    dTT3MatchesFragment.pendingLabel8 = dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy") ? dTT3MatchesFragment.pendingUsers3.get(i - 1).getContactNo() : dTT3MatchesFragment.pendingTeams7.get(i - 1).getTeamId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Update row for the fourth quarter-final.
        dTT3MatchesFragment._viewUpdateQuarter4_ll = Utils.findRequiredViewAsType(view, R.id.viewUpdateQuarter4_ll, "field '_viewUpdateQuarter4_ll'", LinearLayout.class);
        dTT3MatchesFragment._actionChangeQuarter4 = Utils.findRequiredViewAsType(view, R.id.actionChangeQuarter4, "field '_actionChangeQuarter4'", TextView.class);
        dTT3MatchesFragment._viewDateTimeQuarter4 = Utils.findRequiredViewAsType(view, R.id.viewDateTimeQuarter4, "field '_viewDateTimeQuarter4'", TextView.class);
        dTT3MatchesFragment._quarter4MatchVenue = Utils.findRequiredViewAsType(view, R.id.quarter4MatchVenue, "field '_quarter4MatchVenue'", TextView.class);
        // First semi-final group. Its spinners start a separate four-link chain whose picks feed
        // pendingLabel1 to pendingLabel4.
        dTT3MatchesFragment._semiFinal1_rl = Utils.findRequiredViewAsType(view, R.id.semiFinal1_rl, "field '_semiFinal1_rl'", RelativeLayout.class);
        dTT3MatchesFragment._team1PicSemi1 = Utils.findRequiredViewAsType(view, R.id.team1PicSemi1, "field '_team1PicSemi1'", CircleImageView.class);
        dTT3MatchesFragment._team2PicSemi1 = Utils.findRequiredViewAsType(view, R.id.team2PicSemi1, "field '_team2PicSemi1'", CircleImageView.class);
        dTT3MatchesFragment._teamName_ll_semi1 = Utils.findRequiredViewAsType(view, R.id.teamName_ll_semi1, "field '_teamName_ll_semi1'", LinearLayout.class);
        dTT3MatchesFragment._team1NameSemi1 = Utils.findRequiredViewAsType(view, R.id.team1NameSemi1, "field '_team1NameSemi1'", TextView.class);
        dTT3MatchesFragment._team2NameSemi1 = Utils.findRequiredViewAsType(view, R.id.team2NameSemi1, "field '_team2NameSemi1'", TextView.class);
        dTT3MatchesFragment._teamNameSpinner_ll_semi1 = Utils.findRequiredViewAsType(view, R.id.teamNameSpinner_ll_semi1, "field '_teamNameSpinner_ll_semi1'", LinearLayout.class);
        View spinnerTeam1NameSemi1 = Utils.findRequiredView(view, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1' and method 'spinnerSemi1Name1Selected'");
        dTT3MatchesFragment._spinnerTeam1NameSemi1 = Utils.castView(spinnerTeam1NameSemi1, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1'", Spinner.class);
        this.spinnerTeam1NameSemi1View = spinnerTeam1NameSemi1;
        ((AdapterView) spinnerTeam1NameSemi1).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerSemi1Name1Selected", 0, Spinner.class);
                // Semi-final chain. It starts again from buddyChoices or teamChoices but writes
                // the same pendingLabel1 to pendingLabel4 and the same pendingUsers4 to
                // pendingUsers6 or pendingTeams1 to pendingTeams3 that the quarter-final chain
                // uses. A pick here therefore overwrites the first four quarter-final picks, and
                // the reverse also holds. It clears labels 1 to 4 only; labels 5 to 8 keep
                // whatever the quarter-final spinners set.
                dTT3MatchesFragment._spinnerTeam2NameSemi1.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam1NameSemi2.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameSemi2.setAdapter(null);
                dTT3MatchesFragment.pendingLabel1 = null;
                dTT3MatchesFragment.pendingLabel2 = null;
                dTT3MatchesFragment.pendingLabel3 = null;
                dTT3MatchesFragment.pendingLabel4 = null;
                if (i > 0) {
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel1 = dTT3MatchesFragment.buddyChoices.get(i - 1).getContactNo();
                        dTT3MatchesFragment.pendingUsers4 = new ArrayList(dTT3MatchesFragment.buddyChoices);
                        dTT3MatchesFragment.pendingUsers4.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers4, dTT3MatchesFragment.pendingTeams1);
                        dTT3MatchesFragment._spinnerTeam2NameSemi1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        dTT3MatchesFragment.pendingLabel1 = dTT3MatchesFragment.teamChoices.get(i - 1).getTeamId();
                        dTT3MatchesFragment.pendingTeams1 = new ArrayList(dTT3MatchesFragment.teamChoices);
                        dTT3MatchesFragment.pendingTeams1.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers4, dTT3MatchesFragment.pendingTeams1);
                        dTT3MatchesFragment._spinnerTeam2NameSemi1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Second semi-final spinner, stored for unbind like the others.
        View spinnerTeam2NameSemi1 = Utils.findRequiredView(view, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1' and method 'spinnerSemi1Name2Selected'");
        dTT3MatchesFragment._spinnerTeam2NameSemi1 = Utils.castView(spinnerTeam2NameSemi1, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1'", Spinner.class);
        this.spinnerTeam2NameSemi1View = spinnerTeam2NameSemi1;
        ((AdapterView) spinnerTeam2NameSemi1).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerSemi1Name2Selected", 0, Spinner.class);
                // Second semi-final link. It picks from pendingUsers4 or pendingTeams1, clears the
                // two spinners of the second semi-final and labels 2 to 4, and feeds the third
                // link.
                dTT3MatchesFragment._spinnerTeam1NameSemi2.setAdapter(null);
                dTT3MatchesFragment._spinnerTeam2NameSemi2.setAdapter(null);
                dTT3MatchesFragment.pendingLabel2 = null;
                dTT3MatchesFragment.pendingLabel3 = null;
                dTT3MatchesFragment.pendingLabel4 = null;
                if (i > 0) {
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel2 = dTT3MatchesFragment.pendingUsers4.get(i - 1).getContactNo();
                        dTT3MatchesFragment.pendingUsers5 = new ArrayList(dTT3MatchesFragment.pendingUsers4);
                        dTT3MatchesFragment.pendingUsers5.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers5, dTT3MatchesFragment.pendingTeams2);
                        dTT3MatchesFragment._spinnerTeam1NameSemi2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    dTT3MatchesFragment.pendingLabel2 = dTT3MatchesFragment.pendingTeams1.get(i - 1).getTeamId();
                    dTT3MatchesFragment.pendingTeams2 = new ArrayList(dTT3MatchesFragment.pendingTeams1);
                    dTT3MatchesFragment.pendingTeams2.remove(i - 1);
                    BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers5, dTT3MatchesFragment.pendingTeams2);
                    dTT3MatchesFragment._spinnerTeam1NameSemi2.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Update row for the first semi-final, bound without listeners.
        dTT3MatchesFragment._viewUpdateSemi1_ll = Utils.findRequiredViewAsType(view, R.id.viewUpdateSemi1_ll, "field '_viewUpdateSemi1_ll'", LinearLayout.class);
        dTT3MatchesFragment._actionChangeSemi1 = Utils.findRequiredViewAsType(view, R.id.actionChangeSemi1, "field '_actionChangeSemi1'", TextView.class);
        dTT3MatchesFragment._viewDateTimeSemi1 = Utils.findRequiredViewAsType(view, R.id.viewDateTimeSemi1, "field '_viewDateTimeSemi1'", TextView.class);
        dTT3MatchesFragment._semi1MatchVenue = Utils.findRequiredViewAsType(view, R.id.semi1MatchVenue, "field '_semi1MatchVenue'", TextView.class);
        // Second semi-final group. Its spinners are the third and fourth semi-final links, filling
        // pendingLabel3 and pendingLabel4.
        dTT3MatchesFragment._semiFinal2_rl = Utils.findRequiredViewAsType(view, R.id.semiFinal2_rl, "field '_semiFinal2_rl'", RelativeLayout.class);
        dTT3MatchesFragment._team1PicSemi2 = Utils.findRequiredViewAsType(view, R.id.team1PicSemi2, "field '_team1PicSemi2'", CircleImageView.class);
        dTT3MatchesFragment._team2PicSemi2 = Utils.findRequiredViewAsType(view, R.id.team2PicSemi2, "field '_team2PicSemi2'", CircleImageView.class);
        dTT3MatchesFragment._teamName_ll_semi2 = Utils.findRequiredViewAsType(view, R.id.teamName_ll_semi2, "field '_teamName_ll_semi2'", LinearLayout.class);
        dTT3MatchesFragment._team1NameSemi2 = Utils.findRequiredViewAsType(view, R.id.team1NameSemi2, "field '_team1NameSemi2'", TextView.class);
        dTT3MatchesFragment._team2NameSemi2 = Utils.findRequiredViewAsType(view, R.id.team2NameSemi2, "field '_team2NameSemi2'", TextView.class);
        dTT3MatchesFragment._teamNameSpinner_ll_semi2 = Utils.findRequiredViewAsType(view, R.id.teamNameSpinner_ll_semi2, "field '_teamNameSpinner_ll_semi2'", LinearLayout.class);
        View spinnerTeam1NameSemi2 = Utils.findRequiredView(view, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2' and method 'spinnerSemi2Name1Selected'");
        dTT3MatchesFragment._spinnerTeam1NameSemi2 = Utils.castView(spinnerTeam1NameSemi2, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2'", Spinner.class);
        this.spinnerTeam1NameSemi2View = spinnerTeam1NameSemi2;
        ((AdapterView) spinnerTeam1NameSemi2).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerSemi2Name1Selected", 0, Spinner.class);
                // Third semi-final link. It reads pendingUsers5 or pendingTeams2, clears the last
                // spinner and labels 3 and 4, and leaves pendingUsers6 or pendingTeams3 for the
                // final spinner of the chain.
                dTT3MatchesFragment._spinnerTeam2NameSemi2.setAdapter(null);
                dTT3MatchesFragment.pendingLabel3 = null;
                dTT3MatchesFragment.pendingLabel4 = null;
                if (i > 0) {
                    if (dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                        dTT3MatchesFragment.pendingLabel3 = dTT3MatchesFragment.pendingUsers5.get(i - 1).getContactNo();
                        dTT3MatchesFragment.pendingUsers6 = new ArrayList(dTT3MatchesFragment.pendingUsers5);
                        dTT3MatchesFragment.pendingUsers6.remove(i - 1);
                        BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers6, dTT3MatchesFragment.pendingTeams3);
                        dTT3MatchesFragment._spinnerTeam2NameSemi2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    dTT3MatchesFragment.pendingLabel3 = dTT3MatchesFragment.pendingTeams2.get(i - 1).getTeamId();
                    dTT3MatchesFragment.pendingTeams3 = new ArrayList(dTT3MatchesFragment.pendingTeams2);
                    dTT3MatchesFragment.pendingTeams3.remove(i - 1);
                    BaseAdapter adapter = dTT3MatchesFragment.new TeamSpinnerAdapter(dTT3MatchesFragment.context, dTT3MatchesFragment.pendingUsers6, dTT3MatchesFragment.pendingTeams3);
                    dTT3MatchesFragment._spinnerTeam2NameSemi2.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        View spinnerTeam2NameSemi2 = Utils.findRequiredView(view, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2' and method 'spinnerSemi2Name2Selected'");
        dTT3MatchesFragment._spinnerTeam2NameSemi2 = Utils.castView(spinnerTeam2NameSemi2, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2'", Spinner.class);
        this.spinnerTeam2NameSemi2View = spinnerTeam2NameSemi2;
        ((AdapterView) spinnerTeam2NameSemi2).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                Spinner spinner = Utils.castParam(adapterView, "onItemSelected", 0, "spinnerSemi2Name2Selected", 0, Spinner.class);
                // Last semi-final link. It only stores pendingLabel4, from pendingUsers6 in buddy
                // mode or pendingTeams3 otherwise. With four semi-finalists this spinner has one
                // candidate left.
                dTT3MatchesFragment.pendingLabel4 = null;
                if (i > 0) {
                    dTT3MatchesFragment.pendingLabel4 = dTT3MatchesFragment.tournament.getTournamentMode().equalsIgnoreCase("buddy") ? dTT3MatchesFragment.pendingUsers6.get(i - 1).getContactNo() : dTT3MatchesFragment.pendingTeams3.get(i - 1).getTeamId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Update row for the second semi-final.
        dTT3MatchesFragment._viewUpdateSemi2_ll = Utils.findRequiredViewAsType(view, R.id.viewUpdateSemi2_ll, "field '_viewUpdateSemi2_ll'", LinearLayout.class);
        dTT3MatchesFragment._actionChangeSemi2 = Utils.findRequiredViewAsType(view, R.id.actionChangeSemi2, "field '_actionChangeSemi2'", TextView.class);
        dTT3MatchesFragment._viewDateTimeSemi2 = Utils.findRequiredViewAsType(view, R.id.viewDateTimeSemi2, "field '_viewDateTimeSemi2'", TextView.class);
        dTT3MatchesFragment._semi2MatchVenue = Utils.findRequiredViewAsType(view, R.id.semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
        // The final slot has names, pictures and an update row but no spinners. Its entrants are
        // not picked on this screen; its button further down opens a selection activity instead.
        dTT3MatchesFragment._final_rl = Utils.findRequiredViewAsType(view, R.id.final_rl, "field '_final_rl'", RelativeLayout.class);
        dTT3MatchesFragment._team1PicFinal = Utils.findRequiredViewAsType(view, R.id.team1PicFinal, "field '_team1PicFinal'", CircleImageView.class);
        dTT3MatchesFragment._team2PicFinal = Utils.findRequiredViewAsType(view, R.id.team2PicFinal, "field '_team2PicFinal'", CircleImageView.class);
        dTT3MatchesFragment._teamName_ll_Final = Utils.findRequiredViewAsType(view, R.id.teamName_ll_Final, "field '_teamName_ll_Final'", LinearLayout.class);
        dTT3MatchesFragment._team1NameFinal = Utils.findRequiredViewAsType(view, R.id.team1NameFinal, "field '_team1NameFinal'", TextView.class);
        dTT3MatchesFragment._team2NameFinal = Utils.findRequiredViewAsType(view, R.id.team2NameFinal, "field '_team2NameFinal'", TextView.class);
        dTT3MatchesFragment._actionChangeFinal = Utils.findRequiredViewAsType(view, R.id.actionChangeFinal, "field '_actionChangeFinal'", TextView.class);
        dTT3MatchesFragment._viewDateTimeFinal = Utils.findRequiredViewAsType(view, R.id.viewDateTimeFinal, "field '_viewDateTimeFinal'", TextView.class);
        dTT3MatchesFragment._finalMatchVenue = Utils.findRequiredViewAsType(view, R.id.finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
        // The four pool buttons share one pattern and differ only in the pool number written to
        // selectedPool and to the PoolNo extra. Nothing opens unless arePoolsComplete() returns
        // true; otherwise the fragment shows "All Pool matches not ended." through
        // showMessageDialog.
        View nextRoundQualificationPool1 = Utils.findRequiredView(view, R.id.nextRoundQualificationPool1, "field '_nextRoundQualificationPool1' and method 'nextRoundQualificationPool1Click'");
        dTT3MatchesFragment._nextRoundQualificationPool1 = Utils.castView(nextRoundQualificationPool1, R.id.nextRoundQualificationPool1, "field '_nextRoundQualificationPool1'", Button.class);
        this.nextRoundQualificationPool1View = nextRoundQualificationPool1;
        nextRoundQualificationPool1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (dTT3MatchesFragment.arePoolsComplete()) {
                    // selectedPool is stored on the fragment as well as sent as PoolNo, so both
                    // this fragment and the opened activity hold the pool number.
                    dTT3MatchesFragment.selectedPool = 1;
                    Intent intent = new Intent(dTT3MatchesFragment.context, DBuddiesTeamSelectionForTT2.class);
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("tournament", gson.toJson(dTT3MatchesFragment.tournament));
                    bundle.putString("users", gson.toJson(dTT3MatchesFragment.users));
                    bundle.putString("teams", gson.toJson(dTT3MatchesFragment.teams));
                    bundle.putString("tt23Matches", gson.toJson(dTT3MatchesFragment.organizedMatches));
                    // For pools, noOfPlayer comes from getTeamsPerPool(). The semi-final and final
                    // launches below pass fixed values of 4 and 2 instead.
                    bundle.putInt("noOfPlayer", dTT3MatchesFragment.getTeamsPerPool());
                    bundle.putInt("PoolNo", 1);
                    intent.putExtras(bundle);
                    // Fragment.startActivityForResult routes the result back to this fragment. All
                    // four pool buttons and the semi-final and final launches use the same request
                    // code, 7788.
                    dTT3MatchesFragment.startActivityForResult(intent, 7788);
                    return;
                }
                dTT3MatchesFragment.showMessageDialog("All Pool matches not ended.");
            }
        });
        // Second pool button. It behaves the same as the first, with 2 as its pool number.
        View nextRoundQualificationPool2 = Utils.findRequiredView(view, R.id.nextRoundQualificationPool2, "field '_nextRoundQualificationPool2' and method 'nextRoundQualificationPool2Click'");
        dTT3MatchesFragment._nextRoundQualificationPool2 = Utils.castView(nextRoundQualificationPool2, R.id.nextRoundQualificationPool2, "field '_nextRoundQualificationPool2'", Button.class);
        this.nextRoundQualificationPool2View = nextRoundQualificationPool2;
        nextRoundQualificationPool2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (dTT3MatchesFragment.arePoolsComplete()) {
                    dTT3MatchesFragment.selectedPool = 2;
                    Intent intent = new Intent(dTT3MatchesFragment.context, DBuddiesTeamSelectionForTT2.class);
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("tournament", gson.toJson(dTT3MatchesFragment.tournament));
                    bundle.putString("users", gson.toJson(dTT3MatchesFragment.users));
                    bundle.putString("teams", gson.toJson(dTT3MatchesFragment.teams));
                    bundle.putString("tt23Matches", gson.toJson(dTT3MatchesFragment.organizedMatches));
                    bundle.putInt("noOfPlayer", dTT3MatchesFragment.getTeamsPerPool());
                    bundle.putInt("PoolNo", 2);
                    intent.putExtras(bundle);
                    dTT3MatchesFragment.startActivityForResult(intent, 7788);
                    return;
                }
                dTT3MatchesFragment.showMessageDialog("All Pool matches not ended.");
            }
        });
        // Third pool button, the same flow with pool number 3.
        View nextRoundQualificationPool3 = Utils.findRequiredView(view, R.id.nextRoundQualificationPool3, "field '_nextRoundQualificationPool3' and method 'nextRoundQualificationPool3Click'");
        dTT3MatchesFragment._nextRoundQualificationPool3 = Utils.castView(nextRoundQualificationPool3, R.id.nextRoundQualificationPool3, "field '_nextRoundQualificationPool3'", Button.class);
        this.nextRoundQualificationPool3View = nextRoundQualificationPool3;
        nextRoundQualificationPool3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (dTT3MatchesFragment.arePoolsComplete()) {
                    dTT3MatchesFragment.selectedPool = 3;
                    Intent intent = new Intent(dTT3MatchesFragment.context, DBuddiesTeamSelectionForTT2.class);
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("tournament", gson.toJson(dTT3MatchesFragment.tournament));
                    bundle.putString("users", gson.toJson(dTT3MatchesFragment.users));
                    bundle.putString("teams", gson.toJson(dTT3MatchesFragment.teams));
                    bundle.putString("tt23Matches", gson.toJson(dTT3MatchesFragment.organizedMatches));
                    bundle.putInt("noOfPlayer", dTT3MatchesFragment.getTeamsPerPool());
                    bundle.putInt("PoolNo", 3);
                    intent.putExtras(bundle);
                    dTT3MatchesFragment.startActivityForResult(intent, 7788);
                    return;
                }
                dTT3MatchesFragment.showMessageDialog("All Pool matches not ended.");
            }
        });
        // Fourth pool button, the same flow with pool number 4.
        View nextRoundQualificationPool4 = Utils.findRequiredView(view, R.id.nextRoundQualificationPool4, "field '_nextRoundQualificationPool4' and method 'nextRoundQualificationPool4Click'");
        dTT3MatchesFragment._nextRoundQualificationPool4 = Utils.castView(nextRoundQualificationPool4, R.id.nextRoundQualificationPool4, "field '_nextRoundQualificationPool4'", Button.class);
        this.nextRoundQualificationPool4View = nextRoundQualificationPool4;
        nextRoundQualificationPool4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (dTT3MatchesFragment.arePoolsComplete()) {
                    dTT3MatchesFragment.selectedPool = 4;
                    Intent intent = new Intent(dTT3MatchesFragment.context, DBuddiesTeamSelectionForTT2.class);
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("tournament", gson.toJson(dTT3MatchesFragment.tournament));
                    bundle.putString("users", gson.toJson(dTT3MatchesFragment.users));
                    bundle.putString("teams", gson.toJson(dTT3MatchesFragment.teams));
                    bundle.putString("tt23Matches", gson.toJson(dTT3MatchesFragment.organizedMatches));
                    bundle.putInt("noOfPlayer", dTT3MatchesFragment.getTeamsPerPool());
                    bundle.putInt("PoolNo", 4);
                    intent.putExtras(bundle);
                    dTT3MatchesFragment.startActivityForResult(intent, 7788);
                    return;
                }
                dTT3MatchesFragment.showMessageDialog("All Pool matches not ended.");
            }
        });
        View saveQuarterFinal = Utils.findRequiredView(view, R.id.saveQuarterFinal, "field '_saveQuarterFinal' and method 'saveQuarterFinalClick'");
        dTT3MatchesFragment._saveQuarterFinal = Utils.castView(saveQuarterFinal, R.id.saveQuarterFinal, "field '_saveQuarterFinal'", Button.class);
        this.saveQuarterFinalView = saveQuarterFinal;
        // Saves the quarter-final pairings. It acts only when the tournament's match type is
        // "Quarter final", compared ignoring case. In any other stage, or when the match type is
        // null, a click is ignored without a message.
        saveQuarterFinal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (dTT3MatchesFragment.tournament.getMatchType() != null && dTT3MatchesFragment.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                    // All eight labels must be set. That happens only once every quarter-final
                    // spinner has a real pick. Any null, including one cleared by changing an
                    // earlier spinner, stops the save with a dialog and leaves the button visible
                    // for another try.
                    if (dTT3MatchesFragment.pendingLabel1 == null || dTT3MatchesFragment.pendingLabel2 == null || dTT3MatchesFragment.pendingLabel3 == null || dTT3MatchesFragment.pendingLabel4 == null || dTT3MatchesFragment.pendingLabel5 == null || dTT3MatchesFragment.pendingLabel6 == null || dTT3MatchesFragment.pendingLabel7 == null || dTT3MatchesFragment.pendingLabel8 == null) {
                        dTT3MatchesFragment.showMessageDialog("Please select all values.");
                        return;
                    }
                    // The save button is hidden before the network call, so a second tap cannot
                    // send the same picks twice.
                    ArrayList list = UiHelper.setButtonVisibility(dTT3MatchesFragment._saveQuarterFinal, View.GONE);
                    // Labels are paired in spinner order: 1 and 2 go into match 0, 3 and 4 into
                    // match 1, 5 and 6 into match 2, and 7 and 8 into match 3. If
                    // quarterFinalMatches doesn't hold exactly four entries, no ids are written,
                    // yet the list is still stored and posted below and the button stays hidden.
                    if (dTT3MatchesFragment.quarterFinalMatches.size() == 4) {
                        Matches matches = dTT3MatchesFragment.quarterFinalMatches.get(0);
                        matches.setFirstId(dTT3MatchesFragment.pendingLabel1);
                        // The first entrant is set directly. setSecondIdAndNewBuilder sets the
                        // second entrant and returns a StringBuilder, which appendMatchKey extends
                        // with the tournament and '-' separators before setMatchIdFromParts uses
                        // it for the match. That call passes 1 here, where the semi-final save
                        // passes 2. The three calls work on one builder in turn, so their order
                        // matters.
                        StringBuilder setSecondIdAndNewBuilder = UiHelper.setSecondIdAndNewBuilder(matches, dTT3MatchesFragment.pendingLabel2);
                        UiHelper.appendMatchKey(dTT3MatchesFragment.tournament, setSecondIdAndNewBuilder, "-", matches, "-");
                        UiHelper.setMatchIdFromParts(setSecondIdAndNewBuilder, "-", 1, matches);
                        Matches matches1 = dTT3MatchesFragment.quarterFinalMatches.get(1);
                        matches1.setFirstId(dTT3MatchesFragment.pendingLabel3);
                        StringBuilder setSecondIdAndNewBuilder1 = UiHelper.setSecondIdAndNewBuilder(matches1, dTT3MatchesFragment.pendingLabel4);
                        UiHelper.appendMatchKey(dTT3MatchesFragment.tournament, setSecondIdAndNewBuilder1, "-", matches1, "-");
                        UiHelper.setMatchIdFromParts(setSecondIdAndNewBuilder1, "-", 1, matches1);
                        Matches matches2 = dTT3MatchesFragment.quarterFinalMatches.get(2);
                        matches2.setFirstId(dTT3MatchesFragment.pendingLabel5);
                        StringBuilder setSecondIdAndNewBuilder2 = UiHelper.setSecondIdAndNewBuilder(matches2, dTT3MatchesFragment.pendingLabel6);
                        UiHelper.appendMatchKey(dTT3MatchesFragment.tournament, setSecondIdAndNewBuilder2, "-", matches2, "-");
                        UiHelper.setMatchIdFromParts(setSecondIdAndNewBuilder2, "-", 1, matches2);
                        Matches matches3 = dTT3MatchesFragment.quarterFinalMatches.get(3);
                        matches3.setFirstId(dTT3MatchesFragment.pendingLabel7);
                        StringBuilder setSecondIdAndNewBuilder3 = UiHelper.setSecondIdAndNewBuilder(matches3, dTT3MatchesFragment.pendingLabel8);
                        UiHelper.appendMatchKey(dTT3MatchesFragment.tournament, setSecondIdAndNewBuilder3, "-", matches3, "-");
                        UiHelper.setMatchIdFromParts(setSecondIdAndNewBuilder3, "-", 1, matches3);
                        // The four updated matches are also appended to the list returned by
                        // setButtonVisibility.
                        list.add(matches);
                        list.add(matches1);
                        list.add(matches2);
                        list.add(matches3);
                    }
                    // The same Matches objects edited above are stored on organizedMatches, so the
                    // post sends the new ids. The request is keyed by the tournament id.
                    // Tt3ReloadCallback is handed the fragment to act on the response; the
                    // semi-final save uses Tt3MatchesCallback instead.
                    dTT3MatchesFragment.organizedMatches.setQuarterFinals(dTT3MatchesFragment.quarterFinalMatches);
                    SportsApiCalls.createOrganizedMatches(dTT3MatchesFragment.tournament.getTournamentId(), dTT3MatchesFragment.organizedMatches, new Tt3ReloadCallback(dTT3MatchesFragment));
                }
            }
        });
        View nextRoundQualificationSemi = Utils.findRequiredView(view, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi' and method 'nextRoundQualificationSemiClick'");
        dTT3MatchesFragment._nextRoundQualificationSemi = Utils.castView(nextRoundQualificationSemi, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi'", Button.class);
        this.nextRoundQualificationSemiView = nextRoundQualificationSemi;
        // This button has three roles, chosen in order. If its text equals "save" ignoring case,
        // it saves the semi-final picks. Otherwise a match type of "Quarter final" prepares the
        // semi-final pickers, and a match type of "Semi final" opens team selection once stage 1
        // has ended. With a null match type and text other than "save", a click does nothing.
        nextRoundQualificationSemi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (UiHelper.buttonTextEqualsIgnoreCase(dTT3MatchesFragment._nextRoundQualificationSemi, "save")) {
                    // Only the four semi-final labels are checked. Labels 5 to 8 play no part in
                    // this save.
                    if (dTT3MatchesFragment.pendingLabel1 == null || dTT3MatchesFragment.pendingLabel2 == null || dTT3MatchesFragment.pendingLabel3 == null || dTT3MatchesFragment.pendingLabel4 == null) {
                        dTT3MatchesFragment.showMessageDialog("Please select all values.");
                        return;
                    }
                    // The button is hidden before the request so the save cannot be repeated.
                    ArrayList list = UiHelper.setButtonVisibility(dTT3MatchesFragment._nextRoundQualificationSemi, View.GONE);
                    // Labels 1 and 2 go into semi-final 0, and 3 and 4 into semi-final 1, using
                    // the same id-building steps as the quarter-finals but with 2 passed to
                    // setMatchIdFromParts. With a list whose size is not two, no ids are written,
                    // but semiFinalMatches is still stored and posted.
                    if (dTT3MatchesFragment.semiFinalMatches.size() == 2) {
                        Matches matches = dTT3MatchesFragment.semiFinalMatches.get(0);
                        matches.setFirstId(dTT3MatchesFragment.pendingLabel1);
                        StringBuilder setSecondIdAndNewBuilder = UiHelper.setSecondIdAndNewBuilder(matches, dTT3MatchesFragment.pendingLabel2);
                        UiHelper.appendMatchKey(dTT3MatchesFragment.tournament, setSecondIdAndNewBuilder, "-", matches, "-");
                        UiHelper.setMatchIdFromParts(setSecondIdAndNewBuilder, "-", 2, matches);
                        Matches matches1 = dTT3MatchesFragment.semiFinalMatches.get(1);
                        matches1.setFirstId(dTT3MatchesFragment.pendingLabel3);
                        StringBuilder setSecondIdAndNewBuilder1 = UiHelper.setSecondIdAndNewBuilder(matches1, dTT3MatchesFragment.pendingLabel4);
                        UiHelper.appendMatchKey(dTT3MatchesFragment.tournament, setSecondIdAndNewBuilder1, "-", matches1, "-");
                        UiHelper.setMatchIdFromParts(setSecondIdAndNewBuilder1, "-", 2, matches1);
                        list.add(matches);
                        list.add(matches1);
                    }
                    dTT3MatchesFragment.organizedMatches.setSemiFinals(dTT3MatchesFragment.semiFinalMatches);
                    // The post goes through createOrganizedMatches like the quarter-final save,
                    // but the response is handled by Tt3MatchesCallback.
                    SportsApiCalls.createOrganizedMatches(dTT3MatchesFragment.tournament.getTournamentId(), dTT3MatchesFragment.organizedMatches, new Tt3MatchesCallback(dTT3MatchesFragment));
                } else if (dTT3MatchesFragment.tournament.getMatchType() != null) {
                    if (dTT3MatchesFragment.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                        // i starts at 0 and is shared by whichever loop runs. Quarter-final
                        // winners are resolved one by one: buddy mode looks each winner id up as a
                        // contact number, and team mode looks it up as a team id. Winners that
                        // can't be found are skipped, so four quarter-finals can yield fewer than
                        // four semi-finalists.
                        int i = 0;
                        if ("buddy".equalsIgnoreCase(dTT3MatchesFragment.tournament.getTournamentMode())) {
                            // buddyChoices is replaced by an empty list and selectedBuddies
                            // collects the winners. The team lists are left untouched in this
                            // mode, and in team mode the buddy lists are left untouched instead.
                            dTT3MatchesFragment.buddyChoices = new ArrayList();
                            dTT3MatchesFragment.selectedBuddies = new ArrayList();
                            while (i < dTT3MatchesFragment.quarterFinalMatches.size()) {
                                User findUserByContact = dTT3MatchesFragment.findUserByContact(dTT3MatchesFragment.quarterFinalMatches.get(i).getWinnerId());
                                if (findUserByContact != null) {
                                    dTT3MatchesFragment.selectedBuddies.add(findUserByContact);
                                }
                                i++;
                            }
                        } else {
                            dTT3MatchesFragment.teamChoices = new ArrayList();
                            dTT3MatchesFragment.selectedTeams = new ArrayList();
                            while (i < dTT3MatchesFragment.quarterFinalMatches.size()) {
                                Team team = dTT3MatchesFragment.findTeamById(dTT3MatchesFragment.quarterFinalMatches.get(i).getWinnerId());
                                if (team != null) {
                                    dTT3MatchesFragment.selectedTeams.add(team);
                                }
                                i++;
                            }
                        }
                        // bindSemiFinals(0) is called only after selectedBuddies or selectedTeams
                        // has been filled. The button text then becomes "Save", so the next tap on
                        // this button takes the save branch instead of rebuilding the lists.
                        dTT3MatchesFragment.bindSemiFinals(0);
                        dTT3MatchesFragment._nextRoundQualificationSemi.setText("Save");
                        return;
                    } else if (dTT3MatchesFragment.tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                        // isStageEnded(1) gates the launch. This branch opens
                        // BuddiesTeamSelectionForTT2, not the DBuddiesTeamSelectionForTT2 used by
                        // the pool and final buttons. It sends noOfPlayer 4 and no PoolNo extra.
                        if (dTT3MatchesFragment.isStageEnded(1)) {
                            Intent intent = new Intent(dTT3MatchesFragment.context, BuddiesTeamSelectionForTT2.class);
                            Gson gson = new Gson();
                            Bundle bundle = new Bundle();
                            bundle.putString("tournament", gson.toJson(dTT3MatchesFragment.tournament));
                            bundle.putString("users", gson.toJson(dTT3MatchesFragment.users));
                            bundle.putString("teams", gson.toJson(dTT3MatchesFragment.teams));
                            bundle.putString("tt23Matches", gson.toJson(dTT3MatchesFragment.organizedMatches));
                            bundle.putInt("noOfPlayer", 4);
                            intent.putExtras(bundle);
                            dTT3MatchesFragment.startActivityForResult(intent, 7788);
                            return;
                        }
                        dTT3MatchesFragment.showMessageDialog("All league matches are not ended yet.");
                        return;
                    } else {
                        // Any other match type, such as "Final", leaves this button without an
                        // action.
                        return;
                    }
                }
            }
        });
        View nextRoundQualificationFinal = Utils.findRequiredView(view, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal' and method 'nextRoundQualificationFinalClick'");
        dTT3MatchesFragment._nextRoundQualificationFinal = Utils.castView(nextRoundQualificationFinal, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal'", Button.class);
        this.nextRoundQualificationFinalView = nextRoundQualificationFinal;
        // Acts only when the match type is "Final", compared ignoring case. If isStageEnded(1) is
        // true, it opens DBuddiesTeamSelectionForTT2 with noOfPlayer 2 and the usual four JSON
        // extras; otherwise it shows the same not-ended message as the semi-final button. Other
        // match types, or a null one, ignore the click.
        nextRoundQualificationFinal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (dTT3MatchesFragment.tournament.getMatchType() != null && dTT3MatchesFragment.tournament.getMatchType().equalsIgnoreCase("Final")) {
                    if (dTT3MatchesFragment.isStageEnded(1)) {
                        Intent intent = new Intent(dTT3MatchesFragment.context, DBuddiesTeamSelectionForTT2.class);
                        Gson gson = new Gson();
                        Bundle bundle = new Bundle();
                        bundle.putString("tournament", gson.toJson(dTT3MatchesFragment.tournament));
                        bundle.putString("users", gson.toJson(dTT3MatchesFragment.users));
                        bundle.putString("teams", gson.toJson(dTT3MatchesFragment.teams));
                        bundle.putString("tt23Matches", gson.toJson(dTT3MatchesFragment.organizedMatches));
                        bundle.putInt("noOfPlayer", 2);
                        intent.putExtras(bundle);
                        dTT3MatchesFragment.startActivityForResult(intent, 7788);
                        return;
                    }
                    dTT3MatchesFragment.showMessageDialog("All league matches are not ended yet.");
                }
            }
        });
        // The error layout is bound last, without a listener. It is assigned only for the fragment
        // to show or hide.
        dTT3MatchesFragment._errorLayout = Utils.findRequiredViewAsType(view, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
    }

    /**
     * Detaches every listener set in the constructor and drops the stored views. Only this
     * binding's references are cleared; the view fields assigned on the fragment keep their
     * values.
     */
    @Override
    public void unbind() {
        // A second call finds organiseMatchesView already null and throws. Only this field is
        // checked, because this method clears all of the tracked views in the same pass.
        if (this.organiseMatchesView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.organiseMatchesView.setOnClickListener(null);
        this.organiseMatchesView = null;
        ((AdapterView) this.spinnerTeam1NameQuarter1View).setOnItemSelectedListener(null);
        this.spinnerTeam1NameQuarter1View = null;
        ((AdapterView) this.spinnerTeam2NameQuarter1View).setOnItemSelectedListener(null);
        this.spinnerTeam2NameQuarter1View = null;
        ((AdapterView) this.spinnerTeam1NameQuarter2View).setOnItemSelectedListener(null);
        this.spinnerTeam1NameQuarter2View = null;
        ((AdapterView) this.spinnerTeam2NameQuarter2View).setOnItemSelectedListener(null);
        this.spinnerTeam2NameQuarter2View = null;
        ((AdapterView) this.spinnerTeam1NameQuarter3View).setOnItemSelectedListener(null);
        this.spinnerTeam1NameQuarter3View = null;
        ((AdapterView) this.spinnerTeam2NameQuarter3View).setOnItemSelectedListener(null);
        this.spinnerTeam2NameQuarter3View = null;
        ((AdapterView) this.spinnerTeam1NameQuarter4View).setOnItemSelectedListener(null);
        this.spinnerTeam1NameQuarter4View = null;
        ((AdapterView) this.spinnerTeam2NameQuarter4View).setOnItemSelectedListener(null);
        this.spinnerTeam2NameQuarter4View = null;
        ((AdapterView) this.spinnerTeam1NameSemi1View).setOnItemSelectedListener(null);
        this.spinnerTeam1NameSemi1View = null;
        ((AdapterView) this.spinnerTeam2NameSemi1View).setOnItemSelectedListener(null);
        this.spinnerTeam2NameSemi1View = null;
        ((AdapterView) this.spinnerTeam1NameSemi2View).setOnItemSelectedListener(null);
        this.spinnerTeam1NameSemi2View = null;
        ((AdapterView) this.spinnerTeam2NameSemi2View).setOnItemSelectedListener(null);
        this.spinnerTeam2NameSemi2View = null;
        // The pool, save and qualification buttons get their click listeners removed in the same
        // way as organiseMatches.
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
