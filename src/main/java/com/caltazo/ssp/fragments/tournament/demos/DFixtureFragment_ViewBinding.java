/*
 * Binds the views of a fixture screen onto a DFixtureFragment and wires four click handlers under
 * ButterKnife's Unbinder contract. The screen has four pool labels, two semifinal blocks and a
 * final block. The create-fixture button opens DCreateFixtureActivity when at least four entries
 * are accepted, and otherwise shows a dialog. Each match's action label reads that match's id from
 * a TextView and picks update or view mode from its own text. It then chooses a score activity by
 * the tournament's category id and, for "D107", by sport name, and hands the intent to
 * UiHelper.startDemoFixture. All shared state lives on the target fragment (tournament, context,
 * host, users, teams and the bound views), which must be set before a click arrives.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.caltazo.ssp.DCreateFixtureActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D102ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BaseballActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D102ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107ArcheryScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BadmintonActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BaseballScoringActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107VolleyballScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

/**
 * Tournament demo: fixture tab — create/view match pairings and scoring entry-points.
 *
 * <p>Sport-driven dispatch: each action button routes to the score activity
 * matching the current tournament's category ('D102', 'D106') or, for the
 * 'D107' category, the tournament's sport.
 */
public class DFixtureFragment_ViewBinding implements Unbinder {

