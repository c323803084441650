/*
 * Shows a tournament's bracket: up to eight group pools, then four quarter-final pools, two
 * semi-final pools and a final, each as a three-column grid of entrants ranked by score, with a
 * date, a venue and a score button. onCreateView reads the tournament, users, teams and organised
 * matches from the arguments, and bindTournamentMatches reveals the stages in order, each only
 * once the stage before it has matches. For the tournament's creator it also adds a next-round
 * control once every pool of a stage has ended. A list of ids returned under request code 7788 is
 * spread into the next empty stage: quarters and semis are drafted in memory, and the final is
 * posted to the server. Score buttons and the organise button open other activities with the
 * shared state as JSON extras, and onResume refetches the groups unless a selection result has
 * just been handled.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caltazo.ssp.OrganiseTT4MatchesActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D101ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D103ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D104ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT4D105ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D101ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D103ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D104ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D105ScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.AccountFragment;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callback.TT4MatchesCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Uses context, host and currentUser, which are not declared here; context is reassigned in
 * onAttach. Every creator check compares tournament.getCreatedBy() with
 * currentUser.getContactNo(), so the same screen edits for the creator and only displays for
 * everyone else.
 */
public class TT4MatchesFragment extends AccountFragment {

    /**
     * Root container; bindTournamentMatches makes it visible whenever the loaded pools list is
     * non-null.
     */
    @BindView(R.id._root_rl) public RelativeLayout _rootRl;

    /**
     * Each of the eight group pools has the same seven views: date row, score button, venue text
     * and venue row, grid, date text and divider. bindTournamentMatches turns a pool's views
     * visible only when that pool has at least one match, and poolActionClicked maps each score
     * button back to its pool.
     */
    @BindView(R.id._pool1_dateTime_rl) public LinearLayout _pool1_dateTime_rl;
    @BindView(R.id._pool1Action) public TextView _pool1Action;
    @BindView(R.id._pool1MatchVenue) public TextView _pool1MatchVenue;
    @BindView(R.id._pool1Venue_rl) public RelativeLayout _pool1Venue_rl;
    @BindView(R.id._recyclerViewPool1) public RecyclerView _recyclerViewPool1;
    @BindView(R.id._matchDateTimePool1) public TextView _matchDateTimePool1;
    @BindView(R.id._linePool1) public View _linePool1;

    @BindView(R.id._pool2_dateTime_rl) public LinearLayout _pool2_dateTime_rl;
    @BindView(R.id._pool2Action) public TextView _pool2Action;
    @BindView(R.id._pool2MatchVenue) public TextView _pool2MatchVenue;
    @BindView(R.id._pool2Venue_rl) public RelativeLayout _pool2Venue_rl;
    @BindView(R.id._recyclerViewPool2) public RecyclerView _recyclerViewPool2;
    @BindView(R.id._matchDateTimePool2) public TextView _matchDateTimePool2;
    @BindView(R.id._linePool2) public View _linePool2;

    @BindView(R.id._pool3_dateTime_rl) public LinearLayout _pool3_dateTime_rl;
    @BindView(R.id._pool3Action) public TextView _pool3Action;
    @BindView(R.id._pool3MatchVenue) public TextView _pool3MatchVenue;
    @BindView(R.id._pool3Venue_rl) public RelativeLayout _pool3Venue_rl;
    @BindView(R.id._recyclerViewPool3) public RecyclerView _recyclerViewPool3;
    @BindView(R.id._matchDateTimePool3) public TextView _matchDateTimePool3;
    @BindView(R.id._linePool3) public View _linePool3;

    @BindView(R.id._pool4_dateTime_rl) public LinearLayout _pool4_dateTime_rl;
    @BindView(R.id._pool4Action) public TextView _pool4Action;
    @BindView(R.id._pool4MatchVenue) public TextView _pool4MatchVenue;
    @BindView(R.id._pool4Venue_rl) public RelativeLayout _pool4Venue_rl;
    @BindView(R.id._recyclerViewPool4) public RecyclerView _recyclerViewPool4;
    @BindView(R.id._matchDateTimePool4) public TextView _matchDateTimePool4;
    @BindView(R.id._linePool4) public View _linePool4;

    @BindView(R.id._pool5_dateTime_rl) public LinearLayout _pool5_dateTime_rl;
    @BindView(R.id._pool5Action) public TextView _pool5Action;
    @BindView(R.id._pool5MatchVenue) public TextView _pool5MatchVenue;
    @BindView(R.id._pool5Venue_rl) public RelativeLayout _pool5Venue_rl;
    @BindView(R.id._recyclerViewPool5) public RecyclerView _recyclerViewPool5;
    @BindView(R.id._matchDateTimePool5) public TextView _matchDateTimePool5;
    @BindView(R.id._linePool5) public View _linePool5;

    @BindView(R.id._pool6_dateTime_rl) public LinearLayout _pool6_dateTime_rl;
    @BindView(R.id._pool6Action) public TextView _pool6Action;
    @BindView(R.id._pool6MatchVenue) public TextView _pool6MatchVenue;
    @BindView(R.id._pool6Venue_rl) public RelativeLayout _pool6Venue_rl;
    @BindView(R.id._recyclerViewPool6) public RecyclerView _recyclerViewPool6;
    @BindView(R.id._matchDateTimePool6) public TextView _matchDateTimePool6;
    @BindView(R.id._linePool6) public View _linePool6;

    @BindView(R.id._pool7_dateTime_rl) public LinearLayout _pool7_dateTime_rl;
    @BindView(R.id._pool7Action) public TextView _pool7Action;
    @BindView(R.id._pool7MatchVenue) public TextView _pool7MatchVenue;
    @BindView(R.id._pool7Venue_rl) public RelativeLayout _pool7Venue_rl;
    @BindView(R.id._recyclerViewPool7) public RecyclerView _recyclerViewPool7;
    @BindView(R.id._matchDateTimePool7) public TextView _matchDateTimePool7;
    @BindView(R.id._linePool7) public View _linePool7;

    @BindView(R.id._pool8_dateTime_rl) public LinearLayout _pool8_dateTime_rl;
    @BindView(R.id._pool8Action) public TextView _pool8Action;
    @BindView(R.id._pool8MatchVenue) public TextView _pool8MatchVenue;
    @BindView(R.id._pool8Venue_rl) public RelativeLayout _pool8Venue_rl;
    @BindView(R.id._recyclerViewPool8) public RecyclerView _recyclerViewPool8;
    @BindView(R.id._matchDateTimePool8) public TextView _matchDateTimePool8;
    @BindView(R.id._linePool8) public View _linePool8;

    /**
     * Grids for the four quarter-final pools, filled by bindQuarterFinals. The two semi-final
     * grids below are filled by bindSemiFinals the same way.
     */
    @BindView(R.id._recyclerViewPoolQuarter1) public RecyclerView _recyclerViewPoolQuarter1;
    @BindView(R.id._recyclerViewPoolQuarter2) public RecyclerView _recyclerViewPoolQuarter2;
    @BindView(R.id._recyclerViewPoolQuarter3) public RecyclerView _recyclerViewPoolQuarter3;
    @BindView(R.id._recyclerViewPoolQuarter4) public RecyclerView _recyclerViewPoolQuarter4;

    @BindView(R.id._recyclerViewPoolSemi1) public RecyclerView _recyclerViewPoolSemi1;
    @BindView(R.id._recyclerViewPoolSemi2) public RecyclerView _recyclerViewPoolSemi2;

    /**
     * Next-round controls. The quarter and semi buttons read "Next Round Qualification" once a
     * stage has ended and "Save" while a drafted selection is shown, and the reshuffle rows appear
     * only with a draft. onActivityResult checks whether _nextRoundViewForSemi is GONE to tell a
     * first selection from a second one in the four-pool flow.
     */
    @BindView(R.id._nextRoundViewForQuarter) public LinearLayout _nextRoundViewForQuarter;
    @BindView(R.id._nextRoundViewForSemi) public LinearLayout _nextRoundViewForSemi;
    @BindView(R.id._nextRoundQualificationFromSemi) public Button _nextRoundQualificationFromSemi;
    @BindView(R.id._reShuffleSemi) public RelativeLayout _reShuffleSemi;
    @BindView(R.id._reShuffleQuarter) public RelativeLayout _reShuffleQuarter;
    @BindView(R.id._nextRoundQualificationFromQuarter) public Button _nextRoundQualificationFromQuarter;
    /**
     * Shown to the creator when every group pool has ended and the next stage is still empty;
     * hidden again as soon as a selection result arrives.
     */
    @BindView(R.id._nextRoundQualificationFromPool) public Button _nextRoundQualificationFromPool;

    /**
     * Visible only to the creator of a tournament that is not yet scheduled, as decided in
     * onCreateView.
     */
    @BindView(R.id.organiseMatches) public Button _organiseMatches;
    @BindView(R.id._errorLayout) public LinearLayout _errorLayout;

    @BindView(R.id._recyclerViewPoolFinal) public RecyclerView _recyclerViewPoolFinal;

    /**
     * Date and time texts for the knockout stages, each filled through UiHelper.showPoolTime from
     * that stage pool's date.
     */
    @BindView(R.id._matchDateTimeQuarter1) public TextView _matchDateTimeQuarter1;
    @BindView(R.id._matchDateTimeQuarter2) public TextView _matchDateTimeQuarter2;
    @BindView(R.id._matchDateTimeQuarter3) public TextView _matchDateTimeQuarter3;
    @BindView(R.id._matchDateTimeQuarter4) public TextView _matchDateTimeQuarter4;
    @BindView(R.id._matchDateTimeSemi1) public TextView _matchDateTimeSemi1;
    @BindView(R.id._matchDateTimeSemi2) public TextView _matchDateTimeSemi2;
    @BindView(R.id._matchDateTimeFinal) public TextView _matchDateTimeFinal;

    /**
     * _quarterFinalRl and _semiFinalRl are only ever made visible from the blocks for quarter1Pool
     * and semi1Pool, so a stage section appears when its first pool exists.
     */
    @BindView(R.id._semiFinalRl) public RelativeLayout _semiFinalRl;
    @BindView(R.id._quarterFinalRl) public RelativeLayout _quarterFinalRl;

