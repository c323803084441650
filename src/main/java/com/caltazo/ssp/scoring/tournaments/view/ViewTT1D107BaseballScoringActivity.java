/*
 * Shows the live baseball score of one tournament match on a portrait screen, as a horizontal
 * table of header, round and total rows in a RecyclerView. onCreate binds the views through
 * ButterKnife and reads matchId and tournamentId from the intent. Only when a tournamentId is
 * present does it fetch the result and post refreshTask, which fetches again and reschedules
 * itself every 5 seconds until onDestroy removes it. Each fetch reports to a BaseballScoreCallback
 * built with this activity. While binding rows, the adapter reads shared activity fields: teams,
 * d107ScoreCard, teamLeftCard, teamRightCard and matchType.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.Rounds;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.BaseballScoreCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewTT1D107BaseballScoringActivity extends LivePlayerActivity {

  /**
   * ButterKnife.bind in onCreate fills these fields from the content view, and every id below must
   * exist in that layout.
   */
  @BindView(R.id.headerLabel)
  public TextView _headerLabel;
  @BindView(R.id.teamNameLeft)
  public TextView _teamNameLeft;
  @BindView(R.id.teamLeftTotal)
  public TextView _teamLeftTotal;
  @BindView(R.id.teamLeftAction)
  public ImageView _teamLeftAction;
  @BindView(R.id.teamLeftActionLabel)
  public TextView _teamLeftActionLabel;
  @BindView(R.id.teamRightAction)
  public ImageView _teamRightAction;
  @BindView(R.id.teamRightActionLabel)
  public TextView _teamRightActionLabel;
  @BindView(R.id.teamNameRight)
  public TextView _teamNameRight;
  @BindView(R.id.teamRightTotal)
  public TextView _teamRightTotal;
  @BindView(R.id.baseballRecycleView)
  public RecyclerView _baseballRecycleView;
  @BindView(R.id.resultCardView)
  public CardView _resultCardView;
  @BindView(R.id.scoreCard)
  public CardView _scoreCard;

  @BindView(R.id.matchNotStarted_rl)
  public RelativeLayout _matchNotStarted_rl;

  /**
   * Set in onCreate to the application context and used to read the stored "user" preference.
   */
  public Context context;
  public String tournamentId;
  public String matchId,matchType;
  public List<User> users;
  /**
   * Searched by findTeamById to turn a score card's team id into a Team for the header row;
   * onCreate starts it empty.
   */
  public List<Team> teams;
  public List<Rounds> rounds;
  public TournamentScore tournamentScore;
  /**
   * Overwritten from d107ScoreCard whenever a total row is bound; the header row only reads them
   * and skips a side whose card is still null.
   */
  public BaseballScoreCard teamLeftCard, teamRightCard;

  public D107BaseBallScoreCard d107ScoreCard;

  public BaseballScoreAdapter adapter;

  /**
   * Created with no looper argument while the activity is constructed, so it posts refreshTask to
   * that thread's looper.
   */
  public Handler handler = new Handler();

  /* Refreshes the match score and schedules itself again every 5 seconds */
  public Runnable refreshTask = new Runnable() {
    @Override
    public void run() {

      // If fetchMatchResult throws, the postDelayed below is skipped and the exception is
      // swallowed, so the refresh loop stops at that point.
      try {

        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new BaseballScoreCallback(
            ViewTT1D107BaseballScoringActivity.this));
        // Posting this same Runnable again after 5000 ms keeps a single pending instance, which
        // onDestroy can cancel with removeCallbacks.
        handler.postDelayed(this, 5000);
      } catch (Exception e) {

      }
    }
  };

  /* Shows the "match not started" view and hides the result and score cards */
  public static void showMatchNotStarted(ViewTT1D107BaseballScoringActivity activity) {
    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
    activity._resultCardView.setVisibility(View.GONE);
    activity._scoreCard.setVisibility(View.GONE);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Locks the screen to portrait before the layout is set.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    /* Set the color of the status bar */
    getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
    // The content view must be set before ButterKnife.bind, because binding looks up the ids
    // inside it.
    setContentView(R.layout.activity_view_tt1_d107_baseball_scoring);

    ButterKnife.bind(this);

    context = getApplicationContext();

    User user = (User) UiHelper.readStoredPreference(context, "user");

    /* Initialize the arraylists */
    rounds = new ArrayList<>();
    users = new ArrayList<>();
    teams = new ArrayList<>();

    // A horizontal manager lays the table rows out left to right as columns, and setHasFixedSize
    // tells the view that adapter changes do not change its own size.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.HORIZONTAL, false);
    _baseballRecycleView.setLayoutManager(layoutManager);
    _baseballRecycleView.setHasFixedSize(true);

    if (getIntent() != null) {

      if (getIntent().getStringExtra("matchId") != null) {
        matchId = getIntent().getStringExtra("matchId");
        // The match id also serves as the broadcast id used by the inherited live player code.
        broadcastId = matchId;
      }

      if (getIntent().getStringExtra("tournamentId") != null) {
        tournamentId = getIntent().getStringExtra("tournamentId");
      }

      // Without a tournamentId no fetch is made and the refresh loop never starts; matchId may
      // still be null if its extra was absent.
      if (tournamentId != null) {

        callPageInitializationAPIs();

      }
    }
  }

  private void callPageInitializationAPIs() {

    /* Call the baseball scoring API to fetch live baseball scoring */
    SportsApiCalls.fetchMatchResult(matchId, tournamentId, new BaseballScoreCallback(
        ViewTT1D107BaseballScoringActivity.this));
    // The post runs refreshTask on a later pass of the looper, so at startup two fetches go out
    // close together before the 5-second rhythm begins.
    handler.post(refreshTask);

    return;
  }

  /**
   * Scans teams in order and returns the first whose id equals teamId; it returns null for a null
   * or empty list, for a null teamId, or when nothing matches.
   */
  public Team findTeamById(String teamId) {

    if (teams != null && !teams.isEmpty()) {

      for (Team team : teams) {

        if (team.getTeamId().equals(teamId)) {
          return team;
        }
      }
    }

    return null;
  }

  @Override public void onBackPressed() {
    super.onBackPressed();

    /* Finish the activity */
    this.finish();

    return;
  }

  /**
   * Gives the inner adapter and holder classes a typed path to the activity's fields and
   * findTeamById.
   */
  private ViewTT1D107BaseballScoringActivity getActivity() {

    return this;
  }

  @Override public void onDestroy() {
    super.onDestroy();

    /* Remove the tasks and callbacks of the handler object */
    handler.removeCallbacks(refreshTask);

    return;
  }

  /**
   * Non-static, so each holder is tied to this activity; holds the header row's label and its two
   * team-name cells.
   */
  public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView headerLabelView;
    public TextView team1View;
    public TextView team2View;

    public HeaderViewHolder(View itemView) {
      super(itemView);

      headerLabelView = itemView.findViewById(R.id.headerLabel);
      team1View = itemView.findViewById(R.id.team1);
      team2View = itemView.findViewById(R.id.team2);

      return;
    }
  }

  public class DataViewHolder extends RecyclerView.ViewHolder {

    public TextView attemptLabel;
    public TextView team1ScoreView;
    public TextView team2ScoreView;

    public DataViewHolder(View itemView) {
      super(itemView);

      attemptLabel = itemView.findViewById(R.id.attempt);
      team1ScoreView = itemView.findViewById(R.id.team1Score);
      team2ScoreView = itemView.findViewById(R.id.team2Score);

      return;
    }
  }

  public class TotalViewHolder extends RecyclerView.ViewHolder {

    public TextView totalLabel;
    public TextView team1TotalView;
    public TextView team2TotalView;

    public TotalViewHolder(View itemView) {
      super(itemView);

      totalLabel = itemView.findViewById(R.id.totalHeader);
      team1TotalView = itemView.findViewById(R.id.team1Total);
      team2TotalView = itemView.findViewById(R.id.team2Total);

      return;
    }
  }

  /**
   * Holds the rounds list by reference, and each item's tableViewType selects the layout used for
   * its row.
   */
  public class BaseballScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Rounds> rounds;

    public BaseballScoreAdapter(List<Rounds> rounds, Context context) {

      this.rounds = rounds;

      return;
    }

    /**
     * Only the values 1, 2 and 3 from getItemViewType reach this method, so the null fallback is
     * never returned for this adapter's items.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      if (viewType == 1) {

        View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_header_view,
            parent, false);
        return new HeaderViewHolder(headerView);
      } else if (viewType == 2) {

        View dataView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_data_view,
            parent, false);
        return new DataViewHolder(dataView);
      } else if (viewType == 3) {

        View totalView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_total_view,
            parent, false);
        return new TotalViewHolder(totalView);
      }

      return null;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      // This local shadows the list field and holds the item at this position; data rows pass it
      // to the inning-score helpers.
      Rounds rounds = this.rounds.get(position);

      int viewType = holder.getItemViewType();

      if (viewType == 1) {

        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        if(getActivity().matchType.equalsIgnoreCase("buddy")) {
          getActivity()._headerLabel.setText("Players");
        }
        else {
          // For non-buddy matches the left name is shown only when the left card is set and its
          // team id matches a loaded team.
          headerHolder.headerLabelView.setText("Teams");
          Team teamLeft;
          Team teamRight;
          /* Set the team names of both team in this match */
          if (getActivity().teamLeftCard != null) {
            teamLeft = getActivity().findTeamById(getActivity().teamLeftCard.getTeamId());
            if (teamLeft != null)
              UiHelper.showTeamName(teamLeft, headerHolder.team1View);
          }
          if (getActivity().teamRightCard != null) {
            teamRight = getActivity().findTeamById(getActivity().teamRightCard.getTeamId());
            // The right team's name is shown only when its id matches a loaded team.
            if (teamRight != null)
              headerHolder.team2View.setText(AppUtils.capitalizeWords(teamRight.getTeamName()));
          }
        }
      } else if (viewType == 2) {

        DataViewHolder dataHolder = (DataViewHolder) holder;

        // The label is "R " followed by the row position, so the row at position 3 reads "R 3".
        UiHelper.showStringPlusInt("R ", position, dataHolder.attemptLabel);
        UiHelper.showBaseballChallengedByInningScore(rounds, dataHolder.team1ScoreView);
        UiHelper.showBaseballChallengedToInningScore(rounds, dataHolder.team2ScoreView);
      } else if (viewType == 3) {

        TotalViewHolder totalHolder = (TotalViewHolder) holder;

        // The total row at position 10 shows hits and every other total row shows runs; a total
        // row at position 11, for example, is labelled "Total Runs".
        totalHolder.totalLabel.setText(position == 10 ? "Total Hits" : "Total Runs");

        /* Assign the input params for processing */
        getActivity().teamLeftCard = getActivity().d107ScoreCard.getByBaseballScoreCard();
        getActivity().teamRightCard = getActivity().d107ScoreCard.getToBaseballScoreCard();

        if (position == 10) {
          UiHelper.showBaseballTotalHits(getActivity().teamLeftCard,
              totalHolder.team1TotalView);
          // The left total goes through UiHelper, while the right total is written directly and
          // only when the right card exists.
          if (getActivity().teamRightCard != null)
            totalHolder.team2TotalView.setText(
                String.valueOf(getActivity().teamRightCard.getTotalHits()));
        } else {
          UiHelper.showBaseballTotalRuns(getActivity().teamLeftCard,
              totalHolder.team1TotalView);
          if (getActivity().teamRightCard != null)
            totalHolder.team2TotalView.setText(
                String.valueOf(getActivity().teamRightCard.getTotalRuns()));
        }
      }

      return;
    }

    /**
     * The count follows the held list, so changes made to that list appear only after the adapter
     * is notified.
     */
    @Override public int getItemCount() {
      return rounds.size();
    }

    /**
     * Maps tableViewType 0 to the header (1) and 1 to a round row (2); every other value,
     * negatives included, becomes a total row (3).
     */
    @Override public int getItemViewType(int position) {

      Rounds rounds = this.rounds.get(position);

      if (rounds.getTableViewType() == 0) {
        return 1;
      } else if (rounds.getTableViewType() == 1) {
        return 2;
      } else {
        return 3;
      }
    }
  }
}
