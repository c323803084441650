/*
 * Shows a two-innings cricket score card for one tournament match in portrait, with batting and
 * bowling lists for each team and a player-of-the-match area. onCreate binds the views and
 * prepares four vertical lists. When a tournamentId extra is present, it starts the match fetch
 * with a callback built on this activity. Lookups by team id and by contact number read the shared
 * teams, matchUsers and users lists, which refreshManOfTheMatch and PlayerListAdapter use to turn
 * ids into names. refreshManOfTheMatch either requests match details so a player can be declared
 * or shows the declared player, and the expandable player list asks for confirmation when a player
 * is tapped.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.models.scores.d107.cricket.Bowler;
import com.caltazo.ssp.models.scores.d107.cricket.CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.D107CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.FirstInningScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.SecondInningScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;
import com.caltazo.ssp.models.scores.d107.cricket.stats.PlayersType;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.player.BroadcastPlayerActivity;
import app.scoring.tournament.callbacks.BattingBowlingCallback;
import app.scoring.tournament.callbacks.ManOfMatchCallback;
import app.scoring.tournament.callbacks.PlayerRemoveConfirm;
import app.scoring.tournament.callbacks.ScoreCardCallback;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * context, contactStore and broadcastId are used here without being declared, so they come from
 * BroadcastPlayerActivity or its ancestors.
 */
public class DDViewTT1D107CricketScoreActivity extends BroadcastPlayerActivity {

  @BindView(R.id.mainHeadingText) public TextView _mainHeadingText;
  @BindView(R.id.requiredRunRate) public TextView _requiredRunRate;

  // team 1 controls
  @BindView(R.id.team1Name) public TextView _team1Name;
  @BindView(R.id.team1CurrentRunRate) public TextView _team1CurrentRunRate;
  @BindView(R.id.team1HeaderText) public LinearLayout _team1HeaderText;
  @BindView(R.id.team1TotalScore) public TextView _team1TotalScore;
  @BindView(R.id.team1BattingHeader) public LinearLayout _team1BattingHeader;
  @BindView(R.id.team1BattingRecycleView) public RecyclerView _team1BattingRecycleView;
  @BindView(R.id.team1BowlingHeader) public LinearLayout _team1BowlingHeader;
  @BindView(R.id.team1BowlingRecycleView) public RecyclerView _team1BowlingRecycleView;

  // team 2 controls
  @BindView(R.id.team2Name) public TextView _team2Name;
  @BindView(R.id.team2CurrentRunRate) public TextView _team2CurrentRunRate;
  @BindView(R.id.team2HeaderText) public LinearLayout _team2HeaderText;
  @BindView(R.id.team2TotalScore) public TextView _team2TotalScore;
  @BindView(R.id.team2BattingHeader) public LinearLayout _team2BattingHeader;
  @BindView(R.id.team2BattingRecycleView) public RecyclerView _team2BattingRecycleView;
  @BindView(R.id.team2BowlingHeader) public LinearLayout _team2BowlingHeader;
  @BindView(R.id.team2BowlingRecycleView) public RecyclerView _team2BowlingRecycleView;

  @BindView(R.id.momDeclare_rl) public RelativeLayout _momDeclare_rl;
  @BindView(R.id.declareMoM) public TextView _declareMoM;

  @BindView(R.id.mom_rl) public RelativeLayout _mom_rl;
  @BindView(R.id.momPic) public CircleImageView _momPic;
  @BindView(R.id.momName) public TextView _momName;
  @BindView(R.id.momTeam) public TextView _momTeam;

  @BindView(R.id.matchAnalysis) public TextView _matchAnalysis;
  @BindView(R.id.matchAnalysis_rl) public RelativeLayout _matchAnalysis_rl;

  /**
   * Read from the launching intent's extras; matchId is also copied into broadcastId.
   */
  public String matchId;
  public String tournamentId;
  public String matchType;

  /**
   * Must be set before refreshManOfTheMatch runs, because that method reads its man-of-the-match
   * value without a null check.
   */
  public D107CricketScoreCard d107Card;

  public int currentInningIndex;

  public CricketScoreCard inningCard1;
  public CricketScoreCard inningCard2;

  public FirstInningScoreCard firstInning;
  public SecondInningScoreCard secondInning;

  /**
   * Created empty in onCreate; findUserByContact searches matchUsers before users.
   */
  public List<User> users;
  public List<Team> teams;
  public List<User> matchUsers;

  public List<Batting> battingStats;
  public List<Bowling> bowlingStats;