    @BindView(R.id._quarter1Venue_rl) public RelativeLayout _quarter1Venue_rl;
    @BindView(R.id._quarter2Venue_rl) public RelativeLayout _quarter2Venue_rl;
    @BindView(R.id._quarter3Venue_rl) public RelativeLayout _quarter3Venue_rl;
    @BindView(R.id._quarter4Venue_rl) public RelativeLayout _quarter4Venue_rl;

    @BindView(R.id._quarter1MatchVenue) public TextView _quarter1MatchVenue;
    @BindView(R.id._quarter2MatchVenue) public TextView _quarter2MatchVenue;
    @BindView(R.id._quarter3MatchVenue) public TextView _quarter3MatchVenue;
    @BindView(R.id._quarter4MatchVenue) public TextView _quarter4MatchVenue;

    @BindView(R.id._quarter1Action) public TextView _quarter1Action;
    @BindView(R.id._quarter2Action) public TextView _quarter2Action;
    @BindView(R.id._quarter3Action) public TextView _quarter3Action;
    @BindView(R.id._quarter4Action) public TextView _quarter4Action;

    @BindView(R.id._semi1Venue_rl) public RelativeLayout _semi1Venue_rl;
    @BindView(R.id._semi2Venue_rl) public RelativeLayout _semi2Venue_rl;

    @BindView(R.id._semi1MatchVenue) public TextView _semi1MatchVenue;
    @BindView(R.id._semi2MatchVenue) public TextView _semi2MatchVenue;

    @BindView(R.id._semi1Action) public TextView _semi1Action;
    @BindView(R.id._semi2Action) public TextView _semi2Action;

    @BindView(R.id._finalVenue_rl) public RelativeLayout _finalVenue_rl;
    @BindView(R.id._finalMatchVenue) public TextView _finalMatchVenue;
    @BindView(R.id._finalAction) public TextView _finalAction;

    /**
     * _finalRl appears only when the final pool has at least one match. Each pool label is shown
     * together with that pool's grid.
     */
    @BindView(R.id._finalRl) public RelativeLayout _finalRl;
    @BindView(R.id._poolLabel1) public TextView _poolLabel1;
    @BindView(R.id._poolLabel2) public TextView _poolLabel2;
    @BindView(R.id._poolLabel3) public TextView _poolLabel3;
    @BindView(R.id._poolLabel4) public TextView _poolLabel4;
    @BindView(R.id._poolLabel5) public TextView _poolLabel5;
    @BindView(R.id._poolLabel6) public TextView _poolLabel6;
    @BindView(R.id._poolLabel7) public TextView _poolLabel7;
    @BindView(R.id._poolLabel8) public TextView _poolLabel8;

    /**
     * Read from the arguments in onCreateView. Its category id picks both the score ordering and
     * the score screens, its mode picks buddy or team lookups, and its creator decides between
     * edit and view mode.
     */
    public Tournaments tournament;
    /**
     * MatchesAdapter uses users and teams to turn a match's player id into a name and picture.
     * Users are matched by contact number in buddy mode, and teams by team id otherwise.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Cleared by onActivityResult so that the onResume which follows skips its refetch. onResume
     * sets it back to true, so only that one resume is skipped.
     */
    public boolean shouldReload = true;
    /**
     * Number of group pools, which drives the 2, 4 and 8 branches. showPoolCountDialog writes it
     * while the user picks an option. bindTournamentMatches overwrites it with the loaded pools'
     * size when that list is non-empty.
     */
    public int poolCount;
    /**
     * Ids from the last selection result, in the order they were returned. That order decides
     * which quarter or semi each id lands in.
     */
    public List<String> buddyIds;
    public int ttType ;

    /**
     * Each adapter is replaced by a new MatchesAdapter every time its stage is bound, rather than
     * being updated.
     */
    public RecyclerView.Adapter pool1Adapter,pool2Adapter,pool3Adapter,pool4Adapter,pool5Adapter,pool6Adapter,pool7Adapter,pool8Adapter,
    quarter1Adapter,quarter2Adapter,quarter3Adapter,quarter4Adapter,semi1Adapter,semi2Adapter,finalAdapter;

    /**
     * Stage lists copied from organizedMatches. The quarter and semi lists feed the single pool
     * fields only when they hold exactly four and two pools.
     */
    public List<Pool> pools,quarterFinalPools,semiFinalPools;

    /**
     * pool1 to pool8 mirror the pools list by index, and the other fields hold the single knockout
     * pools. poolActionClicked and the draft methods work through these fields, not through the
     * lists.
     */
    public Pool pool1,pool2,pool3,pool4,pool5,pool6,pool7,pool8,quarter1Pool,quarter2Pool,quarter3Pool,quarter4Pool,semi1Pool,semi2Pool,finalPool;

    /**
     * The whole bracket, parsed from the "tt4Matches" argument. It goes as JSON to every screen
     * this fragment opens, and saveFinals writes the final into it before posting it.
     */
    public OrganizedMatches organizedMatches=null;

    public TT4MatchesFragment() {
        // Required empty public constructor
    }

