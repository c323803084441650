/*
 * Shows the D104 scores of one TT4 pool as a read-only list ranked by points. onCreate decodes the
 * tournament, users, teams and organized matches from Gson JSON extras, picks the pool given by
 * matchType and poolNo, sorts that pool's matches and hands the list to D104Adapter. The adapter
 * reads the activity's tournament, users and teams fields while binding rows, so those fields must
 * be set before the adapter is attached. If no pool can be selected, the not-started panel is
 * shown in place of the score table.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d104.D104ScoreCard;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.LivePlayerActivity;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * View TT4 D104 scores
 */
public class ViewTT4D104ScoreActivity extends LivePlayerActivity {

    /**
     * Injected by ButterKnife.bind in onCreate through the generated binding class; these fields
     * are null before that call.
     */
    @BindView(R.id.d104RecycleView) public RecyclerView _d104RecycleView;
    @BindView(R.id.horizontalScrollView) public RelativeLayout _horizontalScrollView;
    @BindView(R.id.matchNotStarted_rl) public RelativeLayout _matchNotStarted_rl;

    public Context context;
    public List<Matches> matches;
    public List<User> users;
    public List<Team> teams;
    /**
     * Decoded from the tt4Matches extra; when it is null, onCreate shows the not-started panel
     * instead of the table.
     */
    public OrganizedMatches organizedMatches = null;
    /**
     * Chooses the round to read: -2 reads getTt4Matches, 1 the quarter-final list, 2 the
     * semi-final list and -3 the single finals pool; any other value leaves selectedPool null.
     */
    public int matchType;
    public String poolId;
    /**
     * Pool number searched for within the chosen round's list; finals ignore it.
     */
    public int poolNo;
    /**
     * Pool whose matches are displayed; null leads to the not-started panel.
     */
    public Pool selectedPool;
    /**
     * Read by the adapter, whose tournament mode decides whether a row's playerId is resolved
     * against users or teams.
     */
    public Tournaments tournament;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt4_d104_score);

        // Binding has to come after setContentView so the annotated views can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        context = getApplicationContext();

        User user = (User) UiHelper.readStoredPreference(context, "user");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        _d104RecycleView.setLayoutManager(linearLayoutManager);
        matches = UiHelper.setRecyclerFixedSize(_d104RecycleView, true);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                Gson gson = new Gson();
                tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                Type type = new TypeToken<List<User>>() {
                }.getType();
                users = gson.fromJson(bundle.getString("users"), type);
                Type type2 = new TypeToken<List<Team>>() {
                }.getType();
                teams = gson.fromJson(bundle.getString("teams"), type2);
                organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);
                matchType = bundle.getInt("matchType");
                poolId = bundle.getString("poolId");
                poolNo = bundle.getInt("poolNo");
                // The pool id is also stored in the inherited broadcastId field.
                broadcastId = poolId;

                if (organizedMatches != null) {
                    if (matchType == -2) {
                        List<Pool> poolMatchList = organizedMatches.getTt4Matches();

                        if (poolMatchList != null) {
                            // Each pass assigns selectedPool before testing it, so if no pool
                            // number matches, the loop ends with the last pool in the list still
                            // selected; an empty list leaves it null.
                            for (int n = 0; n < poolMatchList.size(); n++) {
                                selectedPool = poolMatchList.get(n);
                                if (poolNo == selectedPool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == 1) {
                        List<Pool> qData = organizedMatches.getQuarterFinalList();

                        if (qData != null) {
                            for (int n = 0; n < qData.size(); n++) {
                                selectedPool = qData.get(n);
                                if (poolNo == selectedPool.getPoolNo()) {
                                    break;
                                }
                            }
                        }

                    } else if (matchType == 2) {
                        List<Pool> sData = organizedMatches.getSemiFinalList();

                        if (sData != null) {
                            for (int n = 0; n < sData.size(); n++) {
                                selectedPool = sData.get(n);
                                if (poolNo == selectedPool.getPoolNo()) {
                                    break;
                                }
                            }
                        }
                    } else if (matchType == -3) {
                        // Finals hold a single pool, so no poolNo search is done.
                        selectedPool = organizedMatches.getFinals();
                    }

                    if (selectedPool != null) {
                        matches = selectedPool.getMatchesList();

                        // Ascending by D104 points, lowest first; matches with no score card are
                        // placed after the scored ones.
                        Collections.sort(matches, new Comparator<Matches>() {
                            public int compare(Matches m1, Matches m2) {

                                // Worked example: points 12, 9 and a match without a card sort to
                                // 9, 12, then the unscored match; equal points or two unscored
                                // matches compare as 0 and keep their relative order, since
                                // Collections.sort is stable.
                                if (m1.getD104ScoreCard() != null && m2.getD104ScoreCard() != null) {
                                    if (m1.getD104ScoreCard().getPoints() < m2.getD104ScoreCard().getPoints())
                                        return -1;
                                    if (m1.getD104ScoreCard().getPoints() > m2.getD104ScoreCard().getPoints())
                                        return 1;
                                } else if (m1.getD104ScoreCard() != null) {
                                    return -1;
                                } else if (m2.getD104ScoreCard() != null) {
                                    return 1;
                                }
                                return 0;
                            }
                        });

                        _d104RecycleView.setVisibility(View.VISIBLE);
                        // The adapter receives the same list that was just sorted in place, so row
                        // order follows the ranking.
                        D104Adapter d122Adapter = new D104Adapter(matches);
                        d122Adapter.notifyDataSetChanged();
                        _d104RecycleView.setNestedScrollingEnabled(false);
                        _d104RecycleView.setAdapter(d122Adapter);
                        // On success the table is shown and the not-started panel hidden; both
                        // else branches below do the reverse.
                        _matchNotStarted_rl.setVisibility(View.GONE);
                        _horizontalScrollView.setVisibility(View.VISIBLE);
                    } else {
                        _matchNotStarted_rl.setVisibility(View.VISIBLE);
                        _horizontalScrollView.setVisibility(View.GONE);
                    }
                } else {
                    _matchNotStarted_rl.setVisibility(View.VISIBLE);
                    _horizontalScrollView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * D104 RecycleView Adapter
     */
    public class D104Adapter extends RecyclerView.Adapter {
        /**
         * Sorted match list from onCreate; one row per match, with no header row.
         */
        public List<Matches> matches;

        public D104Adapter(List<Matches> matches) {
            this.matches = matches;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_d104_data_adapter_view, null);

            return new D104ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

            D104ViewHolder viewHolder = (D104ViewHolder) holder;
            Matches matches = this.matches.get(i);

            // A null key listener stops the EditText from accepting typed input, so the points
            // field only displays a value.
            viewHolder.pointsField.setKeyListener(null);

            D104ScoreCard scoreCard = matches.getD104ScoreCard();

            if (scoreCard != null) {

                // A disqualified card shows the label in red; other rows restore the holder's
                // original color.
                if (scoreCard.isDisqualified()) {
                    viewHolder.pointsField.setText("Disqualified");
                    viewHolder.pointsField.setTextColor(getResources().getColor(R.color.googleLogoRed));
                } else {
                    // Points that are not disqualified are passed through AppUtils.formatDuration
                    // before being shown.
                    viewHolder.pointsField.setText(String.valueOf(AppUtils.formatDuration(scoreCard.getPoints())));
                    viewHolder.pointsField.setTextColor(viewHolder.pointsColors);
                }
            } else {
                // With no score card the field is cleared and recolored, because a recycled holder
                // may still show a previous match's value or red label.
                viewHolder.pointsField.setText("");
                viewHolder.pointsField.setTextColor(viewHolder.pointsColors);
            }


            viewHolder.pointsField.setKeyListener(null);

            // In buddy mode, compared ignoring case, the row's playerId is matched against each
            // user's contact number; in any other mode it is matched against team ids.
            if(tournament.getTournamentMode().equalsIgnoreCase("buddy")){
                User winnerUser = null;

                if(users != null && !users.isEmpty()){
                    for(User user: users){
                        if(user.getContactNo().equals(matches.getPlayerId())){
                            winnerUser = user;
                            break;
                        }
                    }
                }

                // When no user matches, the method returns before touching nameView, so the row
                // keeps whatever name it showed before.
                if(winnerUser == null){
                    return;
                }

                StringBuilder builder = UiHelper.newBuilderWithString(" ");
                UiHelper.showTrimmedText(winnerUser.getName(), builder, " ", viewHolder.nameView);

            } else{
                Team team = null;

                if(teams != null && !teams.isEmpty()){
                    for(Team t: teams){
                        if(t.getTeamId().equals(matches.getPlayerId())){
                            team = t;
                            break;
                        }
                    }
                }

                // Same early return when no team id matches the playerId.
                if(team == null){
                    return;
                }

                StringBuilder builder = UiHelper.newBuilderWithString(" ");
                UiHelper.showTrimmedText(team.getTeamName(), builder, " ", viewHolder.nameView);

            }
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        /**
         * Holds one row's views, looked up once when the holder is created and reused as
         * RecyclerView recycles rows.
         */
        public class D104ViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rootLayout;
            public EditText pointsField;
            public ColorStateList pointsColors;
            public TextView nameView, userIdView;

            public D104ViewHolder(View itemView) {
                super(itemView);

                rootLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
                pointsField = (EditText) itemView.findViewById(R.id.points);
                // Captured before any binding changes the color, so onBindViewHolder can restore
                // the layout's default after a row was shown in red.
                pointsColors = pointsField.getTextColors();
                nameView = (TextView) itemView.findViewById(R.id.name);
                userIdView = (TextView) itemView.findViewById(R.id.userId);
            }
        }
    }
}
