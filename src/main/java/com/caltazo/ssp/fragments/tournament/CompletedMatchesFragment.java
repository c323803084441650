/*
 * Shows a tournament's finished matches as a newest-first list of cards and opens a read-only
 * score screen when one is tapped. onCreateView reads the tournament, users, teams and match data
 * from the fragment arguments and picks a loader by tournament type: loadFixtureMatches for type
 * 1, loadTt2Matches for type 2 and loadTt3Matches for type 3. Each loader fills one of two shared
 * lists with ended matches only, then calls refreshList. refreshList sorts that list, sets the
 * unused list to null and installs a new MatchAdapter. Swipe-to-refresh clears both lists and
 * reruns the same loader on the data already held, without fetching anything.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureList;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePool;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureType2;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;
import com.caltazo.ssp.models.users.User;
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
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107VolleyballScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.tournament.callback.CompletedMatchScoreCallback;
import app.base.AccountFragment;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.network.callbacks.SportsApiCalls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The argument data is parsed once in onCreateView and kept in public fields. Everything after
 * that, including refreshes, works only from those fields.
 */
public class CompletedMatchesFragment extends AccountFragment {

    /**
     * The views bound from the inflated layout are valid only after ButterKnife.bind runs in
     * onCreateView, so every loader and refreshList must run after that point.
     */
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout _swipeRefreshLayout;
    @BindView(R.id.errorLayout) public RelativeLayout _errorLayout;
    @BindView(R.id.match_rv) public RecyclerView _matchRecyclerView;
    @BindView(R.id.message) public TextView _message;

    /**
     * The tournament decides which loader runs, which list the adapter reads, and which score
     * screen opens. refreshList reads it without a null check, so it must be set before any loader
     * runs.
     */
    public Tournaments tournament;
    /**
     * Ended pairs for type 1 tournaments. refreshList sets this to null for types 2 and 3, which
     * is how getItemCount knows to count matches instead.
     */
    public List<FixturePair> fixturePairs;
    /**
     * Ended matches for type 2 and type 3 tournaments. The tt2 and tt3 loaders append to it
     * without clearing it first, so callers must clear it before a reload. refreshList sets it to
     * null for type 1.
     */
    public List<Matches> matches;
    public Fixture fixture;
    public OrganizedMatches organizedMatches;
    /**
     * Users are looked up by contact number in buddy mode. Teams are looked up by team id in every
     * other mode.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Stays null until the first refreshList call. After that it is replaced by a new adapter on
     * each call.
     */
    public RecyclerView.Adapter adapter;

    // Looks up the user by contact number and shows their name and picture
    public static void loadUserIcon(CompletedMatchesFragment fragment, TextView nameView, CircleImageView iconView, String contactNo) {
        // A linear scan takes the first user whose contact number equals the id exactly. If there
        // is no match, or the list is null or empty, neither view is changed, so the card keeps
        // its current content.
        User user = null;
        if (fragment.users != null && !fragment.users.isEmpty()) {
            for (User candidate : fragment.users) {
                if (candidate.getContactNo().equals(contactNo)) {
                    user = candidate;
                    break;
                }
            }
        }
        if (user != null) {
            // The remote picture is loaded only when the helper returns a non-null result and a
            // picture URL is set. Otherwise a built-in avatar is chosen: an "Individual" user gets
            // the male avatar for gender "Male" and the female avatar for any other gender, and
            // any other user type gets the generic one. When the user type is null, no icon is
            // set.
            if (UiHelper.showUserNameAndPic(user, nameView) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(fragment.context.getApplicationContext()).load(user.getProfilePic()).into(iconView);
            } else if (user.getUserType() != null) {
                iconView.setImageResource(user.getUserType().equalsIgnoreCase("Individual")
                        ? user.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp
                        : R.drawable.female_profile_avator_black_24dp : R.drawable.others_profile_avator_black_24dp);
            }
        }
    }

    // Looks up the team by id and shows its name and icon
    public static void loadTeamIcon(CompletedMatchesFragment fragment, TextView nameView, CircleImageView iconView, String teamId) {
        // The team is found the same way as a user, using an exact match on the team id. When the
        // helper returns null or the team has no icon URL, the default team drawable is shown
        // instead.
        Team team = null;
        if (fragment.teams != null && !fragment.teams.isEmpty()) {
            for (Team candidate : fragment.teams) {
                if (candidate.getTeamId().equals(teamId)) {
                    team = candidate;
                    break;
                }
            }
        }
        if (team != null) {
            if (UiHelper.showTeamNameAndIcon(team, nameView) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                Glide.with(fragment.context.getApplicationContext()).load(team.getTeamIcon()).into(iconView);
            } else {
                iconView.setImageResource(R.drawable.team_icon_black_24dp);
            }
        }
    }

