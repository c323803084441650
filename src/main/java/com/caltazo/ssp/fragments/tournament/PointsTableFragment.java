/*
 * Shows a tournament's points table as up to five pool lists, each with a header row followed by
 * one row per entry. onCreateView sets up the five lists and reads the tournament, users and teams
 * from the arguments. Tournament type 2 fetches matches with a PointsTableCallback, and type 3
 * fetches details with a PointsTablePoolsCallback. Any other type fetches nothing. Both callbacks
 * are given this fragment, and the public pool data and adapter fields are not assigned in this
 * class. Each PointsTableAdapter resolves a row's id to a user or team, to show its icon and name
 * beside the match counts and net run rate.
 */
package com.caltazo.ssp.fragments.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsData;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import app.base.AccountFragment;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callback.PointsTableCallback;
import app.tournament.callback.PointsTablePoolsCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.List;

public class PointsTableFragment extends AccountFragment {

    /**
     * Lookup pools for row ids, parsed from JSON. They may be null, which the lookup loops check
     * for.
     */
    public List<User> users;
    public List<Team> teams;

    /**
     * Bound here but never shown or hidden by this class.
     */
    @BindView(R.id.errorLayout)
    public RelativeLayout _errorLayout;

    @BindView(R.id.poolLabel1)
    public TextView _poolLabel1;

    @BindView(R.id.poolLabel2)
    public TextView _poolLabel2;

    @BindView(R.id.poolLabel3)
    public TextView _poolLabel3;

    @BindView(R.id.poolLabel4)
    public TextView _poolLabel4;

    @BindView(R.id.poolLabel5)
    public TextView _poolLabel5;

    @BindView(R.id.recyclerViewPool1)
    public RecyclerView _recyclerViewPool1;

    @BindView(R.id.recyclerViewPool2)
    public RecyclerView _recyclerViewPool2;

    @BindView(R.id.recyclerViewPool3)
    public RecyclerView _recyclerViewPool3;

    @BindView(R.id.recyclerViewPool4)
    public RecyclerView _recyclerViewPool4;

    @BindView(R.id.recyclerViewPool5)
    public RecyclerView _recyclerViewPool5;

    public Tournaments tournament;

