/*
 * Shows a tournament bracket of up to eight group pools, four quarter-finals, two semi-finals and
 * a final, and lets the tournament's creator move chosen players on to the next stage.
 * onCreateView binds the views and reads the tournament, users, teams and schedule from the
 * fragment arguments; for a scheduled tournament it calls populatePools, which fills the pool
 * lists and then the later stages according to the number of pools. Each list uses a MatchAdapter
 * that sorts matches by the category's score and shows names and pictures through showNameAndPic.
 * Picks come back through onActivityResult and become match lists for the next stage; a final is
 * posted to the server, after which the schedule is fetched again. The shared fields noOfPools,
 * the pool fields and refreshOnResume carry state between these steps, and onResume fetches the
 * schedule again unless a local pick has just been made.
 */
package com.caltazo.ssp.fragments.tournament.demos;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.DOrganiseTT4MatchesActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT4D101ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT4D103ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT4D104ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT4D105ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT4D101ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT4D103ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT4D104ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT4D105ScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import app.ui.util.UiHelper;
import app.tournament.callbacks.Tt4MatchesCallback;
import app.base.AccountFragment;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Uses context, prefs, currentUser and host from AccountFragment. The code only ever sets stage
 * rows to VISIBLE, and hides only the organise button, the next-round controls and the reshuffle
 * controls, so every row's starting visibility comes from the layout.
 */
public class DTT4MatchesFragment extends AccountFragment {

    /**
     * Headings for the eight group pools. Label n is shown only when pools has a non-null entry at
     * index n-1 with at least one match.
     */
    @BindView(R.id.pool_label_1)
    public TextView _poolLabel1;
    @BindView(R.id.pool_label_2)
    public TextView _poolLabel2;
    @BindView(R.id.pool_label_3)
    public TextView _poolLabel3;
    @BindView(R.id.pool_label_4)
    public TextView _poolLabel4;
    @BindView(R.id.pool_label_5)
    public TextView _poolLabel5;
    @BindView(R.id.pool_label_6)
    public TextView _poolLabel6;
    @BindView(R.id.pool_label_7)
    public TextView _poolLabel7;
    @BindView(R.id.pool_label_8)
    public TextView _poolLabel8;

    /**
     * Root container. populatePools makes it visible as soon as the schedule has a non-null pool
     * list, even an empty one.
     */
    @BindView(R.id.rootRl)
    public RelativeLayout _rootRl;

    /**
     * One list per group pool. Each gets a three-column grid in onCreateView and a MatchAdapter
     * whose pool number matches the suffix of its field name.
     */
    @BindView(R.id.recyclerViewPool_1)
    public RecyclerView _recyclerViewPool1;
    @BindView(R.id.recyclerViewPool_2)
    public RecyclerView _recyclerViewPool2;
    @BindView(R.id.recyclerViewPool_3)
    public RecyclerView _recyclerViewPool3;
    @BindView(R.id.recyclerViewPool_4)
    public RecyclerView _recyclerViewPool4;
    @BindView(R.id.recyclerViewPool_5)
    public RecyclerView _recyclerViewPool5;
    @BindView(R.id.recyclerViewPool_6)
    public RecyclerView _recyclerViewPool6;
    @BindView(R.id.recyclerViewPool_7)
    public RecyclerView _recyclerViewPool7;
    @BindView(R.id.recyclerViewPool_8)
    public RecyclerView _recyclerViewPool8;

    /**
     * Date/time text, venue text, their two containers, the action label and the divider for pool
     * 1. The next seven groups hold the same views for pools 2 to 8. All six views of a group are
     * made visible together by one branch of the populatePools loop, and the action label reads
     * either View Score or Update Score.
     */
    @BindView(R.id._matchDateTimePool1)
    public TextView _matchDateTimePool1;
    @BindView(R.id._pool1MatchVenue)
    public TextView _pool1MatchVenue;
    @BindView(R.id._pool_date_time_rl_1)
    public LinearLayout _pool1_dateTime_rl;
    @BindView(R.id._pool_1_Action)
    public TextView _pool1Action;
    @BindView(R.id._pool_venue_rl_1)
    public RelativeLayout _pool1Venue_rl;
    @BindView(R.id._linePool1)
    public View _linePool1;

    @BindView(R.id._matchDateTimePool2)
    public TextView _matchDateTimePool2;
    @BindView(R.id._pool2MatchVenue)
    public TextView _pool2MatchVenue;
    @BindView(R.id._pool_date_time_rl_2)
    public LinearLayout _pool2_dateTime_rl;
    @BindView(R.id._pool_2_Action)
    public TextView _pool2Action;
    @BindView(R.id._pool_venue_rl_2)
    public RelativeLayout _pool2Venue_rl;
    @BindView(R.id._linePool2)
    public View _linePool2;

    @BindView(R.id._matchDateTimePool3)
    public TextView _matchDateTimePool3;
    @BindView(R.id._pool3MatchVenue)
    public TextView _pool3MatchVenue;
    @BindView(R.id._pool_date_time_rl_3)
    public LinearLayout _pool3_dateTime_rl;
    @BindView(R.id._pool_3_Action)
    public TextView _pool3Action;
    @BindView(R.id._pool_venue_rl_3)
    public RelativeLayout _pool3Venue_rl;
    @BindView(R.id._linePool3)
    public View _linePool3;

    @BindView(R.id._matchDateTimePool4)
    public TextView _matchDateTimePool4;
    @BindView(R.id._pool4MatchVenue)
    public TextView _pool4MatchVenue;
    @BindView(R.id._pool_date_time_rl_4)
    public LinearLayout _pool4_dateTime_rl;
    @BindView(R.id._pool_4_Action)
    public TextView _pool4Action;
    @BindView(R.id._pool_venue_rl_4)
    public RelativeLayout _pool4Venue_rl;
    @BindView(R.id._linePool4)
    public View _linePool4;

    @BindView(R.id._matchDateTimePool5)
    public TextView _matchDateTimePool5;
    @BindView(R.id._pool5MatchVenue)
    public TextView _pool5MatchVenue;
    @BindView(R.id._pool_date_time_rl_5)
    public LinearLayout _pool5_dateTime_rl;
    @BindView(R.id._pool_5_Action)
    public TextView _pool5Action;
    @BindView(R.id._pool_venue_rl_5)
    public RelativeLayout _pool5Venue_rl;
    @BindView(R.id._linePool5)
    public View _linePool5;

    @BindView(R.id._matchDateTimePool6)
    public TextView _matchDateTimePool6;
    @BindView(R.id._pool6MatchVenue)
    public TextView _pool6MatchVenue;
    @BindView(R.id._pool_date_time_rl_6)
    public LinearLayout _pool6_dateTime_rl;
    @BindView(R.id._pool_6_Action)
    public TextView _pool6Action;
    @BindView(R.id._pool_venue_rl_6)
    public RelativeLayout _pool6Venue_rl;
    @BindView(R.id._linePool6)
    public View _linePool6;

    @BindView(R.id._matchDateTimePool7)
    public TextView _matchDateTimePool7;
    @BindView(R.id._pool7MatchVenue)
    public TextView _pool7MatchVenue;
    @BindView(R.id._pool_date_time_rl_7)
    public LinearLayout _pool7_dateTime_rl;
    @BindView(R.id._pool_7_Action)
    public TextView _pool7Action;
    @BindView(R.id._pool_venue_rl_7)
    public RelativeLayout _pool7Venue_rl;
    @BindView(R.id._linePool7)
    public View _linePool7;

    @BindView(R.id._matchDateTimePool8)
    public TextView _matchDateTimePool8;
    @BindView(R.id._pool8MatchVenue)
    public TextView _pool8MatchVenue;
    @BindView(R.id._pool_date_time_rl_8)
    public LinearLayout _pool8_dateTime_rl;
    @BindView(R.id._pool_8_Action)
    public TextView _pool8Action;
    @BindView(R.id._pool_venue_rl_8)
    public RelativeLayout _pool8Venue_rl;
    @BindView(R.id._linePool8)
    public View _linePool8;

    /**
     * Quarter-final lists. populateQuarterFinals fills them with adapter numbers 9 to 12, in that
     * order.
     */
    @BindView(R.id.recyclerViewPoolQuarter1)
    public RecyclerView _recyclerViewPoolQuarter1;
    @BindView(R.id.recyclerViewPoolQuarter2)
    public RecyclerView _recyclerViewPoolQuarter2;
    @BindView(R.id.recyclerViewPoolQuarter3)
    public RecyclerView _recyclerViewPoolQuarter3;
    @BindView(R.id.recyclerViewPoolQuarter4)
    public RecyclerView _recyclerViewPoolQuarter4;


    /**
     * Venue, date/time, venue container and action label for quarter-final 1; the next three
     * groups hold the same views for quarter-finals 2 to 4. When editing is not allowed, the
     * action label is set INVISIBLE rather than GONE, so the row keeps its space.
     */
    @BindView(R.id._quarter1MatchVenue)
    public TextView _quarter1MatchVenue;
    @BindView(R.id._matchDateTimeQuarter1)
    public TextView _matchDateTimeQuarter1;
    @BindView(R.id._quarter1_venue_rl)
    public RelativeLayout _quarter1Venue_rl;
    @BindView(R.id._quarter1Action)
    public TextView _quarter1Action;