  public List<Batsman> team1Batsmen;
  public List<Bowler> team1Bowlers;
  public List<Batsman> team2Batsmen;
  public List<Bowler> team2Bowlers;

  public BatsmanListAdapter team1BatsmenAdapter;
  public BowlerListAdapter team1BowlersAdapter;

  public BatsmanListAdapter team2BatsmenAdapter;
  public BowlerListAdapter team2BowlersAdapter;

  public TournamentScore tournamentScore;

  public BottomSheetDialog bottomSheetDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Orientation is fixed to portrait before the layout is set.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    getWindow().setStatusBarColor(ContextCompat.getColor(
        DDViewTT1D107CricketScoreActivity.this, R.color.colorPrimaryDark));

    // setContentView has to come before ButterKnife.bind, which looks up each @BindView id in the
    // inflated layout.
    setContentView(R.layout.activity_view_tt1_d107_cricket_score);

    ButterKnife.bind(DDViewTT1D107CricketScoreActivity.this);

    users = new ArrayList<>();
    teams = new ArrayList<>();
    matchUsers = new ArrayList<>();

    battingStats = new ArrayList<>();
    bowlingStats = new ArrayList<>();

    // Each list gets its own layout manager because a RecyclerView cannot share one; the
    // fixed-size flag tells RecyclerView that item changes do not resize the list itself.
    LinearLayoutManager team1BattingLayoutManager = new LinearLayoutManager(context);
    _team1BattingRecycleView.setLayoutManager(team1BattingLayoutManager);
    _team1BattingRecycleView.setHasFixedSize(true);

    LinearLayoutManager team1BowlingLayoutManager = new LinearLayoutManager(context);
    _team1BowlingRecycleView.setLayoutManager(team1BowlingLayoutManager);
    _team1BowlingRecycleView.setHasFixedSize(true);

    LinearLayoutManager team2BattingLayoutManager = new LinearLayoutManager(context);
    _team2BattingRecycleView.setLayoutManager(team2BattingLayoutManager);
    _team2BattingRecycleView.setHasFixedSize(true);

    LinearLayoutManager team2BowlingLayoutManager = new LinearLayoutManager(context);
    _team2BowlingRecycleView.setLayoutManager(team2BowlingLayoutManager);
    _team2BowlingRecycleView.setHasFixedSize(true);

