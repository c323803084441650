/*
 * Turns a tournament-profile reply into the profile screen. On a 200/"success" status, the
 * tournament, users, teams and the optional fixture and match sets are parsed onto the activity.
 * If a tournament was parsed, the sport title, icon, chat item and score button are set. One
 * shared argument bundle is then built and used to create tab fragments: three fixed tabs plus
 * extra tabs chosen by tournament type. Finally the pager gets the adapter and moves to the tab
 * index given at construction.
 */
package app.callbacks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.caltazo.ssp.DTournamentProfileActivity;
import com.caltazo.ssp.fragments.tournament.demos.DAcceptedFragment;
import com.caltazo.ssp.fragments.tournament.demos.DCompletedMatchesFragment;
import com.caltazo.ssp.fragments.tournament.demos.DFixtureFragment;
import com.caltazo.ssp.fragments.tournament.demos.DInfoFragment;
import com.caltazo.ssp.fragments.tournament.demos.DInviteFragment;
import com.caltazo.ssp.fragments.tournament.demos.DPointsTableFragment;
import com.caltazo.ssp.fragments.tournament.demos.DTT2MatchesFragment;
import com.caltazo.ssp.fragments.tournament.demos.DTT3MatchesFragment;
import com.caltazo.ssp.fragments.tournament.demos.DTT3OddMatchesFragment;
import com.caltazo.ssp.fragments.tournament.demos.DTT4MatchesFragment;
import com.caltazo.ssp.fragments.tournament.demos.DTT5Fragment;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.media.picker.TabsPagerAdapter;
import app.network.callbacks.ResponseListener;