    /**
     * Handles only request code 7788, reading ids from the "selectedBuddies" extra; a null intent
     * or an empty list does nothing. The branch depends on poolCount and on which later stage
     * already has matches, so one result always fills the next empty stage. A branch that does not
     * apply, such as an unmatched pool count, leaves everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==7788) {
            if (data != null) {
                buddyIds = data.getStringArrayListExtra("selectedBuddies");
                if (buddyIds != null && buddyIds.size() > 0) {
                    // Two pools go straight to the final. Clearing shouldReload keeps the onResume
                    // that follows from starting its own fetch of the groups; saveFinals refetches
                    // after a successful post instead.
                    if (poolCount == 2) {
                        _nextRoundQualificationFromPool.setVisibility(View.GONE);
                        shouldReload=false;
                        saveFinals(buddyIds);
                    } else if (poolCount == 4) {
                        // Four pools. A semi next-round view that is not GONE means the semis were
                        // drafted from an earlier result, so this second result becomes the final.
                        // Otherwise the ids are drafted into the semis, and that view appears with
                        // a Save button and the reshuffle row.
                        _nextRoundQualificationFromPool.setVisibility(View.GONE);
                        shouldReload=false;
                        if (_nextRoundViewForSemi.getVisibility() != View.GONE) {
                            _nextRoundViewForSemi.setVisibility(View.GONE);
                            _reShuffleSemi.setVisibility(View.GONE);
                            saveFinals(buddyIds);
                        } else {
                            _nextRoundQualificationFromSemi.setText("Save");
                            _nextRoundViewForSemi.setVisibility(View.VISIBLE);
                            _reShuffleSemi.setVisibility(View.VISIBLE);
                            saveSemiFinals(buddyIds);
                        }
                    } else if (poolCount == 8) {
                        // Eight pools. Empty quarters mean this result seeds the quarters.
                        // Otherwise it fills the semis or the final, whichever comes first without
                        // matches.
                        _nextRoundQualificationFromPool.setVisibility(View.GONE);
                        shouldReload=false;
                        if (quarter1Pool.getMatchesList() == null) {
                            _nextRoundQualificationFromQuarter.setText("Save");
                            _reShuffleQuarter.setVisibility(View.VISIBLE);
                            _nextRoundViewForQuarter.setVisibility(View.VISIBLE);


                            // Create separate list of matches for each pool according to index
                            List<Matches> matchesListPoolQuater1 = new ArrayList<>();
                            List<Matches> matchesListPoolQuater2 = new ArrayList<>();
                            List<Matches> matchesListPoolQuater3 = new ArrayList<>();
                            List<Matches> matchesListPoolQuater4 = new ArrayList<>();
                            // Deals ids into the quarters by index mod 4. With 8 ids, quarter 1
                            // gets ids 0 and 4, quarter 2 gets 1 and 5, quarter 3 gets 2 and 6,
                            // and quarter 4 gets 3 and 7. Any count works; with 6 ids, quarters 3
                            // and 4 get one each.
                            for (int i = 0; i < buddyIds.size(); i++) {
                                int index = i % 4;
                                if (index == 0) {
                                    Matches matches = new Matches();
                                    String playerId = buddyIds.get(i);
                                    // The three UiHelper calls fill the new Matches from the
                                    // player id, the tournament, the "-" separator and the
                                    // position i. The last argument of setMatchIdAndPool is the
                                    // quarter number, so the four branches differ only in that
                                    // number and in their target list.
                                    StringBuilder matchId = UiHelper.setMatchPlayerId(matches, playerId);
                                    String pool = (String) UiHelper.appendTournamentKeyAndGet(tournament, matchId, "-", buddyIds, i);
                                    UiHelper.setMatchIdAndPool(matchId, pool, matches, 1);
                                    matchesListPoolQuater1.add(matches);
                                } else if (index == 1) {
                                    Matches matches = new Matches();
                                    String playerId = buddyIds.get(i);
                                    StringBuilder matchId = UiHelper.setMatchPlayerId(matches, playerId);
                                    String pool = (String) UiHelper.appendTournamentKeyAndGet(tournament, matchId, "-", buddyIds, i);
                                    UiHelper.setMatchIdAndPool(matchId, pool, matches, 2);
                                    matchesListPoolQuater2.add(matches);
                                } else if (index == 2) {
                                    Matches matches = new Matches();
                                    String playerId = buddyIds.get(i);
                                    StringBuilder matchId = UiHelper.setMatchPlayerId(matches, playerId);
                                    String pool = (String) UiHelper.appendTournamentKeyAndGet(tournament, matchId, "-", buddyIds, i);
                                    UiHelper.setMatchIdAndPool(matchId, pool, matches, 3);
                                    matchesListPoolQuater3.add(matches);
                                } else if (index == 3) {
                                    Matches matches = new Matches();
                                    String playerId = buddyIds.get(i);
                                    StringBuilder matchId = UiHelper.setMatchPlayerId(matches, playerId);
                                    String pool = (String) UiHelper.appendTournamentKeyAndGet(tournament, matchId, "-", buddyIds, i);
                                    UiHelper.setMatchIdAndPool(matchId, pool, matches, 4);
                                    matchesListPoolQuater4.add(matches);
                                }
                            }
                            // Assign Separate System Generated Matches
                            if (quarter1Pool != null) {
                                quarter1Pool.setMatchesList(matchesListPoolQuater1);
                            }
                            if (quarter2Pool != null) {
                                quarter2Pool.setMatchesList(matchesListPoolQuater2);
                            }
                            if (quarter3Pool != null) {
                                quarter3Pool.setMatchesList(matchesListPoolQuater3);
                            }
                            if (quarter4Pool != null) {
                                quarter4Pool.setMatchesList(matchesListPoolQuater4);
                            }
                            // Nothing is sent to the server on this path; the drafted quarters are
                            // only bound. Passing false makes the quarter score buttons invisible
                            // while the draft is on screen.
                            bindQuarterFinals(false);


                        } else {
                            // Quarters already hold matches. If the semis are filled and the final
                            // is empty, this result becomes the final. If the semis are empty, it
                            // is drafted into them. When the semis and the final are both filled,
                            // the result changes nothing.
                            if (semi1Pool.getMatchesList() != null) {
                                if (finalPool.getMatchesList() == null) {
                                    _nextRoundViewForSemi.setVisibility(View.GONE);
                                    _reShuffleSemi.setVisibility(View.GONE);
                                    saveFinals(buddyIds);
                                }
                            } else {
                                // Moving from the quarter step to the semi step: the quarter
                                // controls are hidden before the semi controls are shown with
                                // Save.
                                _reShuffleQuarter.setVisibility(View.GONE);
                                _nextRoundViewForQuarter.setVisibility(View.GONE);
                                _nextRoundQualificationFromSemi.setText("Save");
                                _nextRoundViewForSemi.setVisibility(View.VISIBLE);
                                _reShuffleSemi.setVisibility(View.VISIBLE);
                                saveSemiFinals(buddyIds);
                            }


                        }
                    }

                }
            }
        }
    }

    /**
     * Inflates the layout and binds its views. Then it sets up all fifteen grids the same way:
     * fixed size, nested scrolling off so the outer layout does the scrolling, three columns, and
     * a spacing of 12.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_matches_tt4, container, false);

        // ButterKnife must bind before anything below touches a view field, because every
        // @BindView field is null until then.
        ButterKnife.bind(this, view);

        _recyclerViewPool1.setHasFixedSize(true);
        _recyclerViewPool1.setNestedScrollingEnabled(false);
        // context is set in onAttach, which runs before onCreateView, so each grid manager gets a
        // live context.
        _recyclerViewPool1.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPool1);

        _recyclerViewPool2.setHasFixedSize(true);
        _recyclerViewPool2.setNestedScrollingEnabled(false);
        _recyclerViewPool2.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPool2);

        _recyclerViewPool3.setHasFixedSize(true);
        _recyclerViewPool3.setNestedScrollingEnabled(false);
        _recyclerViewPool3.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPool3);

        _recyclerViewPool4.setHasFixedSize(true);
        _recyclerViewPool4.setNestedScrollingEnabled(false);
        _recyclerViewPool4.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPool4);

        _recyclerViewPool5.setHasFixedSize(true);
        _recyclerViewPool5.setNestedScrollingEnabled(false);
        _recyclerViewPool5.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPool5);

        _recyclerViewPool6.setHasFixedSize(true);
        _recyclerViewPool6.setNestedScrollingEnabled(false);
        _recyclerViewPool6.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPool6);

        _recyclerViewPool7.setHasFixedSize(true);
        _recyclerViewPool7.setNestedScrollingEnabled(false);
        _recyclerViewPool7.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPool7);

        _recyclerViewPool8.setHasFixedSize(true);
        _recyclerViewPool8.setNestedScrollingEnabled(false);
        _recyclerViewPool8.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPool8);

        _recyclerViewPoolQuarter1.setHasFixedSize(true);
        _recyclerViewPoolQuarter1.setNestedScrollingEnabled(false);
        _recyclerViewPoolQuarter1.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPoolQuarter1);

        _recyclerViewPoolQuarter2.setHasFixedSize(true);
        _recyclerViewPoolQuarter2.setNestedScrollingEnabled(false);
        _recyclerViewPoolQuarter2.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPoolQuarter2);

        _recyclerViewPoolQuarter3.setHasFixedSize(true);
        _recyclerViewPoolQuarter3.setNestedScrollingEnabled(false);
        _recyclerViewPoolQuarter3.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPoolQuarter3);

        _recyclerViewPoolQuarter4.setHasFixedSize(true);
        _recyclerViewPoolQuarter4.setNestedScrollingEnabled(false);
        _recyclerViewPoolQuarter4.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPoolQuarter4);

        _recyclerViewPoolSemi1.setHasFixedSize(true);
        _recyclerViewPoolSemi1.setNestedScrollingEnabled(false);
        _recyclerViewPoolSemi1.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPoolSemi1);

        _recyclerViewPoolSemi2.setHasFixedSize(true);
        _recyclerViewPoolSemi2.setNestedScrollingEnabled(false);
        _recyclerViewPoolSemi2.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12,_recyclerViewPoolSemi2);

        _recyclerViewPoolFinal.setHasFixedSize(true);
        _recyclerViewPoolFinal.setNestedScrollingEnabled(false);
        _recyclerViewPoolFinal.setLayoutManager(new GridLayoutManager(context, 3));
        // The final grid adds SpacingItemDecoration(12) directly, with the same spacing value the
        // other grids pass to UiHelper.addSpacingDecoration.
        _recyclerViewPoolFinal.addItemDecoration(new SpacingItemDecoration(12));

        // All tournament data comes from the fragment arguments, under the same keys
        // openOrganiseActivity writes: the tournament as a Serializable (as
        // TournamentProfileLoadHandler puts it), the rest as JSON strings.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<User>>(){}.getType();
            // Gson returns null for a null JSON string, so users, teams or organizedMatches stay
            // null when their key is missing. bindTournamentMatches then does nothing, and the
            // adapters find no names.
            users = gson.fromJson(bundle.getString("users"), listType);
            listType = new TypeToken<List<Team>>(){}.getType();
            teams = gson.fromJson(bundle.getString("teams"), listType);
            organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);
            if (tournament != null) {
                // The organise button shows only for the creator, and only while the tournament is
                // not scheduled. Once it is scheduled, the stored matches are bound instead, so
                // the two states never appear together.
                _organiseMatches.setVisibility(((tournament.getCreatedBy().equals(currentUser.getContactNo())) && !tournament.isScheduledTournament() ) ?
                        View.VISIBLE : View.GONE);
                if (tournament.isScheduledTournament()) {
                    bindTournamentMatches();
                }
            }
        }
        return view;
    }

    /**
     * Shows the text in a dialog built on host, with a single OK button whose handler adds no
     * action of its own.
     */
    public final void showMessage(String meg)
    {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(host);
        dialogBuilder.content(meg);
        dialogBuilder.positiveText("OK");
        dialogBuilder.onPositive((dialog, which) -> {
        });
        dialogBuilder.show();
    }