    @BindView(R.id._quarter2MatchVenue)
    public TextView _quarter2MatchVenue;
    @BindView(R.id._matchDateTimeQuarter2)
    public TextView _matchDateTimeQuarter2;
    @BindView(R.id._quarter2_venue_rl)
    public RelativeLayout _quarter2Venue_rl;
    @BindView(R.id._quarter2Action)
    public TextView _quarter2Action;

    @BindView(R.id._quarter3MatchVenue)
    public TextView _quarter3MatchVenue;
    @BindView(R.id._matchDateTimeQuarter3)
    public TextView _matchDateTimeQuarter3;
    @BindView(R.id._quarter3_venue_rl)
    public RelativeLayout _quarter3Venue_rl;
    @BindView(R.id._quarter3Action)
    public TextView _quarter3Action;

    @BindView(R.id._quarter4MatchVenue)
    public TextView _quarter4MatchVenue;
    @BindView(R.id._matchDateTimeQuarter4)
    public TextView _matchDateTimeQuarter4;
    @BindView(R.id._quarter4_venue_rl)
    public RelativeLayout _quarter4Venue_rl;
    @BindView(R.id._quarter4Action)
    public TextView _quarter4Action;

    /**
     * Semi-final lists. populateSemiFinals fills them with adapter numbers 13 and 14.
     */
    @BindView(R.id._recyclerViewPoolSemi1)
    public RecyclerView _recyclerViewPoolSemi1;
    @BindView(R.id._recyclerViewPoolSemi2)
    public RecyclerView _recyclerViewPoolSemi2;

    @BindView(R.id._semi1MatchVenue)
    public TextView _semi1MatchVenue;
    @BindView(R.id._matchDateTimeSemi1)
    public TextView _matchDateTimeSemi1;
    @BindView(R.id._semi1_venue_rl)
    public RelativeLayout _semi1Venue_rl;
    @BindView(R.id._semi1Action)
    public TextView _semi1Action;

    @BindView(R.id._semi2MatchVenue)
    public TextView _semi2MatchVenue;
    @BindView(R.id._matchDateTimeSemi2)
    public TextView _matchDateTimeSemi2;
    @BindView(R.id._semi2_venue_rl)
    public RelativeLayout _semi2Venue_rl;
    @BindView(R.id._semi2Action)
    public TextView _semi2Action;

    /**
     * Final views. populateFinal gives its adapter the number 15, which MatchAdapter, like every
     * number above 14, maps to the final pool.
     */
    @BindView(R.id._finalAction)
    public TextView _finalAction;
    @BindView(R.id._recyclerViewPoolFinal)
    public RecyclerView _recyclerViewPoolFinal;
    @BindView(R.id._finalMatchVenue)
    public TextView _finalMatchVenue;
    @BindView(R.id._matchDateTimeFinal)
    public TextView _matchDateTimeFinal;
    @BindView(R.id._final_venue_rl)
    public RelativeLayout _finalVenue_rl;

    /**
     * Its visibility is set once in onCreateView, from the creator check together with the
     * scheduled flag.
     */
    @BindView(R.id._organise_matches)
    public Button _organiseMatches;

    /**
     * Controls for moving to the next stage. The pool button appears when the next stage is empty
     * and every pool has ended. The quarter and semi rows appear with the text Next Round
     * Qualification once their stage has ended, or with Save and a reshuffle control just after a
     * local pick. onActivityResult reads whether the semi row is visible to decide which stage a
     * pick is for, so that visibility also acts as state.
     */
    @BindView(R.id._nextRoundViewForQuarter)
    public LinearLayout _nextRoundViewForQuarter;
    @BindView(R.id._nextRoundQualificationFromQuarter)
    public Button _nextRoundQualificationFromQuarter;

    @BindView(R.id._nextRoundViewForSemi)
    public LinearLayout _nextRoundViewForSemi;
    @BindView(R.id._nextRoundQualificationFromSemi)
    public Button _nextRoundQualificationFromSemi;
    @BindView(R.id._reShuffleQuarter)
    public RelativeLayout _reShuffleQuarter;
    @BindView(R.id._reShuffleSemi)
    public RelativeLayout _reShuffleSemi;
    @BindView(R.id._nextRoundQualificationFromPool)
    public Button _nextRoundQualificationFromPool;

    @BindView(R.id._errorLayout)
    public LinearLayout _errorLayout;

    /**
     * Stage containers. The quarter and semi containers are shown whenever their first pool
     * exists; the final container is shown only when the final has at least one match.
     */
    @BindView(R.id._quarterFinalRl)
    public RelativeLayout _quarterFinalRl;
    @BindView(R.id._semiFinalRl)
    public RelativeLayout _semiFinalRl;
    @BindView(R.id._finalRl)
    public RelativeLayout _finalRl;



    /**
     * Read from the arguments. Its creator, category, mode and id drive the ownership checks, the
     * sorting, the choice of score screen and the network calls, so nearly every method
     * dereferences it.
     */
    public Tournaments tournament;
    /**
     * Decoded from JSON arguments and searched by showNameAndPic. Both lists are encoded again
     * into every bundle sent to the organise and score screens.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Number of group pools. populatePools sets it when the schedule holds at least one pool, and
     * showNoOfPoolsDialog overwrites it with the user's choice. onActivityResult and
     * restoreUnsavedFinals branch on it, and only the values 2, 4 and 8 lead to a knockout stage.
     */
    public int noOfPools;
    /**
     * When false, the next onResume skips the schedule fetch once and then sets it back to true.
     * onActivityResult clears it before handling a pick, because Android delivers the result
     * before onResume, and a fetch at that point would replace the stage that was just assigned
     * locally.
     */
    public boolean refreshOnResume = true;
    /**
     * Player or team ids returned by the picker screen, in the order used to build the next stage.
     */
    public List<String> selectedBuddies;

    /**
     * A new adapter is created on every populate call instead of the existing one being updated.
     */
    public RecyclerView.Adapter pool1Adapter, pool2Adapter, pool3Adapter, pool4Adapter, pool5Adapter, pool6Adapter, pool7Adapter, pool8Adapter;
    public RecyclerView.Adapter quarterAdapter1, quarterAdapter2, quarterAdapter3, quarterAdapter4;
    public RecyclerView.Adapter semiAdapter1, semiAdapter2;
    public RecyclerView.Adapter finalAdapter;
    /**
     * Stage lists that populatePools reads from organizedMatches.
     */
    public List<Pool> pools;
    public List<Pool> quarterFinalPools;
    public List<Pool> semiFinalPools;
    /**
     * pool1 to pool8 follow indexes 0 to 7 of pools. The quarter and semi fields are reassigned
     * only when their lists have exactly four or two entries; otherwise they keep their earlier
     * values. MatchAdapter looks these fields up by its pool number.
     */
    public Pool pool1, pool2, pool3, pool4, pool5, pool6, pool7, pool8;
    public Pool quarterPool1, quarterPool2, quarterPool3, quarterPool4;
    public Pool semiPool1, semiPool2;
    public Pool finalPool;
    /**
     * Read from the schedule in populatePools. showNoOfPoolsDialog takes its own parameter, so
     * this field does not choose the dialog's options.
     */
    public int ttType;
    /**
     * Identity compared with the tournament's creator: the signed-in user's contact number if
     * there is one, else the stored device id, else null.
     */
    public String currentUserContact;
    /**
     * Full schedule decoded from the arguments. populatePools reads it, saveFinals writes the
     * final into it and posts it, and every outgoing bundle carries it as JSON.
     */
    public OrganizedMatches organizedMatches = null;


    public DTT4MatchesFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the dialog on host and gives it a single OK button whose handler does nothing, so
     * pressing it only closes the dialog.
     */
    public final void showMessage(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(host);
        builder.content(message);
        builder.positiveText("OK");
        builder.onPositive((dialog, which) -> {});
        builder.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context used for layout managers, dialogs, intents and Glide requests.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_dmatches_tt4, container, false);

        // Binding must come first, because every bound field below is null until this call.
        ButterKnife.bind(this, view);
        // The creator checks compare against currentUserContact. When there is no signed-in user
        // and no stored device id, it stays null, and the case-insensitive checks then treat the
        // viewer as not the creator.
        String deviceId = prefs.getPreferences().getString("deviceId", null);
        if (currentUser != null) {
            currentUserContact = currentUser.getContactNo();
        } else {
            if (deviceId != null) {
                currentUserContact = deviceId;
            }
        }