    // Opens the score screen matching the tournament's category and sport
    public static void openMatch(CompletedMatchesFragment fragment, String matchId) {
        // Nothing happens without a tournament or a match id. D102 and D106 each open a single
        // screen whatever the sport. D107 picks a screen by comparing the sport name without
        // regard to case. "Tennis" shares the table tennis screen, and both baseball and softball
        // share one screen, as do both cricket variants. Because all the compared strings differ,
        // at most one screen starts per call. A category or sport that is not listed starts
        // nothing.
        if (fragment.tournament != null && matchId != null) {
            if (fragment.tournament.getCategoryId().equals("D102")) {
                Intent intent = new Intent(fragment.context, ViewTT1D102ScoreActivity.class);
                intent.putExtra("matchId", matchId);
                // The match id travels as the "matchId" extra, and the intent is handed to
                // UiHelper together with the tournament and the key "tournamentId".
                UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
            }
            if (fragment.tournament.getCategoryId().equals("D106")) {
                Intent intent = new Intent(fragment.context, ViewTT1D106ScoreActivity.class);
                intent.putExtra("matchId", matchId);
                UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
            }
            if (fragment.tournament.getCategoryId().equals("D107")) {
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107CarromScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107RugbyScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Squash")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107SquashScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107TableTennisScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Tennis")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107TableTennisScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Archery")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107ArcheryScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107BadmintonActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Baseball")
                        || fragment.tournament.getSportsName().equalsIgnoreCase("Softball")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107BaseballScoringActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107KabaddiScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107BasketballScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107VolleyballScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107BeachVolleyballScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Cricket")
                        || fragment.tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                    Intent intent = new Intent(fragment.context, ViewTT1D107CricketScoreActivity.class);
                    intent.putExtra("matchId", matchId);
                    UiHelper.startCompletedMatchesWithTournament(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
            }
        }
    }

    /**
     * The lists are created before the arguments are read so the loaders have somewhere to add
     * results. A tournament type other than 1, 2 or 3 runs no loader, so refreshList is never
     * called and no adapter is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_completed_matches, container, false);
        ButterKnife.bind(this, root);
        fixturePairs = new ArrayList<>();
        matches = new ArrayList<>();
        _matchRecyclerView.setHasFixedSize(true);
        _matchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");
            Gson gson = new Gson();
            // A TypeToken is needed because a plain List.class would lose the element type to
            // erasure, and Gson would not know to build User objects.
            Type userList = new TypeToken<List<User>>() {}.getType();
            users = gson.fromJson(bundle.getString("users"), userList);
            Type teamList = new TypeToken<List<Team>>() {}.getType();
            teams = gson.fromJson(bundle.getString("teams"), teamList);
            fixture = gson.fromJson(bundle.getString("fixture"), Fixture.class);
            // The organized matches come under the "tt23Matches" key. Only the type 2 and type 3
            // loaders read this value.
            organizedMatches = gson.fromJson(bundle.getString("tt23Matches"), OrganizedMatches.class);
            if (tournament != null) {
                if (tournament.getTournamentType() == 1) {
                    loadFixtureMatches();
                } else if (tournament.getTournamentType() == 2) {
                    loadTt2Matches();
                } else if (tournament.getTournamentType() == 3) {
                    loadTt3Matches();
                }
            }
        }
        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Both lists are checked for null because the previous refreshList set one of them to
        // null. The old adapter holds the same list objects, so notifying it after clearing keeps
        // the RecyclerView in step before the reload. The reload works on the same parsed
        // snapshot, so it only re-filters and re-sorts what was already passed in.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            if (tournament != null) {
                if (fixturePairs != null) {
                    fixturePairs.clear();
                }
                if (matches != null) {
                    matches.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (tournament.getTournamentType() == 1) {
                    loadFixtureMatches();
                } else if (tournament.getTournamentType() == 2) {
                    loadTt2Matches();
                } else if (tournament.getTournamentType() == 3) {
                    loadTt3Matches();
                }
            }
        });
        return root;
    }

    /**
     * When the fixture is null, refreshList runs on the empty list, which shows the "no completed
     * matches" message.
     */
    public final void loadFixtureMatches() {
        if (fixture != null) {
            if (fixture.getType() == 1) {
                // Clearing first makes repeated calls safe: without it, each call would add every
                // ended pair again. The notify is needed because the current adapter reads this
                // same list object.
                fixturePairs.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Type 1 fixtures are rounds of pairs. Every round is walked in order and only
                // pairs reported as ended are kept.
                List<FixtureList> fixtureList = fixture.getFixtureType1().getFixtureList();
                for (int j = 0; j < fixtureList.size(); j++) {
                    List<FixturePair> pairs = fixtureList.get(j).getFixturePairs();
                    for (int k = 0; k < pairs.size(); k++) {
                        if (pairs.get(k).isEnded()) {
                            fixturePairs.add(pairs.get(k));
                        }
                    }
                }
                refreshList();
            } else {
                fixturePairs.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Any fixture type other than 1 is read as pools plus knockout stages. Pools are
                // walked first, then semifinals, then the final.
                FixtureType2 fixtureType2 = fixture.getFixtureType2();

                List<FixturePool> fixturePool = fixtureType2.getFixturePoolList();
                int pools = fixturePool.size();
                for (int j = 0; j < fixturePool.size(); j++) {
                    FixturePool pool = fixturePool.get(j);
                    ArrayList<FixtureList> grpFixtureList = new ArrayList<>(pool.getFixtureList());
                    for (int n = 0; n < grpFixtureList.size(); n++) {
                        List<FixturePair> pairs = grpFixtureList.get(n).getFixturePairs();
                        for (int k = 0; k < pairs.size(); k++) {
                            if (pairs.get(k).isEnded()) {
                                fixturePairs.add(pairs.get(k));
                            }
                        }
                    }
                }
                //Adding Semifinals league list to the fixturePairs list
                if (pools == 4) {
                    List<FixturePair> fixturePairs1 = fixtureType2.getSemifinalList();
                    for (int j = 0; j < fixturePairs1.size(); j++) {
                        if (fixturePairs1.get(j).isEnded()) {
                            fixturePairs.add(fixturePairs1.get(j));
                        }
                    }
                }
                //Adding Final league list to the fixturePairs list
                FixturePair finalLeague = fixtureType2.getFinalMatch();
                // The final is a single pair rather than a list, so it is checked on its own.
                if (finalLeague.isEnded()) {
                    fixturePairs.add(finalLeague);
                }
                refreshList();
            }
        } else {
            refreshList();
        }

    }

    /**
     * Precondition: the tournament field is non-null. Every caller meets this because loaders run
     * only after that check. The spinner is stopped first so it ends whether or not any rows were
     * found.
     */
    public void refreshList() {
        if (_swipeRefreshLayout.isRefreshing())
            _swipeRefreshLayout.setRefreshing(false);

        // Emptiness is judged on the list that belongs to the tournament type. The error layout is
        // made visible here and is hidden again only in the non-empty branches.
        if ((tournament.getTournamentType() == 1 && fixturePairs.isEmpty()) ||
                ((tournament.getTournamentType() == 2 || tournament.getTournamentType() == 3) && matches.isEmpty())) {
            _message.setText("No completed matches available.");
            _errorLayout.setVisibility(View.VISIBLE);
        } else {
            if (tournament.getTournamentType() == 1) {
                // The dates are parsed to milliseconds and ordered newest first. For example, with
                // values 1000 and 2000, the comparator returns 1, so 2000 sorts ahead. Using < and
                // > instead of subtraction avoids narrowing the long difference to an int.
                // Collections.sort is stable, so items with the same date keep their load order.
                Collections.sort(fixturePairs, (matchDateTime1, matchDateTime2) -> {
                    long dateTime1 = AppUtils.parseDateToMillis(matchDateTime1.getDate());

                    long dateTime2 = AppUtils.parseDateToMillis(matchDateTime2.getDate());
                    /*For descending order*/
                    if (dateTime1 < dateTime2)
                        return 1;
                    else if (dateTime1 > dateTime2)
                        return -1;
                    else
                        return 0;
                });
                // Setting matches to null is what makes getItemCount fall back to fixturePairs.
                matches = null;
                _errorLayout.setVisibility(View.GONE);
            } else if (tournament.getTournamentType() == 2 || tournament.getTournamentType() == 3) {
                // Setting fixturePairs to null makes getItemCount count matches instead. It is set
                // to null before the adapter is built, so the adapter receives null as well.
                fixturePairs = null;
                Collections.sort(matches, (matchDateTime1, matchDateTime2) -> {
                    long dateTime1 = AppUtils.parseDateToMillis(matchDateTime1.getDate());

                    long dateTime2 = AppUtils.parseDateToMillis(matchDateTime2.getDate());
                    /*For descending order*/
                    if (dateTime1 < dateTime2)
                        return 1;
                    else if (dateTime1 > dateTime2)
                        return -1;
                    else
                        return 0;
                });
                _errorLayout.setVisibility(View.GONE);
            }
        }
        // A new adapter is built on every call, taking the current list references. Because of the
        // null assignments above, at most one of the two lists it receives is non-null when rows
        // exist.
        adapter = new MatchAdapter(fixturePairs, matches);
        _matchRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter's fields shadow the fragment fields with the same names. Inside it, fixturePairs
     * and matches refer to the lists captured in the constructor, while tournament refers to the
     * fragment's field.
     */
    public class MatchAdapter extends RecyclerView.Adapter<CompletedMatchesFragment.MatchAdapter.MatchViewHolder> {
        public List<FixturePair> fixturePairs;
        public List<Matches> matches;

        public MatchAdapter(List<FixturePair> fixturePairs, List<Matches> matches) {
            this.fixturePairs = fixturePairs;
            this.matches = matches;
        }

        @NonNull
        @Override
        public CompletedMatchesFragment.MatchAdapter.MatchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // A row's views are created without attaching them to the parent, leaving that to the
            // RecyclerView.
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.completed_match_list_item, null);
            return new CompletedMatchesFragment.MatchAdapter.MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CompletedMatchesFragment.MatchAdapter.MatchViewHolder holder, int i) {
            // Winner markers are hidden first, so a recycled card keeps none from its last match.
            holder.winnerLabelLeft.setVisibility(View.INVISIBLE);
            holder.winnerLabelRight.setVisibility(View.INVISIBLE);
            holder.winnerMedalLeft.setVisibility(View.GONE);
            holder.winnerMedalRight.setVisibility(View.GONE);
            if (tournament.getTournamentType() == 1) {
                // The score layout and its label are hidden for type 1 rows only. Rows for types 2
                // and 3 leave them in the state set by the layout or by earlier binding.
                holder.matchScoreRl.setVisibility(View.GONE);
                holder.matchScoreLabel.setVisibility(View.GONE);
                FixturePair pair = fixturePairs.get(i);

                // Buddy mode identifies each side by a user's contact number. Any other mode
                // identifies each side by a team id.
                if ("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {
                    loadUserIcon(CompletedMatchesFragment.this, holder.nameLeft, holder.iconLeft, pair.getFirstId());
                    loadUserIcon(CompletedMatchesFragment.this, holder.nameRight, holder.iconRight, pair.getSecondId());
                } else {
                    loadTeamIcon(CompletedMatchesFragment.this, holder.nameLeft, holder.iconLeft, pair.getFirstId());
                    loadTeamIcon(CompletedMatchesFragment.this, holder.nameRight, holder.iconRight, pair.getSecondId());
                }
                holder.dateValue.setText(pair.getDate());
                holder.timeValue.setText(pair.getTime());

                // The winner id is matched against both sides without regard to case. If it
                // matches neither, no marker is shown. bringToFront lifts the chosen view above
                // its siblings so it draws on top.
                if (pair.getWinnerId() != null) {
                    if (pair.getFirstId().equalsIgnoreCase(pair.getWinnerId())) {
                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                        holder.winnerLabelRight.setVisibility(View.INVISIBLE);
                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                        holder.winnerLabelLeft.bringToFront();
                        holder.winnerMedalRight.setVisibility(View.GONE);
                    } else if (pair.getSecondId().equalsIgnoreCase(pair.getWinnerId())) {
                        holder.winnerLabelLeft.setVisibility(View.INVISIBLE);
                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                        holder.winnerMedalLeft.setVisibility(View.GONE);
                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                        holder.winnerMedalRight.bringToFront();
                    }
                    // Only rows with a winner request a result. Every bind issues a new request,
                    // so scrolling a row back into view fetches its result again. The callback
                    // receives the two score views of the holder as it is bound now.
                    SportsApiCalls.fetchMatchResult(pair.getMatchId(), tournament.getTournamentId(),
                            new CompletedMatchScoreCallback(CompletedMatchesFragment.this, holder.leftScore, holder.rightScore));
                }
            } else if ((tournament.getTournamentType() == 2) || (tournament.getTournamentType() == 3)) {

                // Type 2 and type 3 rows use the same Matches model, so one branch serves both.
                Matches match = matches.get(i);

                if ("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {
                    loadUserIcon(CompletedMatchesFragment.this, holder.nameLeft, holder.iconLeft, match.getFirstId());
                    loadUserIcon(CompletedMatchesFragment.this, holder.nameRight, holder.iconRight, match.getSecondId());
                } else {
                    loadTeamIcon(CompletedMatchesFragment.this, holder.nameLeft, holder.iconLeft, match.getFirstId());
                    loadTeamIcon(CompletedMatchesFragment.this, holder.nameRight, holder.iconRight, match.getSecondId());
                }
                holder.dateValue.setText(match.getDate());
                holder.timeValue.setText(match.getTime());

                if (match.getWinnerId() != null) {
                    if (match.getFirstId().equalsIgnoreCase(match.getWinnerId())) {
                        holder.winnerLabelLeft.setVisibility(View.VISIBLE);
                        holder.winnerLabelRight.setVisibility(View.INVISIBLE);
                        holder.winnerMedalLeft.setVisibility(View.VISIBLE);
                        holder.winnerMedalRight.setVisibility(View.GONE);
                        holder.winnerMedalLeft.bringToFront();
                    } else if (match.getSecondId().equalsIgnoreCase(match.getWinnerId())) {
                        holder.winnerLabelLeft.setVisibility(View.INVISIBLE);
                        holder.winnerLabelRight.setVisibility(View.VISIBLE);
                        holder.winnerMedalLeft.setVisibility(View.GONE);
                        holder.winnerMedalRight.setVisibility(View.VISIBLE);
                        holder.winnerMedalRight.bringToFront();
                    }
                    SportsApiCalls.fetchMatchResult(match.getMatchId(), tournament.getTournamentId(),
                            new CompletedMatchScoreCallback(CompletedMatchesFragment.this, holder.leftScore, holder.rightScore));
                }
            }
            // The listener captures the bind position i and reads this adapter's list, so a tap
            // opens the match that was bound at that position.
            holder.matchCardView.setOnClickListener(view -> {
                if (tournament.getTournamentType() == 1) {
                    openMatch(CompletedMatchesFragment.this, fixturePairs.get(i).getMatchId());
                } else if ((tournament.getTournamentType() == 2) || (tournament.getTournamentType() == 3)) {
                    openMatch(CompletedMatchesFragment.this, matches.get(i).getMatchId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Whichever list is null decides the count. For type 1 with no rows, fixturePairs is
            // still an empty list, so the count is 0.
            return (fixturePairs == null) ? matches.size() : fixturePairs.size();
        }

        /**
         * Every child view is looked up once when the row is inflated, so binding does not search
         * the view tree again.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public TextView nameLeft, nameRight, winnerLabelRight, winnerLabelLeft, dateValue, timeValue, leftScore, rightScore, matchScoreLabel;
            public ImageView winnerMedalLeft, winnerMedalRight;
            public CircleImageView iconLeft, iconRight;
            public CardView matchCardView;
            public RelativeLayout matchScoreRl;

            public MatchViewHolder(@NonNull View view) {
                super(view);
                iconLeft = view.findViewById(R.id.iconLeft);
                nameLeft = view.findViewById(R.id.nameLeft);
                winnerMedalLeft = view.findViewById(R.id.winnerMedalLeft);
                winnerLabelLeft = view.findViewById(R.id.winnerLabelLeft);
                leftScore = view.findViewById(R.id.leftScore);

                iconRight = view.findViewById(R.id.iconRight);
                nameRight = view.findViewById(R.id.nameRight);
                winnerMedalRight = view.findViewById(R.id.winnerMedalRight);
                winnerLabelRight = view.findViewById(R.id.winnerLabelRight);
                rightScore = view.findViewById(R.id.rightScore);

                dateValue = view.findViewById(R.id.dateValue);
                timeValue = view.findViewById(R.id.timeValue);

                matchCardView = view.findViewById(R.id.matchCardView);
                matchScoreRl = view.findViewById(R.id.matchScore_rl);
                matchScoreLabel = view.findViewById(R.id.matchScoreLabel);
            }
        }
    }

    /**
     * Pool matches come first, then quarterfinals, semifinals and the final. Each stage is skipped
     * when it is null or empty. Only ended matches are appended to the shared list, and that list
     * is not cleared here. Calling this twice without the refresh listener's clear would duplicate
     * every row.
     */
    public final void loadTt2Matches() {
        if (organizedMatches != null) {
            List<Matches> tt2Matches = organizedMatches.getTt2Matches();
            List<Matches> qFinal = organizedMatches.getQuarterFinals();
            List<Matches> semifinal = organizedMatches.getSemiFinals();
            Matches finalMatch = organizedMatches.getFinals();
            ArrayList<Matches> matchesArrayList = new ArrayList<>();
            //Adding pool matches to the matchesArrayList
            if (tt2Matches != null && tt2Matches.size() > 0) {
                matchesArrayList.addAll(tt2Matches);
            }
            //Adding quater final matches to the matchesArrayList
            if (qFinal != null && qFinal.size() > 0) {
                matchesArrayList.addAll(qFinal);
            }
            //Adding semifinal matches to the matchesArrayList
            if (semifinal != null && semifinal.size() > 0) {
                matchesArrayList.addAll(semifinal);
            }
            //Adding Final match to the matchesArrayList
            if (finalMatch != null) {
                matchesArrayList.add(finalMatch);
            }
            if (matchesArrayList.size() > 0) {
                for (int j = 0; j < matchesArrayList.size(); j++) {
                    Matches onlyMatch = matchesArrayList.get(j);
                    if (onlyMatch.isEnded()) {
                        matches.add(onlyMatch);
                    }
                }
            }
        }
        // This runs even when organizedMatches is null, so the empty message still shows.
        refreshList();
    }

    /**
     * Type 3 differs from type 2 only in the pool stage. Pool matches are grouped by pool number,
     * and only pools numbered 1 to 4 are read. With entries for pools 1, 2 and 5, for example,
     * only the first two contribute. A null match list within a pool is skipped.
     */
    public final void loadTt3Matches() {
        if (organizedMatches != null) {
            List<TT3Matches> tt3Matches = organizedMatches.getTt3Matches();
            List<Matches> qFinal = organizedMatches.getQuarterFinals();
            List<Matches> semifinal = organizedMatches.getSemiFinals();
            Matches finalMatch = organizedMatches.getFinals();
            ArrayList<Matches> matchesArrayList = new ArrayList<>();
            if (tt3Matches != null && tt3Matches.size() > 0) {
                for (int i = 0; i < tt3Matches.size(); i++) {
                    TT3Matches tt3Match = tt3Matches.get(i);
                    if (tt3Match.getPoolNo() == 1) {
                        List<Matches> poolMatches = tt3Match.getMatches();
                        if (poolMatches != null) {
                            matchesArrayList.addAll(poolMatches);
                        }
                    } else if (tt3Match.getPoolNo() == 2) {
                        List<Matches> poolMatches = tt3Match.getMatches();
                        if (poolMatches != null) {
                            matchesArrayList.addAll(poolMatches);
                        }
                    } else if (tt3Match.getPoolNo() == 3) {
                        List<Matches> poolMatches = tt3Match.getMatches();
                        if (poolMatches != null) {
                            matchesArrayList.addAll(poolMatches);
                        }
                    } else if (tt3Match.getPoolNo() == 4) {
                        List<Matches> poolMatches = tt3Match.getMatches();
                        if (poolMatches != null) {
                            matchesArrayList.addAll(poolMatches);
                        }
                    }
                }
            }
            //Adding quater final matches to the matchesArrayList
            if (qFinal != null && qFinal.size() > 0) {
                matchesArrayList.addAll(qFinal);
            }
            //Adding semifinal matches to the matchesArrayList
            if (semifinal != null && semifinal.size() > 0) {
                matchesArrayList.addAll(semifinal);
            }
            //Adding Final match to the matchesArrayList
            if (finalMatch != null) {
                matchesArrayList.add(finalMatch);
            }
            if (matchesArrayList.size() > 0) {
                for (int j = 0; j < matchesArrayList.size(); j++) {
                    Matches onlyMatch = matchesArrayList.get(j);
                    if (onlyMatch.isEnded()) {
                        matches.add(onlyMatch);
                    }
                }
            }

        }
        // refreshList runs whether or not anything was added, so an empty result shows the message
        // and turns off the refresh spinner.
        refreshList();
    }

}
