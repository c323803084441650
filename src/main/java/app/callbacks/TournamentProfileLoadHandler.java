/*
 * Builds the tournament profile screen from one server reply. On 200/success the data object is
 * parsed into the activity's tournament, users, teams and the optional fixture and match sets;
 * then the title, icon, chat item and score button are set by how the current user relates to the
 * tournament, and a tab pager is built whose tabs depend on the tournament type. All parsed
 * objects go into one Bundle shared by every tab. index picks the tab shown once the pager is
 * ready; other replies and failures change nothing.
 */
package app.callbacks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.caltazo.ssp.TournamentProfileActivity;
import com.caltazo.ssp.fragments.tournament.AcceptedFragment;
import com.caltazo.ssp.fragments.tournament.CompletedMatchesFragment;
import com.caltazo.ssp.fragments.tournament.FixtureFragment;
import com.caltazo.ssp.fragments.tournament.InfoFragment;
import com.caltazo.ssp.fragments.tournament.InviteFragment;
import com.caltazo.ssp.fragments.tournament.PointsTableFragment;
import com.caltazo.ssp.fragments.tournament.TT2MatchesFragment;
import com.caltazo.ssp.fragments.tournament.TT3MatchesFragment;
import com.caltazo.ssp.fragments.tournament.TT3OddMatchesFragment;
import com.caltazo.ssp.fragments.tournament.TT4MatchesFragment;
import com.caltazo.ssp.fragments.tournament.TT5Fragment;
import com.caltazo.ssp.fragments.tournament.TT5GolfFragment;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import app.media.picker.TabsPagerAdapter;
import app.network.callbacks.ResponseListener;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class TournamentProfileLoadHandler implements ResponseListener {
    public final TournamentProfileActivity activity;
    /**
     * Tab position to open after loading; it is passed to setCurrentItem, so it counts tabs in the
     * order they are added below.
     */
    public final int index;

    public TournamentProfileLoadHandler(TournamentProfileActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (status == 200 && msg.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject root = response.getAsJsonObject("data");

                // When tournament is absent, getAsJsonObject yields null, Gson parses that to
                // null, and the whole screen setup below is skipped.
                activity.tournament = gson.fromJson(root.getAsJsonObject("tournament"), Tournaments.class);

                // users and teams must be present arrays, since getAsJsonArray returns null for a
                // missing key; elements are appended to the activity's existing lists, which are
                // not cleared here.
                JsonArray jsonElements = root.getAsJsonArray("users");

                if (jsonElements.size() > 0) {
                    for (JsonElement element : jsonElements) {
                        activity.users.add(gson.fromJson(element, User.class));
                    }
                }

                // fixture, tt23Matches and tt4Matches are optional: a missing key or an explicit
                // JSON null leaves the activity's previous value in place.
                if (root.has("fixture")) {
                    JsonElement jsonElement = root.get("fixture");
                    if (!(jsonElement instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(root.get("fixture"), Fixture.class);
                    }

                }

                if (root.has("tt23Matches")) {
                    JsonElement jsonElement = root.get("tt23Matches");
                    if (!(jsonElement instanceof JsonNull)) {
                        activity.organizedMatches = gson.fromJson(root.get("tt23Matches"), OrganizedMatches.class);
                    }

                }

                if (root.has("tt4Matches")) {
                    JsonElement jsonElement = root.get("tt4Matches");
                    if (!(jsonElement instanceof JsonNull)) {
                        // The tt4 match set uses a different class also named OrganizedMatches,
                        // hence the fully qualified name.
                        activity.organizedMatchesTt4 = gson.fromJson(root.get("tt4Matches"),
                                com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches.class);
                    }
                }

                jsonElements = root.getAsJsonArray("teams");

                if (jsonElements.size() > 0) {
                    for (JsonElement element : jsonElements) {
                        activity.teams.add(gson.fromJson(element, Team.class));
                    }
                }

                if (activity.tournament != null) {
                    // Ownership is decided by comparing the creator with the current user's
                    // contact number. Here currentUser is checked for null first, like the
                    // checks further down.
                    if (activity.currentUser != null && activity.tournament.getCreatedBy().equals(activity.currentUser.getContactNo())) {
                        activity.inviteTournamentViaQR.setVisibility(View.VISIBLE);
                    } else {
                        activity.inviteTournamentViaQR.setVisibility(View.GONE);
                    }

                    // The title is the sport name plus a gender suffix: Male gives "Tennis -
                    // Men's", Female gives " - Women's", and any other gender value falls to " -
                    // Mix".
                    String title = activity.tournament.getSportsName();
                    if (activity.tournament.getGender().equalsIgnoreCase("Male")) {
                        title = new StringBuilder().append(title).append(" - Men's").toString();
                    } else if (activity.tournament.getGender().equalsIgnoreCase("Female")) {
                        title = new StringBuilder().append(title).append(" - Women's").toString();
                    } else {
                        title = new StringBuilder().append(title).append(" - Mix").toString();
                    }
                    activity._sportsName.setText(title);

                    // The icon is loaded only for a non-empty value; otherwise the view keeps
                    // whatever image it already had.
                    if (activity.tournament.getTournamentIcon() != null && !TextUtils.isEmpty(activity.tournament.getTournamentIcon())) {
                        Glide.with(activity.context)
                                .load(activity.tournament.getTournamentIcon())
                                .into(activity._tournamentIcon);
                    }

                    // The chat item is touched only when it exists, and is shown only to a
                    // signed-in user who is not the creator.
                    if (activity.chatMenuItem != null) {
                        if (activity.currentUser == null) {
                            activity.chatMenuItem.setVisible(false);
                        } else {
                            if (activity.tournament.getCreatedBy().equals(activity.currentUser.getContactNo())) {
                                activity.chatMenuItem.setVisible(false);
                            } else {
                                activity.chatMenuItem.setVisible(true);
                            }
                        }
                    }

                    // For tournament type 5 the creator gets the score button; this step only ever
                    // shows it, never hides it.
                    if (activity.tournament.getTournamentType() == 5 && activity.currentUser != null) {
                        if (activity.tournament.getCreatedBy().equals(activity.currentUser.getContactNo())) {
                            activity._updateScore.setVisibility(View.VISIBLE);
                        }
                    }

                    // Golf sets the button label: for the creator it reads Select Course until a
                    // course is chosen, then Select Rounds while getCourseRound is 0, otherwise
                    // keeping its existing text; a user whose contact number is in the accepted
                    // list sees Update Score. Anyone else gets no change here.
                    if (activity.tournament.getSportsName().equalsIgnoreCase("Golf")) {
                        if (activity.currentUser != null && activity.tournament.getCreatedBy().equals(activity.currentUser.getContactNo())) {
                            if (!activity.tournament.isCourseSelected()) {
                                activity._updateScore.setText("Select Course");
                            } else if (activity.tournament.getCourseRound() == 0) {
                                activity._updateScore.setText("Select Rounds");
                            }
                            activity._updateScore.setVisibility(View.VISIBLE);
                        } else if (activity.currentUser != null && activity.tournament.getAccepted() != null && activity.tournament.getAccepted().contains(activity.currentUser.getContactNo())) {
                            if (activity.tournament.isCourseSelected()) {
                                activity.tournament.getCourseRound();
                            }
                            activity._updateScore.setText("Update Score");
                            activity._updateScore.setVisibility(View.VISIBLE);
                        }
                    }

                    // A Completed status hides the button last, overriding every earlier step that
                    // showed it; the comparison is case-sensitive.
                    if (activity.tournament.getStatus() != null) {
                        if (activity.tournament.getStatus().equals("Completed")) {
                            activity._updateScore.setVisibility(View.GONE);
                        }
                    }

                    ViewPager viewPager = activity._viewPager;

                    // One Bundle is shared by every tab: the tournament goes in as a Serializable,
                    // while users, teams, fixture and both match sets go in as JSON strings for
                    // each fragment to parse back. A null fixture or match set becomes the string
                    // "null".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tournament", activity.tournament);
                    String users_json = new Gson().toJson(activity.users);
                    bundle.putString("users", users_json);
                    String teams_json = new Gson().toJson(activity.teams);
                    bundle.putString("teams", teams_json);
                    String fixture_json = new Gson().toJson(activity.fixture);
                    bundle.putString("fixture", fixture_json);

                    String tournamentMatches_json = new Gson().toJson(activity.organizedMatches);
                    bundle.putString("tt23Matches", tournamentMatches_json);
                    String tournamentMatches_json_tt4 = new Gson().toJson(activity.organizedMatchesTt4);
                    bundle.putString("tt4Matches", tournamentMatches_json_tt4);

                    Fragment infoFragment = new InfoFragment();
                    infoFragment.setArguments(bundle);
                    Fragment inviteFragment = new InviteFragment();
                    inviteFragment.setArguments(bundle);
                    Fragment acceptedFragment = new AcceptedFragment();
                    acceptedFragment.setArguments(bundle);

                    // Info, Invite and Accepted are always the first three tabs, at positions 0 to
                    // 2; type-specific tabs follow.
                    TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(activity.getSupportFragmentManager());
                    tabsPagerAdapter.addFragment(infoFragment, "Info");
                    tabsPagerAdapter.addFragment(inviteFragment, "Invite");
                    tabsPagerAdapter.addFragment(acceptedFragment, "Accepted");

                    // Type 1 adds a Schedule tab, types 2 and 4 a Matches tab, and type 3 a
                    // Matches tab whose fragment depends on the pool type.
                    if (activity.tournament.getTournamentType() == 1) {
                        Fragment fixtureFragment = new FixtureFragment();
                        fixtureFragment.setArguments(bundle);
                        tabsPagerAdapter.addFragment(fixtureFragment, "Schedule");
                    }
                    if (activity.tournament.getTournamentType() == 2) {
                        Fragment tt23MatchesFragment = new TT2MatchesFragment();
                        tt23MatchesFragment.setArguments(bundle);
                        tabsPagerAdapter.addFragment(tt23MatchesFragment, "Matches");
                    }

                    if (activity.tournament.getTournamentType() == 3) {
                        Fragment tt3MatchesFragment;

                        // Only a pool type equal to "even", ignoring case, picks
                        // TT3MatchesFragment; null or any other value uses TT3OddMatchesFragment.
                        if (activity.tournament.getPoolType() != null && activity.tournament.getPoolType().equalsIgnoreCase("even")) {
                            tt3MatchesFragment = new TT3MatchesFragment();
                        } else {
                            tt3MatchesFragment = new TT3OddMatchesFragment();
                        }
                        tt3MatchesFragment.setArguments(bundle);
                        tabsPagerAdapter.addFragment(tt3MatchesFragment, "Matches");
                    }

                    if (activity.tournament.getTournamentType() == 4) {
                        Fragment tt4MatchesFragment = new TT4MatchesFragment();
                        tt4MatchesFragment.setArguments(bundle);
                        tabsPagerAdapter.addFragment(tt4MatchesFragment, "Matches");
                    }

                    // Type 5 adds one tab only for Marathon, Cycling Marathon or Golf; any other
                    // type 5 sport gets no extra tab.
                    if (activity.tournament.getTournamentType() == 5) {
                        if (activity.tournament.getSportsName().equalsIgnoreCase("Cycling Marathon") ||
                                activity.tournament.getSportsName().equalsIgnoreCase("Marathon")) {
                            Fragment tt5 = new TT5Fragment();
                            tt5.setArguments(bundle);
                            tabsPagerAdapter.addFragment(tt5, "Marathon");
                        } else if (activity.tournament.getSportsName().equalsIgnoreCase("Golf")) {
                            Fragment tt5 = new TT5GolfFragment();
                            tt5.setArguments(bundle);
                            tabsPagerAdapter.addFragment(tt5, "Results");
                        }
                    }


                    // Worked order: a type 3 tournament yields Info, Invite, Accepted, Matches,
                    // Completed Matches, Points Table, so index 5 opens the points table, while
                    // type 4 stops at four tabs.
                    if (activity.tournament.getTournamentType() == 1 || activity.tournament.getTournamentType() == 2
                            || activity.tournament.getTournamentType() == 3) {
                        Fragment completed_matchesFragment = new CompletedMatchesFragment();
                        completed_matchesFragment.setArguments(bundle);
                        tabsPagerAdapter.addFragment(completed_matchesFragment, "Completed Matches");
                    }

                    // Points Table comes last, and only for types 2 and 3.
                    if (activity.tournament.getTournamentType() == 2 || activity.tournament.getTournamentType() == 3) {
                        Fragment pointsTableFragment = new PointsTableFragment();
                        pointsTableFragment.setArguments(bundle);
                        tabsPagerAdapter.addFragment(pointsTableFragment, "Points Table");
                    }

                    viewPager.setAdapter(tabsPagerAdapter);
                    // index counts positions in the adapter just built, so the tab it selects
                    // shifts with the tournament type.
                    activity._viewPager.setCurrentItem(index, true);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
