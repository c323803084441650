/*
 * Binds a tournament bracket screen's views into the fragment given to the constructor and
 * installs the click and selection handlers that drive it. Twelve spinners choose the
 * quarter-final and semi-final pairings in a fixed chain. Each pick stores an id on the fragment,
 * copies the list of entrants still available minus the one picked, and hands that shorter list to
 * the next spinner, clearing every later spinner and id. The quarter and semi round buttons either
 * upload the chosen pairings through a network call or open an entrant selection screen once the
 * earlier round has ended; the final button only opens that screen, and a fourth button opens the
 * match organiser. The picks, lists and matches are all fields of the fragment, and unbind undoes
 * the wiring by nulling the fragment's view fields and detaching every listener.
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

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesTeamSelectionForTT2;
import com.caltazo.ssp.OrganiseMatchesActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.tournament.callback.TT2SemiFinalCallback;
import app.tournament.callback.TT2QuarterFinalCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;

/**
 * Keeps the fragment and every view that carries a listener so that unbind can detach them. The
 * constructor runs once after the layout is inflated, and unbind may run at most once after it,
 * because a second call throws.
 */
public class TT2MatchesFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills in. Unbind sets it to null, and a later unbind uses
     * that null to detect that the bindings were already cleared.
     */
    private TT2MatchesFragment target;

    /**
     * Kept only so that unbind can remove the click listener from the organise button after the
     * fragment's own field has been nulled.
     */
    public View organiseMatchesView;

    /**
     * Each of the twelve spinner views below is kept so that unbind can clear its item-selected
     * listener. The Team1/Team2 and Quarter/Semi parts of each name match the fragment field and
     * layout id it is bound to.
     */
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

    /**
     * The three round buttons are kept for the same reason; their click handlers are installed
     * near the end of the constructor.
     */
    public View nextRoundQualificationQuarterView;

    public View nextRoundQualificationSemiView;

    public View nextRoundQualificationFinalView;

    /**
     * Looks up each view by id inside source, stores it in the matching fragment field and
     * attaches listeners in layout order. The listeners read fragment fields only when they fire,
     * so the tournament, lists and context must be set before the user interacts, not before this
     * constructor runs.
     */
    public TT2MatchesFragment_ViewBinding(final TT2MatchesFragment target, View source) {
        this.target = target;

        // Reused for every view that also needs a listener, so the raw reference can be copied
        // into the matching field of this class before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error built from the description string when the id is
        // absent from the layout, so a missing view stops binding here instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.organiseMatches, "field '_organiseMatches' and method 'organiseMatchesClicked'");
        target._organiseMatches = Utils.castView(view, R.id.organiseMatches, "field '_organiseMatches'", Button.class);
        organiseMatchesView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, which keeps a fast double tap from starting the organiser screen twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        Tournaments tournament = target.tournament;
                        // Organising needs a tournament with at least five accepted entries: with
                        // 4 accepted the else branch shows a dialog, while with 5 or more the
                        // organiser opens. A non-null tournament whose accepted list is null also
                        // gets the dialog, and a null tournament matches neither branch, so the
                        // tap does nothing.
                        if (tournament != null && tournament.getAccepted() != null && target.tournament.getAccepted().size() >= 5) {
                            Intent intent = new Intent(target.context, OrganiseMatchesActivity.class);
                            Bundle b = new Bundle();
                            // The tournament goes in as a Serializable object, unlike the round
                            // buttons below, which pass it as a JSON string, so each receiving
                            // screen has to read it in the form it was written.
                            b.putSerializable("tournament", target.tournament);
                            Gson gson = new Gson();
                            // The helper is given the users list, the bundle and the key "users",
                            // and the toJson of its result turns the teams list into a JSON
                            // string. That string is stored under "teams", so the teams travel as
                            // text even though the call is putSerializable.
                            b.putSerializable("teams", UiHelper.putJsonList(gson, target.users, b, "users").toJson(target.teams));

                            intent.putExtras(b);
                            // Request code 1008 lets the fragment's result handling tell a return
                            // from the organiser apart from the 7788 used by the round buttons.
                            target.startActivityForResult(intent, 1008);
                            // The slide animations replace the default activity transition; they
                            // only take effect because they are requested right after the activity
                            // is started.
                            target.host.overridePendingTransition(
                                    R.anim.slide_from_right,R.anim.slide_to_left);
                        } else if (target.tournament != null) {
                            String message;
                            // The wording depends only on the tournament mode, compared without
                            // regard to case, so "Buddy" and "BUDDY" both give the buddies message
                            // and any other mode gives the teams message.
                            if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                                message = "Insufficient buddies to organise matches.";
                            } else {
                                message = "Insufficient teams to organise matches.";
                            }

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(target.host);
                            builder.content(message);
                            builder.positiveText("OK");
                            // The OK button is routed to a static handler on the fragment, and the
                            // dialog is built against the host activity rather than the fragment's
                            // context.
                            builder.onPositive(TT2MatchesFragment::handleDialogAction);
                            builder.show();
                        }
                    }
                });
        // Views without listeners are looked up and cast in one step; only the fragment's field
        // holds them, so unbind just nulls that field and has nothing to detach.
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
        // First spinner of the quarter-final chain. Its description names a fragment method for
        // the selection, but the handler that runs is written inline below.
        view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1' and method 'spinnerQuarter1Name1Selected'");
        target._spinnerTeam1NameQuarter1 = Utils.castView(view, R.id.spinnerTeam1NameQuarter1, "field '_spinnerTeam1NameQuarter1'", Spinner.class);
        spinnerTeam1NameQuarter1View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // castParam casts the parent to Spinner and fails with a message naming the
                // handler if the parent is some other view type.
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter1Name1Selected", 0, Spinner.class);
                // Choosing again in the first quarter-final slot invalidates every later slot: the
                // seven downstream spinners lose their adapters and all eight ids are cleared, so
                // no earlier pairing survives to the save check, which needs every id to be
                // non-null.
                target._spinnerTeam2NameQuarter1.setAdapter(null);
                target._spinnerTeam1NameQuarter2.setAdapter(null);
                target._spinnerTeam2NameQuarter2.setAdapter(null);
                target._spinnerTeam1NameQuarter3.setAdapter(null);
                target._spinnerTeam2NameQuarter3.setAdapter(null);
                target._spinnerTeam1NameQuarter4.setAdapter(null);
                target._spinnerTeam2NameQuarter4.setAdapter(null);
                target.match1Team1Id = null;
                target.match1Team2Id = null;
                target.match2Team1Id = null;
                target.match2Team2Id = null;
                target.match3Team1Id = null;
                target.match3Team2Id = null;
                target.match4Team1Id = null;
                target.match4Team2Id = null;
                // Position 0 counts as no choice and leaves all ids null. A real choice at
                // position p maps to list index p - 1, so position 3 with eight qualified entrants
                // picks the entrant at index 2.
                if(position>0){
                    // Buddy tournaments identify entrants by contact number and draw from the
                    // buddies lists; every other mode uses team ids and the teams lists. The mode
                    // is read on each selection, so the tournament must already be set when the
                    // user picks.
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        target.match1Team1Id = target.qualifiedBuddies.get(position-1).getContactNo();
                        // A fresh copy is taken so that removing the picked entrant never changes
                        // qualifiedBuddies; with eight buddies, remainingBuddies1 ends up with
                        // seven, which feed the second slot.
                        target.remainingBuddies1 = new ArrayList<>(target.qualifiedBuddies);
                        target.remainingBuddies1.remove(position-1);

                        // The adapter receives this step's buddies and teams lists together, one
                        // of which was just rebuilt in this branch. Installing it on the next
                        // spinner is what gives that slot items again after the clearing above
                        // removed its adapter.
                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies1, target.remainingTeams1);
                        target._spinnerTeam2NameQuarter1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Team mode mirrors the buddy branch with team ids: from eight qualified
                        // teams, position p takes the team at index p - 1 and seven remain in
                        // remainingTeams1.
                        target.match1Team1Id = target.qualifiedTeams.get(position-1).getTeamId();
                        target.remainingTeams1 = new ArrayList<>(target.qualifiedTeams);
                        target.remainingTeams1.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies1, target.remainingTeams1);
                        target._spinnerTeam2NameQuarter1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The second slot of quarter-final 1 picks from remainingBuddies1 or remainingTeams1,
        // which the first slot fills, so it only has items once the first slot holds a real
        // choice.
        view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1' and method 'spinnerQuarter1Name2Selected'");
        target._spinnerTeam2NameQuarter1 = Utils.castView(view, R.id.spinnerTeam2NameQuarter1, "field '_spinnerTeam2NameQuarter1'", Spinner.class);
        spinnerTeam2NameQuarter1View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter1Name2Selected", 0, Spinner.class);
                // It resets the six spinners after it, but not the first slot, so the first slot's
                // pick stands while everything downstream is chosen again.
                target._spinnerTeam1NameQuarter2.setAdapter(null);
                target._spinnerTeam2NameQuarter2.setAdapter(null);
                target._spinnerTeam1NameQuarter3.setAdapter(null);
                target._spinnerTeam2NameQuarter3.setAdapter(null);
                target._spinnerTeam1NameQuarter4.setAdapter(null);
                target._spinnerTeam2NameQuarter4.setAdapter(null);
                // Its own id and every later id are nulled; match1Team1Id is kept because it
                // belongs to the slot before this one.
                target.match1Team2Id = null;
                target.match2Team1Id = null;
                target.match2Team2Id = null;
                target.match3Team1Id = null;
                target.match3Team2Id = null;
                target.match4Team1Id = null;
                target.match4Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        // With seven entrants remaining, position 1 picks index 0 and leaves six
                        // in remainingBuddies2 for the first slot of quarter-final 2.
                        target.match1Team2Id = target.remainingBuddies1.get(position-1).getContactNo();
                        target.remainingBuddies2 = new ArrayList<>(target.remainingBuddies1);
                        target.remainingBuddies2.remove(position-1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies2, target.remainingTeams2);
                        target._spinnerTeam1NameQuarter2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The team branch takes the same step on remainingTeams1, producing the
                        // six-team remainingTeams2.
                        target.match1Team2Id = target.remainingTeams1.get(position-1).getTeamId();
                        target.remainingTeams2 = new ArrayList<>(target.remainingTeams1);
                        target.remainingTeams2.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies2, target.remainingTeams2);
                        target._spinnerTeam1NameQuarter2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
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
        // The first slot of quarter-final 2 continues the chain from remainingBuddies2 or
        // remainingTeams2, which hold six entrants when eight qualified.
        view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2' and method 'spinnerQuarter2Name1Selected'");
        target._spinnerTeam1NameQuarter2 = Utils.castView(view, R.id.spinnerTeam1NameQuarter2, "field '_spinnerTeam1NameQuarter2'", Spinner.class);
        spinnerTeam1NameQuarter2View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter2Name1Selected", 0, Spinner.class);
                // Clearing covers the four spinners after it and the six ids from match2Team1Id
                // onward; both quarter-final 1 ids are left as they are.
                target._spinnerTeam2NameQuarter2.setAdapter(null);
                target._spinnerTeam1NameQuarter3.setAdapter(null);
                target._spinnerTeam2NameQuarter3.setAdapter(null);
                target._spinnerTeam1NameQuarter4.setAdapter(null);
                target._spinnerTeam2NameQuarter4.setAdapter(null);
                target.match2Team1Id = null;
                target.match2Team2Id = null;
                target.match3Team1Id = null;
                target.match3Team2Id = null;
                target.match4Team1Id = null;
                target.match4Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        // Picking position p here stores the entrant at index p - 1 of the
                        // six-item list and leaves five in remainingBuddies3.
                        target.match2Team1Id = target.remainingBuddies2.get(position-1).getContactNo();
                        target.remainingBuddies3 = new ArrayList<>(target.remainingBuddies2);
                        target.remainingBuddies3.remove(position-1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies3, target.remainingTeams3);
                        target._spinnerTeam2NameQuarter2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // In team mode the same index arithmetic applies to remainingTeams2,
                        // leaving five teams in remainingTeams3.
                        target.match2Team1Id = target.remainingTeams2.get(position-1).getTeamId();
                        target.remainingTeams3 = new ArrayList<>(target.remainingTeams2);
                        target.remainingTeams3.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies3, target.remainingTeams3);
                        target._spinnerTeam2NameQuarter2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The second slot of quarter-final 2 draws from the five entrants left in
        // remainingBuddies3 or remainingTeams3 and passes four on to quarter-final 3.
        view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2' and method 'spinnerQuarter2Name2Selected'");
        target._spinnerTeam2NameQuarter2 = Utils.castView(view, R.id.spinnerTeam2NameQuarter2, "field '_spinnerTeam2NameQuarter2'", Spinner.class);
        spinnerTeam2NameQuarter2View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter2Name2Selected", 0, Spinner.class);
                // Only the quarter-final 3 and 4 spinners are reset, together with match2Team2Id
                // and the ids after it.
                target._spinnerTeam1NameQuarter3.setAdapter(null);
                target._spinnerTeam2NameQuarter3.setAdapter(null);
                target._spinnerTeam1NameQuarter4.setAdapter(null);
                target._spinnerTeam2NameQuarter4.setAdapter(null);
                target.match2Team2Id = null;
                target.match3Team1Id = null;
                target.match3Team2Id = null;
                target.match4Team1Id = null;
                target.match4Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        // Taking one of the five leaves four in remainingBuddies4, the whole pool
                        // for quarter-final 3 and 4.
                        target.match2Team2Id = target.remainingBuddies3.get(position-1).getContactNo();
                        target.remainingBuddies4 = new ArrayList<>(target.remainingBuddies3);
                        target.remainingBuddies4.remove(position-1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies4, target.remainingTeams4);
                        target._spinnerTeam1NameQuarter3.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        target.match2Team2Id = target.remainingTeams3.get(position-1).getTeamId();
                        target.remainingTeams4 = new ArrayList<>(target.remainingTeams3);
                        target.remainingTeams4.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies4, target.remainingTeams4);
                        target._spinnerTeam1NameQuarter3.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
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
        // The first slot of quarter-final 3 works on the four-entrant list and hands three on; it
        // resets the second slot of quarter-final 3 and both quarter-final 4 slots.
        view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3' and method 'spinnerQuarter3Name1Selected'");
        target._spinnerTeam1NameQuarter3 = Utils.castView(view, R.id.spinnerTeam1NameQuarter3, "field '_spinnerTeam1NameQuarter3'", Spinner.class);
        spinnerTeam1NameQuarter3View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter3Name1Selected", 0, Spinner.class);
                target._spinnerTeam2NameQuarter3.setAdapter(null);
                target._spinnerTeam1NameQuarter4.setAdapter(null);
                target._spinnerTeam2NameQuarter4.setAdapter(null);
                target.match3Team1Id = null;
                target.match3Team2Id = null;
                target.match4Team1Id = null;
                target.match4Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        // Position p picks index p - 1 of four entrants, so only positions 1 to 4
                        // map to list entries.
                        target.match3Team1Id = target.remainingBuddies4.get(position-1).getContactNo();
                        target.remainingBuddies5 = new ArrayList<>(target.remainingBuddies4);
                        target.remainingBuddies5.remove(position-1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies5, target.remainingTeams5);
                        target._spinnerTeam2NameQuarter3.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        target.match3Team1Id = target.remainingTeams4.get(position-1).getTeamId();
                        target.remainingTeams5 = new ArrayList<>(target.remainingTeams4);
                        target.remainingTeams5.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies5, target.remainingTeams5);
                        target._spinnerTeam2NameQuarter3.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The second slot of quarter-final 3 picks from three entrants and leaves two for
        // quarter-final 4.
        view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3' and method 'spinnerQuarter3Name2Selected'");
        target._spinnerTeam2NameQuarter3 = Utils.castView(view, R.id.spinnerTeam2NameQuarter3, "field '_spinnerTeam2NameQuarter3'", Spinner.class);
        spinnerTeam2NameQuarter3View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter3Name2Selected", 0, Spinner.class);
                // Only the two quarter-final 4 spinners are reset; earlier slots keep their
                // adapters and ids.
                target._spinnerTeam1NameQuarter4.setAdapter(null);
                target._spinnerTeam2NameQuarter4.setAdapter(null);
                target.match3Team2Id = null;
                target.match4Team1Id = null;
                target.match4Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        target.match3Team2Id = target.remainingBuddies5.get(position-1).getContactNo();
                        target.remainingBuddies6 = new ArrayList<>(target.remainingBuddies5);
                        target.remainingBuddies6.remove(position-1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies6, target.remainingTeams6);
                        target._spinnerTeam1NameQuarter4.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        target.match3Team2Id = target.remainingTeams5.get(position-1).getTeamId();
                        target.remainingTeams6 = new ArrayList<>(target.remainingTeams5);
                        target.remainingTeams6.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies6, target.remainingTeams6);
                        target._spinnerTeam1NameQuarter4.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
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
        // The first slot of quarter-final 4 picks from the two entrants left, so only positions 1
        // and 2 map to list entries, and it leaves exactly one entrant in remainingBuddies7 or
        // remainingTeams7.
        view = Utils.findRequiredView(source, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4' and method 'spinnerQuarter4Name1Selected'");
        target._spinnerTeam1NameQuarter4 = Utils.castView(view, R.id.spinnerTeam1NameQuarter4, "field '_spinnerTeam1NameQuarter4'", Spinner.class);
        spinnerTeam1NameQuarter4View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter4Name1Selected", 0, Spinner.class);
                // Its partner spinner is reset and both quarter-final 4 ids are cleared before the
                // new pick is recorded.
                target._spinnerTeam2NameQuarter4.setAdapter(null);
                target.match4Team1Id = null;
                target.match4Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        target.match4Team1Id = target.remainingBuddies6.get(position-1).getContactNo();
                        target.remainingBuddies7 = new ArrayList<>(target.remainingBuddies6);
                        target.remainingBuddies7.remove(position-1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies7, target.remainingTeams7);
                        target._spinnerTeam2NameQuarter4.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        target.match4Team1Id = target.remainingTeams6.get(position-1).getTeamId();
                        target.remainingTeams7 = new ArrayList<>(target.remainingTeams6);
                        target.remainingTeams7.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies7, target.remainingTeams7);
                        target._spinnerTeam2NameQuarter4.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The last quarter-final slot has nothing downstream to clear or feed, so it only records
        // match4Team2Id; with eight qualified entrants its list holds the single entrant no
        // earlier slot took.
        view = Utils.findRequiredView(source, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4' and method 'spinnerQuarter4Name2Selected'");
        target._spinnerTeam2NameQuarter4 = Utils.castView(view, R.id.spinnerTeam2NameQuarter4, "field '_spinnerTeam2NameQuarter4'", Spinner.class);
        spinnerTeam2NameQuarter4View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerQuarter4Name2Selected", 0, Spinner.class);
                // The id is cleared first, so moving back to position 0 leaves the pairing
                // incomplete and the save check refuses it.
                target.match4Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        target.match4Team2Id = target.remainingBuddies7.get(position-1).getContactNo();
                    } else {
                        // Team mode reads the last team from remainingTeams7, the list the
                        // previous slot built.
                        target.match4Team2Id = target.remainingTeams7.get(position-1).getTeamId();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        target._viewUpdateQuarter4_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateQuarter4_ll, "field '_viewUpdateQuarter4_ll'", LinearLayout.class);
        target._actionChangeQuarter4 = Utils.findRequiredViewAsType(source, R.id.actionChangeQuarter4, "field '_actionChangeQuarter4'", TextView.class);
        target._viewDateTimeQuarter4 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeQuarter4, "field '_viewDateTimeQuarter4'", TextView.class);
        target._quarter4MatchVenue = Utils.findRequiredViewAsType(source, R.id.quarter4MatchVenue, "field '_quarter4MatchVenue'", TextView.class);
        // The semi-final section repeats the same chain on four entrants, sharing the fragment's
        // match ids and remaining lists with the quarter-final section.
        target._semiFinal1_rl = Utils.findRequiredViewAsType(source, R.id.semiFinal1_rl, "field '_semiFinal1_rl'", RelativeLayout.class);
        target._team1PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team1PicSemi1, "field '_team1PicSemi1'", CircleImageView.class);
        target._team2PicSemi1 = Utils.findRequiredViewAsType(source, R.id.team2PicSemi1, "field '_team2PicSemi1'", CircleImageView.class);
        target._teamName_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamName_ll_semi1, "field '_teamName_ll_semi1'", LinearLayout.class);
        target._team1NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team1NameSemi1, "field '_team1NameSemi1'", TextView.class);
        target._team2NameSemi1 = Utils.findRequiredViewAsType(source, R.id.team2NameSemi1, "field '_team2NameSemi1'", TextView.class);
        target._teamNameSpinner_ll_semi1 = Utils.findRequiredViewAsType(source, R.id.teamNameSpinner_ll_semi1, "field '_teamNameSpinner_ll_semi1'", LinearLayout.class);
        // The first semi-final slot starts from qualifiedBuddies or qualifiedTeams, which the semi
        // round button rebuilds from quarter-final winners; it writes match1Team1Id and
        // remainingBuddies1 or remainingTeams1, the same fields that quarter-final 1 uses.
        view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1' and method 'spinnerSemi1Name1Selected'");
        target._spinnerTeam1NameSemi1 = Utils.castView(view, R.id.spinnerTeam1NameSemi1, "field '_spinnerTeam1NameSemi1'", Spinner.class);
        spinnerTeam1NameSemi1View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi1Name1Selected", 0, Spinner.class);
                // Only the three later semi spinners lose their adapters, and only the match1 and
                // match2 ids are cleared, because the semi save check reads just those four ids.
                target._spinnerTeam2NameSemi1.setAdapter(null);
                target._spinnerTeam1NameSemi2.setAdapter(null);
                target._spinnerTeam2NameSemi2.setAdapter(null);
                target.match1Team1Id = null;
                target.match1Team2Id = null;
                target.match2Team1Id = null;
                target.match2Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        // With four qualified entrants, position 2 picks index 1 and leaves three
                        // in remainingBuddies1 for the second slot.
                        target.match1Team1Id = target.qualifiedBuddies.get(position-1).getContactNo();
                        target.remainingBuddies1 = new ArrayList<>(target.qualifiedBuddies);
                        target.remainingBuddies1.remove(position-1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies1, target.remainingTeams1);
                        target._spinnerTeam2NameSemi1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        target.match1Team1Id = target.qualifiedTeams.get(position-1).getTeamId();
                        target.remainingTeams1 = new ArrayList<>(target.qualifiedTeams);
                        target.remainingTeams1.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies1, target.remainingTeams1);
                        target._spinnerTeam2NameSemi1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The second slot of semi-final 1 picks from the three left and passes two on to
        // semi-final 2.
        view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1' and method 'spinnerSemi1Name2Selected'");
        target._spinnerTeam2NameSemi1 = Utils.castView(view, R.id.spinnerTeam2NameSemi1, "field '_spinnerTeam2NameSemi1'", Spinner.class);
        spinnerTeam2NameSemi1View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi1Name2Selected", 0, Spinner.class);
                target._spinnerTeam1NameSemi2.setAdapter(null);
                target._spinnerTeam2NameSemi2.setAdapter(null);
                target.match1Team2Id = null;
                target.match2Team1Id = null;
                target.match2Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        // Position p takes index p - 1 of the three-item list, so positions 1 to 3
                        // are the real choices, and two entrants remain in remainingBuddies2.
                        target.match1Team2Id = target.remainingBuddies1.get(position-1).getContactNo();
                        target.remainingBuddies2 = new ArrayList<>(target.remainingBuddies1);
                        target.remainingBuddies2.remove(position-1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies2, target.remainingTeams2);
                        target._spinnerTeam1NameSemi2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        target.match1Team2Id = target.remainingTeams1.get(position-1).getTeamId();
                        target.remainingTeams2 = new ArrayList<>(target.remainingTeams1);
                        target.remainingTeams2.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies2, target.remainingTeams2);
                        target._spinnerTeam1NameSemi2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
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
        // The first slot of semi-final 2 picks one of the two remaining entrants, leaving the last
        // in remainingBuddies3 or remainingTeams3.
        view = Utils.findRequiredView(source, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2' and method 'spinnerSemi2Name1Selected'");
        target._spinnerTeam1NameSemi2 = Utils.castView(view, R.id.spinnerTeam1NameSemi2, "field '_spinnerTeam1NameSemi2'", Spinner.class);
        spinnerTeam1NameSemi2View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi2Name1Selected", 0, Spinner.class);
                // Only its partner spinner and the two semi-final 2 ids are reset; semi-final 1's
                // pairing is kept.
                target._spinnerTeam2NameSemi2.setAdapter(null);
                target.match2Team1Id = null;
                target.match2Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        target.match2Team1Id = target.remainingBuddies2.get(position-1).getContactNo();
                        target.remainingBuddies3 = new ArrayList<>(target.remainingBuddies2);
                        target.remainingBuddies3.remove(position-1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies3, target.remainingTeams3);
                        target._spinnerTeam2NameSemi2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        target.match2Team1Id = target.remainingTeams2.get(position-1).getTeamId();
                        target.remainingTeams3 = new ArrayList<>(target.remainingTeams2);
                        target.remainingTeams3.remove(position - 1);

                        BaseAdapter adapter = target.new TeamSpinnerAdapter(target.context, target.remainingBuddies3, target.remainingTeams3);
                        target._spinnerTeam2NameSemi2.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The last semi slot, like the last quarter-final slot, only records match2Team2Id, taken
        // from the one-entrant list.
        view = Utils.findRequiredView(source, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2' and method 'spinnerSemi2Name2Selected'");
        target._spinnerTeam2NameSemi2 = Utils.castView(view, R.id.spinnerTeam2NameSemi2, "field '_spinnerTeam2NameSemi2'", Spinner.class);
        spinnerTeam2NameSemi2View = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = Utils.castParam(parent, "onItemSelected", 0, "spinnerSemi2Name2Selected", 0, Spinner.class);
                // Clearing before the position check means choosing position 0 leaves this id
                // null, which blocks the semi save.
                target.match2Team2Id = null;
                if(position>0){
                    if(target.tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                        target.match2Team2Id = target.remainingBuddies3.get(position-1).getContactNo();
                    } else {
                        target.match2Team2Id = target.remainingTeams3.get(position-1).getTeamId();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        target._viewUpdateSemi2_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateSemi2_ll, "field '_viewUpdateSemi2_ll'", LinearLayout.class);
        target._actionChangeSemi2 = Utils.findRequiredViewAsType(source, R.id.actionChangeSemi2, "field '_actionChangeSemi2'", TextView.class);
        target._viewDateTimeSemi2 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeSemi2, "field '_viewDateTimeSemi2'", TextView.class);
        target._semi2MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
        // The final section has no spinners; only its display views are bound here.
        target._final_rl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_final_rl'", RelativeLayout.class);
        target._team1PicFinal = Utils.findRequiredViewAsType(source, R.id.team1PicFinal, "field '_team1PicFinal'", CircleImageView.class);
        target._team2PicFinal = Utils.findRequiredViewAsType(source, R.id.team2PicFinal, "field '_team2PicFinal'", CircleImageView.class);
        target._teamName_ll_Final = Utils.findRequiredViewAsType(source, R.id.teamName_ll_Final, "field '_teamName_ll_Final'", LinearLayout.class);
        target._team1NameFinal = Utils.findRequiredViewAsType(source, R.id.team1NameFinal, "field '_team1NameFinal'", TextView.class);
        target._team2NameFinal = Utils.findRequiredViewAsType(source, R.id.team2NameFinal, "field '_team2NameFinal'", TextView.class);
        target._viewUpdateFinal_ll = Utils.findRequiredViewAsType(source, R.id.viewUpdateFinal_ll, "field '_viewUpdateFinal_ll'", LinearLayout.class);
        target._actionChangeFinal = Utils.findRequiredViewAsType(source, R.id.actionChangeFinal, "field '_actionChangeFinal'", TextView.class);
        target._viewDateTimeFinal = Utils.findRequiredViewAsType(source, R.id.viewDateTimeFinal, "field '_viewDateTimeFinal'", TextView.class);
        target._finalMatchVenue = Utils.findRequiredViewAsType(source, R.id.finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
        // The quarter round button has two modes chosen by its current text: when it reads save it
        // checks and uploads the eight picks, otherwise it opens the entrant selection screen for
        // eight players.
        view = Utils.findRequiredView(source, R.id.nextRoundQualificationQuarter, "field '_nextRoundQualificationQuarter' and method 'nextRoundQualificationQuarterClick'");
        target._nextRoundQualificationQuarter = Utils.castView(view, R.id.nextRoundQualificationQuarter, "field '_nextRoundQualificationQuarter'", Button.class);
        nextRoundQualificationQuarterView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        // The text is compared through the helper ignoring case, so "Save" and
                        // "SAVE" both select this branch.
                        if(UiHelper.buttonTextEqualsIgnoreCase(target._nextRoundQualificationQuarter, "save")){
                            // Saving happens only while the tournament is in the quarter-final
                            // stage; for a null or other match type the tap in this branch does
                            // nothing.
                            if (target.tournament.getMatchType() != null && target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                                // All eight ids must be set. Because each spinner clears the ids
                                // after it, re-picking the first slot of quarter-final 2, for
                                // example, nulls the six later ids until those slots are chosen
                                // again.
                                if(target.match1Team1Id!=null && target.match1Team2Id!=null && target.match2Team1Id!=null && target.match2Team2Id!=null && target.match3Team1Id!=null && target.match3Team2Id!=null && target.match4Team1Id!=null && target.match4Team2Id!=null){
                                    // The helper hides the button, and the list it returns
                                    // collects the updated matches that are handed to the
                                    // callback.
                                    ArrayList<Matches> updatedQuarterFinals = UiHelper.setButtonVisibility(target._nextRoundQualificationQuarter, View.GONE);
                                    Matches m1;
                                    Matches m2;
                                    Matches m3;
                                    Matches m4;

                                    // The ids are written into the existing four match objects in
                                    // order, quarter-final k taking matchkTeam1Id and
                                    // matchkTeam2Id. If the fragment does not hold exactly four,
                                    // none are changed and the callback list stays empty, though
                                    // the upload below still runs.
                                    if(target.quarterFinals.size()==4){
                                        m1 = target.quarterFinals.get(0);
                                        m1.setFirstId(target.match1Team1Id);
                                        // The second id is set through the helper, which also
                                        // returns a new builder. That builder is passed with the
                                        // tournament, the match and "-" separators to
                                        // appendMatchKey, and setMatchIdFromParts then sets the
                                        // match id from it, with 1 as the round argument here and
                                        // 2 in the semi-final save.
                                        StringBuilder id1 = UiHelper.setSecondIdAndNewBuilder(m1, target.match1Team2Id);
                                        UiHelper.appendMatchKey(target.tournament, id1, "-", m1, "-");
                                        UiHelper.setMatchIdFromParts(id1, "-", 1, m1);

                                        m2 = target.quarterFinals.get(1);
                                        m2.setFirstId(target.match2Team1Id);
                                        StringBuilder id2 = UiHelper.setSecondIdAndNewBuilder(m2, target.match2Team2Id);
                                        UiHelper.appendMatchKey(target.tournament, id2, "-", m2, "-");
                                        UiHelper.setMatchIdFromParts(id2, "-", 1, m2);

                                        m3 = target.quarterFinals.get(2);
                                        m3.setFirstId(target.match3Team1Id);
                                        StringBuilder id3 = UiHelper.setSecondIdAndNewBuilder(m3, target.match3Team2Id);
                                        UiHelper.appendMatchKey(target.tournament, id3, "-", m3, "-");
                                        UiHelper.setMatchIdFromParts(id3, "-", 1, m3);

                                        m4 = target.quarterFinals.get(3);
                                        m4.setFirstId(target.match4Team1Id);
                                        StringBuilder id4 = UiHelper.setSecondIdAndNewBuilder(m4, target.match4Team2Id);
                                        UiHelper.appendMatchKey(target.tournament, id4, "-", m4, "-");
                                        UiHelper.setMatchIdFromParts(id4, "-", 1, m4);

                                        // The same objects are added, so the callback list and
                                        // quarterFinals refer to the same updated matches.
                                        updatedQuarterFinals.add(m1);
                                        updatedQuarterFinals.add(m2);
                                        updatedQuarterFinals.add(m3);
                                        updatedQuarterFinals.add(m4);
                                    }

                                    // for upload
                                    target.organizedMatches.setQuarterFinals(target.quarterFinals);

                                    // The whole organized set, whose quarter-finals were just
                                    // changed in place, is sent under the tournament id; the
                                    // callback receives the fragment and the updated list to act
                                    // on the response.
                                    SportsApiCalls.saveOrganizedMatches(target.tournament.getTournamentId(), target.organizedMatches, new TT2QuarterFinalCallback(target, updatedQuarterFinals));
                                } else {
                                    // Any unset slot leaves the matches untouched and only shows
                                    // this prompt.
                                    target.showMessage("Please select all values.");
                                }
                            }
                        } else {
                            // Opening the selection screen requires isRoundEnded(1) to report the
                            // earlier matches finished; otherwise the message in the else branch
                            // is shown.
                            boolean isPreviousMatchesEnd = target.isRoundEnded(1);
                            if(isPreviousMatchesEnd){
                                Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
                                Bundle b = new Bundle();
                                Gson gson = new Gson();
                                // Every object travels as a Gson JSON string under its own key, so
                                // the selection screen has to parse each one back.
                                b.putString("tournament", gson.toJson(target.tournament));
                                b.putString("users", gson.toJson(target.users));
                                b.putString("teams", gson.toJson(target.teams));
                                b.putString("tt23Matches", gson.toJson(target.organizedMatches));
                                // The player count passed is 8 here, 4 from the semi button and 2
                                // from the final button, with pool 0 in all three cases.
                                b.putInt("noOfPlayer", 8);
                                b.putInt("poolNo", 0);

                                intent.putExtras(b);
                                // Request code 7788 is shared by all three round buttons, so their
                                // results reach the fragment under one code.
                                target.startActivityForResult(intent, 7788);
                            } else {
                                target.showMessage("All league matches are not ended yet.");
                            }
                        }
                    }
                });
        // The semi round button has the same two modes, but its non-save mode depends on the
        // stage: in the quarter-final stage it builds the semi-final entrants from quarter-final
        // winners, and in the semi-final stage it opens the selection screen for four players.
        view = Utils.findRequiredView(source, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi' and method 'nextRoundQualificationSemiClick'");
        target._nextRoundQualificationSemi = Utils.castView(view, R.id.nextRoundQualificationSemi, "field '_nextRoundQualificationSemi'", Button.class);
        nextRoundQualificationSemiView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        if(UiHelper.buttonTextEqualsIgnoreCase(target._nextRoundQualificationSemi, "save")){
                            // Only the four ids written by the semi spinners are checked.
                            if(target.match1Team1Id!=null && target.match1Team2Id!=null && target.match2Team1Id!=null && target.match2Team2Id!=null){
                                ArrayList<Matches> updatedSemiFinals = UiHelper.setButtonVisibility(target._nextRoundQualificationSemi, View.GONE);
                                Matches m1;
                                Matches m2;

                                // As in the quarter save, the existing semi-final matches are
                                // updated in place only when exactly two are present, each built
                                // with round argument 2.
                                if(target.semiFinals.size() == 2){
                                    m1 = target.semiFinals.get(0);
                                    m1.setFirstId(target.match1Team1Id);
                                    StringBuilder id1 = UiHelper.setSecondIdAndNewBuilder(m1, target.match1Team2Id);
                                    UiHelper.appendMatchKey(target.tournament, id1, "-", m1, "-");
                                    UiHelper.setMatchIdFromParts(id1, "-", 2, m1);
                                    updatedSemiFinals.add(m1);

                                    m2 = target.semiFinals.get(1);
                                    m2.setFirstId(target.match2Team1Id);
                                    StringBuilder id2 = UiHelper.setSecondIdAndNewBuilder(m2, target.match2Team2Id);
                                    UiHelper.appendMatchKey(target.tournament, id2, "-", m2, "-");
                                    UiHelper.setMatchIdFromParts(id2, "-", 2, m2);
                                    updatedSemiFinals.add(m2);
                                }

                                // for upload
                                target.organizedMatches.setSemiFinals(target.semiFinals);

                                // The callback type differs from the quarter save, so the response
                                // for this round is handled separately.
                                SportsApiCalls.saveOrganizedMatches(target.tournament.getTournamentId(), target.organizedMatches, new TT2SemiFinalCallback(target, updatedSemiFinals));
                            } else {
                                target.showMessage("Please select all values.");
                            }
                        } else {
                            // Without a match type neither stage branch applies, so the tap
                            // returns before any comparison is made on it.
                            if (target.tournament.getMatchType() == null)
                                return;
                            if (target.tournament.getMatchType().equalsIgnoreCase("Quarter final")) {
                                // The literal is the receiver here, so a null mode counts as team
                                // mode instead of throwing.
                                if ("buddy".equalsIgnoreCase(target.tournament.getTournamentMode())) {
                                    target.qualifiedBuddies = new ArrayList<>();
                                    // A new list replaces the old one, then each quarter-final's
                                    // winner id is looked up in order. Winners that match no known
                                    // buddy or team are skipped, so four quarter-finals can yield
                                    // fewer than four entrants, which shortens every semi spinner
                                    // list.
                                    for (Matches m : target.quarterFinals) {
                                        String winnerId = m.getWinnerId();
                                        User winnerUser = target.findUserByContact(winnerId);

                                        if (winnerUser != null) {
                                            target.qualifiedBuddies.add(winnerUser);
                                        }
                                    }
                                } else {
                                    // Team mode resolves each winner id to a team; the same skip
                                    // rule for unmatched ids applies.
                                    target.qualifiedTeams = new ArrayList<>();
                                    for (Matches m : target.quarterFinals) {
                                        Team winnerUser = target.findTeamById(m.getWinnerId());

                                        if (winnerUser != null) {
                                            target.qualifiedTeams.add(winnerUser);
                                        }
                                    }
                                }
                                // After the semi-final section is shown, the text is set to Save,
                                // which the case-insensitive check above treats as save, so the
                                // next tap checks and uploads the semi pairings instead of
                                // rebuilding the entrants.
                                target.showSemiFinals(0);
                                target._nextRoundQualificationSemi.setText("Save");
                            } else if (target.tournament.getMatchType().equalsIgnoreCase("Semi final")) {
                                // In the semi-final stage the selection screen opens only after
                                // isRoundEnded(1) agrees, with the same bundle keys as the quarter
                                // button.
                                boolean isPreviousMatchesEnd = target.isRoundEnded(1);
                                if(isPreviousMatchesEnd){

                                    Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
                                    Bundle b = new Bundle();
                                    Gson gson = new Gson();
                                    b.putString("tournament", gson.toJson(target.tournament));
                                    b.putString("users", gson.toJson(target.users));
                                    b.putString("teams", gson.toJson(target.teams));
                                    b.putString("tt23Matches", gson.toJson(target.organizedMatches));
                                    // Four players are requested for this stage, half the eight
                                    // sent by the quarter button.
                                    b.putInt("noOfPlayer", 4);
                                    b.putInt("poolNo", 0);

                                    intent.putExtras(b);
                                    target.startActivityForResult(intent, 7788);
                                } else {
                                    target.showMessage("All league matches are not ended yet.");
                                }
                            }
                        }
                    }
                });
        // The final round button has only the selection mode and never uploads pairings.
        view = Utils.findRequiredView(source, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal' and method 'nextRoundQualificationFinalClick'");
        target._nextRoundQualificationFinal = Utils.castView(view, R.id.nextRoundQualificationFinal, "field '_nextRoundQualificationFinal'", Button.class);
        nextRoundQualificationFinalView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        if (target.tournament.getMatchType() == null)
                            return;
                        // It acts only in the final stage; any other stage makes the tap do
                        // nothing.
                        if(target.tournament.getMatchType().equalsIgnoreCase("Final")){
                            boolean isPreviousMatchesEnd = target.isRoundEnded(1);
                            if(isPreviousMatchesEnd){
                                Intent intent = new Intent(target.context, BuddiesTeamSelectionForTT2.class);
                                Bundle b = new Bundle();
                                Gson gson = new Gson();
                                b.putString("tournament", gson.toJson(target.tournament));
                                b.putString("users", gson.toJson(target.users));
                                b.putString("teams", gson.toJson(target.teams));
                                b.putString("tt23Matches", gson.toJson(target.organizedMatches));
                                // Two players are requested for the final, with the same bundle
                                // keys and request code as the other round buttons.
                                b.putInt("noOfPlayer", 2);
                                b.putInt("poolNo", 0);

                                intent.putExtras(b);
                                target.startActivityForResult(intent, 7788);
                            } else {
                                target.showMessage("All league matches are not ended yet.");
                            }
                        }
                    }
                });
        // The error layout has no listener and is only nulled in unbind.
        target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", LinearLayout.class);
    }

    /**
     * Called once when the fragment's views are destroyed; afterwards the fragment holds no view
     * references and no view calls back into it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled first, so a second call sees
        // null and throws instead of repeating the clearing.
        TT2MatchesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field assigned in the constructor is cleared, including those without
        // listeners, so the fragment holds no view after unbinding.
        target._organiseMatches = null;
        target._poolLabel1 = null;
        target._quarterfinal = null;
        target._semifinal = null;
        target._finalMatch = null;
        target._recyclerViewPool1 = null;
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
        target._viewUpdateFinal_ll = null;
        target._actionChangeFinal = null;
        target._viewDateTimeFinal = null;
        target._finalMatchVenue = null;
        target._nextRoundQualificationQuarter = null;
        target._nextRoundQualificationSemi = null;
        target._nextRoundQualificationFinal = null;
        target._errorLayout = null;

        // Listeners are removed through the references this class stored, because the fragment
        // fields pointing at the same views were just nulled above.
        organiseMatchesView.setOnClickListener(null);
        organiseMatchesView = null;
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
        // The round buttons are detached last; after this, taps on any bound view no longer reach
        // the fragment.
        nextRoundQualificationQuarterView.setOnClickListener(null);
        nextRoundQualificationQuarterView = null;
        nextRoundQualificationSemiView.setOnClickListener(null);
        nextRoundQualificationSemiView = null;
        nextRoundQualificationFinalView.setOnClickListener(null);
        nextRoundQualificationFinalView = null;
    }
}
