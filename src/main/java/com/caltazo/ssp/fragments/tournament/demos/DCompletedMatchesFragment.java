/*
 * Shows the ended matches of one tournament as a swipe-to-refresh card list. The tournament comes
 * in the fragment arguments as a serialized object, and the users, teams, fixture and organized
 * matches come as JSON strings. onCreateView picks one of three loaders by tournament type: type 1
 * collects ended pairs into completedPairs, and types 2 and 3 collect ended matches into
 * completedMatches. Each loader then calls refreshList, which sorts newest first and installs a
 * new MatchAdapter. The adapter binds names, avatars, the winner marker and an asynchronously
 * fetched score for each row, and a tap opens a score screen chosen by category id and sport name.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;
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

import app.ui.util.UiHelper;
import app.base.AccountFragment;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callbacks.CompletedMatchesScoreCallback;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps its list state in public fields, so the inner adapter and the static binding helpers can
 * read it through a fragment reference.
 */
public class DCompletedMatchesFragment extends AccountFragment {

    /**
     * The underscored view fields are filled by ButterKnife.bind in onCreateView and must not be
     * touched before that call.
     */
    @BindView(R.id.matchRecyclerView)
    public RecyclerView _matchRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;

    @BindView(R.id.errorLayout)
    public LinearLayout _errorLayout;

    @BindView(R.id.message)
    public TextView _message;

    /**
     * Stays null until the first refreshList. The loaders and the refresh listener check it before
     * notifying, because they can run before any adapter exists.
     */
    public RecyclerView.Adapter adapter = null;


    // For local list
    public List<FixturePair> completedPairs = null;
    /**
     * Filled only for tournament types 2 and 3. refreshList sets it to null when type-1 pairs are
     * shown, which is why the refresh listener null-checks both lists.
     */
    public List<Matches> completedMatches = null;
    /**
     * Decoded from the "users" JSON argument and searched by contact number in bindUserAvatar. It
     * stays null when the fragment has no arguments.
     */
    public List<User> users = null;
    /**
     * Decoded from the "teams" JSON argument and searched by team id in bindTeamIcon.
     */
    public List<Team> teams = null;

    /**
     * Chooses both the loader and the adapter branch through getTournamentType, and the score
     * screen through its category id and sport name.
     */
    public Tournaments tournament = null;
    /**
     * Read only by loadTt1Matches. Its type selects either a flat list of rounds or pools followed
     * by semifinals and a final.
     */
    public Fixture fixture = null;
    /**
     * Read only by loadTt2Matches and loadTt3Matches, from the "tt23Matches" argument.
     */
    public OrganizedMatches organizedMatches = null;