    /**
     * Refetches the groups on every resume, handing the response to a TT4MatchesCallback built on
     * this fragment. The one exception is the resume right after onActivityResult cleared
     * shouldReload. Resetting the flag afterwards keeps that skip to a single resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldReload) {
            SportsApiCalls.fetchTournamentGroups(tournament.getTournamentId(), new TT4MatchesCallback(this));
        }
        shouldReload = true;
    }

    /**
     * Offers pool counts and opens the organise screen with the chosen count and the subtype "UD".
     * An argument of 1 offers 2 or 4, 2 offers 4 or 8, and any other value offers 2, 4 or 8.
     * organiseMatchesClicked passes 1 for 20-39 entrants, 3 for exactly 40 and 2 for 41-80.
     */
    public final void showPoolCountDialog(int noOfPool) {
        String []options;
        if (noOfPool == 1) {
            options=new String[]{"2","4"};
        } else if (noOfPool == 2) {
            options=new String[]{"4","8"};
        } else {
            options=new String[]{"2","4","8"};


        }

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        // With cancelable and canceledOnTouchOutside both off, Cancel and OK are the only ways out
        // of the dialog.
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();
        View dialogLayout = dialog.getCustomView();
        RadioGroup hRadioGroup = dialogLayout.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = dialogLayout.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = dialogLayout.findViewById(R.id.hRadioOption2);

        RadioGroup vRadioGroup = dialogLayout.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogLayout.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogLayout.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogLayout.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogLayout.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = dialogLayout.findViewById(R.id.vRadioOption5);

        Button cancel = dialogLayout.findViewById(R.id.Cancel);
        Button ok = dialogLayout.findViewById(R.id.Ok);
        TextView textView = dialogLayout.findViewById(R.id.header);
        textView.setText("No. of Pools");


        // Three options use the vertical group, with its fourth and fifth buttons hidden and fixed
        // labels that fit {2,4,8}. Two options use the horizontal group labelled from the array;
        // with an argument of 2 the labels are "4 Pools" and "8 Pools".
        int length = options.length;
        if (length == 3) {
            vRadioGroup.setVisibility(View.VISIBLE);
            hRadioGroup.setVisibility(View.GONE);
            vRadioOption4.setVisibility(View.GONE);
            vRadioOption5.setVisibility(View.GONE);
            vRadioOption1.setText("2 Pools");
            vRadioOption2.setText("4 Pools");
            vRadioOption3.setText("8 Pools");
        } else {
            vRadioGroup.setVisibility(View.GONE);
            hRadioGroup.setVisibility(View.VISIBLE);
            hRadioOption1.setText(options[0]+" Pools");
            hRadioOption2.setText(options[1]+" Pools");
        }
        // The first option is selected by default
        poolCount = Integer.parseInt(options[0]);


        // One listener serves both groups and maps the checked button back to options by position.
        // With options {4,8}, checking hRadioOption2 sets poolCount to 8; an unchecked callback
        // leaves it unchanged.
        RadioGroup.OnCheckedChangeListener poolListener = (group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            if (radioButton.isChecked()) {
                if (options.length == 2) {
                    if (checkedId == R.id.hRadioOption1) {
                        poolCount = Integer.parseInt(options[0]);
                    } else if (checkedId == R.id.hRadioOption2) {
                        poolCount = Integer.parseInt(options[1]);
                    }
                } else if (options.length == 3) {
                    if (checkedId == R.id.vRadioOption1) {
                        poolCount = Integer.parseInt(options[0]);
                    } else if (checkedId == R.id.vRadioOption2) {
                        poolCount = Integer.parseInt(options[1]);
                    } else if (checkedId == R.id.vRadioOption3) {
                        poolCount = Integer.parseInt(options[2]);
                    }
                }
            }
        };
        hRadioGroup.setOnCheckedChangeListener(poolListener);
        vRadioGroup.setOnCheckedChangeListener(poolListener);
        cancel.setOnClickListener(v -> dialog.dismiss());
        // poolCount is the fragment field, so the count passed here also stays in place for later
        // branching until loaded pools overwrite it.
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            openOrganiseActivity(poolCount,"UD");
        });
        dialog.show();
    }

    /**
     * "Organise Matches": the accepted count decides the pools, as on the demo tab. Relay and sprint
     * events ("8" lanes) take 12-16, 24-32 or 48-64 entrants in 2, 4 or 8 pools; other events take
     * 10-160, in 2 pools, a choice of pool counts, or 8 pools. Any other count gets a message.
     */
    @OnClick(R.id.organiseMatches)
    public void organiseMatchesClicked() {
        // Without a tournament there is nothing to count, so only a generic message is shown.
        if (tournament == null) {
            showMessage("Some thing went wrong.");
            return;
        }
        // A mode of "buddy" in any case words the messages as buddies; any other mode words them
        // as teams.
        String participants = tournament.getTournamentMode().equalsIgnoreCase("buddy") ? "buddies" : "teams";
        if (tournament.getAccepted() == null) {
            showMessage("No " + participants + " to organise matches.");
            return;
        }
        // The pool choice depends only on how many entrants the tournament has accepted.
        int size = tournament.getAccepted().size();
        // Sports named in this list take the "8" path. The sport name is lowercased before the
        // lookup, so every entry here must stay lowercase.
        List<String> lanes = Arrays.asList("4x100 m hurdle", "4x400 meter relay", "swimming", "200 meter", "400 meter",
                "4x100 meter relay", "110 meters hurdle", "100 meters hurdle", "100 meter", "roller skating");
        if (!lanes.contains(tournament.getSportsName().toLowerCase())) {
            // Worked counts for other sports: 15 entrants go straight to 2 pools, 25 offer 2 or 4,
            // exactly 40 offer 2, 4 or 8, 60 offer 4 or 8, and 120 go straight to 8 pools.
            if (size < 10) showMessage("Insufficient " + participants + " to organise matches.");
            else if (size < 20) openOrganiseActivity(2, "UD");
            else if (size < 40) showPoolCountDialog(1);
            else if (size == 40) showPoolCountDialog(3);
            else if (size <= 80) showPoolCountDialog(2);
            else if (size <= 160) openOrganiseActivity(8, "UD");
            else showMessage("160 " + participants + " is max limit to organise matches.");
        } else if (size < 12) {
            // Listed sports need at least 12 entrants. For example, 14 entrants open 2 pools, and
            // 30 open 4 pools.
            showMessage("Insufficient " + participants + " to organise matches.");
        } else if (size <= 16) {
            openOrganiseActivity(2, "8");
        } else if (size < 24) {
            // For 20 entrants, 20 - 16 = 4, so the message reports 4 more than the 16 that two
            // pools take. The 33-47 message counts the same way from 32.
            showMessage("Insufficient " + participants + " for 4 pools and " + (size - 16) + " " + participants + " Extra for 2 pools to organise matches.");
        } else if (size <= 32) {
            openOrganiseActivity(4, "8");
        } else if (size < 48) {
            showMessage("Insufficient " + participants + " for 8 pools and " + (size - 32) + " " + participants + " Extra for 4 pools to organise matches.");
        } else if (size <= 64) {
            openOrganiseActivity(8, "8");
        } else {
            showMessage("64 " + participants + " is max limit to organise matches.");
        }
    }

    /**
     * "Update Score" or "View Score" of a pool (-2), a quarter final (1), a semi final (2) or the
     * final (-3), as on the demo tab: the button's text picks the screen.
     */
    @OnClick({R.id._pool1Action, R.id._pool2Action, R.id._pool3Action, R.id._pool4Action, R.id._pool5Action,
            R.id._pool6Action, R.id._pool7Action, R.id._pool8Action, R.id._quarter1Action, R.id._quarter2Action,
            R.id._quarter3Action, R.id._quarter4Action, R.id._semi1Action, R.id._semi2Action, R.id._finalAction})
    public void poolActionClicked(View view) {
        // indexOf gives the tapped button's position, 0 to 14, in this list. The array below must
        // list the pools in the same order; for example, position 9 is _quarter2Action and
        // quarter2Pool.
        int round = Arrays.asList(_pool1Action, _pool2Action, _pool3Action, _pool4Action, _pool5Action, _pool6Action,
                _pool7Action, _pool8Action, _quarter1Action, _quarter2Action, _quarter3Action, _quarter4Action,
                _semi1Action, _semi2Action, _finalAction).indexOf(view);
        Pool pool = new Pool[]{pool1, pool2, pool3, pool4, pool5, pool6, pool7, pool8, quarter1Pool, quarter2Pool,
                quarter3Pool, quarter4Pool, semi1Pool, semi2Pool, finalPool}[round];
        // Positions 0-7 give -2, 8-11 give 1, 12-13 give 2 and 14 gives -3; position 9, for
        // instance, gives 1. The value reaches the score screen as "matchType".
        int fromPoolType = round < 8 ? -2 : round < 12 ? 1 : round < 14 ? 2 : -3;
        // The label set during binding picks the screen. An ended pool, or any viewer who is not
        // the creator, therefore always gets the view screen.
        if (((TextView) view).getText().toString().equalsIgnoreCase("View Score")) {
            openViewScoreActivity(tournament, pool.getPoolId(), pool.getPoolNo(), fromPoolType);
        } else {
            openUpdateScoreActivity(tournament, pool.getPoolId(), pool.getPoolNo(), fromPoolType);
        }
    }

    /**
     * Opens the screen for organising the matches into the given number of pools.
     * @param poolCount number of pools
     * @param subType organise sub type
     */
    public final void openOrganiseActivity(int poolCount, String subType) {
        // Every value, the tournament included, travels as a Gson JSON string, plus "noOfPools"
        // and "subType". The slide transition is applied right after the activity starts.
        Intent intent = new Intent(context, OrganiseTT4MatchesActivity.class);
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString("tournament", gson.toJson(tournament));
        bundle.putString("users", gson.toJson(users));
        bundle.putString("teams", gson.toJson(teams));
        bundle.putString("tt4Matches", gson.toJson(organizedMatches));
        bundle.putInt("noOfPools", poolCount);
        bundle.putString("subType",subType);
        intent.putExtras(bundle);
        startActivity(intent);
        host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Applies organizedMatches to the screen and does nothing when it is null. Group pools are
     * bound first. The walk through the knockout stages then stops at the first missing or empty
     * stage, so later stages never show ahead of earlier ones.
     */
    public final void bindTournamentMatches()
    {
        if (organizedMatches != null) {
            pools = organizedMatches.getTt4Matches();
            quarterFinalPools = organizedMatches.getQuarterFinalList();
            semiFinalPools = organizedMatches.getSemiFinalList();
            finalPool = organizedMatches.getFinals();
            ttType = organizedMatches.getTtType();

            // The semi and quarter fields are set only when the lists hold exactly two and four
            // pools. Otherwise the fields keep whatever they held before, and a null there ends
            // the stage walk below.
            if (semiFinalPools != null && semiFinalPools.size() == 2) {
                // 1st and 2nd Semi Finals
                semi1Pool = semiFinalPools.get(0);
                semi2Pool = semiFinalPools.get(1);


            }
            if (quarterFinalPools != null && quarterFinalPools.size() == 4) {
                // 1st,2nd,3rd abnd 4th quarter pools
                quarter1Pool = quarterFinalPools.get(0);
                quarter2Pool = quarterFinalPools.get(1);
                quarter3Pool = quarterFinalPools.get(2);
                quarter4Pool = quarterFinalPools.get(3);

            }

            // poolCount follows the loaded data. If four pools come back, for example, the value
            // chosen in the dialog is overwritten with 4.
            if (pools != null && pools.size() > 0) {
                poolCount = pools.size();
            }

            if (pools != null) {
                _rootRl.setVisibility(View.VISIBLE);
                // Only indexes 0 to 7 are bound, so any pools past the eighth are skipped. A null
                // pool or one without matches keeps its views as the layout left them.
                for (int i = 0; i < pools.size(); i++) {
                    // Pools without matches stay hidden
                    if (i == 0) {
                        pool1 = pools.get(i);
                        if (pool1 != null) {
                            List<Matches> pool1Matches = pool1.getMatchesList();
                            if (pool1Matches != null && pool1Matches.size() > 0) {
                                _poolLabel1.setVisibility(View.VISIBLE);
                                _pool1_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool1Venue_rl.setVisibility(View.VISIBLE);
                                _linePool1.setVisibility(View.VISIBLE);
                                _recyclerViewPool1.setVisibility(View.VISIBLE);


                                // "View Score" shows once the pool has ended or when the viewer is
                                // not the creator, with contact numbers compared ignoring case;
                                // otherwise it is "Update Score". Every stage is labelled by this
                                // same rule.
                                if (pool1.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _pool1Action.setText("View Score");
                                } else {
                                    _pool1Action.setText("Update Score");
                                }

                                // The date text is set only when the pool has a date. When the
                                // location is null, the venue text keeps whatever it already
                                // shows.
                                if (pool1.getDate() != null) {
                                    StringBuilder builder = new StringBuilder();
                                    UiHelper.appendPoolDate(pool1, builder, " ");
                                    UiHelper.showPoolTime(pool1, builder, _matchDateTimePool1);
                                }
                                if (pool1.getLocation() != null) {
                                    _pool1MatchVenue.setText(pool1.getLocation());
                                }
                                // Sorting works in place on the pool's own list before the adapter
                                // wraps it, so the grid shows entrants ranked by score. The order
                                // in organizedMatches changes as well.
                                sortMatchesByScore(pool1Matches);
                                pool1Adapter = new MatchesAdapter(pool1Matches,1,true);
                                _recyclerViewPool1.setAdapter(pool1Adapter);
                                pool1Adapter.notifyDataSetChanged();
                            }
                        }
                    }


                    // Pools 2 to 8 repeat the pool 1 steps, each with its own views and pool
                    // number.
                    if (i == 1) {

                        pool2 = pools.get(i);
                        if (pool2 != null) {
                            List<Matches> pool2Matches = pool2.getMatchesList();

                            if (pool2Matches != null && pool2Matches.size() > 0) {
                                _poolLabel2.setVisibility(View.VISIBLE);
                                _pool2_dateTime_rl.setVisibility(View.VISIBLE);
                                _linePool2.setVisibility(View.VISIBLE);
                                _pool2Venue_rl.setVisibility(View.VISIBLE);
                                _recyclerViewPool2.setVisibility(View.VISIBLE);
                                if (pool2.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _pool2Action.setText("View Score");
                                } else {
                                    _pool2Action.setText("Update Score");
                                }

                                if (pool2.getDate() != null) {
                                    StringBuilder builder = new StringBuilder();
                                    UiHelper.appendPoolDate(pool2, builder, " ");
                                    UiHelper.showPoolTime(pool2, builder, _matchDateTimePool2);
                                }
                                if (pool2.getLocation() != null) {
                                    _pool2MatchVenue.setText(pool2.getLocation());
                                }

                                sortMatchesByScore(pool2Matches);
                                pool2Adapter = new MatchesAdapter(pool2Matches,2,true);
                                _recyclerViewPool2.setAdapter(pool2Adapter);
                                pool2Adapter.notifyDataSetChanged();
                            }
                        }
                    }


                    if (i == 2) {
                        pool3 = pools.get(i);
                        if (pool3 != null) {
                            List<Matches> pool3Matches = pool3.getMatchesList();

                            if (pool3Matches != null && pool3Matches.size() > 0) {
                                _poolLabel3.setVisibility(View.VISIBLE);
                                _pool3_dateTime_rl.setVisibility(View.VISIBLE);
                                _linePool3.setVisibility(View.VISIBLE);
                                _pool3Venue_rl.setVisibility(View.VISIBLE);
                                _recyclerViewPool3.setVisibility(View.VISIBLE);

                                if (pool3.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _pool3Action.setText("View Score");
                                } else {
                                    _pool3Action.setText("Update Score");
                                }

                                if (pool3.getDate() != null) {
                                    StringBuilder builder = new StringBuilder();
                                    UiHelper.appendPoolDate(pool3, builder, " ");
                                    UiHelper.showPoolTime(pool3, builder, _matchDateTimePool3);
                                }
                                if (pool3.getLocation() != null) {
                                    _pool3MatchVenue.setText(pool3.getLocation());
                                }

                                sortMatchesByScore(pool3Matches);
                                pool3Adapter = new MatchesAdapter(pool3Matches,3,true);
                                _recyclerViewPool3.setAdapter(pool3Adapter);
                                pool3Adapter.notifyDataSetChanged();


                            }
                        }
                    }

                    if (i == 3) {
                        pool4 = pools.get(i);
                        if (pool4 != null) {
                            List<Matches> pool4Matches = pool4.getMatchesList();

                            if (pool4Matches != null && pool4Matches.size() > 0) {
                                _poolLabel4.setVisibility(View.VISIBLE);
                                _pool4_dateTime_rl.setVisibility(View.VISIBLE);
                                _linePool4.setVisibility(View.VISIBLE);
                                _pool4Venue_rl.setVisibility(View.VISIBLE);
                                _recyclerViewPool4.setVisibility(View.VISIBLE);

                                if (pool4.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _pool4Action.setText("View Score");
                                } else {
                                    _pool4Action.setText("Update Score");
                                }

                                if (pool4.getDate() != null) {
                                    StringBuilder builder = new StringBuilder();
                                    UiHelper.appendPoolDate(pool4, builder, " ");
                                    UiHelper.showPoolTime(pool4, builder, _matchDateTimePool4);
                                }
                                if (pool4.getLocation() != null) {
                                    _pool4MatchVenue.setText(pool4.getLocation());
                                }

                                sortMatchesByScore(pool4Matches);
                                pool4Adapter = new MatchesAdapter(pool4Matches,4,true);
                                _recyclerViewPool4.setAdapter(pool4Adapter);
                                pool4Adapter.notifyDataSetChanged();

                            }
                        }
                    }
                    if (i == 4) {
                        pool5 = pools.get(i);
                        if (pool5 != null) {
                            List<Matches> pool5Matches = pool5.getMatchesList();

                            if (pool5Matches != null && pool5Matches.size() > 0) {
                                _poolLabel5.setVisibility(View.VISIBLE);
                                _pool5_dateTime_rl.setVisibility(View.VISIBLE);
                                _linePool5.setVisibility(View.VISIBLE);
                                _pool5Venue_rl.setVisibility(View.VISIBLE);
                                _recyclerViewPool5.setVisibility(View.VISIBLE);

                                if (pool5.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _pool5Action.setText("View Score");
                                } else {
                                    _pool5Action.setText("Update Score");
                                }

                                if (pool5.getDate() != null) {
                                    StringBuilder builder = new StringBuilder();
                                    UiHelper.appendPoolDate(pool5, builder, " ");
                                    UiHelper.showPoolTime(pool5, builder, _matchDateTimePool5);
                                }
                                if (pool5.getLocation() != null) {
                                    _pool5MatchVenue.setText(pool5.getLocation());
                                }

                                sortMatchesByScore(pool5Matches);
                                pool5Adapter = new MatchesAdapter(pool5Matches,5,true);
                                _recyclerViewPool5.setAdapter(pool5Adapter);
                                pool5Adapter.notifyDataSetChanged();

                            }
                        }
                    }
                    if (i == 5) {
                        pool6 = pools.get(i);
                        if (pool6 != null) {
                            List<Matches> pool6Matches = pool6.getMatchesList();

                            if (pool6Matches != null && pool6Matches.size() > 0) {
                                _poolLabel6.setVisibility(View.VISIBLE);
                                _pool6_dateTime_rl.setVisibility(View.VISIBLE);
                                _linePool6.setVisibility(View.VISIBLE);
                                _pool6Venue_rl.setVisibility(View.VISIBLE);
                                _recyclerViewPool6.setVisibility(View.VISIBLE);

                                if (pool6.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _pool6Action.setText("View Score");
                                } else {
                                    _pool6Action.setText("Update Score");
                                }

                                if (pool6.getDate() != null) {

                                    StringBuilder builder = new StringBuilder();
                                    UiHelper.appendPoolDate(pool6, builder, " ");
                                    UiHelper.showPoolTime(pool6, builder, _matchDateTimePool6);
                                }
                                if (pool6.getLocation() != null) {
                                    _pool6MatchVenue.setText(pool6.getLocation());
                                }

                                sortMatchesByScore(pool6Matches);
                                pool6Adapter = new MatchesAdapter(pool6Matches,6,true);
                                _recyclerViewPool6.setAdapter(pool6Adapter);
                                pool6Adapter.notifyDataSetChanged();

                            }
                        }
                    }
                    if (i == 6) {
                        pool7 = pools.get(i);
                        if (pool7 != null) {
                            List<Matches> pool7Matches = pool7.getMatchesList();

                            if (pool7Matches != null && pool7Matches.size() > 0) {
                                _poolLabel7.setVisibility(View.VISIBLE);
                                _pool7_dateTime_rl.setVisibility(View.VISIBLE);
                                _linePool7.setVisibility(View.VISIBLE);
                                _pool7Venue_rl.setVisibility(View.VISIBLE);
                                _recyclerViewPool7.setVisibility(View.VISIBLE);

                                if (pool7.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _pool7Action.setText("View Score");
                                } else {
                                    _pool7Action.setText("Update Score");
                                }

                                if (pool7.getDate() != null) {
                                    StringBuilder builder = new StringBuilder();
                                    UiHelper.appendPoolDate(pool7, builder, " ");
                                    UiHelper.showPoolTime(pool7, builder, _matchDateTimePool7);
                                }
                                if (pool7.getLocation() != null) {
                                    _pool7MatchVenue.setText(pool7.getLocation());
                                }

                                sortMatchesByScore(pool7Matches);
                                pool7Adapter = new MatchesAdapter(pool7Matches,7,true);
                                _recyclerViewPool7.setAdapter(pool7Adapter);
                                pool7Adapter.notifyDataSetChanged();

                            }
                        }
                    }
                    if (i == 7) {
                        pool8 = pools.get(i);
                        if (pool8 != null) {
                            List<Matches> pool8Matches = pool8.getMatchesList();

                            if (pool8Matches != null && pool8Matches.size() > 0) {
                                _poolLabel8.setVisibility(View.VISIBLE);
                                _pool8_dateTime_rl.setVisibility(View.VISIBLE);
                                _linePool8.setVisibility(View.VISIBLE);
                                _pool8Venue_rl.setVisibility(View.VISIBLE);
                                _recyclerViewPool8.setVisibility(View.VISIBLE);

                                if (pool8.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                    _pool8Action.setText("View Score");
                                } else {
                                    _pool8Action.setText("Update Score");
                                }

                                if (pool8.getDate() != null) {

                                    StringBuilder builder = new StringBuilder();
                                    UiHelper.appendPoolDate(pool8, builder, " ");
                                    UiHelper.showPoolTime(pool8, builder, _matchDateTimePool8);
                                }
                                if (pool8.getLocation() != null) {
                                    _pool8MatchVenue.setText(pool8.getLocation());
                                }

                                sortMatchesByScore(pool8Matches);
                                pool8Adapter = new MatchesAdapter(pool8Matches,8,true);
                                _recyclerViewPool8.setAdapter(pool8Adapter);
                                pool8Adapter.notifyDataSetChanged();

                            }
                        }
                    }
                }
            }

            // For the creator, the walk adds next-round controls. It stops at the first stage with
            // no matches and shows that stage's qualification control only once the stage before
            // it has fully ended.
            if (tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                // Eight pools: group pools, then quarters, semis and the final. A null
                // quarter1Pool means there is no quarter list of four, so nothing past the group
                // pools is handled.
                if (poolCount == 8) {
                    if (quarter1Pool == null) {
                        return;
                    }
                    // With no quarter matches yet, the pool qualification button appears only
                    // after every group pool has ended.
                    if (quarter1Pool.getMatchesList() == null) {
                        if (!arePoolsEnded()) {
                            return;
                        }
                        // All pools ended: show next round qualification button
                        _nextRoundQualificationFromPool.setVisibility(View.VISIBLE);
                    } else {
                        // Quarter finals
                        bindQuarterFinals(true);

                        // The quarters were bound above with their buttons shown; a null semi1Pool
                        // means there is no semi list of two, so the walk ends there.
                        if (semi1Pool == null) {
                            return;
                        }
                        if (semi1Pool.getMatchesList() == null) {
                            // This loop repeats arePoolsEnded over quarterFinalPools. When every
                            // quarter has ended, the quarter view offers Next Round Qualification
                            // with the reshuffle row hidden.
                            boolean quarterPoolEnded=true;
                            for (int i = 0; i < quarterFinalPools.size(); i++) {
                                Pool pool = quarterFinalPools.get(i);
                                if (!pool.isEnded()) {
                                    quarterPoolEnded = false;
                                    break;

                                }
                            }
                            if (quarterPoolEnded) {
                                _nextRoundQualificationFromQuarter.setText("Next Round Qualification");
                                _reShuffleQuarter.setVisibility(View.GONE);
                                _nextRoundViewForQuarter.setVisibility(View.VISIBLE);
                            }
                        } else {
                            bindSemiFinals(true);
                            if (finalPool == null) {
                                return;
                            }
                            // With an empty final, the semi control appears only after both semis
                            // have ended. Once the final has matches, it is bound instead.
                            if (finalPool.getMatchesList() == null) {
                                if (!areSemiFinalsEnded()) {
                                    return;
                                }
                                _nextRoundQualificationFromSemi.setText("Next Round Qualification");
                                _nextRoundViewForSemi.setVisibility(View.VISIBLE);
                                _reShuffleSemi.setVisibility(View.GONE);
                            } else {
                                // show finals
                                bindFinal();

                            }
                        }

                    }
                } else if (poolCount == 4) {
                    // Four pools skip the quarters: group pools lead straight to the semis, and
                    // then to the final.
                    if (semi1Pool == null) {
                        return;
                    }
                    if (semi1Pool.getMatchesList() == null) {
                        if (!arePoolsEnded()) {
                            return;
                        }
                        // All pools ended: show next round qualification button
                        _nextRoundQualificationFromPool.setVisibility(View.VISIBLE);

                    } else {
                        //  semi Final
                        bindSemiFinals(true);
                        if (finalPool == null) {
                            return;
                        }
                        // Same final step as in the eight-pool flow: wait for both semis to end,
                        // then offer qualification, or bind the final once it has matches.
                        if (finalPool.getMatchesList() == null) {
                            if (!areSemiFinalsEnded()) {
                                return;
                            }
                            _nextRoundQualificationFromSemi.setText("Next Round Qualification");
                            _nextRoundViewForSemi.setVisibility(View.VISIBLE);
                            _reShuffleSemi.setVisibility(View.GONE);
                        } else {
                            // show finals
                            bindFinal();

                        }
                    }


                } else if (poolCount == 2) {

                    // Two pools lead straight to the final, so the pool qualification button is
                    // the only next-round control in this flow.
                    if (finalPool == null) {
                        return;
                    }
                    if (finalPool.getMatchesList() == null) {
                        if (!arePoolsEnded()) {
                            return;
                        }
                        _nextRoundQualificationFromPool.setVisibility(View.VISIBLE);
                    } else {
                        // show finals
                        bindFinal();
                    }

                }
            } else {
                // Read-only details for everyone except the tournament creator
                if (poolCount == 8) {

                    // For non-creators, each stage is bound only if its first pool has matches,
                    // and none of the next-round controls is ever shown.
                    if (quarter1Pool == null) {
                        return;
                    }
                    if (quarter1Pool.getMatchesList() == null) {
                        return;
                    }
                    // Showing Quarter final pool details
                    bindQuarterFinals(true);
                    if (semi1Pool == null) {
                        return;
                    }
                    if (semi1Pool.getMatchesList() == null) {
                        return;
                    }
                    // visible semi final pool details
                    bindSemiFinals(true);

                    if (finalPool == null) {
                        return;
                    }
                    if (finalPool.getMatchesList() == null) {
                        return;
                    }
                    // visible final pool details
                    bindFinal();


                } else if (poolCount == 4) {
                    if (semi1Pool == null) {
                        return;
                    }
                    if (semi1Pool.getMatchesList() == null) {
                        return;
                    }
                    // visible semi final pool details
                    bindSemiFinals(true);
                    if (finalPool == null) {
                        return;
                    }
                    if (finalPool.getMatchesList() == null) {
                        return;
                    }
                    // visible final pool details
                    bindFinal();

                } else if (poolCount == 2) {

                    if (finalPool == null) {
                        return;
                    }
                    if (finalPool.getMatchesList() == null) {
                        return;
                    }
                    // visible final pool details
                    bindFinal();
                }
            }
        }
    }

    /**
     * The date, venue and label are set whenever finalPool exists. _finalRl itself becomes visible
     * only when the final has at least one match, which is then sorted in place before it is
     * shown.
     */
    public final void bindFinal() {
        if (finalPool != null) {
            if (finalPool.getDate() != null) {
                StringBuilder builder = new StringBuilder();
                UiHelper.appendPoolDate(finalPool, builder, " ");
                UiHelper.showPoolTime(finalPool, builder, _matchDateTimeFinal);
            }
            if (finalPool.getLocation() != null) {
                _finalMatchVenue.setText(finalPool.getLocation());
            }

            if (finalPool.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                _finalAction.setText("View Score");
            } else {
                _finalAction.setText("Update Score");
            }
            List<Matches> matches = finalPool.getMatchesList();
            if (matches != null && matches.size() > 0) {
                _finalRl.setVisibility(View.VISIBLE);
                sortMatchesByScore(matches);
                finalAdapter = new MatchesAdapter(matches,15,true);
                _recyclerViewPoolFinal.setAdapter(finalAdapter);
                finalAdapter.notifyDataSetChanged();


            }

        }
    }

    /**
     * Stores the attached context in the inherited field, so it is ready before onCreateView
     * builds the grid managers.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Picks the update screen by category id: D101, D105, D104 or D103. Any other id, or a null
     * tournament, opens nothing. The extras carry the shared state as JSON plus "poolId", "poolNo"
     * and "matchType", where matchType is the -2, 1, 2 or -3 from poolActionClicked.
     */
    public void openUpdateScoreActivity(Tournaments tournament, String poolMatchId, int pool,int fromPoolType)
    {
        if(tournament != null)
        {
            Intent intent;
            Gson gson;
            Bundle bundle;
            // The four branches differ only in the activity class. Each one creates its own Gson
            // and Bundle, which the shared lines below then fill.
            if(tournament.getCategoryId().equals("D101"))
            {
                intent = new Intent(context, UpdateTT4D101ScoreActivity.class);
                gson = new Gson();
                bundle = new Bundle();
            }
            else if(tournament.getCategoryId().equals("D105"))
            {
                intent = new Intent(context, UpdateTT4D105ScoreActivity.class);
                gson = new Gson();
                bundle = new Bundle();
            }
            else if(tournament.getCategoryId().equals("D104"))
            {
                intent = new Intent(context, UpdateTT4D104ScoreActivity.class);
                gson = new Gson();
                bundle = new Bundle();
            }
            else if(tournament.getCategoryId().equals("D103"))
            {
                intent = new Intent(context, UpdateTT4D103ScoreActivity.class);
                gson = new Gson();
                bundle = new Bundle();
            }
            else return;

            bundle.putString("tournament", gson.toJson(tournament));
            bundle.putString("users", gson.toJson(this.users));
            bundle.putString("teams", gson.toJson(this.teams));
            bundle.putString("tt4Matches", gson.toJson(organizedMatches));
            bundle.putString("poolId", poolMatchId);
            bundle.putInt("poolNo", pool);
            bundle.putInt("matchType", fromPoolType);

            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    /**
     * Builds the same extras as the update path, then picks the view screen by category id. An
     * unknown category returns after the bundle is built, so nothing opens.
     */
    public void openViewScoreActivity(Tournaments tournament, String poolId, int poolNo,int fromPoolType)
    {
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString("tournament", gson.toJson(tournament));
        bundle.putString("users", gson.toJson(this.users));
        bundle.putString("teams", gson.toJson(this.teams));
        bundle.putString("tt4Matches", gson.toJson(organizedMatches));
        bundle.putString("poolId", poolId);
        bundle.putInt("poolNo", poolNo);
        bundle.putInt("matchType", fromPoolType);

        Intent intent;

        if(tournament.getCategoryId().equals("D101"))
        {
            intent = new Intent(context, ViewTT4D101ScoreActivity.class);

        }
        else if(tournament.getCategoryId().equals("D105"))
        {
            intent = new Intent(context, ViewTT4D105ScoreActivity.class);
        }

        else if(tournament.getCategoryId().equals("D104"))
        {
            intent = new Intent(context, ViewTT4D104ScoreActivity.class);
        }
        else if(tournament.getCategoryId().equals("D103"))
        {
            intent = new Intent(context, ViewTT4D103ScoreActivity.class);
        }

        else return;


        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows one row per match with a name, a picture and a score. It keeps the list it is given,
     * so the order left by sortMatchesByScore is the row order.
     */
    public class MatchesAdapter extends RecyclerView.Adapter {
        public List<Matches> matches;
        public int poolType;

        public MatchesAdapter(List<Matches> matches, int poolType, boolean showAction) {
            this.matches = matches;
            this.poolType=poolType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from organise_match_tt4_list_item and held by a
            // MatchViewHolder.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.organise_match_tt4_list_item, null);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MatchViewHolder viewHolder = (MatchViewHolder) holder;
            // The row's data comes straight from the shared list by position, so any later
            // reordering of that list changes what the rows show.
            Matches match = matches.get(position);
            // Pool shown by this adapter
            Pool pool;
            if(poolType==1)
            {
                pool=pool1;
            }else if(poolType==2)
            {
                pool=pool2;

            }else if(poolType==3)
            {
                pool=pool3;

            }else if(poolType==4)
            {
                pool=pool4;

            }else if(poolType==5)
            {
                pool=pool5;

            }else if(poolType==6)
            {
                pool=pool6;

            }else if(poolType==7)
            {
                pool=pool7;

            }else if(poolType==8)
            {
                pool=pool8;

            }
            else if(poolType==9)
            {
                pool=quarter1Pool;
            }
            else if(poolType==10)
            {
                pool=quarter2Pool;
            }
            else if(poolType==11)
            {
                pool=quarter3Pool;

            }
            else if(poolType==12)
            {
                pool=quarter4Pool;

            }
            else if(poolType==13)
            {
                pool=semi1Pool;

            }
            else if(poolType==14)
            {
                pool=semi2Pool;

            }
            else
            {
                pool=finalPool;
            }

            // Score
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            // The score line is visible on every row. Each non-null card below overwrites the
            // text, so a match with several cards shows the last one checked, in the order D101,
            // D105, D104, D103.
            if (match.getD101ScoreCard() != null) {
                viewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score : ").append(match.getD101ScoreCard().getMaxWeightLifted()).toString());
            }
            if (match.getD105ScoreCard() != null) {
                viewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score : ").append(match.getD105ScoreCard().getMaxDistanceAchieved()).toString());

            }

            if (match.getD104ScoreCard() != null) {
                if (match.getD104ScoreCard().isDisqualified()) {
                    viewHolder.scoreText.setText("Disqualified");
                    // A disqualified D104 card shows "Disqualified" in red instead of its points.
                    viewHolder.scoreText.setTextColor(getResources().getColor(R.color.googleLogoRed));
                } else {
                    // D104 points are shown through AppUtils.formatDuration, not as the raw
                    // number.
                    viewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score : ").append(AppUtils.formatDuration(match.getD104ScoreCard().getPoints())).toString());
                }
            }

            if (match.getD103ScoreCard() != null) {
                viewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score : ").append(match.getD103ScoreCard().getPoints()).toString());

            }


            if (match.getPlayerId() != null) {
                String matchBuddyId = match.getPlayerId();
                TextView teamName = viewHolder.teamName;
                CircleImageView teamPic = viewHolder.teamPic;
                // Mode "buddy" in any case resolves the player id against users; every other mode
                // resolves it against teams.
                boolean isTournamentBuddy = "buddy".equalsIgnoreCase(tournament.getTournamentMode());
                if (isTournamentBuddy) {
                    User user = null;
                    if (users != null && !users.isEmpty()) {
                        for (User buddy : users) {
                            // A buddy is matched by a contact number equal to the match's player
                            // id, and the first match wins.
                            if (buddy.getContactNo().equals(matchBuddyId)) {
                                user = buddy;
                                break;
                            }
                        }
                    }
                    // When no user matches, the method returns early, and this call sets neither a
                    // name nor a picture for the row.
                    if (user == null) return;
                    // Glide loads the profile picture, using the application context, only when
                    // the name helper returns non-null and a picture URL is present. Otherwise a
                    // gender avatar is used: the male avatar for "Male" in any case, and the
                    // female one for any other value.
                    if (UiHelper.showUserNameAndPic(user, teamName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(teamPic);
                    } else {
                        int resImg = user.getGender().equalsIgnoreCase("Male") ?
                                R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp;
                        teamPic.setImageResource(resImg);
                    }

                } else {
                    // in case of team format
                    Team team = null;
                    if (teams != null && !teams.isEmpty()) {
                        for (Team loopTeam : teams) {
                            // A team is matched by a team id equal to the player id, and the first
                            // match wins; no match leaves the row without a name or icon.
                            if (loopTeam.getTeamId().equals(matchBuddyId)) {
                                team = loopTeam;
                                break;
                            }
                        }
                    }
                    if (team == null) return;
                    // The team icon is loaded with Glide when the name helper returns non-null and
                    // an icon URL exists; otherwise the default team drawable is shown.
                    if (UiHelper.showTeamNameAndIcon(team, teamName) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context.getApplicationContext()).load(team.getTeamIcon()).into(teamPic);
                    } else {
                        teamPic.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                }
            }

        }


        /**
         * A null list shows an empty grid rather than failing.
         */
        @Override
        public int getItemCount() {
            if (matches == null) {
                return 0;
            }
            return matches.size();
        }

        /**
         * Looks up the picture, name and score views once per row, so binding reuses them.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public MatchViewHolder(View itemView) {
                super(itemView);
                teamPic = itemView.findViewById(R.id.team1Pic);
                teamName = itemView.findViewById(R.id.team1Name);
                scoreText = itemView.findViewById(R.id.score);
            }

            public CircleImageView teamPic;
            public TextView teamName;
            public TextView scoreText;

        }
    }

    /**
     * Ranks a list in place by the category's score and returns the same list. D101, D105 and D103
     * rank highest first. D104 ranks lowest first, since its points are shown as a duration.
     * Matches without a card go after scored ones and keep their relative order. Other
     * categories leave the list unchanged.
     */
    public final List<Matches> sortMatchesByScore(List<Matches> list) {


        // Chooses the comparator by category id; an unrecognised id leaves the list exactly as it
        // came in.
        if (tournament.getCategoryId().equals("D101")) {


            // With D101 weights 95, 80 and one match without a card, the order becomes 95, 80,
            // then the unscored match. Boolean.compare of the two null flags is negative when only
            // o2 lacks a card. Collections.sort is stable, so equal weights keep their incoming
            // order.
            Collections.sort(list, (o1, o2) -> {

                int result = 0;

                if (o1.getD101ScoreCard() == null || o2.getD101ScoreCard() == null) {
                    return Boolean.compare(o1.getD101ScoreCard() == null, o2.getD101ScoreCard() == null);
                }
                if (o1.getD101ScoreCard() != null && o2.getD101ScoreCard() != null) {


                    if (o1.getD101ScoreCard().getMaxWeightLifted() > o2.getD101ScoreCard().getMaxWeightLifted()) {
                        result = -1;
                    } else if (o1.getD101ScoreCard().getMaxWeightLifted() < o2.getD101ScoreCard().getMaxWeightLifted()) {
                        result = 1;
                    } else {
                        result = 0;
                    }


                }
                return result;
            });

        } else if (tournament.getCategoryId().equals("D105")) {

            // Same scheme as D101, on max distance achieved: for example 12.5, 9.0, then matches
            // without a card.
            Collections.sort(list, (o1, o2) -> {

                int result = 0;

                if (o1.getD105ScoreCard() == null || o2.getD105ScoreCard() == null) {
                    return Boolean.compare(o1.getD105ScoreCard() == null, o2.getD105ScoreCard() == null);
                }
                if (o1.getD105ScoreCard() != null && o2.getD105ScoreCard() != null) {


                    if (o1.getD105ScoreCard().getMaxDistanceAchieved() > o2.getD105ScoreCard().getMaxDistanceAchieved()) {
                        result = -1;
                    } else if (o1.getD105ScoreCard().getMaxDistanceAchieved() < o2.getD105ScoreCard().getMaxDistanceAchieved()) {
                        result = 1;
                    } else {
                        result = 0;
                    }


                }
                return result;
            });
        } else if (tournament.getCategoryId().equals("D104")) {

            // Lowest points come first here. Points 40 and 25 sort as 25, 40, and matches without
            // a card follow them.
            Collections.sort(list, (o1, o2) -> {

                int result = 0;

                if (o1.getD104ScoreCard() == null || o2.getD104ScoreCard() == null) {
                    return Boolean.compare(o1.getD104ScoreCard() == null, o2.getD104ScoreCard() == null);
                }
                if (o1.getD104ScoreCard() != null && o2.getD104ScoreCard() != null) {


                    if (o1.getD104ScoreCard().getPoints() < o2.getD104ScoreCard().getPoints()) {
                        result = -1;
                    } else if (o1.getD104ScoreCard().getPoints() > o2.getD104ScoreCard().getPoints()) {
                        result = 1;
                    } else {
                        result = 0;
                    }


                }
                return result;
            });

        } else if (tournament.getCategoryId().equals("D103")) {


            // Same scheme as D101, on points: higher points come first, and matches without a card
            // come last.
            Collections.sort(list, (o1, o2) -> {

                int result = 0;

                if (o1.getD103ScoreCard() == null || o2.getD103ScoreCard() == null) {
                    return Boolean.compare(o1.getD103ScoreCard() == null, o2.getD103ScoreCard() == null);
                }
                if (o1.getD103ScoreCard() != null && o2.getD103ScoreCard() != null) {


                    if (o1.getD103ScoreCard().getPoints() > o2.getD103ScoreCard().getPoints()) {
                        result = -1;
                    } else if (o1.getD103ScoreCard().getPoints() < o2.getD103ScoreCard().getPoints()) {
                        result = 1;
                    } else {
                        result = 0;
                    }


                }
                return result;
            });

        }


        return list;
    }

    /**
     * Builds one final match per id in list order, always with pool number 1, stores the list on
     * finalPool and in organizedMatches, and posts the whole organizedMatches. finalPool must
     * already exist, since its list is set directly.
     */
    public final void saveFinals(List<String> buddyIdList) {

        List<Matches> mList = new ArrayList<>();
        for (int i = 0; i < buddyIdList.size(); i++) {
            Matches matches = new Matches();
            String playerId = buddyIdList.get(i);


            StringBuilder matchId = UiHelper.setMatchPlayerId(matches, playerId);
            String pool = (String) UiHelper.appendTournamentKeyAndGet(tournament, matchId, "-", buddyIdList, i);
            UiHelper.setMatchIdAndPool(matchId, pool, matches, 1);
            mList.add(matches);


        }
        finalPool.setMatchesList(mList);
        organizedMatches.setFinals(finalPool);

        // The one-element list is captured by the success callback and sent as the "Finals" pools.
        List<Pool> poolsList = new ArrayList<Pool>();
        poolsList.add(finalPool);

        SportsApiCalls.saveGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    // Both code and value are read from statusDetails. A response without
                    // statusDetails, or any result other than code 200 with "success" in any case,
                    // triggers nothing further.
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        // The refetch and the pool post start together, and neither waits for the
                        // other. The refetch is what rebinds the screen with the saved final.
                        SportsApiCalls.fetchTournamentGroups(tournament.getTournamentId(), new TT4MatchesCallback(TT4MatchesFragment.this));
                        SportsApiCalls.saveTournamentPools(tournament.getTournamentId(),"Finals", poolsList,new ResponseListener() {
                            @Override
                            public void onSuccess(JsonObject response) {
                            }
                            @Override
                            public void onFailure(Throwable error) {
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });


    }

    /**
     * Drafts the semis in memory only and sends nothing to the server. The semis are bound with
     * their score buttons invisible.
     */
    public final void saveSemiFinals(List<String> buddyIdList) {
        List<Matches> mList = new ArrayList<>();
        List<Matches> mList2 = new ArrayList<>();
        // With 4 ids, ids 0 and 2 go to semi 1 with pool number 1, and ids 1 and 3 go to semi 2
        // with pool number 2. An odd count gives semi 1 the extra id.
        for (int i = 0; i < buddyIdList.size(); i++) {
            // Alternate players between the two semi-finals
            if (i % 2 == 0) {
                Matches matches = new Matches();
                String playerId = buddyIdList.get(i);

                StringBuilder matchId = UiHelper.setMatchPlayerId(matches, playerId);
                String pool = (String) UiHelper.appendTournamentKeyAndGet(tournament, matchId, "-", buddyIdList, i);
                UiHelper.setMatchIdAndPool(matchId, pool, matches, 1);
                mList.add(matches);
            } else {
                Matches matches = new Matches();
                String playerId = buddyIdList.get(i);


                StringBuilder matchId = UiHelper.setMatchPlayerId(matches, playerId);
                String pool = (String) UiHelper.appendTournamentKeyAndGet(tournament, matchId, "-", buddyIdList, i);
                UiHelper.setMatchIdAndPool(matchId, pool, matches, 2);
                mList2.add(matches);


            }
        }

        // A null semi pool drops its half of the draft.
        if (semi1Pool != null) {
            semi1Pool.setMatchesList(mList);
        }
        if (semi2Pool != null) {
            semi2Pool.setMatchesList(mList2);
        }


        bindSemiFinals(false);

    }

    /**
     * aBoolean true shows each quarter's score button; false makes it INVISIBLE, so the row keeps
     * its space. Each existing quarter sets its date text and its label, then sorts its matches in
     * place and gets a new adapter when it has at least one match.
     */
    public final void bindQuarterFinals(boolean aBoolean) {
        if (quarter1Pool != null) {
            StringBuilder builder = new StringBuilder();
            UiHelper.appendPoolDate(quarter1Pool, builder, " ");
            UiHelper.showPoolTime(quarter1Pool, builder, _matchDateTimeQuarter1);


            // Drafted quarters come here with false, and loaded quarters with true.
            if (aBoolean) {
                _quarter1Action.setVisibility(View.VISIBLE);
            } else {
                _quarter1Action.setVisibility(View.INVISIBLE);
            }


            if (quarter1Pool.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                _quarter1Action.setText("View Score");
            } else {
                _quarter1Action.setText("Update Score");
            }

            // The quarter section is made visible only from the quarter 1 block.
            _quarterFinalRl.setVisibility(View.VISIBLE);

            List<Matches> quarter1PoolMatches = quarter1Pool.getMatchesList();
            if (quarter1PoolMatches != null && quarter1PoolMatches.size() > 0) {
                sortMatchesByScore(quarter1PoolMatches);
                quarter1Adapter = new MatchesAdapter(quarter1PoolMatches,9,aBoolean);
                _recyclerViewPoolQuarter1.setAdapter(quarter1Adapter);
                quarter1Adapter.notifyDataSetChanged();
            }
        }
        if (quarter2Pool != null) {
            StringBuilder builder = new StringBuilder();
            UiHelper.appendPoolDate(quarter2Pool, builder, " ");
            UiHelper.showPoolTime(quarter2Pool, builder, _matchDateTimeQuarter2);

            if (aBoolean) {
                _quarter2Action.setVisibility(View.VISIBLE);
            } else {
                _quarter2Action.setVisibility(View.INVISIBLE);
            }


            if (quarter2Pool.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                _quarter2Action.setText("View Score");
            } else {
                _quarter2Action.setText("Update Score");
            }

            List<Matches> quarterPoolMatches = quarter2Pool.getMatchesList();
            if (quarterPoolMatches != null && quarterPoolMatches.size() > 0) {
                sortMatchesByScore(quarterPoolMatches);
                quarter2Adapter = new MatchesAdapter(quarterPoolMatches,10,aBoolean);
                _recyclerViewPoolQuarter2.setAdapter(quarter2Adapter);
                quarter2Adapter.notifyDataSetChanged();
            }
        }

        if (quarter3Pool != null) {
            StringBuilder builder = new StringBuilder();
            UiHelper.appendPoolDate(quarter3Pool, builder, " ");
            UiHelper.showPoolTime(quarter3Pool, builder, _matchDateTimeQuarter3);
            if (aBoolean) {
                _quarter3Action.setVisibility(View.VISIBLE);
            } else {
                _quarter3Action.setVisibility(View.INVISIBLE);
            }


            if (quarter3Pool.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                _quarter3Action.setText("View Score");
            } else {
                _quarter3Action.setText("Update Score");
            }

            List<Matches> quarter3PoolMatches = quarter3Pool.getMatchesList();
            if (quarter3PoolMatches != null && quarter3PoolMatches.size() > 0) {
                sortMatchesByScore(quarter3PoolMatches);
                quarter3Adapter = new MatchesAdapter(quarter3PoolMatches,11,aBoolean);
                _recyclerViewPoolQuarter3.setAdapter(quarter3Adapter);
                quarter3Adapter.notifyDataSetChanged();
            }
        }
        if (quarter4Pool != null) {
            StringBuilder builder = new StringBuilder();
            UiHelper.appendPoolDate(quarter4Pool, builder, " ");
            UiHelper.showPoolTime(quarter4Pool, builder, _matchDateTimeQuarter4);
            if (aBoolean) {
                _quarter4Action.setVisibility(View.VISIBLE);
            } else {
                _quarter4Action.setVisibility(View.INVISIBLE);
            }


            if (quarter4Pool.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                _quarter4Action.setText("View Score");
            } else {
                _quarter4Action.setText("Update Score");
            }

            List<Matches> quarter4PoolMatches = quarter4Pool.getMatchesList();
            if (quarter4PoolMatches != null && quarter4PoolMatches.size() > 0) {
                sortMatchesByScore(quarter4PoolMatches);
                quarter4Adapter = new MatchesAdapter(quarter4PoolMatches,12,aBoolean);
                _recyclerViewPoolQuarter4.setAdapter(quarter4Adapter);
                quarter4Adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Works like bindQuarterFinals, except that the date and venue are set only when present. The
     * semi section becomes visible from the semi 1 block, even while its grid is empty.
     */
    public final void bindSemiFinals(boolean aBoolean) {
        if (semi1Pool != null) {
            if (semi1Pool.getDate() != null) {
                StringBuilder builder = new StringBuilder();
                UiHelper.appendPoolDate(semi1Pool, builder, " ");
                UiHelper.showPoolTime(semi1Pool, builder, _matchDateTimeSemi1);
            }
            if (semi1Pool.getLocation() != null) {
                _semi1MatchVenue.setText(semi1Pool.getLocation());
            }
            // Drafted semis come here with false, and loaded semis with true.
            if (aBoolean) {
                _semi1Action.setVisibility(View.VISIBLE);
            } else {
                _semi1Action.setVisibility(View.INVISIBLE);
            }


            if (semi1Pool.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                _semi1Action.setText("View Score");
            } else {
                _semi1Action.setText("Update Score");
            }

            _semiFinalRl.setVisibility(View.VISIBLE);

            List<Matches> semi1PoolMatches = semi1Pool.getMatchesList();
            if (semi1PoolMatches != null && semi1PoolMatches.size() > 0) {

                sortMatchesByScore(semi1PoolMatches);
                semi1Adapter = new MatchesAdapter(semi1PoolMatches,13,aBoolean);
                _recyclerViewPoolSemi1.setAdapter(semi1Adapter);
                semi1Adapter.notifyDataSetChanged();
            }
        }

        if (semi2Pool != null) {
            if (semi2Pool.getDate() != null) {
                StringBuilder builder = new StringBuilder();
                UiHelper.appendPoolDate(semi2Pool, builder, " ");
                UiHelper.showPoolTime(semi2Pool, builder, _matchDateTimeSemi2);
            }
            if (semi2Pool.getLocation() != null) {
                _semi2MatchVenue.setText(semi2Pool.getLocation());
            }

            if (aBoolean) {
                _semi2Action.setVisibility(View.VISIBLE);
            } else {
                _semi2Action.setVisibility(View.INVISIBLE);
            }

            if (semi2Pool.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                _semi2Action.setText("View Score");
            } else {
                _semi2Action.setText("Update Score");
            }

            List<Matches> semi2PoolMatches = semi2Pool.getMatchesList();
            if (semi2PoolMatches != null && semi2PoolMatches.size() > 0) {
                sortMatchesByScore(semi2PoolMatches);
                semi2Adapter = new MatchesAdapter(semi2PoolMatches,14,aBoolean);
                _recyclerViewPoolSemi2.setAdapter(semi2Adapter);
                semi2Adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * True when every group pool has ended; stops at the first pool still running. An empty list
     * counts as ended, and the pools list must be non-null.
     */
    public final boolean arePoolsEnded()
    {
        boolean poolEnded = true;
        for (int i = 0; i < pools.size(); i++) {
            Pool pool = pools.get(i);
            if (!pool.isEnded()) {
                poolEnded = false;
                break;

            }
        }
        return poolEnded;
    }

    /**
     * Same check over semiFinalPools: true only when both semis, or an empty list, have ended. The
     * list must be non-null.
     */
    public final boolean areSemiFinalsEnded()
    {
        boolean semiEnded = true;
        for (int i = 0; i < semiFinalPools.size(); i++) {
            Pool pool = semiFinalPools.get(i);
            if (!pool.isEnded()) {
                semiEnded = false;
                break;

            }
        }
        return semiEnded;
    }
}