    /**
     * Finds each required view in source, casts it, stores it on target, then attaches the four
     * click listeners. Utils.findRequiredView and findRequiredViewAsType throw
     * IllegalStateException when an id is absent from source, so every id used here must exist in
     * the inflated layout. The listener bodies read target fields only when clicked. Fields bound
     * further down, such as _semiFinalMatchId1, are therefore already assigned by the time any
     * click can run.
     */
    public DFixtureFragment_ViewBinding(final DFixtureFragment target, View source) {

        // Holds whichever clickable view is being wired. It is reassigned four times, and each
        // value is also copied into its own public field so unbind can reach it later.
        View view;

        // Pool list
        view = Utils.findRequiredView(source, R.id.createFixture, "field '_createFixture' and method 'createFixtureClicked'");
        // castView checks the view against Button and throws, quoting the field description, if
        // the layout uses another widget type for this id.
        target._createFixture = Utils.castView(view, R.id.createFixture, "field '_createFixture'", Button.class);
        // Kept so unbind can remove this button's listener; this object has no other way to reach
        // the view again.
        createFixtureView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not start the create screen twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Needs a tournament, a non-null accepted list and at least four accepted
                        // entries. With three accepted the else branch shows a dialog; with four
                        // or more the create screen opens. A null tournament or a null accepted
                        // list also falls through to the else branch.
                        if (target.tournament != null && target.tournament.getAccepted() != null && target.tournament.getAccepted().size()>=4) {
                            // The explicit intent is built on target.context, so that field must
                            // be set before the button is pressed.
                            Intent _DCreateFixtureActivity = new Intent(target.context, DCreateFixtureActivity.class);
                            // A fresh Gson is made per click and handed to UiHelper.putJsonList,
                            // whose returned object performs the teams serialization on the next
                            // line.
                            Gson gson = new Gson();
                            Bundle extras = new Bundle();
                            // The tournament travels as a Serializable extra under "tournament".
                            // putSerializable only accepts Serializable values, so the
                            // tournament's type must implement that interface.
                            extras.putSerializable("tournament", target.tournament);
                            // Two extras come from one expression. UiHelper.putJsonList receives
                            // gson, the users list, the bundle and the key "users". The object it
                            // returns then turns target.teams into the JSON string stored under
                            // "teams".
                            extras.putString("teams", UiHelper.putJsonList(gson, target.users, extras, "users").toJson(target.teams));
                            // Copies every mapping of the bundle into the intent, so the bundle
                            // must be complete before this call; later changes to the bundle do
                            // not reach the intent.
                            _DCreateFixtureActivity.putExtras(extras);
                            // Started from the fragment with request code 1007, so the fragment's
                            // onActivityResult receives the outcome with requestCode 1007.
                            target.startActivityForResult(_DCreateFixtureActivity, 1007);
                            // Called on the host activity right after the start, so the new screen
                            // slides in from the right while this one slides out to the left. It
                            // applies to the transition just requested.
                            target.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        } else {
                            // Stays null when there is no tournament; in that case no dialog
                            // appears and the click has no visible effect.
                            String message = null;
                            if (target.tournament != null) {
                                // The mode comparison ignores case, so "Buddy" or "BUDDY" gets the
                                // buddies wording and every other mode gets the teams wording.
                                // getTournamentMode must return non-null here, since
                                // equalsIgnoreCase is called on its result.
                                if (target.tournament.getTournamentMode().equalsIgnoreCase("buddy")) message = "Insufficient buddies to create fixture.";
                                else message = "Insufficient teams to create fixture.";
                            }
                            if (message != null) {
                                // The dialog is built on target.host, the activity, rather than on
                                // the fragment's context field.
                                MaterialDialog.Builder positiveText = new MaterialDialog.Builder(target.host)
                                        .content(message)
                                        .positiveText("OK")
                                        .onPositive(DFixtureFragment::doNothing);
                                positiveText.show();
                            }
                        }
                    }
                });
        // The four pool labels get no listener. findRequiredViewAsType looks each one up and casts
        // it to TextView in one call, and fails the same way as castView on a type mismatch.
        target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
        target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
        target._poolLabel3 = Utils.findRequiredViewAsType(source,R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
        target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);

        // Semifinal
        target._semifinal = Utils.findRequiredViewAsType(source, R.id.semifinal, "field '_semifinal'", TextView.class);
        // Container for the semifinal section, cast to LinearLayout; the layout must use that
        // class or a subclass for this id.
        target._semifinal_ll = Utils.findRequiredViewAsType(source, R.id.semifinal_ll, "field '_semifinal_ll'", LinearLayout.class);

        // Semifinal1
        target._semifinal1_ll = Utils.findRequiredViewAsType(source, R.id.semifinal1_ll, "field '_semifinal1_ll'", LinearLayout.class);
        // The quoted description names both the field and updateViewSemifinal1. It appears only in
        // the exception message thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.actionChangeSemi1, "field '_actionChangeSemi1' and method 'updateViewSemifinal1'");
        target._actionChangeSemi1 = Utils.castView(view, R.id.actionChangeSemi1, "field '_actionChangeSemi1'", TextView.class);
        // Saved for unbind, the same way createFixtureView is.
        actionChangeSemi1View = view;
        // First semifinal handler. With a non-empty match id, label "Update Score" opens an update
        // activity carrying matchId and pairId, and label "View Score" opens a view activity
        // carrying matchId only; any other label text does nothing. Example: category "D107",
        // sport "table tennis" and label "View Score" open DViewTT1D107TableTennisScoreActivity
        // with the id from _semiFinalMatchId1.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Reads the match id shown in _semiFinalMatchId1 at click time, so the
                        // fragment must fill that view before a click can open anything.
                        String semi1_matchId = target._semiFinalMatchId1.getText().toString();
                        // TextUtils.isEmpty is true for an empty string, so a semifinal whose id
                        // view is still blank ignores the click entirely.
                        if(semi1_matchId!=null&&!TextUtils.isEmpty(semi1_matchId)) {
                            // Assigned in whichever branch matches. Every category and sport check
                            // is a whole-string comparison against a different literal, so at most
                            // one branch runs per click; if none matches, the click does nothing.
                            Intent _DUpdateActivity_semi1;
                            // Declared once here and assigned inside the "D107" branch of either
                            // mode.
                            String sportsName;
                            // The label's current text selects the mode, so whatever code sets
                            // that text also decides whether a click edits the score or only shows
                            // it.
                            if (UiHelper.textEquals(target._actionChangeSemi1, "Update Score")) {
                                // Category ids are compared case-sensitively with equals, unlike
                                // sport names, so "d102" would match nothing. The tournament and
                                // its category id must be non-null here, because the calls are
                                // made on them without a check.
                                if (target.tournament.getCategoryId().equals("D102")) {
                                    _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D102ScoreActivity.class);
                                    _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                    // pairId comes from the label's tag through an (int) cast, so
                                    // the tag must hold an Integer. A null tag throws
                                    // NullPointerException on unboxing, and any other type throws
                                    // ClassCastException.
                                    _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                    // Launching is left to UiHelper.startDemoFixture. It receives
                                    // the tournament, the intent (passed twice), the key
                                    // "tournamentId" and the fragment.
                                    UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);
                                }

                                // A separate if rather than else-if. A category id equals at most
                                // one of "D102", "D106" and "D107", so only one of these three
                                // blocks can run.
                                if (target.tournament.getCategoryId().equals("D106")) {
                                    _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D106ScoreActivity.class);
                                    _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                    _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                    UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);
                                }

                                // Only this category goes on to look at the sport name; the other
                                // two use one activity each, whatever the sport.
                                if (target.tournament.getCategoryId().equals("D107")) {

                                    // Must be non-null, since each sport check calls
                                    // equalsIgnoreCase on it. A sport that matches none of the
                                    // literals below, such as "Football", opens nothing.
                                    sportsName = target.tournament.getSportsName();
                                    // Matches the whole name including its space, ignoring case:
                                    // "carrom board" matches, while "Carrom" alone does not.
                                    if (sportsName.equalsIgnoreCase("Carrom Board")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107CarromScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    // Every sport check repeats the same steps (new intent,
                                    // matchId and pairId extras, then startDemoFixture) and
                                    // differs only in the activity class.
                                    if (sportsName.equalsIgnoreCase("Rugby")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107RugbyScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Squash")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107SquashScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    // "Table Tennis" and "Tennis" cannot both match, because
                                    // equalsIgnoreCase compares the whole string; a table tennis
                                    // tournament fails the "Tennis" check below.
                                    if (sportsName.equalsIgnoreCase("Table Tennis")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107TableTennisScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Tennis")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107TennisScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    // Archery updates go to DUpdateTT1D107ArcheryScoringActivity,
                                    // while the view branch uses DViewTT1D107ArcheryScoreActivity.
                                    if (sportsName.equalsIgnoreCase("Archery")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107ArcheryScoringActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }

                                    if (sportsName.equalsIgnoreCase("Badminton")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107BadmintonScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    // Two sport names share one activity: "Baseball" and
                                    // "Softball" both open DUpdateTT1D107BaseballActivity.
                                    if (sportsName.equalsIgnoreCase("Baseball") || sportsName.equalsIgnoreCase("Softball")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107BaseballActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    // Likewise, "Cricket" and "Gully Cricket" share the cricket
                                    // update activity.
                                    if (sportsName.equalsIgnoreCase("Cricket") || sportsName.equalsIgnoreCase("Gully Cricket")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107CricketScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }

                                    // "Beach Volleyball" and "Volleyball" are distinct whole
                                    // strings, so a beach volleyball tournament never reaches the
                                    // plain volleyball activity below.
                                    if (sportsName.equalsIgnoreCase("Beach Volleyball")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107BeachVolleyballScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Volleyball")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107VolleyballScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Basketball")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107BasketballScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }

                                    if (sportsName.equalsIgnoreCase("Kabbadi")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DUpdateTT1D107KabaddiScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        _DUpdateActivity_semi1.putExtra("pairId", (int) target._actionChangeSemi1.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }


                                }
                            } else if (UiHelper.textEquals(target._actionChangeSemi1, "View Score")) {

                                // View mode sends only matchId. No pairId is read, so viewing does
                                // not depend on the label's tag.
                                if (target.tournament.getCategoryId().equals("D102")) {
                                    _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D102ScoreActivity.class);
                                    _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                    UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                }
                                // Same category split as update mode, with view activities in
                                // place of update ones.
                                if (target.tournament.getCategoryId().equals("D106")) {
                                    _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D106ScoreActivity.class);
                                    _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                    UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                }
                                if (target.tournament.getCategoryId().equals("D107")) {
                                    // Read again for view mode, with the same non-null
                                    // requirement.
                                    sportsName = target.tournament.getSportsName();
                                    if (sportsName.equalsIgnoreCase("Carrom Board")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107CarromScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Rugby")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107RugbyScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Squash")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107SquashScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Table Tennis")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107TableTennisScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Archery")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107ArcheryScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }

                                    if (sportsName.equalsIgnoreCase("Badminton")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107BadmintonActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    // Baseball and softball share the view activity, just as they
                                    // share the update one.
                                    if (sportsName.equalsIgnoreCase("Baseball") || sportsName.equalsIgnoreCase("Softball")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107BaseballScoringActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Tennis")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107TennisScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Beach Volleyball")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107BeachVolleyballScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    if (sportsName.equalsIgnoreCase("Volleyball")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107VolleyballScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);
                                    }
                                    if (sportsName.equalsIgnoreCase("Basketball")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107BasketballScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }

                                    if (sportsName.equalsIgnoreCase("Kabbadi")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DViewTT1D107KabaddiScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }
                                    // Cricket and gully cricket are viewed through
                                    // DDViewTT1D107CricketScoreActivity, which is imported from
                                    // the update package rather than the view package.
                                    if (sportsName.equalsIgnoreCase("Cricket") || sportsName.equalsIgnoreCase("Gully Cricket")) {
                                        _DUpdateActivity_semi1 = new Intent(target.context, DDViewTT1D107CricketScoreActivity.class);
                                        _DUpdateActivity_semi1.putExtra("matchId", semi1_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi1, "tournamentId", target, _DUpdateActivity_semi1);

                                    }

                                }
                            }
                        }
                    }
                });
        target._team1Icon = Utils.findRequiredViewAsType(source,R.id.team1Icon, "field '_team1Icon'", CircleImageView.class);
        target._team2Icon = Utils.findRequiredViewAsType(source,R.id.team2Icon, "field '_team2Icon'", CircleImageView.class);
        target._semiTeam1Name = Utils.findRequiredViewAsType(source,R.id.semiTeam1Name, "field '_semiTeam1Name'", TextView.class);
        target._semiTeam2Name = Utils.findRequiredViewAsType(source,R.id.semiTeam2Name, "field '_semiTeam2Name'", TextView.class);
        target._viewDateTimeSemi1 = Utils.findRequiredViewAsType(source,R.id.viewDateTimeSemi1, "field '_viewDateTimeSemi1'", TextView.class);

        // Semifinal2
        target._semifinal2_rl = Utils.findRequiredViewAsType(source, R.id.semifinal2_rl, "field '_semifinal2_rl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.actionChangeSemi2, "field '_actionChangeSemi2' and method 'updateViewSemifinal2'");
        target._actionChangeSemi2 = Utils.castView(view, R.id.actionChangeSemi2, "field '_actionChangeSemi2'", TextView.class);
        actionChangeSemi2View = view;
        // Second semifinal handler. It uses the same dispatch as the first, but reads
        // _semiFinalMatchId2 and takes pairId from the tag of _actionChangeSemi2. Its sport checks
        // run in a different order from the first handler's, which cannot change the result
        // because at most one check can match.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Read at click time from the second match-id view, which is bound near
                        // the end of the constructor.
                        String semi2_matchId = target._semiFinalMatchId2.getText().toString();
                        if(semi2_matchId!=null&&!TextUtils.isEmpty(semi2_matchId)) {
                            // There is no shared sportsName here; each category branch declares
                            // its own local.
                            Intent _DUpdateActivity_semi2;
                            // Same label-driven choice: "Update Score" edits with pairId, "View
                            // Score" views without it, and any other text does nothing.
                            if (UiHelper.textEquals(target._actionChangeSemi2, "Update Score")) {
                                if (target.tournament.getCategoryId().equals("D102")) {

                                    _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D102ScoreActivity.class);
                                    _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                    // The tag of _actionChangeSemi2 must hold an Integer, as for
                                    // the first semifinal.
                                    _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                    UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);


                                }
                                if (target.tournament.getCategoryId().equals("D106")) {
                                    _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D106ScoreActivity.class);
                                    _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                    _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                    UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                }

                                if (target.tournament.getCategoryId().equals("D107")) {
                                    // Scoped to the update branch; sport names are compared
                                    // ignoring case.
                                    String sportsName = target.tournament.getSportsName();
                                    if (sportsName.equalsIgnoreCase("Carrom Board")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107CarromScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Rugby")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107RugbyScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Squash")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107SquashScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Table Tennis")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107TableTennisScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Tennis")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107TennisScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Archery")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107ArcheryScoringActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }

                                    if (sportsName.equalsIgnoreCase("Badminton")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107BadmintonScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Baseball") || sportsName.equalsIgnoreCase("Softball")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107BaseballActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    // Example: sport "GULLY CRICKET" in a "D107" tournament
                                    // matches here and opens DUpdateTT1D107CricketScoreActivity
                                    // for this match id.
                                    if (sportsName.equalsIgnoreCase("Cricket") || sportsName.equalsIgnoreCase("Gully Cricket")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107CricketScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Beach Volleyball")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107BeachVolleyballScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Volleyball")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107VolleyballScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Basketball")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107BasketballScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }

                                    if (sportsName.equalsIgnoreCase("Kabbadi")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DUpdateTT1D107KabaddiScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        _DUpdateActivity_semi2.putExtra("pairId", (int) target._actionChangeSemi2.getTag());
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }

                                }
                            } else if (UiHelper.textEquals(target._actionChangeSemi2, "View Score")) {

                                // View mode for the second semifinal; only matchId is added.
                                if (target.tournament.getCategoryId().equals("D102")) {
                                    _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D102ScoreActivity.class);
                                    _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                    UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                }
                                if (target.tournament.getCategoryId().equals("D106")) {
                                    _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D106ScoreActivity.class);
                                    _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                    UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                }
                                if (target.tournament.getCategoryId().equals("D107")) {

                                    // Local to the view branch, and it must be non-null.
                                    String sportsName = target.tournament.getSportsName();

                                    if (sportsName.equalsIgnoreCase("Carrom Board")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107CarromScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }

                                    if (sportsName.equalsIgnoreCase("Rugby")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107RugbyScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Squash")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107SquashScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Table Tennis")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107TableTennisScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Archery")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107ArcheryScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }

                                    if (sportsName.equalsIgnoreCase("Badminton")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107BadmintonActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Baseball") || sportsName.equalsIgnoreCase("Softball")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107BaseballScoringActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Cricket") || sportsName.equalsIgnoreCase("Gully Cricket")) {
                                        // Cricket views again use
                                        // DDViewTT1D107CricketScoreActivity.
                                        _DUpdateActivity_semi2 = new Intent(target.context, DDViewTT1D107CricketScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Tennis")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107TennisScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Beach Volleyball")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107BeachVolleyballScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Volleyball")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107VolleyballScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }
                                    if (sportsName.equalsIgnoreCase("Basketball")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107BasketballScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }

                                    if (sportsName.equalsIgnoreCase("Kabbadi")) {
                                        _DUpdateActivity_semi2 = new Intent(target.context, DViewTT1D107KabaddiScoreActivity.class);
                                        _DUpdateActivity_semi2.putExtra("matchId", semi2_matchId);
                                        UiHelper.startDemoFixture(target.tournament, _DUpdateActivity_semi2, "tournamentId", target, _DUpdateActivity_semi2);

                                    }


                                }
                            }
                        }
                    }
                });

        // The second semifinal's icons, names and date label mirror the first semifinal's
        // bindings.
        target._team3Icon = Utils.findRequiredViewAsType(source, R.id.team3Icon, "field '_team3Icon'", CircleImageView.class);
        target._team4Icon = Utils.findRequiredViewAsType(source, R.id.team4Icon, "field '_team4Icon'", CircleImageView.class);
        target._semiTeam3Name = Utils.findRequiredViewAsType(source, R.id.semiTeam3Name, "field '_semiTeam3Name'", TextView.class);
        target._semiTeam4Name = Utils.findRequiredViewAsType(source, R.id.semiTeam4Name, "field '_semiTeam4Name'", TextView.class);
        target._viewDateTimeSemi2 = Utils.findRequiredViewAsType(source,R.id.viewDateTimeSemi2, "field '_viewDateTimeSemi2'", TextView.class);

        // Final
        target._finalMatch = Utils.findRequiredViewAsType(source, R.id.finalMatch, "field '_finalMatch'", TextView.class);
        // Final container, cast to LinearLayout; the layout must use that class or a subclass for
        // this id.
        target._final_rl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_final_rl'", LinearLayout.class);
        // The description names updateViewFinal and appears only in the missing-view error.
        view = Utils.findRequiredView(source, R.id.actionChangeFinal, "field '_actionChangeFinal' and method 'updateViewFinal'");
        target._actionChangeFinal = Utils.castView(view, R.id.actionChangeFinal, "field '_actionChangeFinal'", TextView.class);
        actionChangeFinalView = view;
        // Final-match handler, following the same dispatch pattern but reading _finalMatchId.
        // Unlike both semifinals, its update intents carry only matchId, so the final label's tag
        // is never read.
        view.setOnClickListener(
               new DebouncingOnClickListener() {
                   @Override
                   public void doClick(View v) {
                      // The text is cast to String instead of converted with toString(), so the
                      // view must hold a String at runtime; any other CharSequence type throws
                      // ClassCastException here.
                      String final_matchid = (String) target._finalMatchId.getText();
                       // An empty final id makes the click do nothing.
                       if(final_matchid!=null&&!TextUtils.isEmpty(final_matchid)){
                           Intent _DUpdateActivityInterface_final;
                           // Label text again picks the mode; with neither text, nothing opens.
                           if (UiHelper.textEquals(target._actionChangeFinal, "Update Score")) {
                               // The update for the final adds matchId only, with no pairId extra.
                               if (target.tournament.getCategoryId().equals("D102")) {
                                    _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D102ScoreActivity.class);
                                   _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                   UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                               }
                               if (target.tournament.getCategoryId().equals("D106")) {
                                    _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D106ScoreActivity.class);
                                   _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                   UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                               }

                               // "D107" splits by sport just as in the semifinals, with the same
                               // activity for each sport.
                               if (target.tournament.getCategoryId().equals("D107")) {
                                   String sportsName = target.tournament.getSportsName();
                                   if (sportsName.equalsIgnoreCase("Carrom Board")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107CarromScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Rugby")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107RugbyScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Squash")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107SquashScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Table Tennis")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107TableTennisScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Tennis")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107TennisScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Archery")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107ArcheryScoringActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }

                                   if (sportsName.equalsIgnoreCase("Badminton")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107BadmintonScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Baseball") || sportsName.equalsIgnoreCase("Softball")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107BaseballActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Beach Volleyball")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107BeachVolleyballScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Volleyball")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107VolleyballScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Basketball")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107BasketballScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Kabbadi")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107KabaddiScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   // The cricket checks come last here, which is harmless because
                                   // at most one sport name can match.
                                   if (sportsName.equalsIgnoreCase("Cricket") || sportsName.equalsIgnoreCase("Gully Cricket")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DUpdateTT1D107CricketScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                               }
                           } else if (UiHelper.textEquals(target._actionChangeFinal, "View Score")) {

                               // View mode for the final uses the same activities as the semifinal
                               // view branches.
                               if (target.tournament.getCategoryId().equals("D102")) {
                                    _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D102ScoreActivity.class);
                                   _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                   UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                               }
                               if (target.tournament.getCategoryId().equals("D106")) {
                                    _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D106ScoreActivity.class);
                                   _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                   UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                               }
                               if (target.tournament.getCategoryId().equals("D107")) {
                                   String sportsName = target.tournament.getSportsName();
                                   if (sportsName.equalsIgnoreCase("Carrom Board")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107CarromScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Rugby")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107RugbyScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Squash")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107SquashScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Table Tennis")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107TableTennisScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Archery")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107ArcheryScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }

                                   if (sportsName.equalsIgnoreCase("Badminton")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107BadmintonActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Baseball") || sportsName.equalsIgnoreCase("Softball")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107BaseballScoringActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }

                                   // Cricket and gully cricket are viewed through the DDView
                                   // cricket activity here too.
                                   if (sportsName.equalsIgnoreCase("Cricket") || sportsName.equalsIgnoreCase("Gully Cricket")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DDViewTT1D107CricketScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);
                                   }
                                   if (sportsName.equalsIgnoreCase("Tennis")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107TennisScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Beach Volleyball")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107BeachVolleyballScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }
                                   if (sportsName.equalsIgnoreCase("Volleyball")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107VolleyballScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);
                                   }
                                   if (sportsName.equalsIgnoreCase("Basketball")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107BasketballScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }

                                   if (sportsName.equalsIgnoreCase("Kabbadi")) {
                                        _DUpdateActivityInterface_final = new Intent(target.context, DViewTT1D107KabaddiScoreActivity.class);
                                       _DUpdateActivityInterface_final.putExtra("matchId", final_matchid);
                                       UiHelper.startDemoFixture(target.tournament, _DUpdateActivityInterface_final, "tournamentId", target, _DUpdateActivityInterface_final);

                                   }


                               }
                           }

                       }
                   }

                               });
        // Final-match team icons and names are bound after the listeners; no code in this class
        // reads them afterwards.
        target._finalTeam1Icon = Utils.findRequiredViewAsType(source,R.id.finalTeam1Icon, "field '_finalTeam1Icon'", CircleImageView.class);
        target._finalTeam2Icon = Utils.findRequiredViewAsType(source, R.id.finalTeam2Icon, "field '_finalTeam2Icon'", CircleImageView.class);
        target._finalTeam1Name = Utils.findRequiredViewAsType(source,  R.id.finalTeam1Name, "field '_finalTeam1Name'", TextView.class);
        target._finalTeam2Name = Utils.findRequiredViewAsType(source,  R.id.finalTeam2Name, "field '_finalTeam2Name'", TextView.class);
        target._viewDateTimeFinal = Utils.findRequiredViewAsType(source, R.id.viewDateTimeFinal, "field '_viewDateTimeFinal'", TextView.class);
        // These three match-id views are read by the click handlers. Binding them last works
        // because handlers only run on clicks, after the constructor has returned.
        target._semiFinalMatchId1 = Utils.findRequiredViewAsType(source, R.id.semiFinalMatchId1, "field '_semiFinalMatchId1'", TextView.class);
        target._semiFinalMatchId2 = Utils.findRequiredViewAsType(source,R.id.semiFinalMatchId2, "field '_semiFinalMatchId2'", TextView.class);
        target._finalMatchId = Utils.findRequiredViewAsType(source, R.id.finalMatchId, "field '_finalMatchId'", TextView.class);
    }

    // Detaches the click listeners wired in the constructor.
    @Override
    public void unbind() {
        // Clears the listener first and then drops the reference, so the view no longer holds the
        // anonymous listener that captures target.
        createFixtureView.setOnClickListener(null);
        createFixtureView = null;
        actionChangeSemi1View.setOnClickListener(null);
        actionChangeSemi1View = null;
        actionChangeSemi2View.setOnClickListener(null);
        actionChangeSemi2View = null;
        actionChangeFinalView.setOnClickListener(null);
        // After this, all four listener fields are null, so unbind is meant to be called once; a
        // second call would dereference null.
        actionChangeFinalView = null;
    }

    /**
     * The create-fixture button, kept so unbind can detach its listener; it is set in the
     * constructor.
     */
    public View createFixtureView;


    /**
     * The first semifinal's action label, stored for unbind.
     */
    public View actionChangeSemi1View;


    /**
     * The second semifinal's action label, stored for unbind.
     */
    public View actionChangeSemi2View;


    /**
     * The final's action label, stored for unbind.
     */
    public View actionChangeFinalView;

}
