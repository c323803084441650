/*
 * Runs live scoring for one tournament basketball match between a left team and a right team, and
 * sends every change to the server as a whole TournamentScore. onCreate reads the match and
 * tournament ids from the intent and starts the tournament fetch. loadScoreCards pulls the saved
 * score and rebuilds the local cards, the stroke counter, the positions and the player lists from
 * it. Tapping a point view opens a player picker, adds an entry to that side's card and saves;
 * saveScore locks the controls until the reply comes back and reloads the score on success. The
 * undo, cancel and submit dialogs change the same shared cards, and the broadcast buttons pass the
 * match to the inherited streaming.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.BasketballMatchSaveCallback;
import app.scoring.callbacks4.BasketballTeam2UndoSaveCallback;
import app.scoring.callbacks4.BasketballScoreSavedCallback;
import app.scoring.callbacks4.BasketballTournamentCallback;
import app.scoring.matches.MatchResultUpdater;
import app.ui.search.UsersSearchDialog;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateTT23D107BasketballScoreActivity extends BroadcastActivity {
    /**
     * Pool number from the "poolNo" intent extra, or 0 when that extra is missing.
     */
    public int poolNo = 0;
    /**
     * Format type from the "formatType" intent extra, or -1 when that extra is missing.
     */
    public int formatType = -1;


    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    /**
     * There are six tappable point views, three per side. The click handlers map the Point2,
     * Point3 and Point5 ids to 1, 2 and 3 points, not to the numbers in the ids.
     */
    @BindView(R.id.teamRightPoint2)
    public TextView _teamRightPoint2;
    @BindView(R.id.teamRightPoint3)
    public TextView _teamRightPoint3;
    @BindView(R.id.teamRightPoint5)
    public TextView _teamRightPoint5;
    @BindView(R.id.teamLeftPoint2)
    public TextView _teamLeftPoint2;
    @BindView(R.id.teamLeftPoint3)
    public TextView _teamLeftPoint3;
    @BindView(R.id.teamLeftPoint5)
    public TextView _teamLeftPoint5;
    /**
     * Team totals, written by UiHelper.showBasketballTeamGoals from each loaded card.
     */
    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore;
    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore;
    /**
     * Per-player entry lists. Their adapters are rebuilt on every successful load.
     */
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    /**
     * Disabled together with the point views while a save is pending.
     */
    @BindView(R.id.undoAction)
    public Button _undoAction;

    /**
     * Both ids come from intent extras and keep their earlier value (null at start) when an extra
     * is absent. They key the match result fetch and are copied into the score that gets saved.
     */
    public String matchId;
    /**
     * Running count of scoring entries across both sides. It is loaded from the server card, goes
     * up by one for each added entry and down by one for each undo. Each new entry is stamped with
     * the raised value.
     */
    public int strokeNo;
    public String tournamentId;
    /**
     * Copied from each side's card position on load and stamped onto that side's next new entry.
     * Adding an entry raises the card's own position, so this field catches up only when a
     * successful save triggers the reload.
     */
    public int leftPosition = 0;
    public int rightPosition;

    /**
     * Handed, together with currentMatch, to the inherited broadcast fields in startBroadcast.
     */
    public Tournaments selectedTournament;

    public Configurations configurations2;
    /**
     * Searched by findTeam to label TeamScoreAdapter rows.
     */
    public List<Team> teams;
    /**
     * Players offered in each side's scorer picker. A new entry's user id is the picked user's
     * contact number.
     */
    public ArrayList<User> leftUsers;
    public ArrayList<User> rightUsers;
    /**
     * Lookup pool for findUser and filterUsers, matched by contact number.
     */
    public List<User> allUsers;
    /**
     * The left card is always stored as the "by" card and the right one as the "to" card of
     * d107ScoreCard, both when saving and when loading.
     */
    public BasketballScoreCard leftScoreCard, rightScoreCard;
    public Matches currentMatch;
    public Team leftTeam;
    public Team rightTeam;
    /**
     * Wrapper holding both cards plus the stroke count. It is created on first use when nothing
     * was loaded, and set into tournamentScore before every submit.
     */
    public D107BasketballScoreCard d107ScoreCard;
    /**
     * Request body for every submit. It starts with the intent's ids and is replaced by the
     * server's copy on each successful load.
     */
    public TournamentScore tournamentScore;
    public MatchResultUpdater matchResultUpdater;
    public OrganizedMatches organizedMatches;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark)); //status bar or the time bar at the top
        setContentView(R.layout.activity_update_tt23_d107_basketball_score);

        ButterKnife.bind(this);

        // Read from the inherited preference store. configurations2 stays null when nothing is
        // stored.
        Configurations configurations = (Configurations) preferenceStore.get("configurations");
        this.configurations2 = configurations;
        if (configurations != null) {
            configurations2.getWowza();
            configurations2.getBroadcastConfig();
        }

        // The lists and the empty cards exist before any fetch, so scoring and lookups have
        // objects to work on even when no saved score comes back.
        this.teams = new ArrayList<>();
        this.allUsers = new ArrayList<>();
        this.leftUsers = new ArrayList<>();
        this.rightUsers = new ArrayList<>();
        this.leftScoreCard = new BasketballScoreCard();
        this.rightScoreCard = new BasketballScoreCard();
        this.tournamentScore = new TournamentScore();

        // Each player list gets its own LinearLayoutManager, since a layout manager can serve only
        // one RecyclerView.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        this._leftTeamPlayersScore.setLayoutManager(layoutManager1);
        this._leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        this._rightTeamPlayersScore.setLayoutManager(layoutManager2);
        this._rightTeamPlayersScore.setHasFixedSize(true);
        if (this.getIntent() != null) {
            if (this.getIntent().getStringExtra("matchId") != null) {
                this.matchId = this.getIntent().getStringExtra("matchId");
            }
            // The ids are set on the score even when null, so a save made before any load still
            // carries whatever the intent gave.
            this.tournamentScore.setMatchId(this.matchId);
            this.poolNo = this.getIntent().getIntExtra("poolNo", 0);
            this.formatType = this.getIntent().getIntExtra("formatType", -1);
            if (this.getIntent().getStringExtra("tournamentId") != null) {
                this.tournamentId = this.getIntent().getStringExtra("tournamentId");
            }
            this.tournamentScore.setTournamentId(this.tournamentId);
            // Without a tournament id no fetch starts and the screen keeps its empty cards. With
            // one, a non-cancelable progress dialog shows and BasketballTournamentCallback
            // receives the reply.
            if (this.tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournament(this.tournamentId, new BasketballTournamentCallback(this));
            }
        }
    }


    /**
     * Replaces the local score state with the server's copy of this match. Nothing changes unless
     * statusDetails reports code 200 with the value "success" in any case, the score field is not
     * JSON null, and the parsed score holds a basketball card. onFailure leaves everything as it
     * was.
     */
    public void loadScoreCards() {
        SportsApiCalls.fetchMatchResult(this.matchId, this.tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement je = data.get("score");
                        if (!je.isJsonNull()) {
                            // The parsed object replaces the whole field, so the next save sends
                            // the server's ids and cards.
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);

                            if (tournamentScore != null) {
                                d107ScoreCard = tournamentScore.getD107BasketballScoreCard();
                                if (d107ScoreCard != null) {
                                    // The server's counter replaces the local one, and the next
                                    // entry gets this value plus one.
                                    strokeNo = d107ScoreCard.getStrokeNo();
                                    leftScoreCard = d107ScoreCard.getByBasketballScoreCard();
                                    rightScoreCard = d107ScoreCard.getToBasketballScoreCard();

                                    if (leftScoreCard != null) {
                                        UiHelper.showBasketballTeamGoals(leftScoreCard, _teamLeftScore);

                                        leftPosition = leftScoreCard.getPosition();
                                        List<PlayerScores> playerScores = leftScoreCard.getPlayerScores();
                                        if (playerScores != null) {
                                            // Sorts in place by PlayerScores' natural ordering, so
                                            // the card's own list is reordered too.
                                            Collections.sort(playerScores);
                                            // A new adapter is made on each load and holds the
                                            // sorted list itself.
                                            LeftPlayersAdapter playersAdapter = new LeftPlayersAdapter(playerScores, context);
                                            playersAdapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(playersAdapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // With no saved left card, an empty one is started and
                                        // tagged with the left team's id. The header and label get
                                        // the team name only in this branch.
                                        leftScoreCard = new BasketballScoreCard();
                                        if (leftTeam != null) {
                                            UiHelper.showTeamName(leftTeam, _teamNameLeft);
                                            UiHelper.showTeamName(leftTeam, _teamLeftLabel);
                                            leftScoreCard.setTeamId(leftTeam.getTeamId());
                                        }
                                    }

                                    // Same steps for the right side, which reads the "to" card.
                                    if (rightScoreCard != null) {
                                        UiHelper.showBasketballTeamGoals(rightScoreCard, _teamRightScore);

                                        rightPosition = rightScoreCard.getPosition();
                                        List<PlayerScores> playerScores = rightScoreCard.getPlayerScores();
                                        if (playerScores != null) {
                                            Collections.sort(playerScores);
                                            RightPlayersAdapter playersAdapter = new RightPlayersAdapter(playerScores, context);
                                            playersAdapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(playersAdapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        rightScoreCard = new BasketballScoreCard();
                                        if (rightTeam != null) {
                                            UiHelper.showTeamName(rightTeam, _teamNameRight);
                                            UiHelper.showTeamName(rightTeam, _teamRightLabel);
                                            rightScoreCard.setTeamId(rightTeam.getTeamId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Disables all six point buttons and undo while a save is in flight, to stop a second tap from
     * building on a card the server has not confirmed. They are re-enabled once the reply or a
     * failure comes back; only a successful status reloads the score.
     */
    public void saveScore(TournamentScore tournamentScore) {
        this._teamLeftPoint2.setEnabled(false);
        this._teamLeftPoint3.setEnabled(false);
        this._teamLeftPoint5.setEnabled(false);
        this._teamRightPoint2.setEnabled(false);
        this._teamRightPoint3.setEnabled(false);
        this._teamRightPoint5.setEnabled(false);

        _undoAction.setEnabled(false);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                enableScoreButtons();
            }

            @Override
            public void onSuccess(JsonObject response) {
                // A reply without statusDetails, or with any status other than 200 "success",
                // skips the reload. The buttons are still re-enabled below, and the locally
                // changed card stays in place.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && msg.equalsIgnoreCase("success")) {
                        // The reload overwrites the locally built cards with the server's, so the
                        // screen shows what was stored.
                        loadScoreCards();
                    }
                }
                enableScoreButtons();
            }
        });
    }

    /**
     * Reverses the disabling done at the start of saveScore. It runs on failure and after every
     * reply, so the controls unlock whichever way the request ends.
     */
    private void enableScoreButtons() {
        _teamLeftPoint2.setEnabled(true);
        _teamLeftPoint3.setEnabled(true);
        _teamLeftPoint5.setEnabled(true);
        _teamRightPoint2.setEnabled(true);
        _teamRightPoint3.setEnabled(true);
        _teamRightPoint5.setEnabled(true);
        _undoAction.setEnabled(true);
    }

    /**
     * Opens a search over leftUsers. Picking a player records an entry worth point and sends the
     * whole score. Example: with strokeNo 4, team goals 10 and point 2, the entry gets stroke 5,
     * the card's goals become 12, its position rises by one and the score is saved. The card is
     * changed before the request, and only a successful reply replaces it with the server copy.
     */
    public void addLeftTeamGoal(int point) {
        UsersSearchDialog<User> usersSearchDialog = new UsersSearchDialog<>(this, "Goal by",
                "Search players...", null, leftUsers, (dialog, user, position) -> {
                dialog.dismiss();
                strokeNo = strokeNo + 1;
                PlayerScores playerScores = new PlayerScores();
                playerScores.setGoalPoint(point);
                // Entries are keyed by the player's contact number, which findUser later matches
                // to show the name.
                playerScores.setUserId(user.getContactNo());
                // The stamped position is the field copied at load time, not the card's value
                // after the increment below.
                playerScores.setPosition(leftPosition);
                playerScores.setStrokeNo(strokeNo);
                List<PlayerScores> dScores = leftScoreCard.getPlayerScores();
                // A card loaded without entries gets a new list here, which is then set back on
                // the card.
                if (dScores == null) {
                    dScores = new ArrayList<>();
                }
                dScores.add(playerScores);
                leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() + point);
                leftScoreCard.setPlayerScores(dScores);
                leftScoreCard.setPosition(leftScoreCard.getPosition() + 1);
                // Both cards are set so the saved wrapper carries both sides, even on the first
                // entry.
                if (d107ScoreCard == null) {
                    d107ScoreCard = new D107BasketballScoreCard();
                }
                d107ScoreCard.setStrokeNo(strokeNo);
                d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
                d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
                tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
                saveScore(tournamentScore);
        });
        usersSearchDialog.show();
    }

    /**
     * Mirrors addLeftTeamGoal for the right side. It picks from rightUsers, stamps rightPosition
     * and updates rightScoreCard, while the shared strokeNo still rises by one.
     */
    public void addRightTeamGoal(int point) {
        UsersSearchDialog<User> usersSearchDialog = new UsersSearchDialog<>(this, "Goal by",
                "Search players...", null, rightUsers, (dialog, user, position) -> {
                dialog.dismiss();
                strokeNo = strokeNo + 1;
                PlayerScores playerScores = new PlayerScores();
                playerScores.setGoalPoint(point);
                playerScores.setUserId(user.getContactNo());
                playerScores.setPosition(rightPosition);
                playerScores.setStrokeNo(strokeNo);
                List<PlayerScores> dScores = rightScoreCard.getPlayerScores();
                if (dScores == null) {
                    dScores = new ArrayList<>();
                }
                dScores.add(playerScores);
                rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() + point);
                rightScoreCard.setPlayerScores(dScores);
                rightScoreCard.setPosition(rightScoreCard.getPosition() + 1);
                if (d107ScoreCard == null) {
                    d107ScoreCard = new D107BasketballScoreCard();
                }
                d107ScoreCard.setStrokeNo(strokeNo);
                d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
                d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
                tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
                saveScore(tournamentScore);
        });
        usersSearchDialog.show();
    }

    /**
     * Maps the tapped right-side view to points: teamRightPoint2 gives 1, teamRightPoint3 gives 2
     * and teamRightPoint5 gives 3. Any other id returns without opening the picker.
     */
    @OnClick
    public void onTeamLRightPointsClicked(View view) {
        int point;
        switch (view.getId()) {
            case R.id.teamRightPoint2:
                point = 1;
                break;
            case R.id.teamRightPoint3:
                point = 2;
                break;
            case R.id.teamRightPoint5:
                point = 3;

                break;
            default:
                return;
        }

        addRightTeamGoal(point);
    }

    /**
     * Left-side twin of the handler above, with the same 1, 2 and 3 mapping.
     */
    @OnClick
    public void onTeamLeftPointsClicked(View view) {
        int point;
        switch (view.getId()) {
            case R.id.teamLeftPoint2:
                point = 1;
                break;
            case R.id.teamLeftPoint3:
                point = 2;
                break;
            case R.id.teamLeftPoint5:
                point = 3;

                break;
            default:
                return;
        }
        addLeftTeamGoal(point);
    }

    /**
     * Linear search of allUsers by contact number. It returns the first match, or null when the
     * list is null, empty or has no match. Each user needs a non-null contact number, since equals
     * is called on it.
     */
    public User findUser(String contactNo) {
        if (allUsers != null && !allUsers.isEmpty()) {
            for (User user : allUsers) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Shows one row per team card with the team name, total and icon, and reveals the winner
     * marker for cards flagged as winner.
     */
    public class TeamScoreAdapter extends RecyclerView.Adapter<TeamScoreAdapter.TeamViewHolder> {

        public List<BasketballScoreCard> items;

        public TeamScoreAdapter(List<BasketballScoreCard> items) {
            this.items = items;
        }

        @Override
        public TeamScoreAdapter.TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent. RecyclerView attaches the row itself.
            View v = View.inflate(parent.getContext(), R.layout.score_preview_d107_squash, null);
            return new TeamScoreAdapter.TeamViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TeamScoreAdapter.TeamViewHolder holder, int position) {
            BasketballScoreCard teamScore = items.get(position);
            // When the card's team id is not in teams, the name is left unset and the default icon
            // is used.
            Team team = findTeam(teamScore.getTeamId());

            if (team != null)
                UiHelper.showTeamName(team, holder.name);
            // Example: a card with 12 team goals reads "Score : 12 goal".
            holder.score.setText(new StringBuilder().append("Score : ").append(teamScore.getTeamGoals()).append(" goal").toString());
            if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestTeamIconSized(team,
                        Glide.with(context),
                        R.drawable.team_icon_black_24dp);
                requestBuilder.into(holder.profile);
            } else {
                holder.profile.setImageResource(R.drawable.team_icon_black_24dp);
            }

            boolean isWinner = teamScore.isWinner();
            // Set on every bind in both cases, so a recycled row does not keep an earlier winner
            // marker.
            holder.winnerImageLayout.setVisibility(isWinner ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView name, score, winnerLabel;
            public RelativeLayout winnerImageLayout;
            public CircleImageView profile;

            public TeamViewHolder(View itemView) {
                super(itemView);
                this.name = itemView.findViewById(R.id.playerName);
                this.score = itemView.findViewById(R.id.playerScore);
                this.winnerLabel = itemView.findViewById(R.id.winnerLabel);
                this.profile = itemView.findViewById(R.id.playerProfile);
                this.winnerImageLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }

    }

    /**
     * Lists the left card's entries, one row per scoring entry. Each entry's contact number is
     * resolved to a user through findUser for the name and picture, and tapping the row, the name
     * or the picture opens that player's profile.
     */
    public class LeftPlayersAdapter extends RecyclerView.Adapter<LeftPlayersAdapter.PlayerViewHolder> {

        public List<PlayerScores> items;
        public Context context;

        public LeftPlayersAdapter(List<PlayerScores> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(PlayerViewHolder holder, int position) {
            PlayerScores playerScores = this.items.get(position);
            User user = findUser(playerScores.getUserId());
            // The picture is loaded only when a user was found, the name helper returned non-null
            // and the user has a profile picture. Otherwise a placeholder is chosen by gender,
            // where any value other than "Male" (in any case) gives the female one. With no
            // matching user, or one with no gender, the image view is not touched on this bind.
            if (user != null && UiHelper.showUserNameAndPic(user, holder.name) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user,
                        Glide.with(context),
                        R.drawable.male_profile_avator_black_24dp);
                requestBuilder.into(holder.profile);
            } else if (user != null && user.getGender() != null) {
                if (user.getGender().equalsIgnoreCase("Male")) {
                    holder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    holder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
            // The points text is built from this entry on a "Points: " prefix.
            UiHelper.showBasketballGoalPoints(playerScores, new StringBuilder().append("Points: "), holder.points);

            // All three views open the profile of this entry's player, keyed by contact number.
            holder.teamLayout.setOnClickListener(v -> openBuddyProfile(playerScores.getUserId()));
            holder.name.setOnClickListener(v -> openBuddyProfile(playerScores.getUserId()));
            holder.profile.setOnClickListener(v -> openBuddyProfile(playerScores.getUserId()));
        }

        @Override
        public LeftPlayersAdapter.PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = View.inflate(parent.getContext(), R.layout.players_score_d107_rugby, null);
            return new PlayerViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PlayerViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView profile;
            public TextView name, points;
            public RelativeLayout teamLayout;

            public PlayerViewHolder(View itemView) {
                super(itemView);
                this.name = itemView.findViewById(R.id.playerName);
                this.teamLayout = itemView.findViewById(R.id.teamLayout);
                this.profile = itemView.findViewById(R.id.profile);
                this.points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Binds rows the same way as LeftPlayersAdapter. loadScoreCards fills it from the right card's
     * sorted entries.
     */
    public class RightPlayersAdapter extends RecyclerView.Adapter<RightPlayersAdapter.PlayerViewHolder> {

        public List<PlayerScores> items;
        public Context context;

        public RightPlayersAdapter(List<PlayerScores> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(PlayerViewHolder holder, int position) {
            PlayerScores playerScores = this.items.get(position);
            User user = findUser(playerScores.getUserId());

            if (user != null && UiHelper.showUserNameAndPic(user, holder.name) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user,
                        Glide.with(context),
                        R.drawable.male_profile_avator_black_24dp);
                requestBuilder.into(holder.profile);
            } else if (user != null && user.getGender() != null) {
                if (user.getGender().equalsIgnoreCase("Male")) {
                    holder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    holder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
            UiHelper.showBasketballGoalPoints(playerScores, new StringBuilder().append("Points: "), holder.points);

            holder.teamLayout.setOnClickListener(v -> openBuddyProfile(playerScores.getUserId()));
            holder.name.setOnClickListener(v -> openBuddyProfile(playerScores.getUserId()));
            holder.profile.setOnClickListener(v -> openBuddyProfile(playerScores.getUserId()));
        }

        @Override
        public RightPlayersAdapter.PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = View.inflate(parent.getContext(), R.layout.players_score_d107_rugby, null);
            return new PlayerViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PlayerViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView profile;
            public TextView name, points;
            public RelativeLayout teamLayout;

            public PlayerViewHolder(View itemView) {
                super(itemView);
                this.name = itemView.findViewById(R.id.playerName);
                this.teamLayout = itemView.findViewById(R.id.teamLayout);
                this.profile = itemView.findViewById(R.id.profile);
                this.points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Starts the profile screen with the contact number passed as the "contactNo" extra.
     */
    public void openBuddyProfile(String contactNo) {
        Intent intent = new Intent(this.context, BuddiesProfileActivity.class);
        Bundle extras = new Bundle();
        extras.putString("contactNo", contactNo);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Dialog handler that drops the result. Both winner flags are cleared on the local cards only,
     * with no request, so a later save sends both sides as not winner.
     */
    public void cancelResult(MaterialDialog dialog, View v) {
        dialog.dismiss();
        rightScoreCard.setWinner(false);
        leftScoreCard.setWinner(false);
    }

    /**
     * Dialog handler that sends the final result. Both cards, with whatever winner flags they
     * hold, go into the wrapper and the score, and BasketballMatchSaveCallback handles the reply
     * behind a non-cancelable progress dialog. strokeNo is not written here, so the wrapper keeps
     * its last stored value.
     */
    public void submitResult(MaterialDialog dialog, View v) {
        dialog.dismiss();
        dialogHelper.show("Submitting result...", false);
        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BasketballScoreCard();
        }
        d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
        d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
        this.tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
        // Streaming stops before the request is sent, whatever its outcome.
        super.setStreaming(false);
        SportsApiCalls.submitTournamentScore(tournamentScore, new BasketballMatchSaveCallback(this));
    }

    /**
     * Same linear search as findUser, over teams by team id. It returns null when there is no
     * match, and each team needs a non-null id.
     */
    Team findTeam(String teamId) {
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
     * Returns a new list of the users whose contact number is in the given list, in allUsers
     * order. It is empty when no users are loaded. Example: ids [a, c] against users a, b, c give
     * a then c. Repeated ids in the argument do not repeat users. The argument must be non-null
     * whenever users are loaded.
     */
    public List<User> filterUsers(List<String> contactNo) {
        if (allUsers != null && !allUsers.isEmpty()) {
            List<User> filteredUsers = new ArrayList<>();
            for (User user : allUsers) {
                if (contactNo.contains(user.getContactNo())) {
                    filteredUsers.add(user);
                }
            }
            return filteredUsers;
        }
        return new ArrayList<>();
    }

    @OnClick
    public void endBroadcast(View v) {
        setStreaming(false);
    }

    /**
     * Toggles the inherited pause state first. It then hands the selected tournament and current
     * match to the inherited broadcast fields before streaming is switched, and streaming runs
     * when paused is false after the toggle.
     */
    @OnClick
    public void startBroadcast(View v) {
        super.toggle(v);
        tournament = selectedTournament;
        matches = this.currentMatch;
        setStreaming(!paused);
    }


    /**
     * Asks to confirm removing entry p from items for the side named by value: "challengedBy" is
     * the left card, "challengedTo" the right, and anything else just closes. Confirming removes
     * p, takes its points off that team's total, steps strokeNo back by one and submits. The
     * dialog stays open with Ok disabled and the dots showing, and it is handed to the save
     * callback. Example: right goals 12, p worth 3 and strokeNo 5 give goals 9 and stroke 4.
     */
    public void showUndoDialog(List<PlayerScores> items, PlayerScores p, String value) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .customView(R.layout.custom_undo_dialog, true)
                .positiveText("Ok")
                .negativeText("Cancel")
                .build();
        DotProgressBar progressBar = (DotProgressBar) materialDialog.getCustomView().findViewById(R.id.dotProgress);
        // The button listeners are set once the dialog shows and replace any the builder put on
        // the buttons, so tapping Ok does not close the dialog by itself.
        materialDialog.setOnShowListener(dialogInterface -> {
            materialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v ->
            {
                progressBar.setVisibility(View.VISIBLE);
                v.setEnabled(false);
                if (value.equals("challengedBy")) {
                    items.remove(p);
                    leftScoreCard.setPlayerScores(items);
                    leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() - p.getGoalPoint());
                    if (d107ScoreCard == null) {
                        d107ScoreCard = new D107BasketballScoreCard();
                    }
                    // Pre-decrement: the field drops first and the lowered value is what gets
                    // stored.
                    d107ScoreCard.setStrokeNo(--strokeNo);
                    // Only the changed side is set on the wrapper here. The other side keeps
                    // whatever the wrapper already held.
                    d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
                    tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
                    // Inside the lambda, this is the activity, so the callback gets the activity
                    // plus the open dialog.
                    SportsApiCalls.submitTournamentScore(tournamentScore, new BasketballScoreSavedCallback(this, materialDialog));
                } else if (value.equals("challengedTo")) {
                    items.remove(p);
                    rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() - p.getGoalPoint());
                    rightScoreCard.setPlayerScores(items);
                    if (d107ScoreCard == null) {
                        d107ScoreCard = new D107BasketballScoreCard();
                    }
                    d107ScoreCard.setStrokeNo(--strokeNo);
                    d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
                    tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
                    // The right-side undo uses its own callback type.
                    SportsApiCalls.submitTournamentScore(tournamentScore, new BasketballTeam2UndoSaveCallback(this, materialDialog));
                } else {
                    materialDialog.dismiss();
                }
            });

            // Cancel closes the dialog without touching items, the cards or strokeNo.
            materialDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> materialDialog.dismiss());
        });
        materialDialog.show();

    }

}
