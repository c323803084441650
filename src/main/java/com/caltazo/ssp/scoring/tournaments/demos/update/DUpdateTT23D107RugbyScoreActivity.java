/*
 * Runs live scoring of a two-team rugby demo match inside a tournament, keeping one score card per
 * side and sending the combined card to the server after each change. onCreate reads the match and
 * tournament ids from the intent and starts the tournament load. Each 2, 3 or 5 point button opens
 * a player picker, and the chosen player's entry is appended to that side's card before saveScore
 * sends it. A save the server accepts triggers loadScoreCard, which replaces tournamentScore,
 * scoreCard, strokeCount and both side cards with the server's copy and rebuilds the two player
 * lists. Undo, result submission and the broadcast controls read and write these same shared
 * fields.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.RugbyDialogDismissCallback;
import scoring.update.callbacks.RugbyMatchSaveCallback;
import scoring.update.callbacks.RugbyScoreCallback;
import scoring.update.callbacks.RugbyTournamentLoadCallback;
import app.scoring.savers.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.ui.search.UsersSearchDialog;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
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

public class DUpdateTT23D107RugbyScoreActivity extends BroadcastActivity {

    /**
     * Lists of the left and right sides' scoring entries; each gets a new adapter on every
     * successful reload rather than an update to the old one.
     */
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore;
    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore;

    /**
     * Left-side scoring buttons, which onTeamLeftPointsClicked maps to 2, 3 or 5 points; saveScore
     * disables them, the right-side ones and undo while a save is pending.
     */
    @BindView(R.id.teamLeftPoint2)
    public TextView _teamLeftPoint2;
    @BindView(R.id.teamLeftPoint3)
    public TextView _teamLeftPoint3;
    @BindView(R.id.teamLeftPoint5)
    public TextView _teamLeftPoint5;

    @BindView(R.id.teamRightPoint2)
    public TextView _teamRightPoint2;
    @BindView(R.id.teamRightPoint3)
    public TextView _teamRightPoint3;
    @BindView(R.id.teamRightPoint5)
    public TextView _teamRightPoint5;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.undoAction)
    public Button _undoAction;

    /**
     * Every known player, searched by contact number when row adapters bind and when a team's
     * picker list is built; lookups find nothing while it is empty.
     */
    public List<User> users;
    public List<Team> teams;

    /**
     * Players offered by each side's picker. loadScoreCard adds a team's members here only when
     * the server has no card for that side yet.
     */
    public ArrayList<User> leftTeamUsers;
    public ArrayList<User> rightTeamUsers;

    /**
     * Teams whose member contact numbers fill the picker lists; a team still null when its side's
     * card is missing adds no one.
     */
    public Team leftTeam, rightTeam;

    /**
     * Payload for every save, carrying the match and tournament ids set in onCreate; loadScoreCard
     * swaps in the server's parsed copy, and the loadScoreCard failure path builds a fresh one.
     */
    public TournamentScore tournamentScore;
    /**
     * Combined card with the left side as the by card and the right side as the to card; each save
     * or submit path creates it if it is still null.
     */
    public D107RugbyScoreCard scoreCard;
    /**
     * Start empty in onCreate and are replaced by the server's objects on each successful reload,
     * so the goal and undo handlers edit whichever instances the last reload left.
     */
    public RugbyScoreCard leftScoreCard;
    public RugbyScoreCard rightScoreCard;

    /**
     * Running count of scoring entries across both sides: up one per goal, down one per undo, and
     * reset to the server's stroke number on each reload. Example: after strokes 1 to 4, a
     * right-side goal is stamped 5 and the combined card's stroke number becomes 5.
     */
    public int strokeCount;
    /**
     * Fall back to 0 and -1 when the intent lacks them; formatType is passed to the match result
     * saver in submitResult.
     */
    public int poolNo = 0, formatType = -1;
    public String matchId, tournamentId;

    /**
     * Records the match result once the final score is accepted on submitResult's direct path.
     */
    public MatchResultUpdater matchResultSaver;
    /**
     * Handed to the broadcast base class in startBroadcast; match also carries the winner id that
     * submitResult reads and that Edit clears.
     */
    public Tournaments tournament;
    public Matches match;
    public OrganizedMatches organizedMatches;
    /**
     * Stamped on each new entry for that side. loadScoreCard copies it from the card's position,
     * while the goal handlers raise only the card's own position, so goals added before the next
     * reload carry the same value.
     */
    public int leftPosition = 0;
    public int rightPosition;

    // No-op dialog action handler.
    public static void ignoreDialogAction(MaterialDialog dialog, DialogAction action) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_rugby_score);
        // Binding has to come before the layout manager setup below, which uses the bound
        // RecyclerViews.
        ButterKnife.bind(this);

        // Empty lists and cards are created up front so the pickers and goal handlers have
        // non-null targets before any server data arrives.
        users = new ArrayList<>();
        teams = new ArrayList<>();
        leftTeamUsers = new ArrayList<>();
        rightTeamUsers = new ArrayList<>();
        leftScoreCard = new RugbyScoreCard();
        rightScoreCard = new RugbyScoreCard();
        tournamentScore = new TournamentScore();

        // Each list needs its own layout manager, because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager leftTeamScoreLayoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(leftTeamScoreLayoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager rightTeamScoreLayoutManager = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(rightTeamScoreLayoutManager);
        _rightTeamPlayersScore.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }

            // Set even when the extra is absent, in which case the score carries a null match id.
            tournamentScore.setMatchId(matchId);

            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            // With no tournament id nothing is fetched and no progress dialog appears; otherwise
            // the load callback continues the setup.
            if (tournamentId != null) {
                dialogHelper.showProgress("Initializing...", false);
                RugbyTournamentLoadCallback rugbyTournamentLoadCallback = new RugbyTournamentLoadCallback(this);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, rugbyTournamentLoadCallback);
            }
        }
    }

    /**
     * Opens a player search over leftTeamUsers, and the goal is recorded only when a player is
     * picked. Example: strokeCount 4 and left goals 10, then a 3 point pick, gives a new entry
     * with stroke 5, goals 13, the card position up by one and strokeCount 5, after which the
     * whole two-side card is saved.
     */
    public void addLeftTeamGoal(int point) {
        UsersSearchDialog<User> searchDialog = new UsersSearchDialog<>(this, "Goal by", "Search players...", null, leftTeamUsers, (dlgBuilder, user, possition) -> {
            dlgBuilder.dismiss();

            strokeCount = strokeCount + 1;

            PlayerScores scores = new PlayerScores();
            scores.setGoalPoint(point);
            // The player is keyed by contact number, the same key the row adapters use to find the
            // user again.
            scores.setUserId(user.getContactNo());
            scores.setPosition(leftPosition);
            scores.setStrokeNo(strokeCount);

            List<PlayerScores> playerScoresList = leftScoreCard.getPlayerScores();
            // A card with no entries yet gets a fresh list, which is why the list is set back on
            // the card below.
            if (playerScoresList == null) {
                playerScoresList = new ArrayList<>();
            }

            // Add the new scores
            playerScoresList.add(scores);

            leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() + point);
            leftScoreCard.setPlayerScores(playerScoresList);
            leftScoreCard.setPosition(leftScoreCard.getPosition() + 1);

            if (scoreCard == null) {
                scoreCard = new D107RugbyScoreCard();
            }

            // Both sides go into the combined card, so each save carries the full match state and
            // not just the scoring side.
            scoreCard.setStrokeNo(strokeCount);
            scoreCard.setByRugbyScoreCard(leftScoreCard);
            scoreCard.setToRugbyScoreCard(rightScoreCard);
            tournamentScore.setD107RugbyScoreCard(scoreCard);
            saveScore(tournamentScore);
        });
        searchDialog.show();
    }

    /**
     * Maps the pressed button to its point value; any other id returns before the picker opens.
     */
    @OnClick({R.id.teamLeftPoint2, R.id.teamLeftPoint3, R.id.teamLeftPoint5})
    public void onTeamLeftPointsClicked(View view) {
        int point = 0;
        switch (view.getId()) {
            case R.id.teamLeftPoint5:
                point = 5;
                break;

            case R.id.teamLeftPoint3:
                point = 3;
                break;

            case R.id.teamLeftPoint2:
                point = 2;
                break;

            default:
                return;
        }

        addLeftTeamGoal(point);
    }

    /**
     * Mirror of addLeftTeamGoal for the right side, using rightTeamUsers, rightPosition and
     * rightScoreCard; the combined card still gets the left card as by and the right card as to.
     */
    public void addRightTeamGoal(int point) {

        UsersSearchDialog<User> searchDialog = new UsersSearchDialog<>(this, "Goal by", "Search players...", null, rightTeamUsers, (dlgBuilder, user, possition) -> {
            dlgBuilder.dismiss();

            strokeCount = strokeCount + 1;

            PlayerScores scores = new PlayerScores();
            scores.setGoalPoint(point);
            scores.setUserId(user.getContactNo());
            scores.setPosition(rightPosition);
            scores.setStrokeNo(strokeCount);

            List<PlayerScores> playerScoresList = rightScoreCard.getPlayerScores();
            if (playerScoresList == null) {
                playerScoresList = new ArrayList<>();
            }

            // Add the new scores
            playerScoresList.add(scores);

            rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() + point);
            rightScoreCard.setPlayerScores(playerScoresList);
            rightScoreCard.setPosition(rightScoreCard.getPosition() + 1);

            if (scoreCard == null) {
                scoreCard = new D107RugbyScoreCard();
            }

            scoreCard.setStrokeNo(strokeCount);
            scoreCard.setByRugbyScoreCard(leftScoreCard);
            scoreCard.setToRugbyScoreCard(rightScoreCard);
            tournamentScore.setD107RugbyScoreCard(scoreCard);
            saveScore(tournamentScore);
        });
        searchDialog.show();
    }

    /**
     * Same 2, 3 and 5 mapping as the left buttons, feeding addRightTeamGoal.
     */
    @OnClick({R.id.teamRightPoint2, R.id.teamRightPoint3, R.id.teamRightPoint5})
    public void onTeamLRightPointsClicked(View view) {
        int point = 0;
        switch (view.getId()) {
            case R.id.teamRightPoint5:
                point = 5;
                break;

            case R.id.teamRightPoint3:
                point = 3;
                break;

            case R.id.teamRightPoint2:
                point = 2;
                break;

            default:
                return;
        }

        addRightTeamGoal(point);
    }

    /**
     * Shows one row per side card in the winner confirmation dialog: team name and icon, total
     * goals and a winner marker.
     */
    public class TeamScoreAdapter extends RecyclerView.Adapter {
        public List<RugbyScoreCard> cards;

        public TeamScoreAdapter(List<RugbyScoreCard> cards) {
            this.cards = cards;
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            TeamScoreViewHolder teamScoreViewHolder = (TeamScoreViewHolder) holder;
            RugbyScoreCard card = cards.get(i);

            // Linear search of teams by the card's team id; with no match the row's name and icon
            // are not set.
            Team team = null;
            String teamId = card.getTeamId();
            if (teams != null && !teams.isEmpty()) {
                for (Team t : teams) {
                    if (t.getTeamId().equals(teamId)) {
                        team = t;
                        break;
                    }
                }
            }

            if (team != null) {
                // The team icon is loaded only when the helper returns non-null and the icon URL
                // is non-empty; otherwise the default team drawable is used.
                if (UiHelper.showTeamNameAndIcon(team, teamScoreViewHolder.playerName) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context).load(team.getTeamIcon()).into(teamScoreViewHolder.profile);
                } else {
                    teamScoreViewHolder.profile.setImageResource(R.drawable.team_icon_black_24dp);
                }
            }

            // For example, a card with 13 goals reads "Score : 13 goal".
            teamScoreViewHolder.playerScore.setText(new StringBuilder().append("Score : ").append(card.getTeamGoals()).append(" goal").toString());

            boolean winner = card.isWinner();
            // The medal layout is removed from layout entirely, not just hidden, for a side not
            // flagged as winner.
            teamScoreViewHolder.winnerLayout.setVisibility(winner ? View.VISIBLE : View.GONE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_rugby, null);
            return new TeamScoreViewHolder(itemView);
        }

        public class TeamScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public CircleImageView profile;
            public TextView winnerLabel;
            public RelativeLayout winnerLayout;
            public ImageView winnerMedal;

            public TeamScoreViewHolder(View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                profile = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * One row per scoring entry of the left side, in the order loadScoreCard sorted them; shares
     * its row layout with the right adapter.
     */
    public class LeftPlayerScoreAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public LeftPlayerScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            LeftPlayerViewHolder playerViewHolder = (LeftPlayerViewHolder) holder;
            PlayerScores ps = scores.get(i);
            // An entry whose contact number matches no user gets no name or picture set, but its
            // points are still shown.
            User user = findUserByContactNo(ps.getUserId());

            if (user != null) {
                // The profile picture loads only if the helper returns non-null and the URL is
                // non-empty. Otherwise the avatar follows gender: "Male" in any letter case gets
                // the male drawable, any other non-null value the female one, and a null gender
                // sets no image.
                if (UiHelper.showUserNameAndPic(user, playerViewHolder.playerName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(context).load(user.getProfilePic()).into(playerViewHolder.profile);
                } else {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            playerViewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            playerViewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                }
            }

            TextView textView = playerViewHolder.points;
            // The helper writes the entry's points after the "Points: " prefix.
            UiHelper.showRugbyGoalPoints(ps, new StringBuilder().append("Points: "), textView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new LeftPlayerViewHolder(itemView);
        }

        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public LeftPlayerViewHolder(View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profile = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Same binding as LeftPlayerScoreAdapter, applied to the right side's entries.
     */
    public class RightPlayerScoreAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public RightPlayerScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            RightPlayerViewHolder playerViewHolder = (RightPlayerViewHolder) holder;
            PlayerScores ps = scores.get(i);
            User user = findUserByContactNo(ps.getUserId());

            if (user != null) {
                if (UiHelper.showUserNameAndPic(user, playerViewHolder.playerName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(context).load(user.getProfilePic()).into(playerViewHolder.profile);
                } else {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            playerViewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            playerViewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                }
            }

            TextView textView = playerViewHolder.points;
            UiHelper.showRugbyGoalPoints(ps, new StringBuilder().append("Points: "), textView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new RightPlayerViewHolder(itemView);
        }

        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public RightPlayerViewHolder(View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profile = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Confirms removal of one entry from a side's list. team must be "challengedBy" for the left
     * card or "challengedTo" for the right; any other value just closes the dialog on Ok. Example:
     * left goals 13 and strokeCount 5, undoing a 3 point entry, gives goals 10 and strokeCount 4.
     * The card position is not lowered, and the request bypasses saveScore, so no buttons are
     * locked.
     */
    public void showUndoDialog(List<PlayerScores> scoresList, PlayerScores scores, String team) {
        // Not cancelable, so only Ok handling or Cancel can close it.
        MaterialDialog dlgBuilder = new MaterialDialog.Builder(this)
                .cancelable(false)
                .customView(R.layout.custom_undo_dialog, true)
                .positiveText("Ok")
                .negativeText("Cancel")
                .build();
        View customView = dlgBuilder.getCustomView();
        DotProgressBar dotProgressBar = customView.findViewById(R.id.dotProgress);

        // Listeners are set once the dialog shows, so Ok runs the custom handler and the dialog is
        // passed to the request callback while the dots show progress.
        dlgBuilder.setOnShowListener(dialog -> {
            dlgBuilder.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                dotProgressBar.setVisibility(View.VISIBLE);
                if (team.equals("challengedBy")) {
                    // An entry not found in the list stops here: nothing is changed or sent, the
                    // dots stay visible and the dialog stays open.
                    if (!scoresList.remove(scores))
                        return;
                    leftScoreCard.setPlayerScores(scoresList);
                    leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() - scores.getGoalPoint());
                    if (scoreCard == null) {
                        scoreCard = new D107RugbyScoreCard();
                    }

                    strokeCount = strokeCount - 1;
                    scoreCard.setStrokeNo(strokeCount);
                    // Only the by card is set on this path; the to card stays whatever scoreCard
                    // already held.
                    scoreCard.setByRugbyScoreCard(leftScoreCard);
                    tournamentScore.setD107RugbyScoreCard(scoreCard);

                    // Left undo reports to RugbyDialogDismissCallback and right undo to
                    // RugbyScoreCallback, each given this activity and the dialog.
                    SportsApiCalls.updateTournamentScore(tournamentScore, new RugbyDialogDismissCallback(this, dlgBuilder));
                } else {
                    if (team.equals("challengedTo")) {
                        if (!scoresList.remove(scores))
                            return;
                        rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() - scores.getGoalPoint());
                        rightScoreCard.setPlayerScores(scoresList);
                        if (scoreCard == null) {
                            scoreCard = new D107RugbyScoreCard();
                        }

                        strokeCount = strokeCount - 1;
                        scoreCard.setToRugbyScoreCard(rightScoreCard);
                        scoreCard.setStrokeNo(strokeCount);
                        tournamentScore.setD107RugbyScoreCard(scoreCard);
                        SportsApiCalls.updateTournamentScore(tournamentScore, new RugbyScoreCallback(this, dlgBuilder));
                    } else {
                        dlgBuilder.dismiss();
                    }
                }
            });

            // Cancel closes the dialog with no change to any card.
            dlgBuilder.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> dlgBuilder.dismiss());
        });

        dlgBuilder.show();
    }

    /**
     * Returns the first user whose contact number equals the given one, or null when none matches
     * or users is empty.
     */
    public User findUserByContactNo(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User ab : users) {
                if (ab.getContactNo().equals(contactNo)) {
                    return ab;
                }
            }
        }
        return null;
    }

    /**
     * Stops the broadcast through the base class.
     */
    @OnClick(R.id.endBroadcast)
    public void endBroadcast(View view) {
        startOrStopBroadcast(false);
    }

    /**
     * Disables every scoring and undo button so that no second goal or undo can be sent while this
     * save is in flight. The buttons come back once any reply or a network failure
     * arrives. Only the success path reloads the card from the server.
     */
    public void saveScore(TournamentScore tournamentScore) {
        _teamLeftPoint2.setEnabled(false);
        _teamLeftPoint3.setEnabled(false);
        _teamLeftPoint5.setEnabled(false);
        _teamRightPoint2.setEnabled(false);
        _teamRightPoint3.setEnabled(false);
        _teamRightPoint5.setEnabled(false);
        _undoAction.setEnabled(false);

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                enableScoreButtons();
                // Only code 200 with value "success" in any letter case reloads the card; a reply
                // without statusDetails or with another status leaves the local card as it is.
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                enableScoreButtons();
            }
        });
    }

    /**
     * Undoes the lock set at the top of saveScore for all seven buttons.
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
     * Fetches the stored result for matchId and tournamentId. On an accepted reply with a non-null
     * score it replaces tournamentScore, scoreCard, strokeCount and both side cards with the
     * parsed server copy, then redraws totals and player lists. Any local change the server does
     * not hold is lost by this replacement.
     */
    public void loadScoreCard() {
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    // Unlike saveScore, status fields are read here through the nested-JSON
                    // helpers.
                    int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                    String message = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = jsonObject.getAsJsonObject("data");
                        JsonElement scoreEl = data.get("score");

                        // A JSON null score means nothing is stored yet, so all local state is
                        // kept.
                        if (!scoreEl.isJsonNull()) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);

                            if (tournamentScore != null) {
                                // If the parsed score has no rugby card, the new tournamentScore
                                // is kept while the old side cards and strokeCount stay in place.
                                scoreCard = tournamentScore.getD107RugbyScoreCard();

                                if (scoreCard != null) {

                                    strokeCount = scoreCard.getStrokeNo();

                                    leftScoreCard = scoreCard.getByRugbyScoreCard();
                                    rightScoreCard = scoreCard.getToRugbyScoreCard();

                                    if (leftScoreCard != null) {

                                        UiHelper.showRugbyTeamGoals(leftScoreCard, _teamLeftScore);

                                        // Copied from the server, so the next left entry is
                                        // stamped with the server's position.
                                        leftPosition = leftScoreCard.getPosition();

                                        List<PlayerScores> playerScores = leftScoreCard.getPlayerScores();

                                        if (playerScores != null) {
                                            // Sorted in place by PlayerScores' own ordering; this
                                            // is the same list later goals append to.
                                            Collections.sort(playerScores);

                                            LeftPlayerScoreAdapter playerScoreAdapter = new LeftPlayerScoreAdapter(playerScores, context);
                                            // Setting the new adapter on the next line is what
                                            // draws the rows.
                                            playerScoreAdapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(playerScoreAdapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A missing side card becomes an empty one, and the team's
                                        // members are added to the existing picker list rather
                                        // than replacing it.
                                        leftScoreCard = new RugbyScoreCard();

                                        if (leftTeam != null) {
                                            List<String> leftTeamMembersList = leftTeam.getTeamMembers();
                                            List<User> leftTeamMembers = findUsersByContactNos(leftTeamMembersList);
                                            leftTeamUsers.addAll(leftTeamMembers);
                                        }
                                    }

                                    if (rightScoreCard != null) {
                                        UiHelper.showRugbyTeamGoals(rightScoreCard, _teamRightScore);

                                        rightPosition = rightScoreCard.getPosition();

                                        List<PlayerScores> playerScores = rightScoreCard.getPlayerScores();

                                        if (playerScores != null) {
                                            Collections.sort(playerScores);

                                            RightPlayerScoreAdapter playerScoreAdapter = new RightPlayerScoreAdapter(playerScores, context);
                                            playerScoreAdapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(playerScoreAdapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        rightScoreCard = new RugbyScoreCard();

                                        if (rightTeam != null) {
                                            List<String> rightTeamMembersList = rightTeam.getTeamMembers();
                                            List<User> rightTeamMembers = findUsersByContactNos(rightTeamMembersList);
                                            rightTeamUsers.addAll(rightTeamMembers);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // With no score card held yet, the stored score is left as it is.
                if (scoreCard == null)
                    return;
                // Otherwise a fresh score with the same ids and the current local cards and stroke
                // number is resent through saveScore. Its accepted reply triggers another fetch,
                // so this repeats until a fetch succeeds or a save is not accepted.
                tournamentScore = new TournamentScore();

                tournamentScore.setMatchId(matchId);
                tournamentScore.setTournamentId(tournamentId);

                scoreCard = new D107RugbyScoreCard();
                scoreCard.setStrokeNo(strokeCount);
                scoreCard.setByRugbyScoreCard(leftScoreCard);
                scoreCard.setToRugbyScoreCard(rightScoreCard);

                tournamentScore.setD107RugbyScoreCard(scoreCard);

                saveScore(tournamentScore);
            }
        });
    }

    /**
     * Collects each user whose contact number is in the given list, in the order of users rather
     * than of the list. contactNumbers must not be null; numbers with no matching user are
     * skipped, and an empty users list gives an empty result.
     */
    public List<User> findUsersByContactNos(List<String> contactNumbers) {
        ArrayList<User> participants = new ArrayList<>();
        if (users != null && !users.isEmpty()) {
            for (User ab : users) {
                if (contactNumbers.contains(ab.getContactNo())) {
                    participants.add(ab);
                }
            }
        }
        return participants;
    }

    /**
     * Toggles through the base class, hands it this screen's tournament and match, then reads idle
     * after the toggle: idle true starts the broadcast, false stops it.
     */
    @OnClick({R.id.startBroadcast})
    public void startBroadcast(View view) {
        super.toggle(view);
        super.tournaments = tournament;
        matches = match;
        startOrStopBroadcast(!idle);
    }

    /**
     * Sends the final score. With equal true it first shows both side cards in a confirmation
     * dialog with Edit and Submit; otherwise it saves at once and, if the server accepts, records
     * the match result and closes the screen. strokeCount is not written to scoreCard here, so the
     * card keeps whatever stroke number it already had.
     */
    public void submitResult(List<RugbyScoreCard> scoreCardList, boolean equal) {
        MaterialDialog builder;
        if (equal) {
            builder = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .customView(R.layout.winner_confirmation_dialog, true)
                    .build();

            View view = builder.getCustomView();
            RecyclerView winnersRecyclerView = view.findViewById(R.id.winnerRecyclerView);
            Button edit = view.findViewById(R.id.edit);
            Button submit = view.findViewById(R.id.submit);

            // The dialog's list uses its own layout manager, separate from the two score lists.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            winnersRecyclerView.setLayoutManager(layoutManager);
            winnersRecyclerView.setHasFixedSize(true);

            TeamScoreAdapter teamScoreAdapter = new TeamScoreAdapter(scoreCardList);
            winnersRecyclerView.setAdapter(teamScoreAdapter);
            // Edit clears the winner flags and winner id and closes the dialog, so scoring can
            // carry on.
            edit.setOnClickListener(view1 -> {
                // Clearing both flags and the winner id means a later submit starts without a
                // chosen winner.
                leftScoreCard.setWinner(false);
                rightScoreCard.setWinner(false);
                match.setWinnerId(null);
                builder.dismiss();
            });
            submit.setOnClickListener(view12 -> {
                builder.dismiss();
                dialogHelper.showProgress("Submitting result...", false);
                if (scoreCard == null) {
                    scoreCard = new D107RugbyScoreCard();
                }
                scoreCard.setByRugbyScoreCard(leftScoreCard);
                scoreCard.setToRugbyScoreCard(rightScoreCard);
                tournamentScore.setD107RugbyScoreCard(scoreCard);
                // Submit stops the broadcast before sending; RugbyMatchSaveCallback handles the
                // reply.
                startOrStopBroadcast(false);
                SportsApiCalls.updateTournamentScore(tournamentScore, new RugbyMatchSaveCallback(this));
            });

            builder.show();
        } else {
            dialogHelper.showProgress("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107RugbyScoreCard();
            }
            scoreCard.setByRugbyScoreCard(leftScoreCard);
            scoreCard.setToRugbyScoreCard(rightScoreCard);
            tournamentScore.setD107RugbyScoreCard(scoreCard);

            SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    if (jsonObject.has("statusDetails")) {
                        int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            // Both saver outcomes close the progress dialog and finish the
                            // activity; only success shows the toast.
                            matchResultSaver.saveMatchResult(formatType, organizedMatches, match, match.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                                @Override
                                public void onSaved(String id, int i) {
                                    dialogHelper.dismiss();
                                    Toast.makeText(context, "Match score saved", Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                                @Override
                                public void onError(Exception e) {
                                    dialogHelper.dismiss();
                                    finish();
                                }
                            });
                        } else {
                            // A rejected score, like a network failure below, only closes the
                            // progress dialog and keeps the screen open for another try.
                            dialogHelper.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    dialogHelper.dismiss();
                }
            });
        }
    }

    /**
     * Has a dialog button callback's shape with the list in front, and ignores the dialog and
     * action. Appends the left card then the right card, so they take the list's last two
     * positions, and submits directly without the confirmation dialog.
     */
    public void submitBothCards(List<RugbyScoreCard> cards, MaterialDialog dlgBuilder, DialogAction action) {
        cards.add(leftScoreCard);
        cards.add(rightScoreCard);
        submitResult(cards, false);
    }
}
