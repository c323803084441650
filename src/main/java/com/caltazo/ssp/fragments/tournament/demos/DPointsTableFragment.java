/*
 * Shows a demo tournament's points tables in up to four pool lists, each a vertical RecyclerView
 * whose first row is a header and whose other rows hold one team's or player's standings.
 * onCreateView sets up the lists, reads the tournament, users and teams from the fragment
 * arguments, and starts one request chosen by tournament type. Type 2 goes through SportsApiCalls
 * with a PointsTableCallback, and type 3 posts a JSON body with an OrganizedMatchesCallback. Both
 * callbacks are handed this fragment, whose public pool lists, adapters and views are left open to
 * them. PointsAdapter reads the shared tournament, users and teams fields when binding rows.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import app.base.AccountFragment;
import app.util.AppUtils;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.SportsApiCalls;
import app.api.client.ApiClient;
import app.tournament.callbacks.OrganizedMatchesCallback;
import app.tournament.callbacks.PointsTableCallback;
import app.ui.util.UiHelper;

import java.util.List;

public class DPointsTableFragment extends AccountFragment {

  /**
   * ButterKnife fills each label and list from the inflated layout, with one label and one list
   * per pool, numbered 1 to 4.
   */
  @BindView(R.id.poolLabel1)
  public TextView _poolLabel1;
  @BindView(R.id.poolLabel2)
  public TextView _poolLabel2;
  @BindView(R.id.poolLabel3)
  public TextView _poolLabel3;
  @BindView(R.id.poolLabel4)
  public TextView _poolLabel4;
  @BindView(R.id.recyclerViewPool1)
  public RecyclerView _recyclerViewPool1;
  @BindView(R.id.recyclerViewPool2)
  public RecyclerView _recyclerViewPool2;
  @BindView(R.id.recyclerViewPool3)
  public RecyclerView _recyclerViewPool3;
  @BindView(R.id.recyclerViewPool4)
  public RecyclerView _recyclerViewPool4;
  @BindView(R.id.errorLayout)
  public RelativeLayout _errorLayout;

  /**
   * Read by PointsAdapter for the game mode when binding rows, so it must be set before any
   * adapter binds.
   */
  public Tournaments tournament;

  /**
   * One adapter per pool list; none is created or attached in this class.
   */
  public RecyclerView.Adapter adapter1;
  public RecyclerView.Adapter adapter2;
  public RecyclerView.Adapter adapter3;
  public RecyclerView.Adapter adapter4;

  public List<PointsData> pool1Points;
  public List<PointsData> pool2Points;
  public List<PointsData> pool3Points;
  public List<PointsData> pool4Points;
  /**
   * Decoded from JSON argument strings and searched by showTeamOrPlayerPic; either may be null
   * when its argument is absent.
   */
  public List<User> users;
  public List<Team> teams;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dpoints_table, container, false);
    // Binding must follow inflation and come before any bound field is touched below.
    ButterKnife.bind(this, view);

    // Each pool list lays rows out vertically and has nested scrolling turned off, so it takes no
    // scroll gestures of its own.
    _recyclerViewPool1.setHasFixedSize(true);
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

    // With no arguments, no tournament is read and no request is made, so the lists stay without
    // adapters.
    if (getArguments() != null) {
      Bundle arguments = getArguments();
      this.tournament = (Tournaments) arguments.getSerializable("tournament");
      // Users and teams travel as JSON strings, and the TypeToken keeps the List element type for
      // Gson.
      String s = arguments.getString("users");
      this.users =
          new Gson().fromJson(s, new TypeToken<List<User>>() {
          }.getType());
      s = arguments.getString("teams");
      this.teams =
          new Gson().fromJson(s, new TypeToken<List<Team>>() {
          }.getType());

      // The tournament type picks the request: 2 fetches tournament info, 3 posts an organize
      // request, and any other type sends nothing.
      if (tournament != null) {
        if (tournament.getTournamentType() == 2)
          SportsApiCalls.fetchTournamentInfo(tournament.getTournamentId(),
              new PointsTableCallback(this));
        else if (tournament.getTournamentType() == 3) {
          String tournamentId = tournament.getTournamentId();
          OrganizedMatchesCallback callback = new OrganizedMatchesCallback(this);
          ApiService service = ApiClient.create(ApiService.class);
          // request body: { "tournamentId": ..., "data": { ... } }
          JsonObject data = new JsonObject();
          JsonObject body = UiHelper.createJsonPair(data, "tournamentId", tournamentId);
          body.add("data", data);
          // The request is queued and the view is returned without waiting for its result.
          service.getDemoTournamentOrganizeTt23(body)
              .enqueue(new ResponseForwarder(callback));
        }
      }
    }

    return view;
  }

  /**
   * Fills a row's name and icon for one id. In "buddy" mode (any case) the id is matched against
   * user contact numbers, otherwise against team ids, and the first match wins. With no match,
   * both views are left as they were. A user with no picture gets the male avatar only when gender
   * is exactly "Male", the female one for any other non-null gender, and no change when gender is
   * null. Glide loads a 0.7-scale thumbnail before the full image.
   */
  private void showTeamOrPlayerPic(CircleImageView icon, TextView nameView, String teamId,
      String gameMode) {
    if ("buddy".equalsIgnoreCase(gameMode)) {
      User user = null;
      if (users != null && !users.isEmpty())
        for (User u : users)
          if (u.getContactNo().equals(teamId)) {
            user = u;
            break;
          }

      if (user != null) {
        UiHelper.showUserName(user, nameView);
        if (user.getProfilePic() == null || user.getProfilePic().isEmpty()) {
          if (user.getGender() != null)
            icon.setImageResource(user.getGender().equals("Male")
                ? R.drawable.male_profile_avator_black_24dp
                : R.drawable.female_profile_avator_black_24dp);
        } else
          Glide.with(context).load(user.getProfilePic()).thumbnail(0.7F).into(icon);
      }
    } else {
      Team team = null;
      if (teams != null && !teams.isEmpty())
        for (Team t : teams)
          if (t.getTeamId().equals(teamId)) {
            team = t;
            break;
          }

      if (team != null) {
        UiHelper.showTeamName(team, nameView);
        if (team.getTeamIcon() == null || team.getTeamIcon().isEmpty())
          icon.setImageResource(R.drawable.team_icon_black_24dp);
        else
          Glide.with(context).load(team.getTeamIcon()).thumbnail(0.7F).into(icon);
      }
    }
  }

  /**
   * The list it holds has no header entry, so adapter positions run one ahead of list indices.
   */
  public class PointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PointsData> data;

    public PointsAdapter(List<PointsData> pointsData, int pool) {
      this.data = pointsData;
    }

    /**
     * Position 0 is the header (type 1) and every later position is a data row (type 2).
     */
    @Override
    public int getItemViewType(int position) {
      if (position == 0)
        return 1;

      return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      if (viewType == 1) {
        View view = UiHelper.inflateViewWithAttach(parent, R.layout.points_table_header_view, parent, false);
        return new HeaderViewHolder(view);
      } else if (viewType == 2) {
        View view = UiHelper.inflateViewWithAttach(parent, R.layout.points_table_data_view, parent, false);
        return new DataViewHolder(view);
      }

      return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      int viewType = holder.getItemViewType();

      if (viewType == 1) {
        HeaderViewHolder hh = (HeaderViewHolder) holder;
        Tournaments tournament = getFragment().tournament;

        // An exact "buddy" mode labels the column Players; any other mode labels it Teams.
        String gameMode = tournament.getTournamentMode();
        boolean buddy = gameMode.equals("buddy");
        hh.headerLabel.setText(buddy ? "Players" : "Teams");
      } else if (viewType == 2) {
        DataViewHolder dh = (DataViewHolder) holder;
        DPointsTableFragment fragment = getFragment();
        Tournaments tournament = getFragment().tournament;

        // Subtracts one for the header, so adapter position 3 shows list entry 2.
        PointsData data = this.data.get(position - 1);
        String teamId = data.getTeamId();

        //populate details
        String gameMode = tournament.getTournamentMode();
        fragment.showTeamOrPlayerPic(dh.teamIcon, dh.teamName, teamId, gameMode);

        dh.played.setText(String.valueOf(data.getMatchesPlayed()));
        dh.won.setText(String.valueOf(data.getMatchesWon()));
        dh.lost.setText(String.valueOf(data.getMatchesLost()));
        dh.draw.setText(String.valueOf(data.getMatchesDraw()));
        dh.totalPoints.setText(String.valueOf(data.getTotalPoints()));
        // non-zero NRR is shown per match played, rounded to 3 places
        double nrr = data.getNetRunRate();
        // A positive or negative rate is divided by matches played. Zero is shown raw. For
        // example, 1.5 over 4 matches displays 0.375.
        if (nrr != 0.0 && data.getMatchesPlayed() > 0)
          nrr = AppUtils.roundDouble(nrr / (double) data.getMatchesPlayed(), 3);
        dh.nrr.setText(String.valueOf(nrr));

        // Rows alternate colours by list index: index 0 is white, 1 uses chat_row_selection, 2 is
        // white again.
        int index = position - 1;
        int color = (index % 2) == 0 ? R.color.white : R.color.chat_row_selection;
        dh.pointTableLayout.setBackgroundColor(getFragment().getResources().getColor(color));
      }
    }

    @Override
    public int getItemCount() {
      // The extra item is the header, so an empty list still shows one row.
      return data.size() + 1;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
      public TextView headerLabel;

      public HeaderViewHolder(View v) {
        super(v);
        headerLabel = v.findViewById(R.id.headerLabel);
      }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
      public CircleImageView teamIcon;
      public TextView teamName;
      public TextView played;
      public TextView won;
      public TextView lost;
      public TextView draw;
      public TextView totalPoints;
      public TextView nrr;
      public LinearLayout pointTableLayout;

      public DataViewHolder(View v) {
        super(v);

        teamIcon = v.findViewById(R.id.teamIcon);
        teamName = v.findViewById(R.id.teamName);

        played = v.findViewById(R.id.played);
        won = v.findViewById(R.id.won);
        lost = v.findViewById(R.id.lost);
        draw = v.findViewById(R.id.draw);
        totalPoints = v.findViewById(R.id.totalPoints);
        nrr = v.findViewById(R.id.nrr);
        pointTableLayout = v.findViewById(R.id.pointTable_ll);
      }
    }

    /**
     * Returns the enclosing fragment, whose fields and helper the rows read.
     */
    private DPointsTableFragment getFragment() {
      return DPointsTableFragment.this;
    }
  }
}
