/*
 * Lets a scorer record goals and cards for the two sides of a tournament match and keeps the
 * server copy of the score card current after every entry. onCreate reads the match and tournament
 * ids from the intent and starts a schedule fetch. loadMatchScore pulls the stored TournamentScore
 * and rebuilds the by and to team cards, the stroke counter and the two player lists. recordScore
 * appends one PlayerScores entry with the next stroke number and hands the whole score to
 * submitScore, which locks the action buttons until the server answers and reloads on success.
 * showUndoDialog takes the last entry back out, and submitResult sends the final card and either
 * previews it or saves the match result and closes the screen. All of these read and write the
 * same shared fields: tournamentScore, d106ScoreCard, byTeamScoreCard, toTeamScoreCard and
 * strokeNo.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scoring.matches.callbacks.MatchSaveCallback;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.MatchSaveListener;
import scoring.update.callbacks.TournamentLoadListener;
import scoring.update.callbacks.Tt23d106SaveCallback;
import scoring.update.callbacks.Tt23d106ScoreDialogCallback;
import app.scoring.savers.MatchResultUpdater;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The by side is drawn on the left (teamLeftGoals, leftTeamPlayersScore) and the to side on the
 * right; every score path below keeps that pairing.
 */
public class DUpdateTT23D106ScoreActivity extends BroadcastActivity {
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.teamLeftGoals)
    public TextView _teamLeftGoals;
    @BindView(R.id.teamRightGoals)
    public TextView _teamRightGoals;
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.cardLeftAction)
    public ImageView _cardLeftAction;
    @BindView(R.id.cardRightAction)
    public ImageView _cardRightAction;

    /**
     * Handed to the broadcast base in startBroadcast and passed, with its winner id, to
     * matchService when a result is saved.
     */
    public Matches match;
    public Team byTeam, toTeam;
    /**
     * Pool number from the intent; 0 when the extra is absent.
     */
    public int poolNo = 0;
    public TournamentScore tournamentScore;
    public String matchId;
    public String tournamentId;
    /**
     * Created on demand by recordScore, the undo dialog and submitResult when still null, and
     * replaced by the server copy on every reload.
     */
    public D106ScoreCard d106ScoreCard;
    /**
     * Lookup source for findUserByContact and getUsersByContactNumbers; both match players by
     * contact number.
     */
    public List<User> allUsers;
    public List<Team> teams;
    /**
     * Per-player merged entries, refilled by loadMatchScore only when the sport is football;
     * PlayerCardsAdapter reads them to decide which card buttons a player still gets.
     */
    public List<PlayerScores> byPlayerScores;
    public List<PlayerScores> toPlayerScores;
    /**
     * Mutated in place by recordScore and the undo dialog, then replaced wholesale each time
     * loadMatchScore parses a stored score.
     */
    public TeamScoreCard byTeamScoreCard, toTeamScoreCard;
    /**
     * Rows shown by PlayerCardsAdapter for the by and to sides respectively.
     */
    public ArrayList<User> byTeamUsers;
    public ArrayList<User> toTeamUsers;
    /**
     * Running count of recorded entries: recordScore adds one, undo subtracts one, and a reload
     * resets it to the server's value so numbering continues from there.
     */
    public int strokeNo;
    public Tournaments tournament;
    /**
     * Stays -1 when the intent carries no formatType; passed to updateMatchResult when the result
     * is saved.
     */
    public int formatType = -1;
    @BindView(R.id.matchClock)
    public TextView _matchTimer;
    public OrganizedMatches organizedMatches;
    @BindView(R.id.undoAction)
    public Button _undoAction;
    /**
     * Used only on submitResult's direct path to save the match result after the score upload
     * succeeds.
     */
    public MatchResultUpdater matchService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because the @BindView fields are looked up
        // in the inflated layout; every view use below depends on that order.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d106_score);
        ButterKnife.bind(this);
        // Lists and score cards start empty rather than null, so adapters, lookups and recordScore
        // work before the first reload brings server data.
        tournamentScore = new TournamentScore();
        allUsers = new ArrayList<User>();
        teams = new ArrayList<Team>();
        byTeamUsers = new ArrayList<User>();
        toTeamUsers = new ArrayList<User>();
        byTeamScoreCard = new TeamScoreCard();
        toTeamScoreCard = new TeamScoreCard();
        byPlayerScores = new ArrayList<PlayerScores>();
        toPlayerScores = new ArrayList<PlayerScores>();
        // Each RecyclerView gets its own LinearLayoutManager; Android does not allow one layout
        // manager to be attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        _leftTeamPlayersScore.setLayoutManager(layoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.context);
        _rightTeamPlayersScore.setLayoutManager(layoutManager2);
        _rightTeamPlayersScore.setHasFixedSize(true);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            // Runs even when the matchId extra is missing, leaving the score's match id null.
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            // The schedule fetch, and the loading dialog before it, happen only when a
            // tournamentId extra is present; without it the screen stays unloaded.
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                tournamentScore.setTournamentId(tournamentId);
                if (tournamentId != null) {
                    dialogHelper.showLoadingDialog("Initializing...", false);
                    // TournamentLoadListener receives this activity, so the reply is applied back
                    // onto the fields above.
                    SportsApiCalls.fetchTournamentSchedule(tournamentId, new TournamentLoadListener(this));
                }
            }
        }
    }

    @OnClick(R.id.endBroadcast)
    public void endBroadcast(View view) {
        // Stops the broadcast directly, without toggling first.
        startOrStopBroadcast(false);
    }

    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        // Toggle runs first, then the base fields get this match and tournament before the
        // broadcast state is set to the inverse of idle.
        super.toggle(view);
        super.tournaments = tournament;
        matches = match;
        startOrStopBroadcast(!idle);
    }

    /**
     * Appends one event for a side and uploads the whole score. A team key equal to "by" in any
     * case goes to the by card; any other value goes to the to card. A goal stores goal points 1
     * and raises team goals; a card stores goal points 0 with the given card type and leaves team
     * goals alone. Example: strokeNo 4 and a by goal with team goals 2 gives an entry with stroke
     * 5 and by goals 3.
     */
    public final void recordScore(String team, String playerId, boolean hasScored, int withCard) {
        strokeNo += 1;
        PlayerScores playerScore = new PlayerScores();
        playerScore.setUserId(playerId);
        playerScore.setStrokeNo(strokeNo);
        if (hasScored) {
            playerScore.setGoalPoints(1);
        } else {
            playerScore.setGoalPoints(0);
            playerScore.setCardType(withCard);
        }
        List<PlayerScores> savedScores;
        if (team.equalsIgnoreCase("by"))
            savedScores = byTeamScoreCard.getPlayerScores();
        else
            savedScores = toTeamScoreCard.getPlayerScores();

        // A team card that has never held entries returns a null list, so a new one is made and
        // then stored back on the card below.
        if (savedScores == null) savedScores = new ArrayList<>();
        savedScores.add(playerScore);
        if (team.equalsIgnoreCase("by")) {
            if (hasScored) byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals() + 1);
            byTeamScoreCard.setPlayerScores(savedScores);
        } else {
            if (hasScored) toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals() + 1);
            toTeamScoreCard.setPlayerScores(savedScores);
        }
        // The card's stroke number and both team cards are rewritten on each call, so the uploaded
        // score always reflects the in-memory state.
        if (d106ScoreCard == null) d106ScoreCard = new D106ScoreCard();
        d106ScoreCard.setStrokeNo(strokeNo);
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
        tournamentScore.setD106ScoreCard(d106ScoreCard);
        // submitScore locks the buttons and, on a 200 "success" reply, reloads, which replaces
        // these local objects with the server copy.
        submitScore(tournamentScore);
    }

    /**
     * Keeps every loaded user whose contact number appears in userIds; the result follows the
     * order of allUsers, not of userIds, and is empty when no users are loaded.
     */
    public List<User> getUsersByContactNumbers(List<String> userIds) {
        ArrayList<User> playersOnTeam = new ArrayList<>();
        if (allUsers != null && !allUsers.isEmpty()) {
            for (User loadedUser : allUsers) {
                if (userIds.contains(loadedUser.getContactNo())) {
                    playersOnTeam.add(loadedUser);
                }
            }
        }
        return playersOnTeam;
    }

    /**
     * Starts a fresh TournamentScore carrying only the two ids and a D106ScoreCard holding the
     * current team cards, with no stroke number set. loadMatchScore calls it when the stored score
     * is JSON null; the reload after a successful upload then finds a score.
     */
    public void pushEmptyScoreCard() {
        tournamentScore = new TournamentScore();
        tournamentScore.setMatchId(matchId);
        tournamentScore.setTournamentId(tournamentId);
        D106ScoreCard emptyScoreCard = new D106ScoreCard();
        emptyScoreCard.setByTeamScoreCard(byTeamScoreCard);
        emptyScoreCard.setToTeamScoreCard(toTeamScoreCard);
        tournamentScore.setD106ScoreCard(emptyScoreCard);
        submitScore(tournamentScore);
    }

    /**
     * Records a goal for the by side under the chosen player's contact number, which the score
     * entries use as their user id.
     */
    public void onByPlayerSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat selectionDialog, User item, int selectedIndex) {
        selectionDialog.dismiss();
        recordScore("By", item.getContactNo(), true, 0);
    }

    /**
     * Same as onByPlayerSelected, for the to side.
     */
    public void onToPlayerSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat selectionDialog, User item, int selectedIndex) {
        selectionDialog.dismiss();
        recordScore("to", item.getContactNo(), true, 0);
    }

    /**
     * Binds the to side's entries into the right-hand list. It keeps the list it is given rather
     * than a copy, and loadMatchScore builds a new adapter on every reload.
     */
    public class RightPlayersScoreAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public RightPlayersScoreAdapter(List<PlayerScores> byScores, Context context) {
            scores = byScores;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Both score adapters inflate the same players_score_d106 row layout.
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d106, null);
            return new RightPlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            RightPlayerViewHolder playerViewHolder = (RightPlayerViewHolder) viewHolder;
            PlayerScores playerScore = scores.get(i);
            // Null when the player is not in allUsers; the name and picture block is then skipped
            // and the row keeps whatever a recycled holder showed.
            User user = findUserByContact(playerScore.getUserId());
            TextView goalText = playerViewHolder.goalCount;
            UiHelper.showTeamScoreGoalPoints(playerScore, UiHelper.newBuilderWithString("Goals : "), goalText);
            if (user != null) {
                String userIcon;
                // A gender avatar is used when showUserNameAndPic returns null or the user has no
                // profile picture; any gender other than "Male" gets the female avatar, and a null
                // gender leaves the image as it was.
                if ((UiHelper.showUserNameAndPic(user, playerViewHolder.playerName) == null) || (TextUtils.isEmpty(user.getProfilePic()))) {
                    if (user.getGender() != null) {
                        int genderIcon;
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            genderIcon = R.drawable.male_profile_avator_black_24dp;
                            playerViewHolder.profilePic.setImageResource(genderIcon);
                        } else {
                            genderIcon = R.drawable.female_profile_avator_black_24dp;
                            playerViewHolder.profilePic.setImageResource(genderIcon);
                        }
                    }
                } else {
                    userIcon = user.getProfilePic();
                    com.bumptech.glide.Glide.with(context).load(userIcon)
                            .into(playerViewHolder.profilePic);
                }
            }
            // Card type 0 hides the badge, 1 shows yellow, and any other value (such as 2 for a
            // second yellow or 3 for a straight red) shows red. Visibility is set on every bind
            // because holders are recycled.
            if (playerScore.getCardType() == 0) {
                playerViewHolder.cardImage.setVisibility(View.GONE);
            } else {
                if (playerScore.getCardType() == 1) {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestImageSized(R.drawable.ic_yellow_card, com.bumptech.glide.Glide.with(context), R.drawable.ic_yellow_card))
                            .into(playerViewHolder.cardImage);
                } else {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestImageSized(R.drawable.ic_red_card, com.bumptech.glide.Glide.with(context), R.drawable.ic_red_card))
                            .into(playerViewHolder.cardImage);
                }
                playerViewHolder.cardImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // One row per entry; for football these are merged entries, one per player.
            return scores.size();
        }

        /**
         * Looks its child views up once so each bind only sets values.
         */
        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profilePic;
            public TextView playerName, goalCount;
            public ImageView cardImage;
            public RelativeLayout playerLayout;

            public RightPlayerViewHolder(View view) {
                super(view);
                playerName = view.findViewById(R.id.playerName);
                profilePic = view.findViewById(R.id.profile);
                playerLayout = view.findViewById(R.id.playerLayout);
                goalCount = view.findViewById(R.id.goalCount);
                cardImage = view.findViewById(R.id.imgCard);
            }
        }
    }

    /**
     * Linear search with exact, case-sensitive equals on the contact number; the first match wins
     * and null is returned when none matches or no users are loaded.
     */
    public User findUserByContact(String contactNo) {
        if (allUsers != null && !allUsers.isEmpty()) {
            User loadedUser;
            for (User user : allUsers) {
                loadedUser = user;
                if (loadedUser.getContactNo().equals(contactNo)) {
                    return loadedUser;
                }
            }
        }
        return null;
    }

    /**
     * Identical binding to RightPlayersScoreAdapter, fed with the by side's entries for the
     * left-hand list.
     */
    public class LeftPlayersScoreAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public LeftPlayersScoreAdapter(List<PlayerScores> byScores, Context context) {
            scores = byScores;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d106, null);
            return new LeftPlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            LeftPlayerViewHolder playerViewHolder = (LeftPlayerViewHolder) viewHolder;
            // Player identity, goal text, avatar fallback and card badge follow the same rules as
            // the right-hand adapter.
            PlayerScores playerScore = scores.get(i);
            User user = findUserByContact(playerScore.getUserId());
            TextView goalText = playerViewHolder.goalCount;
            UiHelper.showTeamScoreGoalPoints(playerScore, UiHelper.newBuilderWithString("Goals : "), goalText);
            if (user != null) {
                String userIcon;
                if ((UiHelper.showUserNameAndPic(user, playerViewHolder.playerName) == null) || (TextUtils.isEmpty(user.getProfilePic()))) {
                    if (user.getGender() != null) {
                        int genderIcon;
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            genderIcon = R.drawable.male_profile_avator_black_24dp;
                            playerViewHolder.profilePic.setImageResource(genderIcon);
                        } else {
                            genderIcon = R.drawable.female_profile_avator_black_24dp;
                            playerViewHolder.profilePic.setImageResource(genderIcon);
                        }
                    }
                } else {
                    userIcon = user.getProfilePic();
                    com.bumptech.glide.Glide.with(context).load(userIcon)
                            .into(playerViewHolder.profilePic);
                }
            }
            // Same card mapping as the right-hand list: 0 hides, 1 yellow, anything else red.
            if (playerScore.getCardType() == 0) {
                playerViewHolder.cardImage.setVisibility(View.GONE);
            } else {
                if (playerScore.getCardType() == 1) {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestImageSized(R.drawable.ic_yellow_card, com.bumptech.glide.Glide.with(context), R.drawable.ic_yellow_card))
                            .into(playerViewHolder.cardImage);
                } else {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestImageSized(R.drawable.ic_red_card, com.bumptech.glide.Glide.with(context), R.drawable.ic_red_card))
                            .into(playerViewHolder.cardImage);
                }
                playerViewHolder.cardImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return scores.size();
        }

        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profilePic;
            public TextView playerName, goalCount;
            public ImageView cardImage;
            public RelativeLayout playerLayout;

            public LeftPlayerViewHolder(View view) {
                super(view);
                playerName = view.findViewById(R.id.playerName);
                playerLayout = view.findViewById(R.id.playerLayout);
                profilePic = view.findViewById(R.id.profile);
                goalCount = view.findViewById(R.id.goalCount);
                cardImage = view.findViewById(R.id.imgCard);
            }
        }
    }

    /**
     * Reloads the stored score and rebuilds both team lists. A missing score falls back to saving
     * an empty card, so the match ends up with a score record; a failed or non-200 fetch leaves
     * the stored score untouched.
     */
    public void loadMatchScore() {
        // Both matchId and tournamentId are sent, so they must be set first by onCreate from the
        // intent.
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject respObj) {
                JsonObject dataObj;
                JsonElement scoreElement;
                int respCode;
                String respName;
                // A reply without statusDetails, or with any code or value other than 200
                // "success", leaves all local state unchanged.
                if (respObj.has("statusDetails")) {
                    respCode = UiHelper.getNestedJsonInt(respObj, "statusDetails", "code");
                    respName = UiHelper.getNestedJsonString(respObj, "statusDetails", "value");
                    if (respCode == 200 && respName.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        dataObj = respObj.getAsJsonObject("data");
                        scoreElement = dataObj.get("score");
                        // A JSON null score means no score card exists yet for this match
                        if (!(scoreElement instanceof JsonNull)) {
                            // The parsed score replaces tournamentScore entirely, including
                            // whatever recordScore had built locally.
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(dataObj, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                d106ScoreCard = tournamentScore.getD106ScoreCard();
                                if (d106ScoreCard != null) {
                                    byTeamScoreCard = d106ScoreCard.getByTeamScoreCard();
                                    toTeamScoreCard = d106ScoreCard.getToTeamScoreCard();
                                    // Resuming the stroke counter from the server keeps the next
                                    // recordScore numbering after the last stored entry.
                                    strokeNo = d106ScoreCard.getStrokeNo();
                                    if (byTeamScoreCard != null) {
                                        UiHelper.showTeamGoals(byTeamScoreCard, _teamLeftGoals);
                                        List<PlayerScores> scores = byTeamScoreCard.getPlayerScores();
                                        if (scores != null) {
                                            // tournament is dereferenced here, so it must already
                                            // be loaded before a stored score with entries
                                            // arrives.
                                            if (tournament.getSportsName().equalsIgnoreCase("football")) {
                                                byPlayerScores.clear();
                                                // The merged list replaces byPlayerScores, which
                                                // PlayerCardsAdapter reads next time the card dialog
                                                // opens.
                                                byPlayerScores = mergeScoresByUser(DUpdateTT23D106ScoreActivity.this, scores);
                                                scores = byPlayerScores;
                                            }
                                            // Ordering comes from PlayerScores' own natural order,
                                            // applied to the merged list or to the card's own list
                                            // for other sports.
                                            Collections.sort(scores);
                                            LeftPlayersScoreAdapter playersScoreAdapter;
                                            playersScoreAdapter = new LeftPlayersScoreAdapter(scores, context);
                                            playersScoreAdapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(playersScoreAdapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A side missing from the stored card gets an empty
                                        // TeamScoreCard so recordScore and undo always have an
                                        // object to update.
                                        byTeamScoreCard = new TeamScoreCard();
                                    }

                                    if (toTeamScoreCard != null) {
                                        UiHelper.showTeamGoals(toTeamScoreCard, _teamRightGoals);
                                        List<PlayerScores> scores = toTeamScoreCard.getPlayerScores();
                                        if (scores != null) {
                                            if (tournament.getSportsName().equalsIgnoreCase("football")) {
                                                toPlayerScores.clear();
                                                // Same merge for the to side, feeding the right-hand
                                                // list and the to side of PlayerCardsAdapter.
                                                toPlayerScores = mergeScoresByUser(DUpdateTT23D106ScoreActivity.this, scores);
                                                scores = toPlayerScores;
                                            }
                                            Collections.sort(scores);
                                            RightPlayersScoreAdapter playersScoreAdapter = new RightPlayersScoreAdapter(scores, context);

                                            playersScoreAdapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(playersScoreAdapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // Same empty fallback as the by side.
                                        toTeamScoreCard = new TeamScoreCard();
                                    }
                                }
                            }
                        } else {
                            pushEmptyScoreCard();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable errResponse) {
            }
        });
    }

    // Combines the entries of each player into one: goals are summed, the highest card is kept.
    public static List mergeScoresByUser(DUpdateTT23D106ScoreActivity activity, List<PlayerScores> scores) {
        // Raw List result, holding one merged PlayerScores per distinct id in first-seen order.
        List newScores = new ArrayList<>();
        ArrayList<String> mappedUsers = new ArrayList<>();
        // Comma-joined list of ids already seen. Membership is tested as a whole entry of this
        // string.
        String lastMatched = "";
        for (PlayerScores score : scores) {
            // The leading comma makes the first id testable as a whole entry. Example: lastMatched
            // "a,b," becomes ",a,b,", which contains ",b," so a repeat of b is skipped, while "ab"
            // would not match. This pass compares case-sensitively.
            if (!("," + lastMatched).contains("," + score.getUserId() + ",")) {
                mappedUsers.add(score.getUserId());
                lastMatched = lastMatched + score.getUserId() + ",";
            }
        }
        // Second pass rescans every entry once per distinct id, matching ids case-insensitively.
        for (String mappedUser : mappedUsers) {
            PlayerScores scoreCard = new PlayerScores();
            for (PlayerScores score : scores) {
                if (score.getUserId().equalsIgnoreCase(mappedUser)) {
                    scoreCard.setUserId(score.getUserId());
                    // Goal points accumulate onto a new PlayerScores, and the card keeps the
                    // largest type seen. Example: u1 with a goal (1, card 0), a yellow (0, card 1)
                    // and a red (0, card 3) merges to goals 1, card 3. Stroke numbers are not
                    // carried over.
                    int points = scoreCard.getGoalPoints();
                    scoreCard.setGoalPoints(points + score.getGoalPoints());
                    if (score.getCardType() > scoreCard.getCardType()) {
                        scoreCard.setCardType(score.getCardType());
                    }
                }
            }
            newScores.add(scoreCard);
        }
        return newScores;
    }

    /**
     * Takes back one entry for a side. A scoreKey of "challengedBy" or "challengedTo" selects the
     * side; any other key only closes the dialog. The dialog cannot be cancelled by back or
     * outside taps, only by its buttons.
     */
    public void showUndoDialog(List<PlayerScores> playerScores, PlayerScores lastRecordedScore, String scoreKey) {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.custom_undo_dialog, true);
        dialogBuilder.positiveText("Ok");
        dialogBuilder.negativeText("Cancel");
        com.afollestad.materialdialogs.MaterialDialog confirmDialog = dialogBuilder.build();
        View layout = confirmDialog.getCustomView();
        // Shown while the undo request runs, once Ok has been pressed.
        DotProgressBar progressBar = layout.findViewById(R.id.dotProgress);

        // The button handlers are attached in the show listener, replacing the buttons' own click
        // handling, so Ok keeps the dialog open while the request runs and the callback receives
        // confirmDialog.
        confirmDialog.setOnShowListener((dialog) -> {
            confirmDialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener((view1) -> {
                // Disabling Ok stops a second tap from removing another entry and decrementing
                // strokeNo twice.
                view1.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                ResponseListener listener;
                TournamentScore score;
                if (scoreKey.equals("challengedBy")) {
                    // Team goals drop by the removed entry's goal points, so undoing a card (0
                    // points) leaves goals unchanged. Example: by goals 3 and a removed goal gives
                    // 2, with strokeNo 7 going to 6.
                    byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals() - lastRecordedScore.getGoalPoints());
                    playerScores.remove(lastRecordedScore);
                    byTeamScoreCard.setPlayerScores(playerScores);
                    if (d106ScoreCard == null) d106ScoreCard = new D106ScoreCard();
                    strokeNo -= 1;
                    d106ScoreCard.setStrokeNo(strokeNo);
                    d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
                    tournamentScore.setD106ScoreCard(d106ScoreCard);
                    score = tournamentScore;
                    // The two sides send with different callback classes; both receive this
                    // activity and the dialog.
                    listener = new Tt23d106ScoreDialogCallback(DUpdateTT23D106ScoreActivity.this, confirmDialog);
                } else if (scoreKey.equals("challengedTo")) {
                    toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals() - lastRecordedScore.getGoalPoints());
                    playerScores.remove(lastRecordedScore);
                    toTeamScoreCard.setPlayerScores(playerScores);
                    if (d106ScoreCard == null) d106ScoreCard = new D106ScoreCard();
                    strokeNo -= 1;
                    d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
                    d106ScoreCard.setStrokeNo(strokeNo);
                    tournamentScore.setD106ScoreCard(d106ScoreCard);
                    score = tournamentScore;
                    listener = new Tt23d106SaveCallback(DUpdateTT23D106ScoreActivity.this, confirmDialog);
                } else {
                    confirmDialog.dismiss();
                    return;
                }
                // Sent directly rather than through submitScore, so the main action buttons stay
                // enabled during the undo request.
                SportsApiCalls.updateTournamentScore(score, listener);
            });
            confirmDialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener((view1) -> confirmDialog.dismiss());
        });
        confirmDialog.show();
    }

    /**
     * Reverses submitScore's lock; only the two team buttons get their background changed back,
     * the card and undo controls just become enabled.
     */
    public void enableActions() {
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _cardRightAction.setEnabled(true);
        _cardLeftAction.setEnabled(true);
        _undoAction.setEnabled(true);
        _teamRightAction.setBackgroundResource(R.drawable.round_green_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_green_button);
    }

    /**
     * Uploads the full score. Every entry resends the whole card and relies on the current
     * strokeNo, so all five controls are disabled until the server answers to keep a second entry
     * from being sent meanwhile.
     */
    public void submitScore(TournamentScore score) {
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _cardRightAction.setEnabled(false);
        _cardLeftAction.setEnabled(false);
        _undoAction.setEnabled(false);
        _teamRightAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        SportsApiCalls.updateTournamentScore(score, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject respObj) {
                enableActions();
                JsonObject statusObj;
                int respCode;
                String respName;
                if (respObj.has("statusDetails")) {
                    statusObj = respObj.getAsJsonObject("statusDetails");
                    // Status code and value are read straight from statusDetails; a reply missing
                    // them would throw inside this callback after the buttons are already
                    // re-enabled.
                    respCode = statusObj.get("code").getAsInt();
                    respName = statusObj.get("value").getAsString();
                    // Every reply re-enables the actions above; only a 200 "success" reply
                    // reloads the score, and onFailure re-enables them without reloading.
                    if (respCode == 200 && respName.equalsIgnoreCase("success")) {
                        loadMatchScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable errResponse) {
                enableActions();
            }
        });
    }

    /**
     * With isWinner set, shows a preview of teamScoreCards with Edit, which just closes it, and
     * Submit, which uploads with MatchSaveListener. Otherwise uploads at once and, on a 200
     * "success" reply, saves the match result and closes the screen. Both paths attach the current
     * team cards to d106ScoreCard first.
     */
    public void submitResult(List<TeamScoreCard> teamScoreCards, boolean isWinner) {
        if (isWinner) {
            com.afollestad.materialdialogs.MaterialDialog.Builder winnerBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
            winnerBuilder.cancelable(false);
            winnerBuilder.canceledOnTouchOutside(false);
            winnerBuilder.customView(R.layout.winner_confirmation_dialog, true);
            com.afollestad.materialdialogs.MaterialDialog winnerConfirm = winnerBuilder.build();
            View layout = winnerConfirm.getCustomView();
            RecyclerView _winnerRecyclerView = layout.findViewById(R.id.winnerRecyclerView);
            Button _editScore = layout.findViewById(R.id.edit);
            Button _saveResult = layout.findViewById(R.id.submit);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            _winnerRecyclerView.setLayoutManager(layoutManager);
            _winnerRecyclerView.setHasFixedSize(true);
            // Rows come from the teamScoreCards argument, while Submit uploads the activity's own
            // team cards.
            TeamPreviewAdapter preview = new TeamPreviewAdapter(teamScoreCards);
            _winnerRecyclerView.setAdapter(preview);
            _editScore.setOnClickListener((v) -> winnerConfirm.dismiss());
            _saveResult.setOnClickListener((v) -> {
                winnerConfirm.dismiss();
                dialogHelper.showLoadingDialog("Submitting result...", false);
                // The card is created if needed and both team cards are reattached; strokeNo is
                // left as it stands.
                if (d106ScoreCard == null) {
                    d106ScoreCard = new D106ScoreCard();
                }
                d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
                d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
                tournamentScore.setD106ScoreCard(d106ScoreCard);

                MatchSaveListener listener = new MatchSaveListener(this);
                SportsApiCalls.updateTournamentScore(tournamentScore, listener);
            });
            winnerConfirm.show();
        } else {
            dialogHelper.showLoadingDialog("Submitting result...", false);
            if (d106ScoreCard == null) {
                d106ScoreCard = new D106ScoreCard();
            }
            d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
            d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
            tournamentScore.setD106ScoreCard(d106ScoreCard);
            // The broadcast stops before the upload, whatever the outcome.
            super.startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject respObj) {
                    JsonObject statusObj;

                    int respCode;
                    String respName;
                    if (respObj.has("statusDetails")) {
                        statusObj = respObj.getAsJsonObject("statusDetails");
                        respCode = statusObj.get("code").getAsInt();
                        respName = statusObj.get("value").getAsString();
                        if (respCode == 200 && respName.equalsIgnoreCase("success")) {

                            // Both the saved and the failed outcome close the dialog, show a toast
                            // and finish the activity.
                            MatchSaveCallback callback = new MatchSaveCallback() {
                                @Override
                                public void onSuccess(String winnerId, int formatType) {
                                    getPresenterForSaved(DUpdateTT23D106ScoreActivity.this).dismiss();
                                    Toast.makeText(context, "Match score saved", Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                                @Override
                                public void onFailure(Exception errResponse) {
                                    getPresenterForSaveFailure(DUpdateTT23D106ScoreActivity.this).dismiss();
                                    Toast.makeText(context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            };
                            // The winner comes from match, and organizedMatches and formatType
                            // pass through to the result updater with two zero values.
                            matchService.updateMatchResult(formatType, organizedMatches, match, match.getWinnerId(), 0d, 0d, callback);
                        } else {
                            // A non-success status, a reply without statusDetails and a transport
                            // failure all just close the dialog and keep the screen open.
                            getPresenterForSubmitError(DUpdateTT23D106ScoreActivity.this).dismiss();
                        }
                    } else {
                        getPresenterForSubmitError(DUpdateTT23D106ScoreActivity.this).dismiss();
                    }
                }

                @Override
                public void onFailure(Throwable errResponse) {
                    getPresenterForSubmitError(DUpdateTT23D106ScoreActivity.this).dismiss();
                }
            });
        }
    }

    public static void ignoreDialogClick(com.afollestad.materialdialogs.MaterialDialog responseDialog, com.afollestad.materialdialogs.DialogAction roundAction) {

    }

    /**
     * This and each getPresenterFor method below return the same activity.dialogHelper; they
     * differ only in name.
     */
    public static DialogHelper getPresenter(DUpdateTT23D106ScoreActivity activity) {
        DialogHelper presenter = activity.dialogHelper;
        return presenter;
    }

    public static DialogHelper getPresenterForUndo(DUpdateTT23D106ScoreActivity activity) {
        DialogHelper presenter = activity.dialogHelper;
        return presenter;
    }

    public static DialogHelper getPresenterForSubmit(DUpdateTT23D106ScoreActivity activity) {
        DialogHelper presenter = activity.dialogHelper;
        return presenter;
    }

    public static DialogHelper getPresenterForSaved(DUpdateTT23D106ScoreActivity activity) {
        DialogHelper presenter = activity.dialogHelper;
        return presenter;
    }

    public static DialogHelper getPresenterForSaveFailure(DUpdateTT23D106ScoreActivity activity) {
        DialogHelper presenter = activity.dialogHelper;
        return presenter;
    }

    public static DialogHelper getPresenterForSubmitError(DUpdateTT23D106ScoreActivity activity) {
        DialogHelper presenter = activity.dialogHelper;
        return presenter;
    }

    /**
     * Static route that PlayerCardsAdapter's click listeners use to reach recordScore on the given
     * activity.
     */
    public static void recordScoreFromAdapter(DUpdateTT23D106ScoreActivity activity, String team, String playerId, boolean hasScored, int withCard) {
        activity.recordScore(team, playerId, hasScored, withCard);

    }

    public static DialogHelper getPresenterForCards(DUpdateTT23D106ScoreActivity activity) {
        DialogHelper presenter = activity.dialogHelper;
        return presenter;
    }

    public static DialogHelper getPresenterForStart(DUpdateTT23D106ScoreActivity activity) {
        DialogHelper presenter = activity.dialogHelper;
        return presenter;
    }

    public static DialogHelper getPresenterForEnd(DUpdateTT23D106ScoreActivity activity) {
        DialogHelper presenter = activity.dialogHelper;
        return presenter;
    }

    /**
     * One row per team score card in the result preview. A card whose teamId equals byTeam's is
     * drawn as byTeam and any other as toTeam, so byTeam must be set before binding.
     */
    public class TeamPreviewAdapter extends RecyclerView.Adapter {
        public List<TeamScoreCard> teamCards;

        public TeamPreviewAdapter(List<TeamScoreCard> teamsScored) {
            teamCards = teamsScored;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d106, null);
            return new TeamPreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            TeamPreviewViewHolder previewViewHolder = (TeamPreviewViewHolder) viewHolder;
            TeamScoreCard scoreCard = teamCards.get(i);
            Team teamScored;
            if (scoreCard.getTeamId().equals(byTeam.getTeamId())) {
                teamScored = byTeam;
            } else {
                teamScored = toTeam;
            }
            UiHelper.showTeamName(teamScored, previewViewHolder.playerName);
            // Builds text such as "Score : 2 goal" from the card's team goals.
            previewViewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score : ").append(scoreCard.getTeamGoals()).append(" goal").toString());
            // A null or empty icon falls back to the default team icon; otherwise the URL loads
            // through Glide.
            if ((teamScored.getTeamIcon() == null) || (TextUtils.isEmpty(teamScored.getTeamIcon()))) {
                previewViewHolder.teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
            } else {
                String userIcon = teamScored.getTeamIcon();
                com.bumptech.glide.Glide.with(context).load(userIcon)
                        .into(previewViewHolder.teamIcon);
            }
            boolean isWinner = scoreCard.isWinner();

            // The winner badge follows the card's own winner flag, not the goal counts.
            if (isWinner) {
                previewViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
            } else {
                previewViewHolder.winnerImageLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return teamCards.size();
        }

        public class TeamPreviewViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView teamIcon;
            public TextView playerName, scoreText, winnerLabel;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            /**
             * Several of these views are only looked up here and never set by onBindViewHolder.
             */
            public TeamPreviewViewHolder(View view) {
                super(view);
                playerName = view.findViewById(R.id.playerName);
                scoreText = view.findViewById(R.id.playerScore);
                winnerLabel = view.findViewById(R.id.winnerLabel);
                teamIcon = view.findViewById(R.id.playerProfile);
                winnerMedal = view.findViewById(R.id.winnerMedal);
                winnerImageLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    // Leaves out every player who already received a card above a single yellow.
    public final ArrayList<User> excludeSentOffUsers(List<User> users, List<PlayerScores> scores) {
        // Works on a new list built from users, so the caller's list is not changed. Matching is
        // by contact number, case-insensitive. Example: a player with entries of card types 1 and
        // 2 is removed at the type 2 entry, and break stops the scan for that player.
        ArrayList<User> newUsers = new ArrayList<User>(users);
        for (User user : users) {
            for (PlayerScores score : scores) {
                if (user.getContactNo().equalsIgnoreCase(score.getUserId())) {
                    if (score.getCardType() > 1) {
                        newUsers.remove(user);
                        break;
                    }
                }
            }
        }
        return newUsers;
    }

    /**
     * Appends the by then the to team card to the caller's list, which is changed in place, and
     * goes straight to submitResult's direct save path with no preview.
     */
    public void addCardsAndSubmit(List<TeamScoreCard> teamCards, com.afollestad.materialdialogs.MaterialDialog winnerConfirm, com.afollestad.materialdialogs.DialogAction roundAction) {
        teamCards.add(byTeamScoreCard);
        teamCards.add(toTeamScoreCard);
        submitResult(teamCards, false);
    }

    /**
     * teamId here is a side key, "by" or anything else, which PlayerCardsAdapter turns into that
     * side's users and merged entries; the dialog closes on back or an outside tap.
     */
    public final void showAssignCardDialog(String teamId) {
        com.afollestad.materialdialogs.MaterialDialog.Builder cardDialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        cardDialogBuilder.customView(R.layout.assign_card_layout, true);
        cardDialogBuilder.cancelable(true);
        cardDialogBuilder.canceledOnTouchOutside(true);
        com.afollestad.materialdialogs.MaterialDialog playerCardDialog = cardDialogBuilder.build();
        View layout = playerCardDialog.getCustomView();
        RecyclerView playerRecyclerView = layout.findViewById(R.id.playerRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        playerRecyclerView.setLayoutManager(layoutManager);
        PlayerCardsAdapter playerCardsAdapter = new PlayerCardsAdapter(teamId, context, playerCardDialog);
        playerCardsAdapter.notifyDataSetChanged();
        playerRecyclerView.setAdapter(playerCardsAdapter);
        playerCardDialog.show();
    }

    /**
     * One row per user of the chosen side, with yellow and red buttons that record a card for that
     * player through recordScore.
     */
    public class PlayerCardsAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<User> users;
        public List<PlayerScores> scores;
        public String side;
        public com.afollestad.materialdialogs.MaterialDialog dialog;

        public PlayerCardsAdapter(String teamId, Context context, com.afollestad.materialdialogs.MaterialDialog dialog) {
            this.context = context;
            this.dialog = dialog;
            side = teamId;
            // Same rule as recordScore: "by" in any case selects the by side, everything else the
            // to side. side is kept so recorded cards go to the matching team card.
            if (teamId.equalsIgnoreCase("by")) {
                scores = byPlayerScores;
                users = byTeamUsers;
            } else {
                scores = toPlayerScores;
                users = toTeamUsers;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.football_cards_child, null);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            CardViewHolder playerViewHolder = (CardViewHolder) viewHolder;
            User user = users.get(i);
            if (user != null) {
                int genderIcon;
                // Same avatar fallback as the score lists, except a profile picture loads through
                // the small sized request with a male avatar placeholder.
                if ((UiHelper.showUserNameAndPic(user, playerViewHolder.playerName) == null) || (TextUtils.isEmpty(user.getProfilePic()))) {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            genderIcon = R.drawable.male_profile_avator_black_24dp;
                            playerViewHolder.profilePic.setImageResource(genderIcon);
                        } else {
                            genderIcon = R.drawable.female_profile_avator_black_24dp;
                            playerViewHolder.profilePic.setImageResource(genderIcon);
                        }
                    }
                } else {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, com.bumptech.glide.Glide.with(context), R.drawable.male_profile_avator_black_24dp))
                            .into(playerViewHolder.profilePic);
                }
            }
            // Every control is reset first because holders are recycled; the loop below then
            // narrows this per player.
            playerViewHolder.yellowCardCount.setVisibility(View.GONE);
            playerViewHolder.yellowCardImage.setVisibility(View.VISIBLE);
            playerViewHolder.redCardImage.setVisibility(View.VISIBLE);
            playerViewHolder.yellowCardLayout.setVisibility(View.VISIBLE);
            // The first entry for the player decides. With merged lists that entry carries the
            // highest card: 1 shows a "1" badge, and 2 or more hides every card control, so no
            // further card can be given.
            for (PlayerScores score : scores) {
                if (score.getUserId().equalsIgnoreCase(user.getContactNo())) {
                    // The else-if branches set visibility only when an entry is found. With no
                    // entry, the row keeps the reset state set above.
                    if (score.getCardType() == 0) {
                        playerViewHolder.yellowCardCount.setVisibility(View.GONE);
                    } else if (score.getCardType() == 1) {
                        playerViewHolder.yellowCardCount.setVisibility(View.VISIBLE);
                        playerViewHolder.yellowCardCount.setImageDrawable(com.amulyakhare.textdrawable.TextDrawable.builder().buildRound("1", Color.parseColor("#123D4B")));
                    } else {
                        playerViewHolder.yellowCardCount.setVisibility(View.GONE);
                        playerViewHolder.yellowCardImage.setVisibility(View.GONE);
                        playerViewHolder.redCardImage.setVisibility(View.GONE);
                        playerViewHolder.yellowCardLayout.setVisibility(View.GONE);
                    }
                    break;
                }
            }
            // The dialog is closed before recording, so each tap records at most one card and the
            // list reopens fresh next time.
            playerViewHolder.yellowCardImage.setOnClickListener((v) -> {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // A second yellow card is recorded as card type 2
                if (playerViewHolder.yellowCardCount.getVisibility() == View.GONE) {
                    recordScoreFromAdapter(DUpdateTT23D106ScoreActivity.this, side, user.getContactNo(), false, 1);
                } else {
                    recordScoreFromAdapter(DUpdateTT23D106ScoreActivity.this, side, user.getContactNo(), false, 2);
                }
            });
            playerViewHolder.redCardImage.setOnClickListener((v) -> {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // A straight red card is recorded as type 3 with zero goal points, so team goals
                // do not change.
                recordScoreFromAdapter(DUpdateTT23D106ScoreActivity.this, side, user.getContactNo(), false, 3);
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the side's user list, not its score entries.
            return users.size();
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profilePic;
            public RelativeLayout playerLayout;
            public TextView playerName;
            public ConstraintLayout yellowCardLayout;
            public ImageView yellowCardImage, yellowCardCount, redCardImage;

            /**
             * The yellow layout, yellow button, count badge and red button are all driven by
             * onBindViewHolder's card state.
             */
            public CardViewHolder(View view) {
                super(view);
                profilePic = view.findViewById(R.id.profilePic);
                playerName = view.findViewById(R.id.playerName);
                yellowCardLayout = view.findViewById(R.id.yellow_cl);
                yellowCardImage = view.findViewById(R.id.imgYellowCard);
                yellowCardCount = view.findViewById(R.id.yellowCardCount);
                redCardImage = view.findViewById(R.id.imgRedCard);
                playerLayout = view.findViewById(R.id.playerLayout);
            }
        }
    }
}