    public PointsTableFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_points_table, parent, false);
        ButterKnife.bind(this, v);

        // recycler views
        _recyclerViewPool1.setHasFixedSize(true);
        // Takes each list out of nested scrolling with any scrolling parent. The same three
        // settings are repeated for all five pools.
        _recyclerViewPool1.setNestedScrollingEnabled(false);
        _recyclerViewPool1.setLayoutManager(new LinearLayoutManager(context));
        _recyclerViewPool2.setHasFixedSize(true);
        _recyclerViewPool2.setNestedScrollingEnabled(false);
        _recyclerViewPool2.setLayoutManager(new LinearLayoutManager(context));
        _recyclerViewPool3.setHasFixedSize(true);
        _recyclerViewPool3.setNestedScrollingEnabled(false);
        _recyclerViewPool3.setLayoutManager(new LinearLayoutManager(context));
        _recyclerViewPool4.setHasFixedSize(true);
        _recyclerViewPool4.setNestedScrollingEnabled(false);
        _recyclerViewPool4.setLayoutManager(new LinearLayoutManager(context));
        _recyclerViewPool5.setHasFixedSize(true);
        _recyclerViewPool5.setNestedScrollingEnabled(false);
        _recyclerViewPool5.setLayoutManager(new LinearLayoutManager(context));

        // get details bundle, which is given to this fragment
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");
            String userJson = bundle.getString("users");
            users = new Gson().fromJson(userJson, new TypeToken<List<User>>() {}.getType());
            String teamsJson = bundle.getString("teams");
            teams = new Gson().fromJson(teamsJson, new TypeToken<List<Team>>() {}.getType());
            // browse tournament points
            if (tournament != null) {
                // The type picks which fetch and callback run. For a type other than 2 or 3, no
                // request is made and the pools stay unset.
                if(tournament.getTournamentType() == 2) {
                    SportsApiCalls.fetchTournamentMatches(tournament.getTournamentId(), new PointsTableCallback(PointsTableFragment.this));
                } else if(tournament.getTournamentType() == 3) {
                    SportsApiCalls.fetchTournamentDetails(tournament.getTournamentId(), new PointsTablePoolsCallback(PointsTableFragment.this));
                }
            }
        }

        return v;
    }

    /**
     * Five parallel pairs of row data and adapter, one pair per pool RecyclerView. Each is public
     * and is not assigned anywhere in this class.
     */
    public List<PointsData> pool1Data;
    public RecyclerView.Adapter pool1Adapter;

    public List<PointsData> pool2Data;
    public RecyclerView.Adapter pool2Adapter;

    public List<PointsData> pool3Data;
    public RecyclerView.Adapter pool3Adapter;

    public List<PointsData> pool4Data;
    public RecyclerView.Adapter pool4Adapter;

    public List<PointsData> pool5Data;
    public RecyclerView.Adapter pool5Adapter;


    /**
     * Position 0 is the header and positions 1 to n show rows[0] to rows[n-1].
     */
    public class PointsTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<PointsData> rows;

        /**
         * Rows are kept by reference, not copied.
         */
        public PointsTableAdapter(List<PointsData> rows, int poolNum) {
            this.rows = rows;
        }

        @Override
        public int getItemCount() {
            // One extra item for the header. For example, 4 rows give 5 items, and an empty list
            // still shows the header.
            return (this.rows.size() +1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holder stays null only for view types other than 1 or 2, which getItemViewType never
            // returns.
            RecyclerView.ViewHolder holder = null;
            if(viewType == 1) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.points_table_header_view, parent, false);
                holder = new HeaderViewHolder(v);
            } else if(viewType == 2) {
                View v = UiHelper.inflateViewWithAttach(parent, R.layout.points_table_data_view, parent, false);
                holder = new PointsDataViewHolder(v);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }
            return 2;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            int viewType = holder.getItemViewType();
            if (viewType == 1) {
                HeaderViewHolder h1 = (HeaderViewHolder) holder;
                // Mode is compared with exact case here, while setTeamBuddyIconAndName ignores
                // case.
                boolean isForBuddy = tournament.getTournamentMode().equals("buddy");
                h1.headerLabel.setText(isForBuddy ? "Players" : "Teams");
            } else if (viewType == 2) {
                PointsDataViewHolder h2 = (PointsDataViewHolder) holder;
                // manage - team icon, name, mode etc
                insertTeamOrBuddyDetailsInPointsTable(h2, rows.get(position - 1), position - 1);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;

            public HeaderViewHolder(@NonNull View view) {
                super(view);
                headerLabel = view.findViewById(R.id.headerLabel);
            }
        }

        public class PointsDataViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView iconView;
            public TextView teamNameView, playedView, wonView, lostView, drawView, totalPointsView, nrrView;
            public LinearLayout rowLayout;

            public PointsDataViewHolder(@NonNull View view) {
                super(view);
                iconView = view.findViewById(R.id.teamIcon);
                teamNameView = view.findViewById(R.id.teamName);
                playedView = view.findViewById(R.id.played);
                wonView = view.findViewById(R.id.won);
                lostView = view.findViewById(R.id.lost);
                drawView = view.findViewById(R.id.draw);
                totalPointsView = view.findViewById(R.id.totalPoints);
                nrrView = view.findViewById(R.id.nrr);
                rowLayout = view.findViewById(R.id.pointTable_ll);
            }
        }
    }


    /**
     * show team icon, name and their match results
     *
     * @param h2       - DataViewHolder
     * @param data - points table data for this team
     */
    private void insertTeamOrBuddyDetailsInPointsTable(PointsTableAdapter.PointsDataViewHolder h2, PointsData data, int dataIndex) {
        // set team or buddy icon, name or status

        setTeamBuddyIconAndName(h2.iconView, h2.teamNameView, data.getTeamId(), tournament.getTournamentMode());
        // row data
        h2.playedView.setText(String.valueOf(data.getMatchesPlayed()));
        h2.wonView.setText(String.valueOf(data.getMatchesWon()));
        h2.lostView.setText(String.valueOf(data.getMatchesLost()));
        h2.drawView.setText(String.valueOf(data.getMatchesDraw()));
        h2.totalPointsView.setText(String.valueOf(data.getTotalPoints()));
        // nrr
        double nrr = data.getNetRunRate();
        // The net run rate is averaged per match and rounded to 3 places. For example, 1.5
        // over 4 played gives 0.375. With zero matches played, it is shown raw and unrounded.
        if (data.getMatchesPlayed() > 0) {
            nrr = nrr / data.getMatchesPlayed();
            nrr = AppUtils.roundDouble(nrr, 3);
        }
        // Shows the double as printed by String.valueOf, for example "0.375". The row below is
        // tinted by dataIndex: even rows are white and odd rows use chat_row_selection.
        h2.nrrView.setText(String.valueOf(nrr));
        // set alternate row color
        h2.rowLayout.setBackgroundColor(getResources().getColor((dataIndex % 2 == 0) ? R.color.white : R.color.chat_row_selection));
    }

    /**
     * helper method to set team or buddy icon and name
     */
    private void setTeamBuddyIconAndName(CircleImageView iconView, TextView nameView, String id, String mode) {
        // set team or buddy icon, name or status
        if ("buddy".equalsIgnoreCase(mode)) {
            // Linear scan, where the first user whose contact number exactly equals the id wins.
            User buddy = null;
            // check buddy
            if (users != null && !users.isEmpty()) {
                for (User user : users) {
                    if (user.getContactNo().equals(id)) {
                        buddy = user;
                        break;
                    }
                }
            }
            // set buddy name
            if (buddy != null) {
                UiHelper.showUserName(buddy, nameView);
            }
            // When no match is found, the method returns before touching the icon, and the name is
            // left unset as well.
            if (buddy == null) {
                return;
            }
            if(buddy.getProfilePic() == null || buddy.getProfilePic().isEmpty()) {
                if (buddy.getGender() != null) {
                    // Exact-case "Male" gets the male avatar. Any other non-null gender gets the
                    // female avatar, and a null gender leaves the icon unchanged.
                    if (buddy.getGender().equals("Male")) {
                        iconView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        iconView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            } else{
                // thumbnail(0.7f) makes Glide show a 70%-size version of the same image while the
                // full image loads.
                Glide.with(context).load(buddy.getProfilePic()).thumbnail(0.7f).into(iconView);
            }
        } else {
            Team team = null;
            // check team
            if (teams != null && !teams.isEmpty()) {
                for (Team team1 : teams) {
                    // The first team whose id exactly equals the given id wins.
                    if (team1.getTeamId().equals(id)) {
                        team = team1;
                        break;
                    }
                }
            }
            // set team name
            if (team != null) {
                UiHelper.showTeamName(team, nameView);
            }
            // An unknown team id leaves the name and icon as they were.
            if (team == null) {
                return;
            }
            if(team.getTeamIcon() == null || team.getTeamIcon().isEmpty()) {
                iconView.setImageResource(R.drawable.team_icon_black_24dp);
            }else{
                Glide.with(context).load(team.getTeamIcon()).thumbnail(0.7f).into(iconView);
            }
        }
    }
}