    public DCompletedMatchesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dcompleted_matches, container, false);
        // Binding must come before any use of the underscored view fields below.
        ButterKnife.bind(this, view);

        String deviceId;
        deviceId = prefs.getPreferences().getString("deviceId", null);

        String contactNo = (currentUser != null) ? currentUser.getContactNo() : null;

        // Both lists are created before any loader runs, because the loaders add to them without
        // null checks.
        completedPairs = new ArrayList<>();
        completedMatches = new ArrayList<>();

        _matchRecyclerView.setHasFixedSize(true);
        // A vertical linear layout gives one match card per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _matchRecyclerView.setLayoutManager(linearLayoutManager);

        // Without arguments no loader runs and refreshList is never called, so the list has no
        // adapter, and the refresh listener does nothing because tournament stays null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            tournament = (Tournaments) bundle.getSerializable("tournament");

            Gson gson = new Gson();
            String jsonUsers = bundle.getString("users");
            // The TypeToken keeps the generic List<User> type, so Gson builds User objects instead
            // of untyped maps.
            Type type = new TypeToken<List<User>>() {}.getType();
            users = gson.fromJson(jsonUsers, type);

            String jsonTeams = bundle.getString("teams");
            type = new TypeToken<List<Team>>() {}.getType();
            teams = gson.fromJson(jsonTeams, type);

            String jsonFixture = bundle.getString("fixture");
            // The fixture is decoded whole here. loadTt1Matches later walks its rounds, pools,
            // semifinals and final.
            fixture = gson.fromJson(jsonFixture, Fixture.class);

            String jsonOrganizedMatches = bundle.getString("tt23Matches");
            organizedMatches = gson.fromJson(jsonOrganizedMatches, OrganizedMatches.class);

            // Only types 1, 2 and 3 load anything. Any other type leaves the list without an
            // adapter.
            if (tournament != null) {
                if (tournament.getTournamentType() == 1) {
                    loadTt1Matches();
                } else if (tournament.getTournamentType() == 2) {
                    loadTt2Matches();
                } else if (tournament.getTournamentType() == 3) {
                    loadTt3Matches();
                }
            }
        }

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // The adapter holds the same list objects, so clearing them here empties its rows too. The
        // notify keeps RecyclerView consistent with the now empty lists until the loader calls
        // refreshList and a new adapter replaces this one.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            if (tournament != null) {
                if (completedPairs != null)
                    completedPairs.clear();
                if (completedMatches != null)
                    completedMatches.clear();

                if (adapter != null)
                    adapter.notifyDataSetChanged();

                // Dispatches the same way as the first load. loadTt2Matches and loadTt3Matches
                // only append, so the clearing above is what prevents duplicate rows.
                if (tournament.getTournamentType() == 1) {
                    loadTt1Matches();
                } else if (tournament.getTournamentType() == 2) {
                    loadTt2Matches();
                } else if (tournament.getTournamentType() == 3) {
                    loadTt3Matches();
                }
            }

        });

        return view;
    }


    /**
     * Called at the end of every loader, and only after tournament is known to be non-null. It
     * stops the refresh spinner, shows either the empty message or the sorted list, and always
     * builds a new adapter over the current list references.
     */
    public void refreshList() {

        if (_swipeRefreshLayout.isRefreshing())
            _swipeRefreshLayout.setRefreshing(false);

        // The emptiness test looks only at the list that belongs to the tournament type:
        // completedPairs for type 1, completedMatches for types 2 and 3.
        if ((tournament.getTournamentType() == 1 && completedPairs.isEmpty())
                || ((tournament.getTournamentType() == 2 || tournament.getTournamentType() == 3)
                && completedMatches.isEmpty())) {
            _message.setText("No completed matches available.");
            // The error layout is hidden again only in the non-empty branches below, so a later
            // refresh that finds matches clears the message.
            _errorLayout.setVisibility(View.VISIBLE);
        } else {
            // Most recent matches first
            if (tournament.getTournamentType() == 1) {
                // Type 1 shows only pairs, so the match list is dropped. The adapter's
                // getItemCount still reads pairs because pairs is non-null.
                completedMatches = null;
                // The comparator passes date2 before date1, which sorts in descending order. For
                // dates of 1000 and 2000 millis, Long.compare(2000, 1000) returns 1, so the 1000
                // pair goes after the 2000 pair.
                Collections.sort(completedPairs, (FixturePair pair1, FixturePair pair2) -> {
                    long date1 = AppUtils.parseDateToMillis(pair1.getDate());
                    long date2 = AppUtils.parseDateToMillis(pair2.getDate());
                    return Long.compare(date2, date1);
                });
                _errorLayout.setVisibility(View.GONE);
            } else if (tournament.getTournamentType() == 2 || tournament.getTournamentType() == 3) {
                // Setting pairs to null is what makes the adapter's getItemCount fall through to
                // matches.size() for types 2 and 3.
                completedPairs = null;
                Collections.sort(completedMatches, (Matches pair1, Matches pair2) -> {
                    long date1 = AppUtils.parseDateToMillis(pair1.getDate());
                    long date2 = AppUtils.parseDateToMillis(pair2.getDate());
                    return Long.compare(date2, date1);
                });
                _errorLayout.setVisibility(View.GONE);
            }
        }

        // When the list is empty, neither list is nulled, so the adapter gets two non-null lists
        // and getItemCount returns the empty pairs size of 0.
        adapter = new MatchAdapter(completedPairs, completedMatches);
        _matchRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Chooses between pairs and matches by reading the enclosing fragment's tournament type on
     * every bind. The type must agree with whichever list refreshList left non-null.
     */
    public class MatchAdapter extends RecyclerView.Adapter {

        public List<FixturePair> pairs;
        public List<Matches> matches;

        public MatchAdapter(List<FixturePair> pairs, List<Matches> matches) {
            this.pairs = pairs;
            this.matches = matches;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is ignored.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.completed_match_list_item, null);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The cast holds because onCreateViewHolder only returns MatchViewHolder instances.
            MatchViewHolder mHolder = (MatchViewHolder) holder;
            // Winner markers are hidden first, so a recycled card keeps none from its last match.
            mHolder.winnerLabelLeft.setVisibility(View.INVISIBLE);
            mHolder.winnerLabelRight.setVisibility(View.INVISIBLE);
            mHolder.winnerMedalLeft.setVisibility(View.GONE);
            mHolder.winnerMedalRight.setVisibility(View.GONE);

            // Type 1 rows read the FixturePair list, and types 2 and 3 read the Matches list, at
            // the same adapter position.
            if (tournament.getTournamentType() == 1) {
                FixturePair pair = pairs.get(position);

                // In buddy mode the side ids are matched against user contact numbers. In any
                // other mode they are treated as team ids.
                if ("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {
                    DCompletedMatchesFragment.bindUserAvatar(DCompletedMatchesFragment.this, mHolder.nameLeft, mHolder.iconLeft, pair.getFirstId());
                    DCompletedMatchesFragment.bindUserAvatar(DCompletedMatchesFragment.this, mHolder.nameRight, mHolder.iconRight, pair.getSecondId());
                } else {
                    DCompletedMatchesFragment.bindTeamIcon(DCompletedMatchesFragment.this, mHolder.nameLeft, mHolder.iconLeft, pair.getFirstId());
                    DCompletedMatchesFragment.bindTeamIcon(DCompletedMatchesFragment.this, mHolder.nameRight, mHolder.iconRight, pair.getSecondId());
                }
                mHolder.dateValue.setText(pair.getDate());
                mHolder.timeValue.setText(pair.getTime());

                // The winner id is compared to each side ignoring case. A winner id matching
                // neither side leaves both markers hidden but still requests the score, and a row
                // without a winner gets no score request at all.
                if (pair.getWinnerId() != null) {
                    if (pair.getFirstId().equalsIgnoreCase(pair.getWinnerId())) {
                        mHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                        mHolder.winnerLabelRight.setVisibility(View.INVISIBLE);

                        mHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                        mHolder.winnerLabelLeft.bringToFront();
                        mHolder.winnerMedalRight.setVisibility(View.GONE);
                    } else if (pair.getSecondId().equalsIgnoreCase(pair.getWinnerId())) {
                        mHolder.winnerLabelLeft.setVisibility(View.INVISIBLE);
                        mHolder.winnerLabelRight.setVisibility(View.VISIBLE);

                        mHolder.winnerMedalLeft.setVisibility(View.GONE);
                        mHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                        mHolder.winnerMedalRight.bringToFront();
                    }

                    // The request is sent on every bind of a row that has a winner, so scrolling a
                    // row back into view sends it again. The callback is given the two score text
                    // views to fill.
                    DCompletedMatchesFragment.this.fetchMatchResult(pair.getMatchId(), mHolder.leftScore, mHolder.rightScore);
                }
            } else if (tournament.getTournamentType() == 2 || tournament.getTournamentType() == 3) {
                Matches matchPair = matches.get(position);
                // Mirrors the type-1 branch, but reads Matches from the list built by the type-2
                // or type-3 loader.
                if ("buddy".equalsIgnoreCase(tournament.getTournamentMode())) {
                    DCompletedMatchesFragment.bindUserAvatar(DCompletedMatchesFragment.this, mHolder.nameLeft, mHolder.iconLeft, matchPair.getFirstId());
                    DCompletedMatchesFragment.bindUserAvatar(DCompletedMatchesFragment.this, mHolder.nameRight, mHolder.iconRight, matchPair.getSecondId());
                } else {
                    DCompletedMatchesFragment.bindTeamIcon(DCompletedMatchesFragment.this, mHolder.nameLeft, mHolder.iconLeft, matchPair.getFirstId());
                    DCompletedMatchesFragment.bindTeamIcon(DCompletedMatchesFragment.this, mHolder.nameRight, mHolder.iconRight, matchPair.getSecondId());
                }

                mHolder.dateValue.setText(matchPair.getDate());
                mHolder.timeValue.setText(matchPair.getTime());

                // Only a non-null winner id shows a medal and fetches the result. Otherwise the
                // card keeps the hidden state set at the top of this method.
                if (matchPair.getWinnerId() != null) {
                    if (matchPair.getFirstId().equalsIgnoreCase(matchPair.getWinnerId())) {
                        mHolder.winnerLabelLeft.setVisibility(View.VISIBLE);
                        mHolder.winnerLabelRight.setVisibility(View.INVISIBLE);

                        mHolder.winnerMedalLeft.setVisibility(View.VISIBLE);
                        mHolder.winnerMedalRight.setVisibility(View.GONE);
                        mHolder.winnerMedalLeft.bringToFront();

                    } else if (matchPair.getSecondId().equalsIgnoreCase(matchPair.getWinnerId())) {
                        mHolder.winnerLabelLeft.setVisibility(View.INVISIBLE);
                        mHolder.winnerLabelRight.setVisibility(View.VISIBLE);

                        mHolder.winnerMedalLeft.setVisibility(View.GONE);
                        mHolder.winnerMedalRight.setVisibility(View.VISIBLE);
                        mHolder.winnerMedalRight.bringToFront();

                    }

                    DCompletedMatchesFragment.this.fetchMatchResult(matchPair.getMatchId(), mHolder.leftScore, mHolder.rightScore);
                }
            }

            // The listener captures the bind-time position and looks the item up again when
            // tapped. It then hands that item's match id to openMatchScoring, which launches the
            // score screen.
            mHolder.matchCardView.setOnClickListener(view -> {
                if (tournament.getTournamentType() == 1) {
                    FixturePair pair = pairs.get(position);

                    DCompletedMatchesFragment.openMatchScoring(DCompletedMatchesFragment.this, pair.getMatchId());
                } else if (tournament.getTournamentType() == 2 || tournament.getTournamentType() == 3) {
                    Matches pair = matches.get(position);

                    DCompletedMatchesFragment.openMatchScoring(DCompletedMatchesFragment.this, pair.getMatchId());
                }
            });
        }

        /**
         * After refreshList, pairs is null only for a non-empty type-2 or type-3 list, so the
         * matches size is used then. In every other case the pairs size is used.
         */
        @Override
        public int getItemCount() {
            if (pairs == null)
                return matches.size();
            return pairs.size();
        }

        /**
         * Looks up each child view once, when the row is created, so binding does not repeat
         * findViewById.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView iconLeft;

            public TextView nameLeft;

            public ImageView winnerMedalLeft;

            public TextView winnerLabelLeft;
            public TextView leftScore;
            public CircleImageView iconRight;

            public TextView nameRight;

            public ImageView winnerMedalRight;

            public TextView winnerLabelRight;
            public TextView rightScore;
            public TextView dateValue;
            public TextView timeValue;

            public CardView matchCardView;

            public MatchViewHolder(View view) {
                super(view);
                iconLeft = (CircleImageView) view.findViewById(R.id.iconLeft);
                nameLeft = (TextView) view.findViewById(R.id.nameLeft);

                winnerMedalLeft = (ImageView) view.findViewById(R.id.winnerMedalLeft);

                winnerLabelLeft = (TextView) view.findViewById(R.id.winnerLabelLeft);
                leftScore = (TextView) view.findViewById(R.id.leftScore);
                iconRight = (CircleImageView) view.findViewById(R.id.iconRight);
                nameRight = (TextView) view.findViewById(R.id.nameRight);

                winnerMedalRight = (ImageView) view.findViewById(R.id.winnerMedalRight);

                winnerLabelRight = (TextView) view.findViewById(R.id.winnerLabelRight);
                rightScore = (TextView) view.findViewById(R.id.rightScore);
                dateValue = (TextView) view.findViewById(R.id.dateValue);
                timeValue = (TextView) view.findViewById(R.id.timeValue);

                matchCardView = (CardView) view.findViewById(R.id.matchCardView);
            }
        }
    }


    /**
     * Collects ended pairs in traversal order, then calls refreshList in every path. The order is
     * rounds for fixture type 1, and pools, then semifinals, then the final for any other type.
     * refreshList re-sorts the pairs by date.
     */
    public final void loadTt1Matches() {

        if (fixture != null) {
            if (fixture.getType() == 1) {

                // Clearing here as well as in the refresh listener means the pairs list holds only
                // this pass's results, whichever caller runs it.
                completedPairs.clear();

                if (adapter != null)
                    adapter.notifyDataSetChanged();

                // Assumes getFixtureType1 is present whenever the fixture type is 1.
                List<FixtureList> fixtureLists = fixture.getFixtureType1().getFixtureList();

                for (int i = 0; i < fixtureLists.size(); i++) {

                    List<FixturePair> pairs = fixtureLists.get(i).getFixturePairs();

                    for (int j = 0; j < pairs.size(); j++) {
                        if (pairs.get(j).isEnded())
                            completedPairs.add(pairs.get(j));
                    }
                }

                refreshList();

            } else {

                completedPairs.clear();

                if (adapter != null)
                    adapter.notifyDataSetChanged();

                FixtureType2 fixtureType2 = fixture.getFixtureType2();
                List<FixturePool> fixturePools = fixtureType2.getFixturePoolList();

                // The pool count is read once here and decides below whether the semifinal list is
                // read.
                int poolLength = fixturePools.size();

                for (int i = 0; i < fixturePools.size(); i++) {
                    FixturePool pool = fixturePools.get(i);

                    // Each pool's round list is copied before it is iterated.
                    List<FixtureList> fixtureLists = new ArrayList<>(pool.getFixtureList());

                    for (int j = 0; j < fixtureLists.size(); j++) {

                        List<FixturePair> pairs = fixtureLists.get(j).getFixturePairs();

                        for (int k = 0; k < pairs.size(); k++) {
                            if (pairs.get(k).isEnded())
                                completedPairs.add(pairs.get(k));
                        }
                    }
                }

                // Semifinals are added only with exactly four pools. With two pools, for example,
                // the result is the ended pool pairs plus the final.
                if (poolLength == 4) {
                    List<FixturePair> pairs = fixtureType2.getSemifinalList();
                    for (int i = 0; i < pairs.size(); i++) {
                        if (pairs.get(i).isEnded())
                            completedPairs.add(pairs.get(i));
                    }
                }

                // The final pair is read without a null check, so this path needs a final match
                // object in the fixture.
                FixturePair finalPair = fixtureType2.getFinalMatch();
                if (finalPair.isEnded())
                    completedPairs.add(finalPair);

                refreshList();
            }
        } else {
            // Without a fixture, completedPairs stays empty, so refreshList shows the no-matches
            // message.
            refreshList();
        }
    }

    /**
     * Appends to completedMatches without clearing it first, so callers must empty it beforehand.
     * The group matches, quarterfinals, semifinals and final are concatenated in that order, null
     * or empty parts are skipped, and only ended matches are kept.
     */
    public final void loadTt2Matches() {

        if (organizedMatches != null) {
            List<Matches> tt2Matches = organizedMatches.getTt2Matches();
            List<Matches> quarterFinals = organizedMatches.getQuarterFinals();
            List<Matches> semiFinals = organizedMatches.getSemiFinals();
            Matches finals = organizedMatches.getFinals();

            List<Matches> oraganizedMatches = new ArrayList<>();

            if (tt2Matches != null && tt2Matches.size() > 0)
                oraganizedMatches.addAll(tt2Matches);
            if (quarterFinals != null && quarterFinals.size() > 0)
                oraganizedMatches.addAll(quarterFinals);
            if (semiFinals != null && semiFinals.size() > 0)
                oraganizedMatches.addAll(semiFinals);
            // The final is a single match rather than a list, so it is added on its own.
            if (finals != null)
                oraganizedMatches.add(finals);

            if (oraganizedMatches.size() > 0) {
                for (int i = 0; i < oraganizedMatches.size(); i++) {
                    Matches match = oraganizedMatches.get(i);
                    if (match.isEnded())
                        completedMatches.add(match);
                }
            }
        }

        refreshList();
    }

    /**
     * Works like loadTt2Matches, except that the group stage comes from TT3Matches pools. Only
     * pools numbered 1 to 4 contribute, in list order, and a pool numbered 5 or 0 is skipped.
     */
    public final void loadTt3Matches() {

        if (organizedMatches != null) {
            List<TT3Matches> tt3Matches = organizedMatches.getTt3Matches();
            List<Matches> quarterFinals = organizedMatches.getQuarterFinals();
            List<Matches> semiFinals = organizedMatches.getSemiFinals();
            Matches finals = organizedMatches.getFinals();

            List<Matches> oraganizedMatches = new ArrayList<>();

            if (tt3Matches != null && tt3Matches.size() > 0) {
                for (int j = 0; j < tt3Matches.size(); j++) {
                    TT3Matches pool = tt3Matches.get(j);

                    // Each pool number from 1 to 4 adds its matches the same way. A pool whose
                    // match list is null adds nothing.
                    if (pool.getPoolNo() == 1) {
                        if (pool.getMatches() != null)
                            oraganizedMatches.addAll(pool.getMatches());
                    } else if (pool.getPoolNo() == 2) {
                        if (pool.getMatches() != null)
                            oraganizedMatches.addAll(pool.getMatches());
                    } else if (pool.getPoolNo() == 3) {
                        if (pool.getMatches() != null)
                            oraganizedMatches.addAll(pool.getMatches());
                    } else if (pool.getPoolNo() == 4) {
                        if (pool.getMatches() != null)
                            oraganizedMatches.addAll(pool.getMatches());
                    }

                }
            }

            // Knockout rounds follow the pool matches, and refreshList later re-sorts them all by
            // date.
            if (quarterFinals != null && quarterFinals.size() > 0)
                oraganizedMatches.addAll(quarterFinals);
            if (semiFinals != null && semiFinals.size() > 0)
                oraganizedMatches.addAll(semiFinals);
            if (finals != null)
                oraganizedMatches.add(finals);

            if (oraganizedMatches.size() > 0) {
                for (int i = 0; i < oraganizedMatches.size(); i++) {
                    Matches match = oraganizedMatches.get(i);
                    if (match.isEnded())
                        completedMatches.add(match);
                }
            }
        }

        refreshList();
    }

    /**
     * Sends the match id and the enclosing tournament's id. CompletedMatchesScoreCallback receives
     * this fragment and both score views, so the result is written into the row that made the
     * request.
     */
    private void fetchMatchResult(String matchId, final TextView leftScore, final TextView rightScore) {
        SportsApiCalls.getMatchResult(matchId, tournament.getTournamentId(),
                new CompletedMatchesScoreCallback(this, leftScore, rightScore));
    }

    /**
     * Finds the first user whose contact number equals the given id exactly, case included, unlike
     * the case-insensitive winner comparison in the adapter. If no user matches, both views are
     * left as they are.
     */
    public static void bindUserAvatar(DCompletedMatchesFragment fragment, TextView tvName, CircleImageView ivAvatar, String contactNo) {
        User user = null;
        if (fragment.users != null && !fragment.users.isEmpty()) {
            for (User u : fragment.users) {
                if (u.getContactNo().equals(contactNo)) {
                    user = u;
                    break;
                }
            }
        }

        if (user != null) {
            // The helper's non-null return, together with a non-empty picture URL, decides between
            // Glide loading and a built-in avatar.
            String name = UiHelper.showUserNameAndPic(user, tvName);
            String profilePic = user.getProfilePic();
            if (name != null && !TextUtils.isEmpty(profilePic)) {
                // Using the application context ties the Glide request to the app's lifecycle
                // rather than to this fragment's.
                Glide.with(fragment.context.getApplicationContext())
                        .load(profilePic)
                        .into(ivAvatar);
            } else {
                // Default Avator
                if (user.getUserType() != null) {
                    // An "Individual" user gets the male icon only when gender is "Male", ignoring
                    // case, and any other gender gets the female icon. Every other user type gets
                    // the generic icon, and a null user type leaves the image unchanged.
                    int imageRes;
                    if (user.getUserType().equalsIgnoreCase("Individual")) {
                        imageRes = (user.getGender().equalsIgnoreCase("Male")) ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp;
                    } else {
                        imageRes = R.drawable.others_profile_avator_black_24dp;
                    }
                    ivAvatar.setImageResource(imageRes);
                }
            }
        }
    }

    /**
     * Finds the first team whose id equals the given id exactly. If none matches, both views are
     * left as they are.
     */
    public static void bindTeamIcon(DCompletedMatchesFragment fragment, TextView tvTeamName, CircleImageView ivTeamIcon, String teamId) {
        Team team = null;
        if (fragment.teams != null && !fragment.teams.isEmpty()) {
            for (Team t : fragment.teams) {
                if (t.getTeamId().equals(teamId)) {
                    team = t;
                    break;
                }
            }
        }

        if (team != null) {
            String teamName = UiHelper.showTeamNameAndIcon(team, tvTeamName);
            String teamIcon = team.getTeamIcon();
            // A non-null name and a non-empty icon URL load the icon through Glide. Otherwise the
            // default team icon is set.
            if (teamName != null && !TextUtils.isEmpty(teamIcon)) {
                Glide.with(fragment.context.getApplicationContext())
                        .load(teamIcon)
                        .into(ivTeamIcon);
            } else {
                // Default Team Icons
                ivTeamIcon.setImageResource(R.drawable.team_icon_black_24dp);
            }
        }
    }

    /**
     * Does nothing when tournament or matchId is null. The category ids are distinct strings, and
     * under D107 the sport names are distinct, so at most one score screen starts. Every branch
     * puts matchId in the intent and passes it to UiHelper.startDemoCompletedMatches with the
     * "tournamentId" key. A category or sport that matches no branch opens nothing.
     */
    public static void openMatchScoring(DCompletedMatchesFragment fragment, String matchId) {
        if (fragment.tournament != null && matchId != null) {
            // Category D102 opens the same screen for every sport.
            if (fragment.tournament.getCategoryId().equals("D102")) {
                Intent intent = new Intent(fragment.context, DViewTT1D102ScoreActivity.class);
                intent.putExtra("matchId", matchId);

                UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
            }

            // Category D106 also ignores the sport name.
            if (fragment.tournament.getCategoryId().equals("D106")) {
                Intent intent = new Intent(fragment.context, DViewTT1D106ScoreActivity.class);
                intent.putExtra("matchId", matchId);

                UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
            }

            // Only D107 looks at the sport name, compared ignoring case.
            if (fragment.tournament.getCategoryId().equals("D107")) {

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Carrom Board")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107CarromScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Rugby")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107RugbyScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Squash")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107SquashScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Table Tennis")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107TableTennisScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Tennis")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107TennisScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Archery")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107ArcheryScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Badminton")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107BadmintonActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                // Baseball and Softball share one scoring screen.
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Baseball") || fragment.tournament.getSportsName().equalsIgnoreCase("Softball")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107BaseballScoringActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Kabbadi")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107KabaddiScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Basketball")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107BasketballScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Volleyball")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107VolleyballScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                if (fragment.tournament.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                    Intent intent = new Intent(fragment.context, DViewTT1D107BeachVolleyballScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }

                // Cricket and Gully Cricket both open a screen from the update package, unlike the
                // view-package screens of the other sports.
                if (fragment.tournament.getSportsName().equalsIgnoreCase("Cricket") || fragment.tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                    Intent intent = new Intent(fragment.context, DDViewTT1D107CricketScoreActivity.class);
                    intent.putExtra("matchId", matchId);

                    UiHelper.startDemoCompletedMatches(fragment.tournament, intent, "tournamentId", fragment, intent);
                }
            }
        }
    }
}
