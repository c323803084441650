/*
 * Connects the match-organising screen's layout to its activity. The constructor looks up each
 * required view by id, stores it on the activity, and attaches check and click listeners that call
 * back into the activity or work on its match lists directly. The submit listener checks that
 * every match in the main, quarter-final, semi-final and final groups has a date and a location
 * before packaging them into an OrganizedMatches and saving. The reshuffle listener puts the
 * accepted team ids in a random order and rewrites the pairings of the existing matches. unbind
 * clears the activity's view fields and detaches the listeners, and works only once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.callbacks.OrganiseMatchesCallback;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OrganiseMatchesActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in here; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    public OrganiseMatchesActivity target;

    /**
     * Each View field keeps the exact view a listener was attached to, so unbind can remove that
     * listener without looking the view up again.
     */
    public View radioQuaterView;

    public View radioSemiFinalView;

    public View radioFinalView;

    public View matchDateTimeView;

    public View matchVenueView;

    public View submitView;

    public View reShuffleView;

    public View backArrowView;

    public OrganiseMatchesActivity_ViewBinding(final OrganiseMatchesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or
        // the view has another type, so every view bound here must exist in the inflated layout.
        target._matchRecyclerView = Utils.findRequiredViewAsType(source, R.id.matchRecyclerView, "field '_matchRecyclerView'", RecyclerView.class);
        target._tournamentType_rl = Utils.findRequiredViewAsType(source, R.id.tournamentType_rl, "field '_tournamentType_rl'", RelativeLayout.class);
        target._radioGroupTournamentType = Utils.findRequiredViewAsType(source, R.id.radioGroupTournamentType, "field '_radioGroupTournamentType'", RadioGroup.class);
        // All three format radio buttons share this handler. Only the button is passed on, not the
        // isChecked flag, so the activity is also called for a button being unchecked.
        view = Utils.findRequiredView(source, R.id.radio_quater, "field '_radio_quater' and method 'onFormatTypeChanged'");
        target._radio_quater = Utils.castView(view, R.id.radio_quater, "field '_radio_quater'", RadioButton.class);
        radioQuaterView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                target.onFormatTypeChanged(Utils.castParam(buttonView, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_semiFinal, "field '_radio_semiFinal' and method 'onFormatTypeChanged'");
        target._radio_semiFinal = Utils.castView(view, R.id.radio_semiFinal, "field '_radio_semiFinal'", RadioButton.class);
        radioSemiFinalView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                target.onFormatTypeChanged(Utils.castParam(buttonView, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_final, "field '_radio_final' and method 'onFormatTypeChanged'");
        target._radio_final = Utils.castView(view, R.id.radio_final, "field '_radio_final'", RadioButton.class);
        radioFinalView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                target.onFormatTypeChanged(Utils.castParam(buttonView, "onCheckedChanged", 0, "onFormatTypeChanged", 0, RadioButton.class));
            }
        });
        target._quarterRecyclerView = Utils.findRequiredViewAsType(source, R.id.quaterRecyclerView, "field '_quarterRecyclerView'", RecyclerView.class);
        target._semiFinalRecyclerView = Utils.findRequiredViewAsType(source, R.id.semiFinalRecyclerView, "field '_semiFinalRecyclerView'", RecyclerView.class);
        target._quarterFinalRl = Utils.findRequiredViewAsType(source, R.id.quarterFinal_rl, "field '_quarterFinalRl'", RelativeLayout.class);
        target._semiFinalRl = Utils.findRequiredViewAsType(source, R.id.semiFinal_rl, "field '_semiFinalRl'", RelativeLayout.class);
        target._finalRl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_finalRl'", RelativeLayout.class);
        target._team1Icon = Utils.findRequiredViewAsType(source, R.id.team1Icon, "field '_team1Icon'", CircleImageView.class);
        target._team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field '_team1Name'", TextView.class);
        target._team2Icon = Utils.findRequiredViewAsType(source, R.id.team2Icon, "field '_team2Icon'", CircleImageView.class);
        target._team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field '_team2Name'", TextView.class);
        // The date picker works on finalMatch and gets the EditText that shows the chosen value.
        // The venue click below likewise passes finalMatch, with 0 as the second argument to
        // pickVenue.
        view = Utils.findRequiredView(source, R.id.matchDateTime, "field '_matchDateTime' and method 'selectFinalDateTimeClicked'");
        target._matchDateTime = Utils.castView(view, R.id.matchDateTime, "field '_matchDateTime'", EditText.class);
        matchDateTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDateTimePicker(target.finalMatch, target._matchDateTime);
            }
        });
        view = Utils.findRequiredView(source, R.id.matchVenue, "field '_matchVenue' and method 'selectFinalVenueClicked'");
        target._matchVenue = Utils.castView(view, R.id.matchVenue, "field '_matchVenue'", TextView.class);
        matchVenueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickVenue(target.finalMatch, 0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submitClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The dialog is dismissed before validation. An exception from the checks or from
                // saving is caught and only dismisses the dialog again, so the user sees no
                // further message.
                target.dialogHelper.dismiss();
                try {
                    // Every scheduled match needs both a date and a venue before saving
                    boolean allDateTimeVenueSet = true;
                    // A null list is skipped and an empty list passes, so only matches that exist
                    // must have both a date and a location. The first match missing either one
                    // stops the scan.
                    if (target.matches != null) {
                        for(int i=0; i< target.matches.size(); i++) {
                            if (target.matches.get(i).getDate() != null && target.matches.get(i).getLocation() != null) {
                                continue;
                            } else {
                                allDateTimeVenueSet = false;
                                break;
                            }
                        }
                    }

                    // Each later group is checked only while allDateTimeVenueSet is still true, so
                    // the first incomplete match in any group ends validation.
                    if (target.quarterMatches != null && allDateTimeVenueSet) {
                        for(int i=0; i< target.quarterMatches.size(); i++) {
                            if (target.quarterMatches.get(i).getDate() != null && target.quarterMatches.get(i).getLocation() != null) {
                                continue;
                            } else {
                                allDateTimeVenueSet = false;
                                break;
                            }
                        }
                    }

                    if (target.semiFinalMatches != null && allDateTimeVenueSet) {
                        for(int i=0; i< target.semiFinalMatches.size(); i++) {
                            if (target.semiFinalMatches.get(i).getDate() != null && target.semiFinalMatches.get(i).getLocation() != null) {
                                continue;
                            } else {
                                allDateTimeVenueSet = false;
                                break;
                            }
                        }
                    }

                    // The final is a single match rather than a list, so its two fields are tested
                    // directly.
                    if (target.finalMatch != null && allDateTimeVenueSet) {
                        if (target.finalMatch.getDate() == null || target.finalMatch.getLocation() == null) {
                            allDateTimeVenueSet = false;
                        }
                    }

                    if (allDateTimeVenueSet) {
                        // All four groups go into one OrganizedMatches along with the tournament's
                        // type, including groups that are null.
                        OrganizedMatches organizedMatches = new OrganizedMatches();
                        organizedMatches.setTtType(target.tournament.getTournamentType());
                        organizedMatches.setTt2Matches(target.matches);
                        organizedMatches.setQuarterFinals(target.quarterMatches);
                        organizedMatches.setSemiFinals(target.semiFinalMatches);
                        organizedMatches.setFinals(target.finalMatch);

                        // formatType picks the label: 1 gives quarter final, 2 gives semi final
                        // and 3 gives final. Any other value leaves the tournament's existing
                        // match type unchanged.
                        if (target.formatType == 1) {
                            target.tournament.setMatchType("Quarter final");
                        } else if (target.formatType == 2) {
                            target.tournament.setMatchType("Semi final");
                        } else if (target.formatType == 3) {
                            target.tournament.setMatchType("Final");
                        }

                        // The scheduled flag is set on the in-memory tournament before
                        // saveOrganisedMatches runs.
                        target.tournament.setScheduledTournament(true);

                        target.saveOrganisedMatches(organizedMatches);
                    } else {
                        // Validation failed, so nothing is saved. A dialog asks for a date, time
                        // and venue for every match.
                        target.dialogHelper.dismiss();
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                        builder.content("Please select date time and venue for all matches.");
                        builder.positiveText("OK");
                        builder.onPositive(OrganiseMatchesActivity::onDialogOkClicked);
                        builder.show();
                    }
                } catch (Exception e) {
                    target.dialogHelper.dismiss();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.reShuffle, "field '_reShuffle' and method 'reshuffleClick'");
        target._reShuffle = Utils.castView(view, R.id.reShuffle, "field '_reShuffle'", RelativeLayout.class);
        reShuffleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dialogHelper.showLoadingDialog("Reshuffling....", false);
                try {
                    // When acceptedIds is null nothing is reshuffled, but the dialog is still
                    // dismissed below.
                    if (target.acceptedIds != null) {
                        // Ids are drawn at random from a copy without replacement. acceptedIds
                        // keeps its order, and each of its entries lands in teamIds exactly once.
                        List<String> fixtureIdsList = new ArrayList<>(target.acceptedIds);

                        target.teamIds = new ArrayList<>();

                        Random rn = new Random();
                        for(int i=0; i<target.acceptedIds.size(); i++) {
                            int id = rn.nextInt(fixtureIdsList.size());
                            target.teamIds.add(fixtureIdsList.get(id));
                            fixtureIdsList.remove(id);
                            // When one id is left it is appended without another draw. Example
                            // with 4 ids: the draws leave 3, then 2, then 1, which is appended,
                            // giving 4 ids in random order. With 1 id the single draw empties the
                            // copy and the loop ends. With none, the loop never runs and teamIds
                            // stays empty.
                            if (fixtureIdsList.size() == 1) {
                                target.teamIds.add(fixtureIdsList.get(0));
                                fixtureIdsList.remove(0);
                                break;
                            }
                        }

                        // Reassign every team pairing to the existing matches in order
                        int index = -1;
                        // Every pair i<j is written into matches in sequence, overwriting the
                        // existing entries, so n teams need at least n(n-1)/2 matches. With 4
                        // teams, index runs 0 to 5 over the pairs
                        // (0,1),(0,2),(0,3),(1,2),(1,3),(2,3). If matches is shorter, get throws
                        // and the catch only dismisses the dialog, leaving the earlier matches
                        // already rewritten.
                        if (target.teamIds.size() > 0) {
                            for(int i = 0; i< target.teamIds.size(); i++) {
                                for(int j = i + 1; j< target.teamIds.size(); j++) {
                                    index++;
                                    Matches model = target.matches.get(index);
                                    model.setFirstId(target.teamIds.get(i));
                                    model.setSecondId(target.teamIds.get(j));
                                    // The match id is rebuilt as tournamentId-firstId-secondId so
                                    // it follows the new pairing.
                                    model.setMatchId(target.tournament.getTournamentId() + "-" + model.getFirstId() + "-" + model.getSecondId());
                                }
                            }
                        }

                        // The adapter refresh is skipped when the match list is empty.
                        if (target.matches.size() > 0) {
                            target.matchAdapter.notifyDataSetChanged();
                        }
                    }

                    target.dialogHelper.dismiss();
                } catch (Exception e) {
                    target.dialogHelper.dismiss();
                }
            }
        });
        // The back arrow gets only a click handler, with no field on the activity; the click
        // finishes the activity.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });

        // apiKey is read from a string resource through the source view's context, after all the
        // views are bound.
        target.apiKey = source.getContext().getResources().getString(R.string.apiKey);
    }

    @Override
    public void unbind() {
        OrganiseMatchesActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again on a detached
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released even while the activity
        // object is still referenced.
        target._matchRecyclerView = null;
        target._tournamentType_rl = null;
        target._radioGroupTournamentType = null;
        target._radio_quater = null;
        target._radio_semiFinal = null;
        target._radio_final = null;
        target._quarterRecyclerView = null;
        target._semiFinalRecyclerView = null;
        target._quarterFinalRl = null;
        target._semiFinalRl = null;
        target._finalRl = null;
        target._team1Icon = null;
        target._team1Name = null;
        target._team2Icon = null;
        target._team2Name = null;
        target._matchDateTime = null;
        target._matchVenue = null;
        target.submit = null;
        target._reShuffle = null;

        ((CompoundButton) radioQuaterView).setOnCheckedChangeListener(null);
        radioQuaterView = null;
        ((CompoundButton) radioSemiFinalView).setOnCheckedChangeListener(null);
        radioSemiFinalView = null;
        ((CompoundButton) radioFinalView).setOnCheckedChangeListener(null);
        radioFinalView = null;
        // Click listeners are removed from the stored views in the same way as the check listeners
        // above. Each anonymous listener holds a reference to the activity.
        matchDateTimeView.setOnClickListener(null);
        matchDateTimeView = null;
        matchVenueView.setOnClickListener(null);
        matchVenueView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        reShuffleView.setOnClickListener(null);
        reShuffleView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