        // All fifteen lists get the same setup: fixed size, nested scrolling turned off so the
        // lists move with the page instead of scrolling on their own, three cells per row, and a
        // spacing decoration of 12.
        _recyclerViewPool1.setHasFixedSize(true);
        _recyclerViewPool1.setNestedScrollingEnabled(false);
        _recyclerViewPool1.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool1.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool2.setHasFixedSize(true);
        _recyclerViewPool2.setNestedScrollingEnabled(false);
        _recyclerViewPool2.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool2.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool3.setHasFixedSize(true);
        _recyclerViewPool3.setNestedScrollingEnabled(false);
        _recyclerViewPool3.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool3.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool4.setHasFixedSize(true);
        _recyclerViewPool4.setNestedScrollingEnabled(false);
        _recyclerViewPool4.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool4.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool5.setHasFixedSize(true);
        _recyclerViewPool5.setNestedScrollingEnabled(false);
        _recyclerViewPool5.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool5.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool6.setHasFixedSize(true);
        _recyclerViewPool6.setNestedScrollingEnabled(false);
        _recyclerViewPool6.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool6.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool7.setHasFixedSize(true);
        _recyclerViewPool7.setNestedScrollingEnabled(false);
        _recyclerViewPool7.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool7.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPool8.setHasFixedSize(true);
        _recyclerViewPool8.setNestedScrollingEnabled(false);
        _recyclerViewPool8.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPool8.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPoolQuarter1.setHasFixedSize(true);
        _recyclerViewPoolQuarter1.setNestedScrollingEnabled(false);
        _recyclerViewPoolQuarter1.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPoolQuarter1.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPoolQuarter2.setHasFixedSize(true);
        _recyclerViewPoolQuarter2.setNestedScrollingEnabled(false);
        _recyclerViewPoolQuarter2.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPoolQuarter2.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPoolQuarter3.setHasFixedSize(true);
        _recyclerViewPoolQuarter3.setNestedScrollingEnabled(false);
        _recyclerViewPoolQuarter3.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPoolQuarter3.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPoolQuarter4.setHasFixedSize(true);
        _recyclerViewPoolQuarter4.setNestedScrollingEnabled(false);
        _recyclerViewPoolQuarter4.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPoolQuarter4.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPoolSemi1.setHasFixedSize(true);
        _recyclerViewPoolSemi1.setNestedScrollingEnabled(false);
        _recyclerViewPoolSemi1.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPoolSemi1.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPoolSemi2.setHasFixedSize(true);
        _recyclerViewPoolSemi2.setNestedScrollingEnabled(false);
        _recyclerViewPoolSemi2.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPoolSemi2.addItemDecoration(new SpacingItemDecoration(12));

        _recyclerViewPoolFinal.setHasFixedSize(true);
        _recyclerViewPoolFinal.setNestedScrollingEnabled(false);
        _recyclerViewPoolFinal.setLayoutManager(new GridLayoutManager(context, 3));
        _recyclerViewPoolFinal.addItemDecoration(new SpacingItemDecoration(12));


        // The tournament arrives as a Serializable; the users, teams and schedule arrive as JSON
        // strings. Gson returns null for a missing string, so any of these fields can be null.
        if(getArguments()!=null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");
            Gson gson = new Gson();
            // The TypeToken keeps the List element type, which a plain class literal would lose to
            // erasure, so Gson builds User objects instead of maps.
            Type userType = new TypeToken<List<User>>(){}.getType();
            users = gson.fromJson(bundle.getString("users"), userType);
            Type teamType = new TypeToken<List<Team>>(){}.getType();
            teams = gson.fromJson(bundle.getString("teams"), teamType);
            organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);


