/*
 * Binds the views of a tournament fixture screen to fields of FixtureFragment and attaches click
 * handlers to the create-fixture button and to the action labels of two semifinal matches and a
 * final. The constructor looks up each view in the inflated layout and stores it in the fragment.
 * It also keeps the four clickable views in public fields of this binder. A click on the create
 * button either opens CreateFixtureActivity with the tournament, teams and users, or shows a
 * dialog saying there are too few entries. A click on a match action label reads that match's id
 * from a bound text view, picks a score-update or score-view activity from the tournament's
 * category id (and, for D107, its sport name), and hands the intent to
 * UiHelper.startFixtureWithTournament. The handlers read the fragment's tournaments, context,
 * host, teams and users fields only at click time, so those must be set by then, not during
 * binding.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.Gson;
import com.caltazo.ssp.CreateFixtureActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D102ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BaseballActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D102ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107ArcheryScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BadmintonActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BaseballScoringActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107VolleyballScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

/**
 * All the binding work happens in the constructor. Afterwards the object only holds the four views
 * that received click listeners.
 */
public class FixtureFragment_ViewBinding implements Unbinder {
    /**
     * The body is empty, so calling it leaves the fragment's bound view fields, this binder's view
     * fields and every click listener exactly as the constructor set them.
     */
    @Override
    public void unbind() {
    }

