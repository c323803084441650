/*
 * Shows a live rugby challenge score with each team's player points in two lists. onCreate binds
 * the views, gives each player list its own vertical layout manager and reads the match and
 * challenge ids from the intent. When a challenge id exists, it loads the score through loadScore
 * and repeats that with refreshRunnable until onDestroy removes it. The RugbyScoreResponseHandler
 * is given this activity, and with it the public fields, lists and showMatchNotStarted. The two
 * inner adapters look up each player in users through findUser, and they open a profile through
 * openProfile when a row is tapped.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.RugbyScoreResponseHandler;
import app.broadcast.live.LivePlayerActivity;
import app.ui.util.UiHelper;
import app.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ViewD107RugbyScoringActivity extends LivePlayerActivity {
    public String challengeType;
  @BindView(R.id.teamNameLeft)
  public TextView _teamNameLeft;
  @BindView(R.id.teamLeftLabel)
  public TextView _teamLeftLabel;
  @BindView(R.id.teamLeftScore)
  public TextView _teamLeftGoals;
  @BindView(R.id.teamLeftAction)
  public ImageView _teamLeftAction;
  @BindView(R.id.teamLeftActionLabel)
  public TextView _teamLeftActionLabel;
  @BindView(R.id.teamNameRight)
  public TextView _teamNameRight;
  @BindView(R.id.teamRightLabel)
  public TextView _teamRightLabel;
  @BindView(R.id.teamRightScore)
  public TextView _teamRightGoals;
  @BindView(R.id.teamRightAction)
  public ImageView _teamRightAction;
  @BindView(R.id.teamRightActionLabel)
  public TextView _teamRightActionLabel;
  @BindView(R.id.leftTeamPlayersScore)
  public RecyclerView _leftTeamPlayersScore;
  @BindView(R.id.rightTeamPlayersScore)
  public RecyclerView _rightTeamPlayersScore;
  @BindView(R.id.resultCardView)
  public CardView _resultCardView;
  @BindView(R.id.goalCardView)
  public CardView _goalCardView;
  @BindView(R.id.matchNotStarted_rl)
  public RelativeLayout _matchNotStarted_rl;

  public String matchId, unusedText, challengeId;
  public PreferenceStore session;
  public Context context;
  public D107RugbyScoreCard scoreCard;
  public ChallengeScore challengeScore;
  public RugbyScoreCard leftScoreCard, rightScoreCard;
  public Handler handler = new Handler();
  public List<User> users;
  public List<Team> teams;
  /**
   * Read from the session once in onCreate; openProfile compares a tapped player's contact number
   * with it.
   */
  public User currentUser;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));//status bar color
    setContentView(R.layout.activity_view_d107_rugby_scoring);
    ButterKnife.bind(this);
    context = getApplicationContext();
    session = new PreferenceStore(context);
    currentUser = (User) session.get("user");
    users = new ArrayList<>();
    teams = new ArrayList<>();
    // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be attached
    // to two RecyclerViews at once; RecyclerView throws if it is.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    _leftTeamPlayersScore.setLayoutManager(linearLayoutManager);
    // Tells the RecyclerView that its own size does not depend on the adapter's contents, which
    // lets it skip a full relayout when items change.
    _leftTeamPlayersScore.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
    _rightTeamPlayersScore.setLayoutManager(linearLayoutManager1);
    _rightTeamPlayersScore.setHasFixedSize(true);
    if (getIntent() != null) {
      if (getIntent().getStringExtra("matchId") != null) {
        // The match id is also stored in the inherited broadcastId field.
        matchId = broadcastId = getIntent().getStringExtra("matchId");
      }
      if (getIntent().getStringExtra("challengeId") != null) {
        challengeId = getIntent().getStringExtra("challengeId");
      }
      // Score loading and polling start only when the intent carries a challenge id.
      if (challengeId != null) {
        loadScore();
        handler.post(refreshRunnable);
      }
    }
  }

  // Reloads the challenge score every 5 seconds
  public Runnable refreshRunnable = new Runnable() {
    public void run() {
      // A thrown exception skips postDelayed, so after any failure of loadScore the loop is not
      // rescheduled.
      try {
        loadScore();
        handler.postDelayed(this, 5000);
      } catch (Exception ignored) {

      }
    }
  };


  /**
   * Returns the first user in users whose contact number equals contactNumber, or null when the
   * list is empty or nothing matches. The adapters pass a player's user id here, so a player is
   * found only when that id equals a user's contact number.
   */
  public User findUser(String contactNumber) {
    if (users != null && !users.isEmpty()) {
      for (User user : users) {
        if (user.getContactNo().equals(contactNumber)) {
          return user;
        }
      }
    }
    return null;
  }

  /**
   * Linear search of teams by team id, where the first match wins; returns null for an empty list
   * or no match.
   */
  public Team findTeam(String teamId) {
    if (teams != null && !teams.isEmpty()) {
      for (Team team : teams) {
        if (team.getTeamId().equals(teamId)) {
          return team;
        }
      }
    }
    return null;
  }

  /**
   * Compares the tapped number with the signed-in user's number. A match opens the own profile
   * screen with no extras; any other number opens the buddy profile screen with the number under
   * the key contactNo. Relies on currentUser having been read in onCreate.
   */
  public void openProfile(String contactNumber) {
    if (contactNumber.equals(currentUser.getContactNo())) {
      Intent intent = new Intent(context, MyProfileActivity.class);
      startActivity(intent);
    } else {
      Intent intent = new Intent(context, BuddiesProfileActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("contactNo", contactNumber);
      intent.putExtras(bundle);
      startActivity(intent);
    }
  }

  /**
   * Inner rather than static, so its rows can call the activity's findUser and openProfile; it
   * renders the left team's players from the list it is given, one row per entry.
   */
  public class LeftTeamScoresAdapter extends RecyclerView.Adapter<LeftTeamScoresAdapter.LeftPlayerViewHolder> {
    public List<PlayerScores> players;
    public Context context;

    public LeftTeamScoresAdapter(List<PlayerScores> players, Context context) {
      this.players = players;
      this.context = context;
    }

    @Override
    public LeftPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
      LeftPlayerViewHolder vh = new LeftPlayerViewHolder(v);
      return vh;
    }

    @Override
    public void onBindViewHolder(LeftPlayerViewHolder holder, int position) {
      PlayerScores player = players.get(position);
      // A player missing from users gives null here; the name, picture and default avatar are
      // then skipped.
      User user = findUser(player.getUserId());
      // Glide loads the profile picture only when the user is found, showUserNameAndPic returns
      // non-null and the picture field is not empty; the male avatar resource is passed along as
      // well. Otherwise a known gender picks an avatar: Male in any letter case gives the male
      // one, and every other value gives the female one.
      if (user != null && UiHelper.showUserNameAndPic(user, holder.playerName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
        ((RequestBuilder<?>) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp))
            .into(holder.profileImage);
      } else if (user != null && user.getGender() != null) {
        if (user.getGender().equalsIgnoreCase("Male")) {
          holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
        } else {
          holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
        }
      }
      // Shows the player's goal points after a fixed prefix, so a value of 7 becomes Points: 7.
      holder.points.setText(new StringBuilder().append("Points: ").append(player.getGoalPoint()).toString());
      // Row, name and picture all open the same profile, keyed by the player's user id used as a
      // contact number.
      holder.teamLayout.setOnClickListener(view -> openProfile(player.getUserId()));
      holder.playerName.setOnClickListener(view -> openProfile(player.getUserId()));
      holder.profileImage.setOnClickListener(view -> openProfile(player.getUserId()));
    }

    @Override
    public int getItemCount() {
      return players.size();
    }

    /**
     * Holds the four child views of one row, found by id once so that binding does not search the
     * row again.
     */
    public class LeftPlayerViewHolder extends RecyclerView.ViewHolder
    {
      public TextView playerName, points;
      public RelativeLayout teamLayout;
      public CircleImageView profileImage;

      public LeftPlayerViewHolder(View itemView) {
        super(itemView);
        playerName = itemView.findViewById(R.id.playerName);
        teamLayout = itemView.findViewById(R.id.teamLayout);
        profileImage = itemView.findViewById(R.id.profile);
        points = itemView.findViewById(R.id.points);
      }
    }
  }

  /**
   * Same rendering as LeftTeamScoresAdapter, applied to the right team's list: same row layout,
   * lookups, avatar choice, points text and profile clicks.
   */
  public class RightTeamScoresAdapter extends RecyclerView.Adapter<RightTeamScoresAdapter.RightPlayerViewHolder> {
    public List<PlayerScores> players;
    public Context context;

    public RightTeamScoresAdapter(List<PlayerScores> players, Context context) {
      this.players = players;
      this.context = context;
    }

    @Override
    public RightPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
      RightPlayerViewHolder vh = new RightPlayerViewHolder(v);
      return vh;
    }

    @Override
    public void onBindViewHolder(RightPlayerViewHolder holder, int position) {
      PlayerScores player = players.get(position);
      // A player missing from users gives null here, for which the name, picture and default
      // avatar are skipped.
      User user = findUser(player.getUserId());
      // Same three-way choice as the left adapter: a loaded picture, a gender avatar, or nothing
      // when the user is not found.
      if (user != null && UiHelper.showUserNameAndPic(user, holder.playerName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
        ((RequestBuilder<?>) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp))
            .into(holder.profileImage);
      } else if (user != null && user.getGender() != null) {
        if (user.getGender().equalsIgnoreCase("Male")) {
          holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
        } else {
          holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
        }
      }
      // Built as Points: followed by the goal point value, so a value of 12 shows Points: 12.
      holder.points.setText(new StringBuilder().append("Points: ").append(player.getGoalPoint()).toString());
      holder.teamLayout.setOnClickListener(view -> openProfile(player.getUserId()));
      holder.playerName.setOnClickListener(view -> openProfile(player.getUserId()));
      holder.profileImage.setOnClickListener(view -> openProfile(player.getUserId()));
    }

    @Override
    public int getItemCount() {
      return players.size();
    }

    /**
     * Caches the row's name, points, layout and picture views for reuse across binds.
     */
    public class RightPlayerViewHolder extends RecyclerView.ViewHolder
    {
      public TextView playerName, points;
      public RelativeLayout teamLayout;
      public CircleImageView profileImage;

      public RightPlayerViewHolder(View itemView) {
        super(itemView);
        playerName = itemView.findViewById(R.id.playerName);
        teamLayout = itemView.findViewById(R.id.teamLayout);
        profileImage = itemView.findViewById(R.id.profile);
        points = itemView.findViewById(R.id.points);
      }
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the 5-second reload loop; without this the runnable keeps reposting after the activity
    // is destroyed.
    handler.removeCallbacks(refreshRunnable);
  }

  /**
   * Static helper that takes the activity: it reveals the not-started layout and removes both the
   * result card and the goal card from the layout with GONE.
   */
  public static void showMatchNotStarted(ViewD107RugbyScoringActivity context) {
    context._matchNotStarted_rl.setVisibility(View.VISIBLE);
    context._resultCardView.setVisibility(View.GONE);
    context._goalCardView.setVisibility(View.GONE);
  }

  /** Reads the challenge's score (challenges/get-score); the demo screen reads the demo routes. */
  public void loadScore() {
    SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new RugbyScoreResponseHandler(ViewD107RugbyScoringActivity.this));
  }
}