public class TournamentProfileCallback implements ResponseListener {
    public final DTournamentProfileActivity activity;
    public final int tabIndex;
    public TournamentProfileCallback(DTournamentProfileActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }
    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            // UiHelper reads code and value under statusDetails; the has check ahead of it only
            // proves that statusDetails exists.
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            if(statusCode==200 && statusValue.equalsIgnoreCase("success")){
                Gson gson=new Gson();
                JsonObject data = response.getAsJsonObject("data");

                // Gson returns null when the tournament field is missing, and that later skips
                // every view and tab step.
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                // The users array must be present, or size throws on the null from getAsJsonArray;
                // parsed users are appended to activity.users without clearing it.
                JsonArray usersArray = data.getAsJsonArray("users");
                if (usersArray.size()>0){
                    for (JsonElement jsonElement : usersArray)
                        UiHelper.parseAndAddToList(jsonElement, gson, User.class, activity.users);
                }

                // optional fields are parsed only when present and not JSON null
                if (data.has("fixture") && !(data.get("fixture") instanceof JsonNull))
                    activity.fixture = (Fixture) UiHelper.parseJsonField(data, "fixture", gson, Fixture.class);
                if (data.has("tt23Matches") && !(data.get("tt23Matches") instanceof JsonNull))
                    activity.organizedMatches = (OrganizedMatches) UiHelper.parseJsonField(data, "tt23Matches", gson, OrganizedMatches.class);
                // tt4 matches use the OrganizedMatches class from the tt4 package, which is why
                // the full class name is written out.
                if (data.has("tt4Matches") && !(data.get("tt4Matches") instanceof JsonNull))
                    activity.organizedMatchesTt4 = (com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches) UiHelper.parseJsonField(data, "tt4Matches", gson,
                            com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches.class);

                // parse all teams
                JsonArray teamsArray = data.getAsJsonArray("teams");
                // The teams array follows the same rule as users: it is required, and its entries
                // are appended.
                if (teamsArray.size()>0) {
                    for (JsonElement jsonElement : teamsArray)
                        UiHelper.parseAndAddToList(jsonElement, gson, Team.class, activity.teams);
                }

                // Everything below depends on the tournament. If it is null, the screen is not
                // built, although the lists and match data parsed above stay stored.
                if (activity.tournament !=null) {
                    String sportsName = activity.tournament.getSportsName();
                    // For example, sport "Tennis" with gender "male" gives "Tennis - Men's",
                    // "Female" gives "Tennis - Women's", and any other gender text gives "Tennis -
                    // Mix". A null gender throws here.
                    if (activity.tournament.getGender().equalsIgnoreCase("Male")) {
                        sportsName = UiHelper.newBuilderWithString(sportsName).append(" - Men's").toString();
                    } else if (activity.tournament.getGender().equalsIgnoreCase("Female")) {
                        sportsName = UiHelper.newBuilderWithString(sportsName).append(" - Women's").toString();
                    } else {
                        sportsName = UiHelper.newBuilderWithString(sportsName).append(" - Mix").toString();
                    }
                    activity._sportsName.setText(sportsName);

                    // The icon loads only for a non-empty value; otherwise _tournamentIcon keeps
                    // whatever it already shows.
                    if(activity.tournament.getTournamentIcon()!=null && !TextUtils.isEmpty(activity.tournament.getTournamentIcon()))
                        Glide.with(activity.context)
                                .load(activity.tournament.getTournamentIcon())
                                .into(activity._tournamentIcon);

                    // The menu item may still be null here, so it is hidden only when it already
                    // exists.
                    if (activity.chatMenuItem != null)
                        activity.chatMenuItem.setVisible(false);

                    // For type 5, the score button appears only when the creator matches the
                    // user's contactNo.
                    if (activity.tournament.getTournamentType() == 5 && activity.tournament.getCreatedBy().equals(activity.contactNo))
                        activity._updateScore.setVisibility(View.VISIBLE);

                    // For Golf, the creator or any accepted participant sees the button. These
                    // checks only turn it on, so in other cases it keeps its current visibility.
                    if (activity.tournament.getSportsName().equalsIgnoreCase("Golf") && (
                            activity.tournament.getCreatedBy().equals(activity.contactNo) ||
                                    (activity.tournament.getAccepted() != null && activity.tournament.getAccepted().contains(activity.contactNo))))
                        activity._updateScore.setVisibility(View.VISIBLE);

                    // This check runs last, so a completed tournament hides the button even when a
                    // rule above showed it.
                    if (activity.tournament.getStatus() != null && activity.tournament.getStatus().equals("Completed"))
                        activity._updateScore.setVisibility(View.GONE);

                    ViewPager viewPager = activity._viewPager;
                    // A single Bundle instance is given to every fragment, so all tabs receive the
                    // same arguments.
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("tournament", activity.tournament);
                    Gson fixtureGson = new Gson();
                    // putJsonList is handed the bundle and a key for users and then for teams. The
                    // Gson it returns serializes the fixture, and a null fixture becomes the
                    // string "null".
                    fixtureGson = UiHelper.putJsonList(fixtureGson, activity.users, bundle, "users");
                    String fixtures = UiHelper.putJsonList(fixtureGson, activity.teams, bundle, "teams")
                            .toJson(activity.fixture);
                    bundle.putString("fixture", fixtures);

                    // Absent match sets are also written as the string "null", so the fragments
                    // receive a value under these keys either way.
                    bundle.putString("tt23Matches", new Gson().toJson(activity.organizedMatches));
                    bundle.putString("tt4Matches", new Gson().toJson(activity.organizedMatchesTt4));
                    final Fragment dInfoFragment = new DInfoFragment();
                    dInfoFragment.setArguments(bundle);

                    final Fragment dInviteFragment = new DInviteFragment();
                    dInviteFragment.setArguments(bundle);

                    final Fragment dAcceptedFragment = new DAcceptedFragment();
                    dAcceptedFragment.setArguments(bundle);

                    final Fragment fixtureFragment;
                    final Fragment tt2MatchesFragment;
                    final Fragment tt3MatchesFragment;
                    final Fragment tt4MatchesFragment;
                    final Fragment dCompletedMatchesFragment;
                    final Fragment dPointsTableFragment;
                    final Fragment dTT5Fragment;

                    // Info, Invite and Accepted always take positions 0, 1 and 2; any further tabs
                    // are appended in the order of the checks below.
                    TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(activity.getSupportFragmentManager());
                    tabsPagerAdapter.fragments.add(dInfoFragment);
                    tabsPagerAdapter.titles.add("Info");
                    tabsPagerAdapter.fragments.add(dInviteFragment);
                    tabsPagerAdapter.titles.add("Invite");
                    tabsPagerAdapter.fragments.add(dAcceptedFragment);
                    tabsPagerAdapter.titles.add("Accepted");

                    // Type 4 adds only a Matches tab, which gives 4 tabs in total.
                    if (activity.tournament.getTournamentType() == 4) {
                        tt4MatchesFragment = new DTT4MatchesFragment();
                        tt4MatchesFragment.setArguments(bundle);
                        tabsPagerAdapter.fragments.add(tt4MatchesFragment);
                        tabsPagerAdapter.titles.add("Matches");
                    }

                    // Type 1 gets Schedule here and Completed Matches below, which gives 5 tabs.
                    if (activity.tournament.getTournamentType()==1) {
                        fixtureFragment = new DFixtureFragment();
                        fixtureFragment.setArguments(bundle);
                        tabsPagerAdapter.fragments.add(fixtureFragment);
                        tabsPagerAdapter.titles.add("Schedule");
                    }

                    // Type 2 gets Matches, then Completed Matches and Points Table below, which
                    // gives 6 tabs.
                    if (activity.tournament.getTournamentType() == 2) {
                        tt2MatchesFragment = new DTT2MatchesFragment();
                        tt2MatchesFragment.setArguments(bundle);
                        tabsPagerAdapter.fragments.add(tt2MatchesFragment);
                        tabsPagerAdapter.titles.add("Matches");
                    }

                    if (activity.tournament.getTournamentType() == 3) {
                        // A pool type of "even" in any case uses the even layout; a null or any
                        // other value uses the odd one.
                        if (activity.tournament.getPoolType() != null && activity.tournament.getPoolType().equalsIgnoreCase("even")){
                            tt3MatchesFragment = new DTT3MatchesFragment();
                        }else {
                            tt3MatchesFragment = new DTT3OddMatchesFragment();
                        }
                        tt3MatchesFragment.setArguments(bundle);
                        tabsPagerAdapter.fragments.add(tt3MatchesFragment);
                        tabsPagerAdapter.titles.add("Matches");
                    }

                    // Completed Matches follows the type-specific tab for types 1 to 3 only.
                    if(activity.tournament.getTournamentType()==1 ||
                            activity.tournament.getTournamentType()==2 ||
                            activity.tournament.getTournamentType()==3){
                        dCompletedMatchesFragment = new DCompletedMatchesFragment();
                        dCompletedMatchesFragment.setArguments(bundle);
                        tabsPagerAdapter.fragments.add(dCompletedMatchesFragment);
                        tabsPagerAdapter.titles.add("Completed Matches");
                    }
                    // The points table is the last tab for types 2 and 3, at position 5.
                    if(activity.tournament.getTournamentType()==3 ||
                            activity.tournament.getTournamentType()==2 ){
                        dPointsTableFragment = new DPointsTableFragment();
                        dPointsTableFragment.setArguments(bundle);
                        tabsPagerAdapter.fragments.add(dPointsTableFragment);
                        tabsPagerAdapter.titles.add("Points Table");
                    }
                    // A type 5 tournament gets a fourth tab only for Cycling Marathon or Marathon.
                    // Other type 5 sports, and any type outside 1 to 5, keep just the 3 fixed
                    // tabs.
                    if(activity.tournament.getTournamentType()==5){
                        if ((activity.tournament.getSportsName().equalsIgnoreCase("Cycling Marathon") ||
                                activity.tournament.getSportsName().equalsIgnoreCase("Marathon"))) {
                            dTT5Fragment = new DTT5Fragment();
                            dTT5Fragment.setArguments(bundle);
                            tabsPagerAdapter.fragments.add(dTT5Fragment);
                            tabsPagerAdapter.titles.add("Marathon");
                        }

                    }
                    viewPager.setAdapter(tabsPagerAdapter);
                    // tabIndex counts positions in the order built above; for example, index 5 on
                    // a type 2 tournament is the Points Table.
                    activity._viewPager.setCurrentItem(tabIndex, true);
                }
            }
        }
    }
}