    /**
     * Every lookup goes through a required-view helper. A missing id or a view of the wrong class
     * stops binding with an exception whose message names the field, and fields after the failing
     * one stay unset. The click handlers reach views such as _semiFinalMatchId1 through target
     * only when clicked, after the whole constructor has finished, so they may use fields bound
     * further down.
     */
    public FixtureFragment_ViewBinding(final FixtureFragment target, View source) {
        // Reused for each view that needs both a field and a listener, so the same View object can
        // be cast into the fragment's field, kept in this binder and given its listener.
        View view;
        // The description string appears only in the exception message when R.id.createFixture is
        // absent. It names both the field and the handler that the button drives.
        view = Utils.findRequiredView(source, R.id.createFixture, "field '_createFixture' and method 'createFixtureClicked'");
        // Throws if the view with this id is not a Button. On success the same object ends up in
        // both target._createFixture and createFixtureView.
        target._createFixture = Utils.castView(view, R.id.createFixture, "field '_createFixture'", Button.class);
        // Keeps the exact view whose listener is set just below.
        createFixtureView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled, so a quick double tap opens at most one screen or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Scheduling needs at least four accepted entries
                if (target.tournaments != null && target.tournaments.getAccepted() != null && target.tournaments.getAccepted().size() >= 4) {
                    // Reached only when tournaments is set, its accepted list is non-null and it
                    // holds at least four entries. With exactly 4 accepted entries the check 4 >=
                    // 4 passes and this screen opens. The intent is built from the fragment's
                    // context field, not from the clicked view's context.
                    Intent inCreateFixture = new Intent(target.context, CreateFixtureActivity.class);
                    // The extras are collected in a bundle first and copied into the intent in one
                    // step once every key has been written.
                    Bundle bundle = new Bundle();
                    // The whole tournament object goes in as a Serializable under "tournament",
                    // which the putSerializable signature requires of its type.
                    bundle.putSerializable("tournament", target.tournaments);
                    // One Gson instance, created per click, serves both the users call and the
                    // teams JSON below.
                    Gson gson = new Gson();
                    // UiHelper.putJsonList receives the Gson, target.users, the bundle and the key
                    // "users". toJson is then called on its return value to turn target.teams into
                    // a JSON string stored under "teams", so teams travel as text, not as a list
                    // object.
                    bundle.putString("teams", UiHelper.putJsonList(gson, target.users, bundle, "users").toJson(target.teams));
                    // putExtras copies every entry of the bundle into the intent's extras, so all
                    // the keys written above go with it.
                    inCreateFixture.putExtras(bundle);
                    // Started for a result with request code 1007, so the result returns to this
                    // fragment's onActivityResult tagged with that number. That is how the
                    // fragment tells this result apart from others.
                    target.startActivityForResult(inCreateFixture, 1007);
                    // The slide transition runs on the host activity, so target.host must be
                    // attached when this is clicked.
                    target.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    // Returning here keeps the insufficient-entries dialog below from ever showing
                    // after a successful launch.
                    return;
                }
                // A null tournament gets neither the screen nor a dialog, and the click is
                // silently dropped. A non-null tournament whose accepted list is null, or has
                // fewer than four entries, falls through to the dialog.
                if (target.tournaments == null) {
                    return;
                }
                // The mode is compared ignoring case, so "Buddy" and "BUDDY" both get the buddies
                // wording, and any other mode gets the teams wording. Example: a team tournament
                // with 3 accepted entries fails 3 >= 4, reaches this point and shows "Insufficient
                // teams to schedule matches.".
                String message = target.tournaments.getTournamentMode().equalsIgnoreCase("buddy") ? "Insufficient buddies to schedule matches." : "Insufficient teams to schedule matches.";
                // The dialog is built on target.host, so, like the transition above, it needs the
                // fragment's host activity to be present at click time.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(target.host);
                builder.content(message);
                builder.positiveText("OK");
                // Tapping OK is handled by FixtureFragment.placeholder.
                builder.onPositive(FixtureFragment::placeholder);
                // Builds and displays the dialog in one call. After it the handler ends without
                // changing any state.
                builder.show();
            }

        });
        // The four pool labels are bound as fields only. This binder gives them no listener and
        // never writes their text.
        target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
        target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
        target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
        target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);
        // The semifinal heading and its containers. The two containers are cast to LinearLayout,
        // so the views with these ids must be that class or a subclass, or binding throws.
        target._semifinal = Utils.findRequiredViewAsType(source, R.id.semifinal, "field '_semifinal'", TextView.class);
        target._semifinal_ll = Utils.findRequiredViewAsType(source, R.id.semifinal_ll, "field '_semifinal_ll'", LinearLayout.class);
        target._semifinal1_ll = Utils.findRequiredViewAsType(source, R.id.semifinal1_ll, "field '_semifinal1_ll'", LinearLayout.class);
        // CircleImageView comes from the circleimageview library. A layout that uses a plain
        // ImageView under these ids would fail the type check.
        target._team1Icon = Utils.findRequiredViewAsType(source, R.id.team1Icon, "field '_team1Icon'", CircleImageView.class);
        target._team2Icon = Utils.findRequiredViewAsType(source, R.id.team2Icon, "field '_team2Icon'", CircleImageView.class);
        target._semiTeam1Name = Utils.findRequiredViewAsType(source, R.id.semiTeam1Name, "field '_semiTeam1Name'", TextView.class);
        target._semiTeam2Name = Utils.findRequiredViewAsType(source, R.id.semiTeam2Name, "field '_semiTeam2Name'", TextView.class);
        // Same pattern as the create button: one lookup feeds the fragment field, this binder's
        // field and the listener. The message names the handler updateViewSemifinal1.
        view = Utils.findRequiredView(source, R.id.actionChangeSemi1, "field '_actionChangeSemi1' and method 'updateViewSemifinal1'");
        target._actionChangeSemi1 = Utils.castView(view, R.id.actionChangeSemi1, "field '_actionChangeSemi1'", TextView.class);
        actionChangeSemi1View = view;
        // Handles the first semifinal's action label. The click does nothing unless the match-id
        // view holds text. The label's own text then chooses between a score-update screen, which
        // gets a pair id, and a score-view screen, which does not. Any other label text opens
        // nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // _semiFinalMatchId1 is bound near the end of the constructor, after this listener
                // is attached. That works because the field is read only when the label is
                // clicked, once binding has completed.
                String matchId = target._semiFinalMatchId1.getText().toString();
                // An empty id text ends the click, so no activity opens for a semifinal whose id
                // view has not been filled.
                if (matchId == null || TextUtils.isEmpty(matchId)) {
                    return;
                }
                // The label text switches the mode: "Update Score" leads to the update activities
                // and "View Score" to the view activities. Both tests run in turn, but one text
                // cannot equal both, so at most one family is tried per click.
                if (UiHelper.textEquals(target._actionChangeSemi1, "Update Score")) {
                    // Category ids are compared with case-sensitive equals, unlike the sport names
                    // below, so "d102" would match no branch and nothing would open. This handler
                    // requires target.tournaments to be set, because it has no null test of its
                    // own.
                    if (target.tournaments.getCategoryId().equals("D102")) {
                        // D102 and D106 each map to a single activity whatever the sport. Only
                        // D107 branches further on the sport name.
                        Intent in = new Intent(target.context, UpdateTT1D102ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        // pairId is unboxed from the action label's tag. The tag must hold an
                        // Integer before an "Update Score" click: a null tag throws while
                        // unboxing, and a tag of another type fails the cast. The view branch
                        // below never reads the tag.
                        in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                        // The tournament, the intent and the key "tournamentId" go to
                        // UiHelper.startFixtureWithTournament together with the fragment. Every
                        // score branch in this file ends with this same call.
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    // Same shape as the D102 branch: one activity, a matchId extra and the tag's
                    // pair id.
                    if (target.tournaments.getCategoryId().equals("D106")) {
                        Intent in = new Intent(target.context, UpdateTT1D106ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    // Each sport below has its own if, not an else-if chain. Names are compared as
                    // whole strings ignoring case, so at most one test matches a given name and
                    // the order of the tests does not change which activity opens. Each of the six
                    // D107 blocks in this file accepts the same fifteen sport names.
                    if (target.tournaments.getCategoryId().equals("D107")) {
                        // Example: a sport name of "carrom board" matches here because case is
                        // ignored, while "Carrom" alone matches no test in this block and the
                        // click opens nothing.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Carrom Board")) {
                            Intent in = new Intent(target.context, UpdateTT1D107CarromScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Rugby")) {
                            Intent in = new Intent(target.context, UpdateTT1D107RugbyScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Squash")) {
                            Intent in = new Intent(target.context, UpdateTT1D107SquashScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // "Table Tennis" fails the Tennis test just below, because
                        // equalsIgnoreCase compares the full text, not a suffix.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Table Tennis")) {
                            Intent in = new Intent(target.context, UpdateTT1D107TableTennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Tennis")) {
                            Intent in = new Intent(target.context, UpdateTT1D107TennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Archery")) {
                            Intent in = new Intent(target.context, UpdateTT1D107ArcheryScoringActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Badminton")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BadmintonScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // This test accepts two names, so Baseball and Softball tournaments both
                        // reach one update activity.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Baseball") || target.tournaments.getSportsName().equalsIgnoreCase("Softball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BaseballActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Cricket")) {
                            Intent in = new Intent(target.context, UpdateTT1D107CricketScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // Gully Cricket gets its own update activity here. In the view branches it
                        // shares the cricket view activity with Cricket, so a change to either
                        // mapping should keep that split in mind.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                            Intent in = new Intent(target.context, UpdateTT1D107GullyCricketScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // "Beach Volleyball" and "Volleyball" are separate whole-string tests, so
                        // a beach volleyball tournament opens only the beach activity.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BeachVolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Volleyball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107VolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Basketball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BasketballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // The text tested is "Kabbadi", ignoring case. A tournament whose sport
                        // name is spelled any other way matches none of these tests.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Kabbadi")) {
                            Intent in = new Intent(target.context, UpdateTT1D107KabaddiScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi1.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                    }
                }

                // Same category and sport routing as above, but these intents carry only matchId
                // and no pairId, so a "View Score" click works even when the label has no tag.
                if (UiHelper.textEquals(target._actionChangeSemi1, "View Score")) {
                    // The D102 and D106 view screens also ignore the sport name.
                    if (target.tournaments.getCategoryId().equals("D102")) {
                        Intent in = new Intent(target.context, ViewTT1D102ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    if (target.tournaments.getCategoryId().equals("D106")) {
                        Intent in = new Intent(target.context, ViewTT1D106ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    // The view block has one test fewer than the update block, because Cricket and
                    // Gully Cricket share a test here, as Baseball and Softball do.
                    if (target.tournaments.getCategoryId().equals("D107")) {
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Carrom Board")) {
                            Intent in = new Intent(target.context, ViewTT1D107CarromScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Rugby")) {
                            Intent in = new Intent(target.context, ViewTT1D107RugbyScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Squash")) {
                            Intent in = new Intent(target.context, ViewTT1D107SquashScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Table Tennis")) {
                            Intent in = new Intent(target.context, ViewTT1D107TableTennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Archery")) {
                            Intent in = new Intent(target.context, ViewTT1D107ArcheryScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Badminton")) {
                            Intent in = new Intent(target.context, ViewTT1D107BadmintonActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Baseball") || target.tournaments.getSportsName().equalsIgnoreCase("Softball")) {
                            Intent in = new Intent(target.context, ViewTT1D107BaseballScoringActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Tennis")) {
                            Intent in = new Intent(target.context, ViewTT1D107TennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                            Intent in = new Intent(target.context, ViewTT1D107BeachVolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Volleyball")) {
                            Intent in = new Intent(target.context, ViewTT1D107VolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Basketball")) {
                            Intent in = new Intent(target.context, ViewTT1D107BasketballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Kabbadi")) {
                            Intent in = new Intent(target.context, ViewTT1D107KabaddiScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // The last test in this chain. Since each test is independent and compares
                        // whole names, its position has no effect on which screen opens.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Cricket") || target.tournaments.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                            Intent in = new Intent(target.context, ViewTT1D107CricketScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                    }
                }
            }
        });
        // The date/time and venue texts of the first semifinal are bound as fields only, with no
        // listener.
        target._viewDateTimeSemi1 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeSemi1, "field '_viewDateTimeSemi1'", TextView.class);
        target._semi1MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi1MatchVenue, "field '_semi1MatchVenue'", TextView.class);
        // Cast to LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
        // binding throws.
        target._semifinal2_rl = Utils.findRequiredViewAsType(source, R.id.semifinal2_rl, "field '_semifinal2_rl'", LinearLayout.class);
        // The second semifinal's action label, bound like the first. Its handler repeats the first
        // semifinal's routing but reads _semiFinalMatchId2 and the tag of _actionChangeSemi2.
        view = Utils.findRequiredView(source, R.id.actionChangeSemi2, "field '_actionChangeSemi2' and method 'updateViewSemifinal2'");
        target._actionChangeSemi2 = Utils.castView(view, R.id.actionChangeSemi2, "field '_actionChangeSemi2'", TextView.class);
        actionChangeSemi2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // Read at click time. _semiFinalMatchId2 is bound further down, which works for
                // the same reason as in the first semifinal's handler.
                String matchId = target._semiFinalMatchId2.getText().toString();
                if (matchId == null || TextUtils.isEmpty(matchId)) {
                    return;
                }
                // Routing here matches the first semifinal's update branch case for case, though
                // the D107 tests come in a different order. Because the tests compare whole names,
                // the order makes no difference.
                if (UiHelper.textEquals(target._actionChangeSemi2, "Update Score")) {
                    if (target.tournaments.getCategoryId().equals("D102")) {
                        Intent in = new Intent(target.context, UpdateTT1D102ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        // The pair id comes from this label's own tag, so each semifinal label
                        // must carry its own Integer tag before an update click.
                        in.putExtra("pairId", ((Integer) target._actionChangeSemi2.getTag()).intValue());
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    if (target.tournaments.getCategoryId().equals("D106")) {
                        Intent in = new Intent(target.context, UpdateTT1D106ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    if (target.tournaments.getCategoryId().equals("D107")) {
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Carrom Board")) {
                            Intent in = new Intent(target.context, UpdateTT1D107CarromScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Rugby")) {
                            Intent in = new Intent(target.context, UpdateTT1D107RugbyScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Squash")) {
                            Intent in = new Intent(target.context, UpdateTT1D107SquashScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Table Tennis")) {
                            Intent in = new Intent(target.context, UpdateTT1D107TableTennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Tennis")) {
                            Intent in = new Intent(target.context, UpdateTT1D107TennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Archery")) {
                            Intent in = new Intent(target.context, UpdateTT1D107ArcheryScoringActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Badminton")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BadmintonScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Baseball") || target.tournaments.getSportsName().equalsIgnoreCase("Softball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BaseballActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BeachVolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Volleyball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107VolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Basketball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BasketballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Kabbadi")) {
                            Intent in = new Intent(target.context, UpdateTT1D107KabaddiScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // Cricket and Gully Cricket still open separate update activities for the
                        // second semifinal.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Cricket")) {
                            Intent in = new Intent(target.context, UpdateTT1D107CricketScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                            Intent in = new Intent(target.context, UpdateTT1D107GullyCricketScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            in.putExtra(("pairId"), ((Integer) target._actionChangeSemi2.getTag()).intValue());
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                    }
                }

                // The view branch for the second semifinal. Without a pairId it needs no tag on
                // the label.
                if (UiHelper.textEquals(target._actionChangeSemi2, "View Score")) {
                    if (target.tournaments.getCategoryId().equals("D102")) {
                        Intent in = new Intent(target.context, ViewTT1D102ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    if (target.tournaments.getCategoryId().equals("D106")) {
                        Intent in = new Intent(target.context, ViewTT1D106ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    if (target.tournaments.getCategoryId().equals("D107")) {
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Carrom Board")) {
                            Intent in = new Intent(target.context, ViewTT1D107CarromScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Rugby")) {
                            Intent in = new Intent(target.context, ViewTT1D107RugbyScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Squash")) {
                            Intent in = new Intent(target.context, ViewTT1D107SquashScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Table Tennis")) {
                            Intent in = new Intent(target.context, ViewTT1D107TableTennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Archery")) {
                            Intent in = new Intent(target.context, ViewTT1D107ArcheryScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Badminton")) {
                            Intent in = new Intent(target.context, ViewTT1D107BadmintonActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Baseball") || target.tournaments.getSportsName().equalsIgnoreCase("Softball")) {
                            Intent in = new Intent(target.context, ViewTT1D107BaseballScoringActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // Cricket and Gully Cricket both open the cricket view activity here too.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Cricket") || target.tournaments.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                            Intent in = new Intent(target.context, ViewTT1D107CricketScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Tennis")) {
                            Intent in = new Intent(target.context, ViewTT1D107TennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                            Intent in = new Intent(target.context, ViewTT1D107BeachVolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Volleyball")) {
                            Intent in = new Intent(target.context, ViewTT1D107VolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Basketball")) {
                            Intent in = new Intent(target.context, ViewTT1D107BasketballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Kabbadi")) {
                            Intent in = new Intent(target.context, ViewTT1D107KabaddiScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                    }
                }
            }
        });
        // The second semifinal's team icons, names, date/time and venue are bound as plain fields.
        target._team3Icon = Utils.findRequiredViewAsType(source, R.id.team3Icon, "field '_team3Icon'", CircleImageView.class);
        target._team4Icon = Utils.findRequiredViewAsType(source, R.id.team4Icon, "field '_team4Icon'", CircleImageView.class);
        target._semiTeam3Name = Utils.findRequiredViewAsType(source, R.id.semiTeam3Name, "field '_semiTeam3Name'", TextView.class);
        target._semiTeam4Name = Utils.findRequiredViewAsType(source, R.id.semiTeam4Name, "field '_semiTeam4Name'", TextView.class);
        target._viewDateTimeSemi2 = Utils.findRequiredViewAsType(source, R.id.viewDateTimeSemi2, "field '_viewDateTimeSemi2'", TextView.class);
        target._semi2MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi2MatchVenue, "field '_semi2MatchVenue'", TextView.class);
        // The final's heading and container. The container is cast to LinearLayout like the
        // semifinal ones.
        target._finalMatch = Utils.findRequiredViewAsType(source, R.id.finalMatch, "field '_finalMatch'", TextView.class);
        target._final_rl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_final_rl'", LinearLayout.class);
        // The final's action label. Its handler follows the semifinal ones but reads _finalMatchId
        // and never sends a pairId, so the final's label needs no tag even for updates.
        view = Utils.findRequiredView(source, R.id.actionChangeFinal, "field '_actionChangeFinal' and method 'updateViewFinal'");
        target._actionChangeFinal = Utils.castView(view, R.id.actionChangeFinal, "field '_actionChangeFinal'", TextView.class);
        actionChangeFinalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Here the text object is cast to String instead of converted with toString. The
                // cast needs the view's text to be a String instance, and any other CharSequence
                // type throws ClassCastException.
                String matchId = (String) target._finalMatchId.getText();
                // Logged under the tag "matchId" before the empty check, so an empty id still
                // shows in the log.
                Log.i("matchId", matchId);
                // An empty id ends the click, as in the semifinal handlers.
                if (matchId == null || TextUtils.isEmpty(matchId)) {
                    return;
                }
                // Update branch for the final: the same category and sport routing as the
                // semifinals, with only matchId added to each intent.
                if (UiHelper.textEquals(target._actionChangeFinal, "Update Score")) {
                    if (target.tournaments.getCategoryId().equals("D102")) {
                        Intent in = new Intent(target.context, UpdateTT1D102ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    if (target.tournaments.getCategoryId().equals("D106")) {
                        Intent in = new Intent(target.context, UpdateTT1D106ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    // Example: category "D107" with sport "Gully Cricket" fails every test until
                    // the last one in this block and opens UpdateTT1D107GullyCricketScoreActivity.
                    // With sport "Cricket" only the test just before it matches.
                    if (target.tournaments.getCategoryId().equals("D107")) {
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Carrom Board")) {
                            Intent in = new Intent(target.context, UpdateTT1D107CarromScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Rugby")) {
                            Intent in = new Intent(target.context, UpdateTT1D107RugbyScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Squash")) {
                            Intent in = new Intent(target.context, UpdateTT1D107SquashScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Table Tennis")) {
                            Intent in = new Intent(target.context, UpdateTT1D107TableTennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Tennis")) {
                            Intent in = new Intent(target.context, UpdateTT1D107TennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Archery")) {
                            Intent in = new Intent(target.context, UpdateTT1D107ArcheryScoringActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Badminton")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BadmintonScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Baseball") || target.tournaments.getSportsName().equalsIgnoreCase("Softball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BaseballActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BeachVolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Volleyball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107VolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Basketball")) {
                            Intent in = new Intent(target.context, UpdateTT1D107BasketballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Kabbadi")) {
                            Intent in = new Intent(target.context, UpdateTT1D107KabaddiScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Cricket")) {
                            Intent in = new Intent(target.context, UpdateTT1D107CricketScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                            Intent in = new Intent(target.context, UpdateTT1D107GullyCricketScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                    }
                }
                // View branch for the final. As in every view branch, the intent holds only
                // matchId when it reaches the helper.
                if (UiHelper.textEquals(target._actionChangeFinal, "View Score")) {
                    if (target.tournaments.getCategoryId().equals("D102")) {
                        Intent in = new Intent(target.context, ViewTT1D102ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    if (target.tournaments.getCategoryId().equals("D106")) {
                        Intent in = new Intent(target.context, ViewTT1D106ScoreActivity.class);
                        in.putExtra("matchId", matchId);
                        UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                    }
                    if (target.tournaments.getCategoryId().equals("D107")) {
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Carrom Board")) {
                            Intent in = new Intent(target.context, ViewTT1D107CarromScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Rugby")) {
                            Intent in = new Intent(target.context, ViewTT1D107RugbyScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Squash")) {
                            Intent in = new Intent(target.context, ViewTT1D107SquashScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Table Tennis")) {
                            Intent in = new Intent(target.context, ViewTT1D107TableTennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Archery")) {
                            Intent in = new Intent(target.context, ViewTT1D107ArcheryScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Badminton")) {
                            Intent in = new Intent(target.context, ViewTT1D107BadmintonActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Baseball") || target.tournaments.getSportsName().equalsIgnoreCase("Softball")) {
                            Intent in = new Intent(target.context, ViewTT1D107BaseballScoringActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // Trace: D107 with sport "GULLY CRICKET" fails the tests above, passes
                        // this one because case is ignored, opens ViewTT1D107CricketScoreActivity
                        // and then fails the four tests below.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Cricket") || target.tournaments.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                            Intent in = new Intent(target.context, ViewTT1D107CricketScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Tennis")) {
                            Intent in = new Intent(target.context, ViewTT1D107TennisScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                            Intent in = new Intent(target.context, ViewTT1D107BeachVolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Volleyball")) {
                            Intent in = new Intent(target.context, ViewTT1D107VolleyballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Basketball")) {
                            Intent in = new Intent(target.context, ViewTT1D107BasketballScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                        // The last test of the final's view branch. A D107 tournament whose sport
                        // name matches none of these tests gets no screen and no message.
                        if (target.tournaments.getSportsName().equalsIgnoreCase("Kabbadi")) {
                            Intent in = new Intent(target.context, ViewTT1D107KabaddiScoreActivity.class);
                            in.putExtra("matchId", matchId);
                            UiHelper.startFixtureWithTournament(target.tournaments, in, "tournamentId", target, in);
                        }
                    }
                }
            }
        });
        // The final's two team icons, names, date/time and venue are bound as plain fields with no
        // listener.
        target._finalTeam1Icon = Utils.findRequiredViewAsType(source, R.id.finalTeam1Icon, "field '_finalTeam1Icon'", CircleImageView.class);
        target._finalTeam2Icon = Utils.findRequiredViewAsType(source, R.id.finalTeam2Icon, "field '_finalTeam2Icon'", CircleImageView.class);
        target._finalTeam1Name = Utils.findRequiredViewAsType(source, R.id.finalTeam1Name, "field '_finalTeam1Name'", TextView.class);
        target._finalTeam2Name = Utils.findRequiredViewAsType(source, R.id.finalTeam2Name, "field '_finalTeam2Name'", TextView.class);
        target._viewDateTimeFinal = Utils.findRequiredViewAsType(source, R.id.viewDateTimeFinal, "field '_viewDateTimeFinal'", TextView.class);
        target._finalMatchVenue = Utils.findRequiredViewAsType(source, R.id.finalMatchVenue, "field '_finalMatchVenue'", TextView.class);
        // The three match-id text views are bound last. The handlers above read them only when a
        // label is tapped, so binding them after the listeners works. A read of these fields moved
        // into the constructor body ahead of this point would find them still unset.
        target._semiFinalMatchId1 = Utils.findRequiredViewAsType(source, R.id.semiFinalMatchId1, "field '_semiFinalMatchId1'", TextView.class);
        target._semiFinalMatchId2 = Utils.findRequiredViewAsType(source, R.id.semiFinalMatchId2, "field '_semiFinalMatchId2'", TextView.class);
        target._finalMatchId = Utils.findRequiredViewAsType(source, R.id.finalMatchId, "field '_finalMatchId'", TextView.class);
    }

    // Views that carry click listeners
    public View createFixtureView;
    /**
     * Set once by the constructor to the same object stored in target._actionChangeSemi1, and left
     * in place by unbind.
     */
    public View actionChangeSemi1View;
    /**
     * Holds the same object as target._actionChangeSemi2. It is assigned before the second
     * semifinal's listener is attached.
     */
    public View actionChangeSemi2View;
    /**
     * Holds the same object as target._actionChangeFinal, the label whose handler sends no pairId.
     */
    public View actionChangeFinalView;
}