            if(tournament!=null){
                // Only the creator of a tournament that is not yet scheduled sees the organise
                // button. This check uses exact string equality.
                if(tournament.getCreatedBy().equals(currentUserContact) && !tournament.isScheduledTournament()){
                    _organiseMatches.setVisibility(View.VISIBLE);
                } else {
                    _organiseMatches.setVisibility(View.GONE);
                }
                // An unscheduled tournament has no bracket to draw, so in that case only the
                // organise button is set here.
                if(tournament.isScheduledTournament()) {
                    populatePools();
                }
            }
        }

        return view;
    }


    /**
     * Fills the group pools and then, depending on noOfPools and on whether the viewer is the
     * creator, the later stages that already have matches. For the creator it also shows the
     * button that starts the next stage once the current stage has ended. Does nothing when
     * organizedMatches is null.
     */
    public final void populatePools() {
        if(organizedMatches!=null){
            pools = organizedMatches.getTt4Matches();
            quarterFinalPools = organizedMatches.getQuarterFinalList();
            semiFinalPools = organizedMatches.getSemiFinalList();
            finalPool = organizedMatches.getFinals();
            ttType = organizedMatches.getTtType();

            // The semi slots are reassigned only when there are exactly two semis and the quarter
            // slots only when there are exactly four; a list of any other size leaves the earlier
            // values in place.
            if(semiFinalPools!=null && semiFinalPools.size()==2){
                semiPool1 = semiFinalPools.get(0);
                semiPool2 = semiFinalPools.get(1);
            }

            if(quarterFinalPools!=null && quarterFinalPools.size()==4){
                quarterPool1 = quarterFinalPools.get(0);
                quarterPool2 = quarterFinalPools.get(1);
                quarterPool3 = quarterFinalPools.get(2);
                quarterPool4 = quarterFinalPools.get(3);
            }

            // An empty pool list leaves noOfPools unchanged, so a value chosen earlier in the
            // dialog survives.
            if(pools!=null && pools.size()>0){
                noOfPools = pools.size();
            }

            if(pools!=null){
                _rootRl.setVisibility(View.VISIBLE);
                // Index i fills slot i+1. Entries past index 7 are ignored, and a null pool or a
                // pool with no matches leaves its slot hidden.
                for(int i=0;i<pools.size();i++){
                    if(i==0){
                        pool1 = pools.get(i);
                        if(pool1!=null){
                            List<Matches> matchesList = pool1.getMatchesList();
                            if(matchesList!=null && matchesList.size()>0){
                                _poolLabel1.setVisibility(View.VISIBLE);
                                _pool1_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool1Venue_rl.setVisibility(View.VISIBLE);
                                _linePool1.setVisibility(View.VISIBLE);
                                _recyclerViewPool1.setVisibility(View.VISIBLE);
                                // A finished pool, or any viewer other than the creator (compared
                                // ignoring case), gets View Score; only the creator of an
                                // unfinished pool gets Update Score.
                                if(pool1.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                                    _pool1Action.setText("View Score");
                                } else {
                                    _pool1Action.setText("Update Score");
                                }
                                // The pool's date is appended to a builder with a space separator,
                                // and the builder is then handed with the target view to
                                // showPoolTime.
                                if(pool1.getDate()!=null) {
                                    StringBuilder sb = new StringBuilder();
                                    UiHelper.appendPoolDate(pool1, sb, " ");
                                    UiHelper.showPoolTime(pool1, sb, _matchDateTimePool1);
                                }
                                if(pool1.getLocation()!=null){
                                    _pool1MatchVenue.setText(pool1.getLocation());
                                }
                                // Sorted before the adapter is built, so the rows show the best
                                // score first for every category except D104.
                                matchesList = sortMatches(matchesList);
                                pool1Adapter = new MatchAdapter(matchesList, 1, true);
                                _recyclerViewPool1.setAdapter(pool1Adapter);
                                pool1Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if(i==1){
                        pool2 = pools.get(i);
                        if(pool2!=null){
                            List<Matches> matchesList = pool2.getMatchesList();
                            if(matchesList!=null && matchesList.size()>0){
                                _poolLabel2.setVisibility(View.VISIBLE);
                                _pool2_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool2Venue_rl.setVisibility(View.VISIBLE);
                                _linePool2.setVisibility(View.VISIBLE);
                                _recyclerViewPool2.setVisibility(View.VISIBLE);
                                if(pool2.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                                    _pool2Action.setText("View Score");
                                } else {
                                    _pool2Action.setText("Update Score");
                                }
                                if(pool2.getDate()!=null) {
                                    StringBuilder sb = new StringBuilder();
                                    UiHelper.appendPoolDate(pool2, sb, " ");
                                    UiHelper.showPoolTime(pool2, sb, _matchDateTimePool2);
                                }
                                if(pool2.getLocation()!=null){
                                    _pool2MatchVenue.setText(pool2.getLocation());
                                }
                                matchesList = sortMatches(matchesList);
                                pool2Adapter = new MatchAdapter(matchesList, 2, true);
                                _recyclerViewPool2.setAdapter(pool2Adapter);
                                pool2Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if(i==2){
                        pool3 = pools.get(i);
                        if(pool3!=null){
                            List<Matches> matchesList = pool3.getMatchesList();
                            if(matchesList!=null && matchesList.size()>0){
                                _poolLabel3.setVisibility(View.VISIBLE);
                                _pool3_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool3Venue_rl.setVisibility(View.VISIBLE);
                                _linePool3.setVisibility(View.VISIBLE);
                                _recyclerViewPool3.setVisibility(View.VISIBLE);
                                if(pool3.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                                    _pool3Action.setText("View Score");
                                } else {
                                    _pool3Action.setText("Update Score");
                                }
                                if(pool3.getDate()!=null) {
                                    StringBuilder sb = new StringBuilder();
                                    UiHelper.appendPoolDate(pool3, sb, " ");
                                    UiHelper.showPoolTime(pool3, sb, _matchDateTimePool3);
                                }
                                if(pool3.getLocation()!=null){
                                    _pool3MatchVenue.setText(pool3.getLocation());
                                }
                                matchesList = sortMatches(matchesList);
                                pool3Adapter = new MatchAdapter(matchesList, 3, true);
                                _recyclerViewPool3.setAdapter(pool3Adapter);
                                pool3Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if(i==3){
                        pool4 = pools.get(i);
                        if(pool4!=null){
                            List<Matches> matchesList = pool4.getMatchesList();
                            if(matchesList!=null && matchesList.size()>0){
                                _poolLabel4.setVisibility(View.VISIBLE);
                                _pool4_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool4Venue_rl.setVisibility(View.VISIBLE);
                                _linePool4.setVisibility(View.VISIBLE);
                                _recyclerViewPool4.setVisibility(View.VISIBLE);
                                if(pool4.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                                    _pool4Action.setText("View Score");
                                } else {
                                    _pool4Action.setText("Update Score");
                                }
                                if(pool4.getDate()!=null) {

                                    StringBuilder sb = new StringBuilder();
                                    UiHelper.appendPoolDate(pool4, sb, " ");
                                    UiHelper.showPoolTime(pool4, sb, _matchDateTimePool4);
                                }
                                if(pool4.getLocation()!=null){
                                    _pool4MatchVenue.setText(pool4.getLocation());
                                }
                                matchesList = sortMatches(matchesList);
                                pool4Adapter = new MatchAdapter(matchesList, 4, true);
                                _recyclerViewPool4.setAdapter(pool4Adapter);
                                pool4Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if(i==4){
                        pool5 = pools.get(i);
                        if(pool5!=null){
                            List<Matches> matchesList = pool5.getMatchesList();
                            if(matchesList!=null && matchesList.size()>0){
                                _poolLabel5.setVisibility(View.VISIBLE);
                                _pool5_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool5Venue_rl.setVisibility(View.VISIBLE);
                                _linePool5.setVisibility(View.VISIBLE);
                                _recyclerViewPool5.setVisibility(View.VISIBLE);
                                if(pool5.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                                    _pool5Action.setText("View Score");
                                } else {
                                    _pool5Action.setText("Update Score");
                                }
                                if(pool5.getDate()!=null) {

                                    StringBuilder sb = new StringBuilder();
                                    UiHelper.appendPoolDate(pool5, sb, " ");
                                    UiHelper.showPoolTime(pool5, sb, _matchDateTimePool5);
                                }
                                if(pool5.getLocation()!=null){
                                    _pool5MatchVenue.setText(pool5.getLocation());
                                }
                                matchesList = sortMatches(matchesList);
                                pool5Adapter = new MatchAdapter(matchesList, 5, true);
                                _recyclerViewPool5.setAdapter(pool5Adapter);
                                pool5Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if(i==5){
                        pool6 = pools.get(i);
                        if(pool6!=null){
                            List<Matches> matchesList = pool6.getMatchesList();
                            if(matchesList!=null && matchesList.size()>0){
                                _poolLabel6.setVisibility(View.VISIBLE);
                                _pool6_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool6Venue_rl.setVisibility(View.VISIBLE);
                                _linePool6.setVisibility(View.VISIBLE);
                                _recyclerViewPool6.setVisibility(View.VISIBLE);
                                if(pool6.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                                    _pool6Action.setText("View Score");
                                } else {
                                    _pool6Action.setText("Update Score");
                                }
                                if(pool6.getDate()!=null) {
                                    StringBuilder sb = new StringBuilder();
                                    UiHelper.appendPoolDate(pool6, sb, " ");
                                    UiHelper.showPoolTime(pool6, sb, _matchDateTimePool6);
                                }
                                if(pool6.getLocation()!=null){
                                    _pool6MatchVenue.setText(pool6.getLocation());
                                }
                                matchesList = sortMatches(matchesList);
                                pool6Adapter = new MatchAdapter(matchesList, 6, true);
                                _recyclerViewPool6.setAdapter(pool6Adapter);
                                pool6Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if(i==6){
                        pool7 = pools.get(i);
                        if(pool7!=null){
                            List<Matches> matchesList = pool7.getMatchesList();
                            if(matchesList!=null && matchesList.size()>0){
                                _poolLabel7.setVisibility(View.VISIBLE);
                                _pool7_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool7Venue_rl.setVisibility(View.VISIBLE);
                                _linePool7.setVisibility(View.VISIBLE);
                                _recyclerViewPool7.setVisibility(View.VISIBLE);
                                if(pool7.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                                    _pool7Action.setText("View Score");
                                } else {
                                    _pool7Action.setText("Update Score");
                                }
                                if(pool7.getDate()!=null) {
                                    StringBuilder sb = new StringBuilder();
                                    UiHelper.appendPoolDate(pool7, sb, " ");
                                    UiHelper.showPoolTime(pool7, sb, _matchDateTimePool7);
                                }
                                if(pool7.getLocation()!=null){
                                    _pool7MatchVenue.setText(pool7.getLocation());
                                }
                                matchesList = sortMatches(matchesList);
                                pool7Adapter = new MatchAdapter(matchesList, 7, true);
                                _recyclerViewPool7.setAdapter(pool7Adapter);
                                pool7Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if(i==7){
                        pool8 = pools.get(i);
                        if(pool8!=null){
                            List<Matches> matchesList = pool8.getMatchesList();
                            if(matchesList!=null && matchesList.size()>0){
                                _poolLabel8.setVisibility(View.VISIBLE);
                                _pool8_dateTime_rl.setVisibility(View.VISIBLE);
                                _pool8Venue_rl.setVisibility(View.VISIBLE);
                                _linePool8.setVisibility(View.VISIBLE);
                                _recyclerViewPool8.setVisibility(View.VISIBLE);
                                if(pool8.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                                    _pool8Action.setText("View Score");
                                } else {
                                    _pool8Action.setText("Update Score");
                                }
                                if(pool8.getDate()!=null) {
                                    StringBuilder sb = new StringBuilder();
                                    UiHelper.appendPoolDate(pool8, sb, " ");
                                    UiHelper.showPoolTime(pool8, sb, _matchDateTimePool8);
                                }
                                if(pool8.getLocation()!=null){
                                    _pool8MatchVenue.setText(pool8.getLocation());
                                }
                                matchesList = sortMatches(matchesList);
                                pool8Adapter = new MatchAdapter(matchesList, 8, true);
                                _recyclerViewPool8.setAdapter(pool8Adapter);
                                pool8Adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // For the creator, each stage is drawn only if it has matches. When the next stage is
            // still empty and the current stage has ended, the control that starts that stage is
            // shown. Each early return below just ends the method; nothing follows this tree.
            if (tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                // With two pools the final comes straight after the pools.
                if(noOfPools==2) {
                    if(finalPool!=null) {
                        if(finalPool.getMatchesList()==null) {
                            if(allPoolsEnded()) {
                                _nextRoundQualificationFromPool.setVisibility(View.VISIBLE);
                            } else {
                                return;
                            }
                        } else {
                            populateFinal();
                        }
                    } else {
                        return;
                    }

                } else if(noOfPools==4) {
                    if(semiPool1!=null) {
                        if(semiPool1.getMatchesList()==null) {
                            if(allPoolsEnded()) {
                                _nextRoundQualificationFromPool.setVisibility(View.VISIBLE);
                            } else {
                                return;
                            }
                        } else {
                            populateSemiFinals(true);

                            if(finalPool!=null) {
                                if(finalPool.getMatchesList()==null) {
                                    if(allSemiFinalsEnded()) {
                                        _nextRoundQualificationFromSemi.setText("Next Round Qualification");
                                        _nextRoundViewForSemi.setVisibility(View.VISIBLE);
                                        _reShuffleSemi.setVisibility(View.GONE);
                                    } else {
                                        return;
                                    }
                                } else {
                                    populateFinal();
                                }
                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }

                } else if(noOfPools==8) {
                    if(quarterPool1!=null) {
                        if(quarterPool1.getMatchesList()==null) {
                            if(allPoolsEnded()) {
                                _nextRoundQualificationFromPool.setVisibility(View.VISIBLE);
                            } else {
                                return;
                            }
                        } else {
                            populateQuarterFinals(true);
                            if(semiPool1!=null) {
                                if(semiPool1.getMatchesList()==null) {

                                    // Same test as allPoolsEnded, applied to the quarter-finals;
                                    // it stops at the first quarter that has not ended.
                                    boolean endedAll = true;
                                    for(int i=0;i<quarterFinalPools.size();i++){
                                        Pool pool = quarterFinalPools.get(i);
                                        if(!pool.isEnded()) {
                                            endedAll = false;
                                            break;
                                        }
                                    }
                                    if(endedAll) {
                                        _nextRoundQualificationFromQuarter.setText("Next Round Qualification");
                                        _reShuffleQuarter.setVisibility(View.GONE);
                                        _nextRoundViewForQuarter.setVisibility(View.VISIBLE);
                                    } else {
                                        return;
                                    }
                                } else {
                                    populateSemiFinals(true);

                                    if(finalPool!=null) {
                                        if(finalPool.getMatchesList()==null) {
                                            if(allSemiFinalsEnded()) {
                                                _nextRoundQualificationFromSemi.setText("Next Round Qualification");
                                                _nextRoundViewForSemi.setVisibility(View.VISIBLE);
                                                _reShuffleSemi.setVisibility(View.GONE);
                                            } else {
                                                return;
                                            }
                                        } else {
                                            populateFinal();
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }

                }

            }
            else {
                // Other viewers get the same stage walk without any of the advancement controls;
                // an empty stage just stops the drawing.
                if(noOfPools==2) {
                    if(finalPool!=null) {
                        if(finalPool.getMatchesList()==null) {
                            //Do nothing;
                        } else {
                            populateFinal();
                        }
                    } else {
                        return;
                    }
                } else if(noOfPools==4) {
                    if(semiPool1!=null) {
                        if(semiPool1.getMatchesList()==null) {
                            //Do nothing;
                        } else {
                            populateSemiFinals(true);

                            if(finalPool!=null) {
                                if(finalPool.getMatchesList()==null) {
                                    //Do nothing;
                                } else {
                                    populateFinal();
                                }
                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }

                } else if(noOfPools==8) {
                    if(quarterPool1!=null) {
                        if(quarterPool1.getMatchesList()==null) {
                            //Do nothing;
                        } else {
                            populateQuarterFinals(true);
                            if(semiPool1!=null) {
                                if(semiPool1.getMatchesList()==null) {
                                    //Do nothing;
                                } else {
                                    populateSemiFinals(true);

                                    if(finalPool!=null) {
                                        if(finalPool.getMatchesList()==null) {
                                            //Do nothing;
                                        } else {
                                            populateFinal();
                                        }
                                    } else {
                                        return;
                                    }
                                }
                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }

                }


            }

        }



    }

    /**
     * Fills the final's date, venue and action label whenever the final exists, and shows its
     * container and list only when the final has matches.
     */
    public final void populateFinal() {
        if(finalPool!=null){
            if(finalPool.getDate()!=null) {
                StringBuilder sb = new StringBuilder();
                UiHelper.appendPoolDate(finalPool, sb, " ");
                UiHelper.showPoolTime(finalPool, sb, _matchDateTimeFinal);
            }
            if(finalPool.getLocation()!=null){
                _finalMatchVenue.setText(finalPool.getLocation());
            }
            if(finalPool.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                _finalAction.setText("View Score");
            } else {
                _finalAction.setText("Update Score");
            }
            List<Matches> matchesList = finalPool.getMatchesList();
            if (matchesList != null && matchesList.size() > 0) {
                _finalRl.setVisibility(View.VISIBLE);
                matchesList = sortMatches(matchesList);
                // The number 15 falls in MatchAdapter's final branch, since every number above 14
                // maps to finalPool.
                finalAdapter = new MatchAdapter(matchesList, 15, true);
                _recyclerViewPoolFinal.setAdapter(finalAdapter);
                finalAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reports whether every group pool has ended and stops at the first pool that has not. An
     * empty list gives true, and pools must be non-null. Example: ended flags true, false, true
     * give false after two checks.
     */
    public final boolean allPoolsEnded() {
        boolean endedAll = true;
        for(int i=0;i<pools.size();i++){
            Pool pool = pools.get(i);
            if(!pool.isEnded()) {
                endedAll = false;
                break;
            }
        }
        return endedAll;
    }

    /**
     * Same test as allPoolsEnded, over semiFinalPools, which must be non-null.
     */
    public final boolean allSemiFinalsEnded() {
        boolean endedAll = true;
        for(int i=0;i<semiFinalPools.size();i++){
            Pool pool = semiFinalPools.get(i);
            if(!pool.isEnded()) {
                endedAll = false;
                break;
            }
        }
        return endedAll;
    }

    // Shows the name and picture of the buddy or team behind the given player id.
    private void showNameAndPic(TextView nameText, CircleImageView picView, String playerId, String tournamentMode) {
        // The mode is compared ignoring case. Every other mode, including null, takes the team
        // branch.
        if ("buddy".equalsIgnoreCase(tournamentMode)) {
            User user = null;
            // Linear search for the first user whose contact number equals the player id. When
            // there is no match, the method returns and leaves both views as they were.
            if (users != null && !users.isEmpty()) {
                Iterator<User> iterator = users.iterator();
                while (iterator.hasNext()) {
                    User candidate = iterator.next();
                    if (candidate.getContactNo().equals(playerId)) {
                        user = candidate;
                        break;
                    }
                }
            }
            if (user == null) {
                return;
            }
            nameText.setText(user.getName());
            // A non-empty picture URL is loaded through Glide with the application context.
            // Otherwise a built-in avatar is picked by gender.
            if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(picView);
                return;
            }
            // Only the gender Male, in any letter case, gets the male avatar; every other value
            // gets the female one.
            picView.setImageResource(user.getGender().equalsIgnoreCase("Male")
                    ? R.drawable.male_profile_avator_black_24dp
                    : R.drawable.female_profile_avator_black_24dp);
        } else {
            // Team branch: the first team whose id equals the player id supplies the name and
            // icon, with a generic team drawable when the icon is empty.
            Team team = null;
            if (teams != null && !teams.isEmpty()) {
                Iterator<Team> iterator = teams.iterator();
                while (iterator.hasNext()) {
                    Team candidate = iterator.next();
                    if (candidate.getTeamId().equals(playerId)) {
                        team = candidate;
                        break;
                    }
                }
            }
            if (team == null) {
                return;
            }
            nameText.setText(team.getTeamName());
            if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                Glide.with(context.getApplicationContext()).load(team.getTeamIcon()).into(picView);
                return;
            }
            picView.setImageResource(R.drawable.team_icon_black_24dp);
        }
    }


    /**
     * Binds one row per match: the score for the category's scorecard, plus the player's or team's
     * name and picture. The pool number it receives also selects one of the outer fragment's pool
     * fields.
     */
    public class MatchAdapter extends RecyclerView.Adapter {
        public List<Matches> matchList;
        public int poolNo;

        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView picView;
            public TextView nameText, scoreText;

            public MatchViewHolder(View itemView) {
                super(itemView);
                picView = itemView.findViewById(R.id.team1Pic);
                nameText = itemView.findViewById(R.id.team1Name);
                scoreText = itemView.findViewById(R.id.score);
            }
        }

        /**
         * Keeps the list reference it is given and the pool number.
         */
        public MatchAdapter(List<Matches> matches, int poolNumber, boolean assignPoolNo) {
            this.matchList = matches;
            this.poolNo = poolNumber;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is the tt4 list item holding a picture, a name and a score view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.organise_match_tt4_list_item, null);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates MatchViewHolder.
            MatchViewHolder matchHolder = (MatchViewHolder) holder;
            Matches match = matchList.get(position);
            Pool pool;

            // Pool numbers: 1 to 8 are the group pools, 9 to 12 the quarters, 13 and 14 the semis,
            // and any other number the final.
            if(poolNo==1){
                pool = pool1;
            } else if(poolNo==2) {
                pool = pool2;
            } else if(poolNo==3) {
                pool = pool3;
            } else if(poolNo==4) {
                pool = pool4;
            } else if(poolNo==5) {
                pool = pool5;
            } else if(poolNo==6) {
                pool = pool6;
            } else if(poolNo==7) {
                pool = pool7;
            } else if(poolNo==8) {
                pool = pool8;
            } else if(poolNo==9) {
                pool = quarterPool1;
            } else if(poolNo==10) {
                pool = quarterPool2;
            } else if(poolNo==11) {
                pool = quarterPool3;
            } else if(poolNo==12) {
                pool = quarterPool4;
            } else  if(poolNo==13) {
                pool = semiPool1;
            } else  if(poolNo==14) {
                pool = semiPool2;
            }else {
                pool = finalPool;
            }

            // Each scorecard check below overwrites the text set before it, so when several
            // scorecards are present D103 wins over D104, D104 over D105 and D105 over D101. With
            // no scorecard the text is left unchanged.
            matchHolder.scoreText.setVisibility(View.VISIBLE);

            if(match.getD101ScoreCard()!=null) {
                matchHolder.scoreText.setText("Score : " + match.getD101ScoreCard().getMaxWeightLifted());
            }
            if(match.getD105ScoreCard()!=null) {
                matchHolder.scoreText.setText("Score : " + match.getD105ScoreCard().getMaxDistanceAchieved());
            }
            if(match.getD104ScoreCard()!=null) {
                if(match.getD104ScoreCard().isDisqualified()) {
                    matchHolder.scoreText.setText("Disqualified");
                    // A disqualified entry shows red text instead of a score.
                    matchHolder.scoreText.setTextColor(getResources().getColor(R.color.googleLogoRed));
                } else {
                    // D104 points are shown as a duration through AppUtils.formatDuration and not
                    // as a raw number.
                    matchHolder.scoreText.setText("Score : " + AppUtils.formatDuration(match.getD104ScoreCard().getPoints()));
                }

            }

            if(match.getD103ScoreCard()!=null) {
                matchHolder.scoreText.setText("Score : " + match.getD103ScoreCard().getPoints());
            }

            // Without a player id the name and picture views are not touched.
            if(match.getPlayerId()!=null){
                String playerId= match.getPlayerId();
                showNameAndPic(matchHolder.nameText, matchHolder.picView, playerId, tournament.getTournamentMode());
            }
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return matchList == null ? 0 : matchList.size();
        }
    }

    /**
     * Sorts the given list in place with a comparator chosen by the tournament's category and
     * returns that same list. D101, D105 and D103 put the highest value first; D104 puts the
     * lowest points first. Any other category returns the list unchanged.
     */
    public final List<Matches> sortMatches(List<Matches> matches) {
        Comparator<Matches> comparator = null;
        if(tournament.getCategoryId().equals("D101")) {
            comparator = new Comparator<Matches>() {
                @Override
                public int compare(Matches m1, Matches m2) {
                    // A match lacking the scorecard compares equal to every other match. Example:
                    // weights 80, 100 and 90 sort to 100, 90, 80.
                    if(m1.getD101ScoreCard()!=null && m2.getD101ScoreCard()!=null) {
                        if(m1.getD101ScoreCard().getMaxWeightLifted() > m2.getD101ScoreCard().getMaxWeightLifted()) return -1;
                        if(m1.getD101ScoreCard().getMaxWeightLifted() < m2.getD101ScoreCard().getMaxWeightLifted()) return 1;
                    }
                    return 0;
                }
            };
        } else if(tournament.getCategoryId().equals("D105")) {
            comparator = new Comparator<Matches>() {
                @Override
                public int compare(Matches m1, Matches m2) {
                    if(m1.getD105ScoreCard()!=null && m2.getD105ScoreCard()!=null) {
                        if(m1.getD105ScoreCard().getMaxDistanceAchieved() > m2.getD105ScoreCard().getMaxDistanceAchieved()) return -1;
                        if(m1.getD105ScoreCard().getMaxDistanceAchieved() < m2.getD105ScoreCard().getMaxDistanceAchieved()) return 1;
                    }
                    return 0;
                }
            };
        } else if(tournament.getCategoryId().equals("D104")) {
            comparator = new Comparator<Matches>() {
                @Override
                public int compare(Matches m1, Matches m2) {
                    // Ascending here: points 30 and 25 sort to 25, 30, so the lowest D104 value is
                    // listed first.
                    if(m1.getD104ScoreCard()!=null && m2.getD104ScoreCard()!=null) {
                        if(m1.getD104ScoreCard().getPoints() < m2.getD104ScoreCard().getPoints()) return -1;
                        if(m1.getD104ScoreCard().getPoints() > m2.getD104ScoreCard().getPoints()) return 1;
                    }
                    return 0;
                }
            };
        } else if(tournament.getCategoryId().equals("D103")) {
           comparator = new Comparator<Matches>() {
               @Override
               public int compare(Matches m1, Matches m2) {
                   if(m1.getD103ScoreCard()!=null && m2.getD103ScoreCard()!=null) {
                       if(m1.getD103ScoreCard().getPoints() > m2.getD103ScoreCard().getPoints()) return -1;
                       if(m1.getD103ScoreCard().getPoints() < m2.getD103ScoreCard().getPoints()) return 1;
                   }
                   return 0;
               }
           };
        } else {
            //Other categories are not sorted; the created order is kept.
            return matches;
        }
        // Collections.sort is stable, so matches that compare equal keep their original order.
        Collections.sort(matches, comparator);

        return matches;
    }




    /**
     * Asks how many pools to organise and passes the answer to openOrganiseMatches. The dialog
     * cannot be dismissed by a back press or an outside touch, only by Cancel or OK.
     */
    public final void showNoOfPoolsDialog(int ttType) {
        String arr[];
        // Options by type: 1 gives 2 or 4 pools, 2 gives 4 or 8, and any other value gives 2, 4 or
        // 8.
        if(ttType==1) {
            arr = new String[2];
            arr[0] = "2";
            arr[1] = "4";
        } else if(ttType==2) {
            arr = new String[2];
            arr[0] = "4";
            arr[1] = "8";
        } else {
            arr = new String[3];
            arr[0] = "2";
            arr[1] = "4";
            arr[2] = "8";
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();
        final View view = dialog.getCustomView();

        RadioGroup hRadioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton hOpt1 = view.findViewById(R.id.hRadioOption1);
        RadioButton hOpt2 = view.findViewById(R.id.hRadioOption2);

        RadioGroup vRadioGroup = view.findViewById(R.id.vRadioGroup);
        RadioButton vOpt1 = view.findViewById(R.id.vRadioOption1);
        RadioButton vOpt2 = view.findViewById(R.id.vRadioOption2);
        RadioButton vOpt3 = view.findViewById(R.id.vRadioOption3);
        RadioButton vOpt4 = view.findViewById(R.id.vRadioOption4);
        RadioButton vOpt5 = view.findViewById(R.id.vRadioOption5);

        Button Cancel = view.findViewById(R.id.Cancel);
        Button Ok = view.findViewById(R.id.Ok);
        final TextView header = view.findViewById(R.id.header);
        header.setText("No. of Pools");

        // Three options use the vertical group with its fourth and fifth buttons hidden; two
        // options use the horizontal group.
        if(arr.length == 3) {
            vRadioGroup.setVisibility(View.VISIBLE);
            hRadioGroup.setVisibility(View.GONE);
            vOpt4.setVisibility(View.GONE);
            vOpt5.setVisibility(View.GONE);
            vOpt1.setText(arr[0] + " Pools");
            vOpt2.setText(arr[1] + " Pools");
            vOpt3.setText(arr[2] + " Pools");
        } else {
            vRadioGroup.setVisibility(View.GONE);
            hRadioGroup.setVisibility(View.VISIBLE);

            hOpt1.setText(arr[0] + " Pools");
            hOpt2.setText(arr[1] + " Pools");
        }

        // The first option is the default, so pressing OK without changing the selection organises
        // with arr[0] pools.
        noOfPools  = Integer.parseInt(arr[0]);
        // The same listener is attached to both groups. The checks for the three-option case
        // compare against vertical button ids, so a choice in the vertical group changes
        // noOfPools as well.
        RadioGroup.OnCheckedChangeListener poolsListener = (group, checkedId) -> {
            // The id is looked up in the group that fired, and only a checked button updates
            // noOfPools. Example: the three-option list with the second vertical button checked
            // sets noOfPools to 4.
            RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
            boolean isChecked = checkedRadioButton.isChecked();
            if (isChecked) {
                if(arr.length==2) {
                    if(checkedId==R.id.hRadioOption1) {
                        noOfPools = Integer.parseInt(arr[0]);
                    } else if(checkedId==R.id.hRadioOption2) {
                        noOfPools = Integer.parseInt(arr[1]);
                    }
                } else if(arr.length==3) {
                    if(checkedId==R.id.vRadioOption1) {
                        noOfPools = Integer.parseInt(arr[0]);
                    } else if(checkedId==R.id.vRadioOption2) {
                        noOfPools = Integer.parseInt(arr[1]);
                    } else if(checkedId==R.id.vRadioOption3) {
                        noOfPools = Integer.parseInt(arr[2]);
                    }
                }
            }
        };
        hRadioGroup.setOnCheckedChangeListener(poolsListener);
        vRadioGroup.setOnCheckedChangeListener(poolsListener);

        Cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        // Closes the dialog, then opens the organise screen with the current noOfPools and the
        // subtype UD.
        Ok.setOnClickListener(view12 -> {
            dialog.dismiss();
            String subType = "UD";
            openOrganiseMatches(noOfPools, subType);
        });

        dialog.show();
    }

    /**
     * Fills the four quarter-final rows from the quarter slots that are non-null. allowEdit only
     * controls whether the action labels are visible; their text still follows the ended and
     * creator rule. The quarter container is shown when quarterPool1 exists, even if it has no
     * matches yet.
     */
    public final void populateQuarterFinals(boolean allowEdit) {
        if(quarterPool1!=null){


            if(quarterPool1.getDate()!=null) {
                StringBuilder sb = new StringBuilder();
                UiHelper.appendPoolDate(quarterPool1, sb, " ");
                UiHelper.showPoolTime(quarterPool1, sb, _matchDateTimeQuarter1);
            }
            if(quarterPool1.getLocation()!=null){
                _quarter1MatchVenue.setText(quarterPool1.getLocation());
            }
            if(allowEdit) {
                _quarter1Action.setVisibility(View.VISIBLE);
            } else {
                _quarter1Action.setVisibility(View.INVISIBLE);
            }

            // View Score for a finished quarter or for any viewer other than the creator; Update
            // Score otherwise.
            if(quarterPool1.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                _quarter1Action.setText("View Score");
            } else {
                _quarter1Action.setText("Update Score");
            }
            _quarterFinalRl.setVisibility(View.VISIBLE);

            List<Matches> matchesList = quarterPool1.getMatchesList();
            if (matchesList != null && matchesList.size() > 0) {
                matchesList = sortMatches(matchesList);
                quarterAdapter1 = new MatchAdapter(matchesList, 9, allowEdit);
                _recyclerViewPoolQuarter1.setAdapter(quarterAdapter1);
                quarterAdapter1.notifyDataSetChanged();
            }
        }

        // Quarters 2 to 4 repeat the first block without touching the container, so if
        // quarterPool1 is null they are filled but the container's visibility is left as it was.
        if(quarterPool2!=null){
            if(quarterPool2.getDate()!=null) {
                StringBuilder sb = new StringBuilder();
                UiHelper.appendPoolDate(quarterPool2, sb, " ");
                UiHelper.showPoolTime(quarterPool2, sb, _matchDateTimeQuarter2);
            }
            if(quarterPool2.getLocation()!=null){
                _quarter2MatchVenue.setText(quarterPool2.getLocation());
            }
            if(allowEdit) {
                _quarter2Action.setVisibility(View.VISIBLE);
            } else {
                _quarter2Action.setVisibility(View.INVISIBLE);
            }

            if(quarterPool2.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                _quarter2Action.setText("View Score");
            } else {
                _quarter2Action.setText("Update Score");
            }

            List<Matches> matchesList = quarterPool2.getMatchesList();
            if (matchesList != null && matchesList.size() > 0) {
                matchesList = sortMatches(matchesList);
                quarterAdapter2 = new MatchAdapter(matchesList, 10, allowEdit);
                _recyclerViewPoolQuarter2.setAdapter(quarterAdapter2);
                quarterAdapter2.notifyDataSetChanged();
            }
        }

        if(quarterPool3!=null){
            if(quarterPool3.getDate()!=null) {
                StringBuilder sb = new StringBuilder();
                UiHelper.appendPoolDate(quarterPool3, sb, " ");
                UiHelper.showPoolTime(quarterPool3, sb, _matchDateTimeQuarter3);
            }
            if(quarterPool3.getLocation()!=null){
                _quarter3MatchVenue.setText(quarterPool3.getLocation());
            }
            if(allowEdit) {
                _quarter3Action.setVisibility(View.VISIBLE);
            } else {
                _quarter3Action.setVisibility(View.INVISIBLE);
            }

            if(quarterPool3.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                _quarter3Action.setText("View Score");
            } else {
                _quarter3Action.setText("Update Score");
            }
            List<Matches> matchesList = quarterPool3.getMatchesList();
            if (matchesList != null && matchesList.size() > 0) {
                matchesList = sortMatches(matchesList);
                quarterAdapter3 = new MatchAdapter(matchesList, 11, allowEdit);
                _recyclerViewPoolQuarter3.setAdapter(quarterAdapter3);
                quarterAdapter3.notifyDataSetChanged();
            }
        }

        if(quarterPool4!=null){
            if(quarterPool4.getDate()!=null) {
                StringBuilder sb = new StringBuilder();
                UiHelper.appendPoolDate(quarterPool4, sb, " ");
                UiHelper.showPoolTime(quarterPool4, sb, _matchDateTimeQuarter4);
            }
            if(quarterPool4.getLocation()!=null){
                _quarter4MatchVenue.setText(quarterPool4.getLocation());
            }

            if(allowEdit) {
                _quarter4Action.setVisibility(View.VISIBLE);
            } else {
                _quarter4Action.setVisibility(View.INVISIBLE);
            }

            if(quarterPool4.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                _quarter4Action.setText("View Score");
            } else {
                _quarter4Action.setText("Update Score");
            }
            List<Matches> matchesList = quarterPool4.getMatchesList();
            if (matchesList != null && matchesList.size() > 0) {
                matchesList = sortMatches(matchesList);
                quarterAdapter4 = new MatchAdapter(matchesList, 12, allowEdit);
                _recyclerViewPoolQuarter4.setAdapter(quarterAdapter4);
                quarterAdapter4.notifyDataSetChanged();
            }
        }

    }

    /**
     * Fills the two semi-final rows the same way populateQuarterFinals fills the quarters.
     * Adapters 13 and 14 map back to semiPool1 and semiPool2, and the semi container is shown when
     * semiPool1 exists.
     */
    public final void populateSemiFinals(boolean allowEdit) {
        if(semiPool1!=null){
            if(semiPool1.getDate()!=null) {
                StringBuilder sb = new StringBuilder();
                UiHelper.appendPoolDate(semiPool1, sb, " ");
                UiHelper.showPoolTime(semiPool1, sb, _matchDateTimeSemi1);
            }
            if(semiPool1.getLocation()!=null){
                _semi1MatchVenue.setText(semiPool1.getLocation());
            }
            if(allowEdit) {
                _semi1Action.setVisibility(View.VISIBLE);
            } else {
                _semi1Action.setVisibility(View.INVISIBLE);
            }
            if(semiPool1.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                _semi1Action.setText("View Score");
            } else {
                _semi1Action.setText("Update Score");
            }
            _semiFinalRl.setVisibility(View.VISIBLE);

            List<Matches> matchesList = semiPool1.getMatchesList();
            if (matchesList != null && matchesList.size() > 0) {
                matchesList = sortMatches(matchesList);
                semiAdapter1 = new MatchAdapter(matchesList, 13, allowEdit);
                _recyclerViewPoolSemi1.setAdapter(semiAdapter1);
                semiAdapter1.notifyDataSetChanged();
            }
        }

        if(semiPool2!=null){
            if(semiPool2.getDate()!=null) {
                StringBuilder sb = new StringBuilder();
                UiHelper.appendPoolDate(semiPool2, sb, " ");
                UiHelper.showPoolTime(semiPool2, sb, _matchDateTimeSemi2);
            }
            if(semiPool2.getLocation()!=null){
                _semi2MatchVenue.setText(semiPool2.getLocation());
            }
            if(allowEdit) {
                _semi2Action.setVisibility(View.VISIBLE);
            } else {
                _semi2Action.setVisibility(View.INVISIBLE);
            }
            if(semiPool2.isEnded() || !tournament.getCreatedBy().equalsIgnoreCase(currentUserContact)) {
                _semi2Action.setText("View Score");
            } else {
                _semi2Action.setText("Update Score");
            }

            List<Matches> matchesList = semiPool2.getMatchesList();
            if (matchesList != null && matchesList.size() > 0) {
                matchesList = sortMatches(matchesList);
                semiAdapter2 = new MatchAdapter(matchesList, 14, allowEdit);
                _recyclerViewPoolSemi2.setAdapter(semiAdapter2);
                semiAdapter2.notifyDataSetChanged();
            }
        }

    }


    /**
     * Opens the organise screen with the tournament, users, teams and schedule as JSON, plus the
     * chosen pool count and subtype, and plays a slide animation on host.
     */
    public final void openOrganiseMatches(int noOfPools, String subType) {
        Intent intent = new Intent(context, DOrganiseTT4MatchesActivity.class);
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString("tournament", gson.toJson(tournament));
        bundle.putString("users", gson.toJson(users));
        bundle.putString("teams", gson.toJson(teams));
        bundle.putString("tt4Matches", gson.toJson(organizedMatches));
        bundle.putInt("noOfPools", noOfPools);
        bundle.putString("subType", subType);

        intent.putExtras(bundle);
        startActivity(intent);
        host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Builds the final from every picked id in the picked order, stores it in finalPool and
     * organizedMatches, and posts the whole schedule to the server. finalPool and organizedMatches
     * must be non-null.
     */
    public final void saveFinals(List<String> selectedBuddies) {
        List<Matches> matchList = null;
        matchList = new ArrayList<>();

        for (int i = 0; i < selectedBuddies.size(); i++) {
            Matches match = new Matches();
            match.setPlayerId(selectedBuddies.get(i));
            // Each match id is the tournament id, a hyphen and the player id; every match in the
            // final gets pool number 1.
            String matchId = tournament.getTournamentId() + "-" + selectedBuddies.get(i);
            match.setMatchId(matchId);
            match.setPoolNo(1);
            matchList.add(match);
        }
        finalPool.setMatchesList(matchList);
        organizedMatches.setFinals(finalPool);

        // The schedule is fetched again only on a 200 status with a "success" value. On any other
        // status, or on failure, the local final is cleared and the user is told it was not saved.
        SportsApiCalls.createGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // The body must contain statusDetails with an integer code and a string value; a
                // success reply starts a fresh schedule fetch that reports back through
                // Tt4MatchesCallback.
                if(jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String  value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(code==200 && value.equalsIgnoreCase("success")) {
                        SportsApiCalls.fetchTournamentSchedule(tournament.getTournamentId(), new Tt4MatchesCallback(DTT4MatchesFragment.this));
                        return;
                    }
                }
                restoreUnsavedFinals();
            }
            @Override
            public void onFailure(Throwable t) {
                restoreUnsavedFinals();
            }
        });

    }

    /**
     * Clears the final that was not saved, shows the control that starts the final again and tells
     * the user. The final's matches are cleared even after the fragment's view is gone, but the
     * views and the dialog are touched only while the view exists.
     */
    private void restoreUnsavedFinals() {
        finalPool.setMatchesList(null);
        if (getView() == null) {
            return;
        }
        // With two pools the final is started from the pool button; every other count starts it
        // from the semi row.
        if (noOfPools == 2) {
            _nextRoundQualificationFromPool.setVisibility(View.VISIBLE);
        } else {
            _nextRoundQualificationFromSemi.setText("Next Round Qualification");
            _nextRoundViewForSemi.setVisibility(View.VISIBLE);
        }
        showMessage("Could not save the finals. Please try again.");
    }

    /**
     * Splits the picks between the two semis and redraws them with their action labels hidden. The
     * split stays in the in-memory pools; this method makes no network call.
     */
    public final void saveSemiFinals(List<String> selectedBuddies) {
        List<Matches> matchList1 = null;
        List<Matches> matchList2 = null;

        matchList1 = new ArrayList<>();
        matchList2 = new ArrayList<>();

        for (int i = 0; i < selectedBuddies.size(); i++) {
            // Even positions go to semi 1 and odd positions to semi 2. Example: picks a, b, c, d
            // give semi 1 = a, c and semi 2 = b, d, with pool numbers 1 and 2.
            if(i%2==0) {
                Matches match = new Matches();
                match.setPlayerId(selectedBuddies.get(i));
                String matchId = tournament.getTournamentId() + "-" + selectedBuddies.get(i);
                match.setMatchId(matchId);
                match.setPoolNo(1);
                matchList1.add(match);
            } else {
                Matches match = new Matches();
                match.setPlayerId(selectedBuddies.get(i));
                String matchId = tournament.getTournamentId() + "-" + selectedBuddies.get(i);
                match.setMatchId(matchId);
                match.setPoolNo(2);
                matchList2.add(match);
            }

        }

        // A semi slot that was never assigned a pool drops its half of the picks.
        if(semiPool1!=null) {
            semiPool1.setMatchesList(matchList1);
        }
        if(semiPool2!=null) {
            semiPool2.setMatchesList(matchList2);
        }

        populateSemiFinals(false);

    }

    /**
     * Turns a pick from the picker screen into the next stage. It uses noOfPools and which stage
     * is still empty to decide whether the pick is for the quarters, the semis or the final.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 7788 are handled; a null intent or an empty pick is
        // ignored.
        if (requestCode == 7788) {
            if(data!=null){
                selectedBuddies = data.getStringArrayListExtra("selectedBuddies");
                if(selectedBuddies!=null && selectedBuddies.size()>0){
                    if(noOfPools==2) {
                        _nextRoundQualificationFromPool.setVisibility(View.GONE);
                        // Stops the next onResume from fetching the schedule and overwriting the
                        // pick before it is saved.
                        refreshOnResume = false;
                        saveFinals(selectedBuddies);
                    } else if(noOfPools==4) {
                        _nextRoundQualificationFromPool.setVisibility(View.GONE);
                        refreshOnResume = false;

                        // A shown semi-final row means the selection is for the final.
                        if(_nextRoundViewForSemi.getVisibility()!=View.GONE) {
                            _nextRoundViewForSemi.setVisibility(View.GONE);
                            _reShuffleSemi.setVisibility(View.GONE);
                            saveFinals(selectedBuddies);
                        } else {
                            // After the semis are assigned, the semi row is shown with the text
                            // Save, so the next pick with four pools takes the final branch above.
                            _nextRoundQualificationFromSemi.setText("Save");
                            _nextRoundViewForSemi.setVisibility(View.VISIBLE);
                            _reShuffleSemi.setVisibility(View.VISIBLE);
                            saveSemiFinals(selectedBuddies);
                        }

                    } else if(noOfPools==8) {
                        _nextRoundQualificationFromPool.setVisibility(View.GONE);
                        refreshOnResume = false;

                        // With eight pools, quarterPool1 must be non-null here. An empty quarter
                        // stage takes this pick; otherwise the pick goes to the first of semis or
                        // final that is still empty.
                        if(quarterPool1.getMatchesList()==null) {
                            _nextRoundQualificationFromQuarter.setText("Save");
                            _reShuffleQuarter.setVisibility(View.VISIBLE);
                            _nextRoundViewForQuarter.setVisibility(View.VISIBLE);
                            //Create 4 quarters
                            List<Matches> matchList1 = new ArrayList<>();
                            List<Matches> matchList2 = new ArrayList<>();
                            List<Matches> matchList3 = new ArrayList<>();
                            List<Matches> matchList4 = new ArrayList<>();

                            for (int i = 0; i < selectedBuddies.size(); i++) {
                                // Picks are dealt round-robin by position modulo 4. Example: eight
                                // picks p0 to p7 give quarter 1 = p0, p4; quarter 2 = p1, p5;
                                // quarter 3 = p2, p6; quarter 4 = p3, p7.
                                if(i%4==0) {
                                    Matches match = new Matches();
                                    match.setPlayerId(selectedBuddies.get(i));
                                    String matchId = tournament.getTournamentId() + "-" + selectedBuddies.get(i);
                                    match.setMatchId(matchId);
                                    match.setPoolNo(1);
                                    matchList1.add(match);
                                } else if(i%4==1) {
                                    Matches match = new Matches();
                                    match.setPlayerId(selectedBuddies.get(i));
                                    String matchId = tournament.getTournamentId() + "-" + selectedBuddies.get(i);
                                    match.setMatchId(matchId);
                                    match.setPoolNo(2);
                                    matchList2.add(match);
                                } else if(i%4==2) {
                                    Matches match = new Matches();
                                    match.setPlayerId(selectedBuddies.get(i));
                                    String matchId = tournament.getTournamentId() + "-" + selectedBuddies.get(i);
                                    match.setMatchId(matchId);
                                    match.setPoolNo(3);
                                    matchList3.add(match);
                                }
                                else if(i%4==3) {
                                    Matches match = new Matches();
                                    match.setPlayerId(selectedBuddies.get(i));
                                    String matchId = tournament.getTournamentId() + "-" + selectedBuddies.get(i);
                                    match.setMatchId(matchId);
                                    match.setPoolNo(4);
                                    matchList4.add(match);
                                }

                            }

                            if(quarterPool1!=null) {
                                quarterPool1.setMatchesList(matchList1);
                            }
                            if(quarterPool2!=null) {
                                quarterPool2.setMatchesList(matchList2);
                            }
                            if(quarterPool3!=null) {
                                quarterPool3.setMatchesList(matchList3);
                            }
                            if(quarterPool4!=null) {
                                quarterPool4.setMatchesList(matchList4);
                            }


                            // Drawn with editing off, so the action labels stay hidden until the
                            // schedule is loaded again.
                            populateQuarterFinals(false);
                        } else  {
                            // Quarters are already filled, so an empty semi stage takes this pick;
                            // the quarter controls are hidden and the semi row shows Save with its
                            // reshuffle control.
                            if(semiPool1.getMatchesList()==null) {
                                _reShuffleQuarter.setVisibility(View.GONE);
                                _nextRoundViewForQuarter.setVisibility(View.GONE);

                                _nextRoundQualificationFromSemi.setText("Save");
                                _nextRoundViewForSemi.setVisibility(View.VISIBLE);
                                _reShuffleSemi.setVisibility(View.VISIBLE);

                                saveSemiFinals(selectedBuddies);
                            } else {
                                // Both the quarters and the semis are filled, so the pick becomes
                                // the final; a final that already has matches ignores the pick.
                                if(finalPool.getMatchesList()==null) {
                                    _nextRoundViewForSemi.setVisibility(View.GONE);
                                    _reShuffleSemi.setVisibility(View.GONE);
                                    saveFinals(selectedBuddies);
                                } else {
                                    //Do nothing
                                }

                            }
                        }

                    }

                } //End selected buddies size check.
            }
        }
    }

    /**
     * Opens the read-only score screen for the tournament's category, passing the schedule and the
     * pool's id, number and match type. An unknown category returns without opening anything. Uses
     * the tournament passed in, not the field.
     */
    public void openViewScore(Tournaments tournament, String poolId, int poolNo, int matchType) {
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString("tournament", gson.toJson(tournament));
        bundle.putString("users", gson.toJson(users));
        bundle.putString("teams", gson.toJson(teams));
        bundle.putString("tt4Matches", gson.toJson(organizedMatches));

        bundle.putString("poolId", poolId);
        bundle.putInt("poolNo", poolNo);
        bundle.putInt("matchType", matchType);

        Intent intent = null;
        if(tournament.getCategoryId().equals("D101")) {
            intent = new Intent(context, DViewTT4D101ScoreActivity.class);

        } else if(tournament.getCategoryId().equals("D105")) {
            intent = new Intent(context, DViewTT4D105ScoreActivity.class);

        } else if(tournament.getCategoryId().equals("D104")) {
            intent = new Intent(context, DViewTT4D104ScoreActivity.class);

        } else if(tournament.getCategoryId().equals("D103")) {
            intent = new Intent(context, DViewTT4D103ScoreActivity.class);
        } else {
            return;
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the score-editing screen for the tournament's category with the same bundle contents
     * as openViewScore. A null tournament or an unknown category returns without opening anything.
     */
    public void openUpdateScore(Tournaments tournament, String poolId, int poolNo, int matchType) {
        if(tournament!=null){
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            Intent intent = null;


            if(tournament.getCategoryId().equals("D101")) {
                intent = new Intent(context, DUpdateTT4D101ScoreActivity.class);
                bundle.putString("tournament", gson.toJson(tournament));
                bundle.putString("users", gson.toJson(users));
                bundle.putString("teams", gson.toJson(teams));
                bundle.putString("tt4Matches", gson.toJson(organizedMatches));

                bundle.putString("poolId", poolId);
                bundle.putInt("poolNo", poolNo);
                bundle.putInt("matchType", matchType);

            } else if(tournament.getCategoryId().equals("D105")) {
                intent = new Intent(context, DUpdateTT4D105ScoreActivity.class);
                bundle.putString("tournament", gson.toJson(tournament));
                bundle.putString("users", gson.toJson(users));
                bundle.putString("teams", gson.toJson(teams));
                bundle.putString("tt4Matches", gson.toJson(organizedMatches));

                bundle.putString("poolId", poolId);
                bundle.putInt("poolNo", poolNo);
                bundle.putInt("matchType", matchType);

            } else if(tournament.getCategoryId().equals("D104")) {
                intent = new Intent(context, DUpdateTT4D104ScoreActivity.class);
                bundle.putString("tournament", gson.toJson(tournament));
                bundle.putString("users", gson.toJson(users));
                bundle.putString("teams", gson.toJson(teams));
                bundle.putString("tt4Matches", gson.toJson(organizedMatches));

                bundle.putString("poolId", poolId);
                bundle.putInt("poolNo", poolNo);
                bundle.putInt("matchType", matchType);
            } else if(tournament.getCategoryId().equals("D103")) {
                intent = new Intent(context, DUpdateTT4D103ScoreActivity.class);
                bundle.putString("tournament", gson.toJson(tournament));
                bundle.putString("users", gson.toJson(users));
                bundle.putString("teams", gson.toJson(teams));
                bundle.putString("tt4Matches", gson.toJson(organizedMatches));

                bundle.putString("poolId", poolId);
                bundle.putInt("poolNo", poolNo);
                bundle.putInt("matchType", matchType);
            }else {
                return;
            }

            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the schedule on each resume so that scores changed on the score screens are
        // shown, except once right after a pick, when the flag is reset instead.
        if(refreshOnResume) {
            SportsApiCalls.fetchTournamentSchedule(tournament.getTournamentId(), new Tt4MatchesCallback(this));
        } else {
            refreshOnResume = true;
        }
    }
}