    if (getIntent() != null) {
      if (getIntent().getStringExtra("matchId") != null) {
        matchId = getIntent().getStringExtra("matchId");

        // The match id doubles as the id used by the broadcast player.
        broadcastId = matchId;
      }

      if (getIntent().getStringExtra("tournamentId") != null) {
        tournamentId = getIntent().getStringExtra("tournamentId");
      }

      // The fetch runs only when tournamentId is present; matchId is passed as read and is null if
      // its extra was missing.
      if (tournamentId != null) {
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId,
            new ScoreCardCallback(DDViewTT1D107CricketScoreActivity.this));
      }
    }
  }

  /**
   * Scans in order and returns the first team whose id equals teamId, or null when teams is null,
   * empty or holds no match.
   */
  public Team findTeamById(String teamId) {
    Team team = null;
    if (teams != null && !teams.isEmpty()) {
      for (Team t : teams) {
        if (t.getTeamId().equals(teamId)) {
          team = t;
          break;
        }
      }
    }
    return team;
  }

  /**
   * Returns the first user with an equal contact number, or null if neither list has one. The
   * match's own users are searched first, so they take precedence over an entry with the same
   * number in users.
   */
  public User findUserByContact(String contactNo) {
    User user = null;

    if (matchUsers != null && !matchUsers.isEmpty()) {
      for (User u : matchUsers) {
        if (u.getContactNo().equals(contactNo)) {
          user = u;
          break;
        }
      }
    }
    // if the user is not part of the match
    if (user == null) {
      if (users != null && !users.isEmpty()) {
        for (User u : users) {
          if (u.getContactNo().equals(contactNo)) {
            user = u;
            break;
          }
        }
      }
    }

    return user;
  }

  /**
   * Static, so it takes the activity explicitly. With no player of the match yet, it fetches match
   * details through BattingBowlingCallback and shows the declare area. Otherwise it resolves the
   * stored contact number to a user and shows that user's row, and it shows nothing if no user is
   * found.
   */
  public static void refreshManOfTheMatch(DDViewTT1D107CricketScoreActivity v) {
    if (v.d107Card.getManOfTheMatch() == null) {
      SportsApiCalls.fetchMatchDetails(v.matchId, v.tournamentId,
          new BattingBowlingCallback(v));
      v._momDeclare_rl.setVisibility(View.VISIBLE);
    } else {
      User mom = v.findUserByContact(v.d107Card.getManOfTheMatch());
      if (mom != null) {
        v._mom_rl.setVisibility(View.VISIBLE);
        String momDisplay = UiHelper.showUserNameAndPic(mom, v._momName);
        // Glide loads the profile picture only when the name helper returned a value and the
        // picture string is non-empty. Otherwise a placeholder is chosen from contactStore's
        // gender: any value other than Male, in any case, picks the female avatar, and a null
        // gender leaves the image as it was.
        if (momDisplay != null && !mom.getProfilePic().isEmpty()) {
          Glide.with(v)
              .load(mom.getProfilePic())
              .into(v._momPic);
        } else {
          if (v.contactStore.getGender() != null) {
            boolean isMale =
                v.contactStore.getGender().equalsIgnoreCase("Male");
            v._momPic.setImageResource(isMale ? R.drawable.male_profile_avator_black_24dp
                : R.drawable.female_profile_avator_black_24dp);
          }
        }
      }
    }
  }

  /**
   * Starts the per-user match fetch for the given contact number; ManOfMatchCallback receives both
   * the activity and that number.
   */
  public static void loadPlayers(DDViewTT1D107CricketScoreActivity v, String momContact) {
    SportsApiCalls.fetchUserMatch(v.matchId, v.tournamentId,
        momContact, new ManOfMatchCallback(v, momContact));
  }

  /**
   * onBindChildViewHolder casts every group to PlayersType and every item to Players, so only
   * those types can be listed as groups with children here.
   */
  public class PlayerListAdapter extends ExpandableRecyclerViewAdapter {

    public PlayerListAdapter(List<? extends ExpandableGroup> groups) {
      super(groups);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int type) {
      View view = UiHelper.inflateViewWithAttach(parent, R.layout.man_of_the_match_header,
          parent, false);

      return new TeamHeaderHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int type) {
      View view = UiHelper.inflateViewWithAttach(parent, R.layout.man_of_the_match_child,
          parent, false);

      return new PlayerRowHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childHolder, int p,
        ExpandableGroup group, int childIndex) {

      PlayerRowHolder holder = (PlayerRowHolder) childHolder;
      PlayersType playersType = (PlayersType) group;
      Players player = (Players) playersType.getItems().get(childIndex);

      // Only the first child of a group shows the column heading and divider. Both visibilities
      // are set in each branch because holders are reused and would otherwise keep the last row's
      // state.
      if (childIndex == 0) {
        holder.headingLayout.setVisibility(View.VISIBLE);
        holder.dividerView.setVisibility(View.VISIBLE);
        // Bowling groups relabel the shared columns as wickets, maidens and economy rate; any
        // other type gets the batting labels.
        if (player.getType().equalsIgnoreCase(Players.BOWL)) {
          holder.batsmanNameView.setText("Bowler");
          holder.batsmanFoursView.setText("W");
          holder.batsmanSixesView.setText("M");
          holder.batsmanSrView.setText("ER");
        } else {
          holder.batsmanNameView.setText("Batsman");
          holder.batsmanFoursView.setText("4s");
          holder.batsmanSixesView.setText("6s");
          holder.batsmanSrView.setText("SR");
        }
      } else {
        holder.dividerView.setVisibility(View.GONE);
        holder.headingLayout.setVisibility(View.GONE);
      }

      // An unknown contact leaves the name blank, and that blank text is what the confirmation
      // message later quotes.
      User user = findUserByContact(player.getUserId());
      holder.playerNameView.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
      holder.teamNameView.setText(AppUtils.capitalizeWords(player.getTeamName()));
      holder.runsView.setText(Integer.toString(player.getRuns()));
      holder.ballsView.setText(Integer.toString(player.getBalls()));
      // Only BAT rows show fours, sixes and strike rate; every other type fills the same three
      // views with wickets, maidens and economy rate. DecimalFormat("##.##") keeps at most two
      // decimals and drops trailing zeros, so 133.333 shows as 133.33 and 7.0 shows as 7.
      if (player.getType().equalsIgnoreCase(Players.BAT)) {
        holder.foursCountView.setText(Integer.toString(player.getFours()));
        holder.sixesCountView.setText(Integer.toString(player.getSixes()));
        holder.strikeRateView.setText(new DecimalFormat("##.##").format(player.getStrikeRate()));
      } else {
        holder.foursCountView.setText(Integer.toString(player.getWicket()));
        holder.sixesCountView.setText(Integer.toString(player.getMaiden()));
        holder.strikeRateView.setText(new DecimalFormat("##.##").format(player.getEconomyRate()));
      }

      // The listener is replaced on each bind so that a tap refers to the player now shown in this
      // holder.
      holder.momLayout.setOnClickListener(v -> confirmManOfTheMatch(holder, player, v));
    }

    /**
     * Builds a dialog that neither back nor an outside tap can close; Confirm runs
     * PlayerRemoveConfirm with this adapter and the tapped player.
     */
    public void confirmManOfTheMatch(PlayerRowHolder holder, final Players players, View v) {
      MaterialDialog.Builder builder = new MaterialDialog.Builder(DDViewTT1D107CricketScoreActivity.this);
      builder.cancelable = false;
      builder.canceledOnTouchOutside = false;
      // The quoted name is the text already shown in the row, not a fresh lookup.
      builder.content(
          new StringBuilder().append("Confirm \"").append(holder.playerNameView.getText())
              .append("\" as player of the match").toString());
      builder.positiveText = "Confirm";
      builder.negativeText = "Cancel";
      builder.onPositive(new PlayerRemoveConfirm(this, players));

      builder.build().show();
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder groupHolder, int p,
        ExpandableGroup group) {
      TeamHeaderHolder holder = (TeamHeaderHolder) groupHolder;
      // Only PlayersType groups get a title; a header bound from any other group keeps whatever
      // text its holder had.
      if (group instanceof PlayersType) {
        holder.teamNameView.setText(group.getTitle());
      }
    }

    public class PlayerRowHolder extends ChildViewHolder {

      public RelativeLayout momLayout;

      public LinearLayout headingLayout;
      public TextView batsmanNameView;
      public TextView batsmanFoursView;
      public TextView batsmanSixesView;
      public TextView batsmanSrView;

      public View dividerView;

      public LinearLayout dataLayout;
      public TextView playerNameView;
      public TextView teamNameView;
      public TextView runsView;
      public TextView ballsView;
      public TextView foursCountView;

      public TextView sixesCountView;

      public TextView strikeRateView;

      public PlayerRowHolder(View itemView) {
        super(itemView);

        momLayout = (RelativeLayout) itemView.findViewById(R.id.momMain_rl);

        headingLayout = (LinearLayout) itemView.findViewById(R.id.batsmanHeading);
        batsmanNameView = (TextView) itemView.findViewById(R.id.batsmanName);
        batsmanFoursView = (TextView) itemView.findViewById(R.id.batsmanFours);
        batsmanSixesView = (TextView) itemView.findViewById(R.id.batsmanSixes);
        batsmanSrView = (TextView) itemView.findViewById(R.id.batsmanSR);

        dividerView = itemView.findViewById(R.id.lineHeading);

        dataLayout = (LinearLayout) itemView.findViewById(R.id.batsmanData);
        playerNameView = (TextView) itemView.findViewById(R.id.name);
        teamNameView = (TextView) itemView.findViewById(R.id.teamName);
        runsView = (TextView) itemView.findViewById(R.id.run);
        ballsView = (TextView) itemView.findViewById(R.id.balls);
        foursCountView = (TextView) itemView.findViewById(R.id.four);

        sixesCountView = (TextView) itemView.findViewById(R.id.six);

        strikeRateView = (TextView) itemView.findViewById(R.id.sr);
      }
    }

    public class TeamHeaderHolder extends GroupViewHolder {

      public TextView teamNameView;
      public ImageView arrowView;

      public TeamHeaderHolder(View itemView) {
        super(itemView);

        teamNameView = (TextView) itemView.findViewById(R.id.list_item_team_name);
        arrowView = (ImageView) itemView.findViewById(R.id.list_item_genre_arrow);
      }

      /**
       * Both animations turn the arrow about its centre for 300 ms and hold the end angle through
       * setFillAfter. Collapse turns it from 180 to 360 degrees and expand turns it from 360 back
       * to 180, so each starts where the other ended.
       */
      @Override
      public void collapse() {

        RotateAnimation rotate = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(300);

        rotate.setFillAfter(true);

        arrowView.setAnimation(rotate);
      }

      @Override
      public void expand() {

        RotateAnimation rotate = new RotateAnimation(360f, 180f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(300);

        rotate.setFillAfter(true);

        arrowView.setAnimation(rotate);
      }
    }
  }

  /**
   * Lists one team's batsmen; the list passed in must be non-null, since getItemCount reads its
   * size directly.
   */
  public class BatsmanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Batsman> batsmen;

    public BatsmanListAdapter(List<Batsman> list, Context context) {
      this.batsmen = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
      final View view = UiHelper.inflateViewWithAttach(viewGroup,
          R.layout.cricket_batsman_layout, viewGroup, false);

      BatsmanRowHolder holder = new BatsmanRowHolder(view);

      return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {

      Batsman batsman = batsmen.get(i);
      final BatsmanRowHolder holder = (BatsmanRowHolder) v;

      UiHelper.showBatsmanName(batsman, holder.nameView);
      UiHelper.showBatsmanRuns(batsman, holder.runsView);
      UiHelper.showBatsmanBalls(batsman, holder.ballsView);
      UiHelper.showBatsmanBoundaries(batsman, holder.foursView);
      // When the sixes helper returns a value, the fall-of-wicket text is built between "(" and
      // ")"; when it returns null, the row shows "(not out)". The detail view is made visible in
      // both cases.
      String outDetail = UiHelper.showBatsmanSixesAndFallOfWicket(batsman, holder.sixesView);
      if (outDetail != null) {
        StringBuilder builder = UiHelper.newBuilderWithString("(");
        UiHelper.showBatsmanFallOfWicket(batsman, builder, ")", holder.outDetailView);
      } else {
        holder.outDetailView.setText("(not out)");
      }

      holder.outDetailView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
      return this.batsmen.size();
    }

    public class BatsmanRowHolder extends RecyclerView.ViewHolder {

      public TextView nameView;
      public TextView runsView;
      public TextView ballsView;
      public TextView foursView;
      public TextView sixesView;
      public TextView outDetailView;

      public BatsmanRowHolder(View itemView) {
        super(itemView);

        nameView = (TextView) itemView.findViewById(R.id.batsmanName);
        runsView = (TextView) itemView.findViewById(R.id.batsmanRuns);
        ballsView = (TextView) itemView.findViewById(R.id.batsmanBalls);
        foursView = (TextView) itemView.findViewById(R.id.batsmanFours);
        sixesView = (TextView) itemView.findViewById(R.id.batsmanSixes);
        outDetailView = (TextView) itemView.findViewById(R.id.outDetail);
      }
    }
  }

  /**
   * Reuses the batsman row layout, so its columns carry bowling figures. The runs column shows
   * overs and balls joined by ".", the balls column is always 0, the fours column shows the
   * bowler's runs and the sixes column shows wickets. The list passed in must be non-null.
   */
  public class BowlerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Bowler> bowlers;

    public BowlerListAdapter(List<Bowler> list, Context context) {
      this.bowlers = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
      final View view = UiHelper.inflateViewWithAttach(viewGroup,
          R.layout.cricket_batsman_layout, viewGroup, false);

      BowlerRowHolder holder = new BowlerRowHolder(view);

      return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {

      Bowler bowler = bowlers.get(i);
      BowlerRowHolder holder = (BowlerRowHolder) v;

      UiHelper.showBowlerName(bowler, holder.nameView);
      StringBuilder oversBuilder = new StringBuilder();
      String ballsSeparator = ".";
      UiHelper.showBowlerOversAndBalls(bowler, oversBuilder, ballsSeparator, holder.runsView);
      holder.ballsView.setText("0");
      UiHelper.showBowlerRuns(bowler, holder.foursView);
      UiHelper.showBowlerWickets(bowler, holder.sixesView);
    }

    @Override
    public int getItemCount() {
      return this.bowlers.size();
    }

    public class BowlerRowHolder extends RecyclerView.ViewHolder {

      public TextView nameView;
      public TextView runsView;
      public TextView ballsView;
      public TextView foursView;
      public TextView sixesView;

      public BowlerRowHolder(View itemView) {
        super(itemView);

        nameView = (TextView) itemView.findViewById(R.id.batsmanName);
        runsView = (TextView) itemView.findViewById(R.id.batsmanRuns);
        ballsView = (TextView) itemView.findViewById(R.id.batsmanBalls);
        foursView = (TextView) itemView.findViewById(R.id.batsmanFours);
        sixesView = (TextView) itemView.findViewById(R.id.batsmanSixes);
      }
    }
  }

  /**
   * Ends the activity after the inherited back handling.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  /**
   * Takes a View so it can serve as a click handler; bottomSheetDialog must be non-null when this
   * runs, because it is dismissed without a check.
   */
  public void dismissDialog(View v) {
    bottomSheetDialog.dismiss();
  }
}
