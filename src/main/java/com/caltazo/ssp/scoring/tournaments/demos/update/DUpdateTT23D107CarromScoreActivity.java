/*
 * Scores a two-sided carrom match in a tournament. The sides are players when the tournament mode
 * is "buddy" and teams otherwise. onCreate reads the match and tournament ids from the intent,
 * seeds the board list with a header row and starts loading the tournament through a callback.
 * loadMatchScore restores saved cards and boards, or calls createAndSaveScore to upload a fresh
 * score when none exists. Tapping a board's score opens a point picker; confirming calls
 * updateBoardScore, which marks the board saved, adds the points to the side totals, uploads the
 * score and reloads it. submitResult closes the match once a side has at least 29 points, and all
 * these steps share the leftCard, rightCard, boards, d107Score and tournamentScore fields.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.savers.MatchResultUpdater;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import scoring.update.callbacks.TT23CarromLoadCallback;
import scoring.update.callbacks.CarromRefreshCallback;
import scoring.update.callbacks.CarromSaveCallback;
import scoring.update.callbacks.TT23CarromScoreResetListener;
import scoring.update.callbacks.ResetScoreClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits context, dialogHelper, idle, matches, tournaments, toggle and startOrStopBroadcast,
 * which the methods below use for message dialogs, image loading and the live broadcast.
 */
public class DUpdateTT23D107CarromScoreActivity extends BroadcastActivity {
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;

    /**
     * Shows leftCard's running total; loadMatchScore writes it only when a saved left card exists.
     */
    @BindView(R.id.teamLeftTotal)
    public TextView _teamLeftTotal;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    /**
     * Written by loadMatchScore only when rightCard is non-null after a load.
     */
    @BindView(R.id.teamRightTotal)
    public TextView _teamRightTotal;

    /**
     * Horizontal list of the header row followed by one row per board, filled by boardAdapter.
     */
    @BindView(R.id.carromRecycleView)
    public RecyclerView _carromRecycleView;
    @BindView(R.id.actionUndo)
    public RelativeLayout _actionUndo;
    @BindView(R.id.actionAddNewBoard)
    public RelativeLayout _actionAddNewBoard;
    public OrganizedMatches organizedMatches;
    public Matches currentMatch;
    /**
     * leftUser, rightUser, leftTeam and rightTeam are the sources initLeftCard and initRightCard
     * build new cards from.
     */
    public Team leftTeam;
    public Team rightTeam;
    public User leftUser;
    public User rightUser;
    public TournamentScore tournamentScore;
    public String matchId;
    public String tournamentId;
    /**
     * users and teams are the lists findUser and findTeam search to turn card ids into names and
     * pictures.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Carries both cards, boardNo and the board list; it is the part of tournamentScore that holds
     * the carrom data.
     */
    public D107CarromScoreCard d107Score;
    /**
     * Rows shown by boardAdapter; onCreate puts a table-header entry first, and each successful
     * load replaces the list with the server's copy.
     */
    public List<Boards> boards;
    /**
     * Left side, sent as the "by" card and credited with team1Score points in updateBoardScore.
     */
    public CarromScoreCard leftCard;
    /**
     * Right side, sent as the "to" card and credited with team2Score points.
     */
    public CarromScoreCard rightCard;
    /**
     * Position given to the header row in onCreate, saved with the score and restored from it by
     * loadMatchScore.
     */
    public int boardNo = 0;
    public BoardAdapter boardAdapter;
    /**
     * poolNo and formatType come from the intent, with 0 and -1 when the extras are absent.
     */
    public int poolNo = 0;
    public int formatType = -1;
    /**
     * Inserted into the save-confirmation message of each board.
     */
    public String participantLabel = "Players";

    /**
     * Its tournament mode chooses players when it equals "buddy" and teams otherwise, for every
     * label, lookup and picture below.
     */
    public Tournaments tournament;
    public MatchResultUpdater matchResultUpdater;

    /**
     * Decides the winner from the two totals and, if one side has at least 29 points, shows a
     * preview with Submit and Edit. The left side is checked first, so with both at 29 or more the
     * left wins. For example, 29 to 12 marks the left card as winner and copies its id into the
     * match's winner id. With both below 29, both flags and the winner id are cleared and only a
     * message dialog appears.
     */
    public void submitResult() {
        ScorePair pair;
        ScorePair secondPair;
        List<ScorePair> scoreList = new ArrayList<>();

        // A side wins on reaching 29 points
        if (leftCard.getTotalPoints() >= 29) {
            leftCard.setWinner(true);
            rightCard.setWinner(false);
            currentMatch.setWinnerId(leftCard.getId());

            // Each pair holds one side: the left card in first of one pair and the right card in
            // second of the other, giving the preview two rows in left-then-right order.
            pair = new ScorePair();
            pair.first = leftCard;
            secondPair = new ScorePair();
            secondPair.second = rightCard;

            scoreList.add(pair);
            scoreList.add(secondPair);
        } else if (rightCard.getTotalPoints() >= 29) {
            leftCard.setWinner(false);
            rightCard.setWinner(true);
            currentMatch.setWinnerId(rightCard.getId());

            pair = new ScorePair();
            pair.first = leftCard;
            secondPair = new ScorePair();
            secondPair.second = rightCard;

            scoreList.add(pair);
            scoreList.add(secondPair);
        } else {
            leftCard.setWinner(false);
            rightCard.setWinner(false);
            currentMatch.setWinnerId(null);
            String contentMessage;

            if (tournament.getTournamentMode().equals("buddy"))
                contentMessage = "Players must have different score points";
            else
                contentMessage = "Teams must have different score points";

            // Nothing is uploaded in this case; the return skips the preview entirely.
            new MaterialDialog.Builder(this).content(contentMessage).positiveText("Ok").show();
            return;
        }
        MaterialDialog.Builder dialogBuilder;
        dialogBuilder = new MaterialDialog.Builder( this);
        dialogBuilder.title("Preview Score");
        // The preview list is shown as the dialog's custom view (the dialog library's own list
        // adapter takes the old support RecyclerView adapter).
        RecyclerView previewList = new RecyclerView(this);
        previewList.setLayoutManager(new LinearLayoutManager(this));
        previewList.setAdapter(new ScorePreviewAdapter(scoreList));
        dialogBuilder.customView(previewList, false);
        dialogBuilder.positiveText("Submit");
        dialogBuilder.negativeText("Edit");
        // Back presses and outside taps are disabled, so the preview closes only through Submit or
        // Edit.
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.onPositive((dialog, which) -> {
            dialog.dismiss();

            dialogHelper.show("Submitting result...", false);

            // d107Score may still be null if no score was loaded or created; when it exists, only
            // its cards are replaced and its board list and boardNo are kept.
            if (d107Score == null) {
                d107Score = new D107CarromScoreCard();
            }
            d107Score.setByCarromScoreCard(leftCard);
            d107Score.setToCarromScoreCard(rightCard);
            tournamentScore.setD107CarromScoreCard(d107Score);
            // The broadcast is stopped before the final upload, whose reply goes to
            // CarromSaveCallback.
            startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new CarromSaveCallback(this));
        });
        // Edit only closes the preview; the winner flags and winner id set above stay on the cards
        // and match.
        dialogBuilder.onNegative((dialog, which) -> dialog.dismiss());

        dialogBuilder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_carrom_score);
        ButterKnife.bind(this);
        // The lists start empty rather than null, so lookups and the board list have something to
        // work on before any server reply.
        boards = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        context = getApplicationContext();
        // A blank score that collects the intent's ids; createAndSaveScore later replaces it with
        // a new one.
        tournamentScore = new TournamentScore();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(DUpdateTT23D107CarromScoreActivity.this, RecyclerView.HORIZONTAL, false);
        _carromRecycleView.setLayoutManager(mLayoutManager);
        _carromRecycleView.setHasFixedSize(true);

        // A missing id extra leaves matchId or tournamentId null, and that null is still copied
        // into tournamentScore.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id nothing is loaded, the header row is not added and the list
            // gets no adapter.
            if (tournamentId != null) {
                // First Boards is always the Table header
                Boards item = new Boards();
                item.setTableHeader(true);
                // boardNo is still 0 here, so the header sits at position 0; BoardAdapter gives it
                // view type 1 because of the table-header flag.
                item.setPosition(boardNo);

                boards.add(item);

                dialogHelper.show("Initializing...", false);
                SportsApiCalls.loadTournament(tournamentId, new TT23CarromLoadCallback(this));
            }
        }
    }

    /**
     * Builds a new score from the current cards, boardNo and board list and uploads it, replacing
     * both tournamentScore and d107Score so later updates reuse these objects. loadMatchScore
     * calls it when the server has no score or sends a reply without statusDetails.
     */
    public void createAndSaveScore() {
        tournamentScore = new TournamentScore();
        tournamentScore.setMatchId(matchId);
        tournamentScore.setTournamentId(tournamentId);

        d107Score = new D107CarromScoreCard();
        d107Score.setByCarromScoreCard(leftCard);
        d107Score.setToCarromScoreCard(rightCard);
        d107Score.setBoardNo(boardNo);
        d107Score.setBoards(boards);

        tournamentScore.setD107CarromScoreCard(d107Score);

        SportsApiCalls.updateTournamentScore(tournamentScore, new CarromRefreshCallback(this));

    }

    /**
     * Restores the cards, board counter and board list from the server. Only a response with code
     * 200 and value "success" and a non-null score is applied. A null score or a reply without
     * status creates a new score instead; a non-success reply is ignored, and a failure closes the
     * screen if no score was loaded yet.
     */
    public void loadMatchScore() {
        SportsApiCalls.loadMatchScore(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseBody) {
                // A reply without statusDetails skips every check below and falls through to
                // createAndSaveScore.
                if (responseBody.has("statusDetails")) {
                    int code = responseBody.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = responseBody.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject matchData = responseBody.getAsJsonObject("data");

                        // A null score means nothing was saved for this match yet
                        if (!matchData.get("score").isJsonNull()) {
                            TournamentScore score = gson.fromJson(matchData.get("score"), TournamentScore.class);

                            // If the stored score has no carrom card, nothing is applied, and the
                            // return below still skips createAndSaveScore.
                            if (score != null) {
                                d107Score = score.getD107CarromScoreCard();

                                if (d107Score != null) {
                                    // Cards, counter and board list are overwritten from the
                                    // server, so any local change not yet saved is replaced by the
                                    // stored copy.
                                    leftCard = d107Score.getByCarromScoreCard();
                                    rightCard = d107Score.getToCarromScoreCard();
                                    boardNo = d107Score.getBoardNo();

                                    boards = d107Score.getBoards();

                                    // A new adapter is built on each load because boards now
                                    // refers to a different list; a null list is swapped for an
                                    // empty one so getItemCount has a list to measure.
                                    if (boards != null) {
                                        boardAdapter = new BoardAdapter(boards, DUpdateTT23D107CarromScoreActivity.this.context);
                                        _carromRecycleView.setAdapter(boardAdapter);
                                        boardAdapter.notifyDataSetChanged();

                                    } else {
                                        boards = new ArrayList<Boards>();
                                        boardAdapter = new BoardAdapter(boards, DUpdateTT23D107CarromScoreActivity.this.context);
                                        _carromRecycleView.setAdapter(boardAdapter);
                                    }

                                    if (boardAdapter != null) {
                                        boardAdapter.notifyDataSetChanged();
                                    }

                                    // Buddy mode resolves card ids through users, team mode
                                    // through teams; a missing saved card is rebuilt by
                                    // initLeftCard or initRightCard.
                                    if (tournament.getTournamentMode().equals("buddy")) {
                                        if (leftCard != null) {
                                            User user = findUser(leftCard.getId());

                                            _teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));

                                            _teamLeftTotal.setText(String.valueOf(leftCard.getTotalPoints()));

                                        } else {
                                            initLeftCard();
                                        }

                                        // With no right card, the method returns right after
                                        // initRightCard, so _teamRightTotal keeps its earlier
                                        // text.
                                        if (rightCard == null) {
                                            initRightCard();
                                            return;
                                        } else {
                                            User user = findUser(rightCard.getId());
                                            // The right name changes only when the id is found in
                                            // users.
                                            if (user != null)
                                                _teamNameRight.setText(AppUtils.capitalizeWords(user.getName()));
                                        }
                                    } else {
                                        if (leftCard != null) {
                                            Team team = findTeam(leftCard.getId());

                                            _teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));

                                            _teamLeftTotal.setText(String.valueOf(leftCard.getTotalPoints()));
                                        } else {
                                            initLeftCard();
                                        }

                                        if (rightCard == null) {
                                            initRightCard();
                                            return;
                                        } else {
                                            Team team = findTeam(rightCard.getId());
                                            if (team != null)
                                                _teamNameRight.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                        }
                                    }

                                    // Reached only with a non-null rightCard, in either mode.
                                    _teamRightTotal.setText(String.valueOf(rightCard.getTotalPoints()));
                                }
                            }
                            // Every non-null stored score ends here, whether applied or not, so
                            // createAndSaveScore runs only for a null score or a reply without
                            // statusDetails.
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // New scores, create and save
                createAndSaveScore();
            }

            @Override
            public void onFailure(Throwable error) {
                // Nothing loaded yet: the screen closes rather than score over the stored boards.
                if (boardAdapter == null) {
                    Toast.makeText(DUpdateTT23D107CarromScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Linear search of teams comparing each team id with the given string; returns the first
     * match, or null when nothing matches or the list is null or empty.
     */
    public Team findTeam(String contactNo) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(contactNo))
                    return team;
            }
        }
        return null;
    }

    /**
     * Finds a user by contact number, which is the id initLeftCard and initRightCard give buddy
     * cards. The first match wins, and null comes back when nothing matches or the list is null or
     * empty.
     */
    public User findUser(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo))
                    return user;
            }
        }

        return null;
    }

    /**
     * Replaces leftCard with a new card keyed by the user's contact number (type "buddy") or by
     * the team id (type "team"), and shows the name. If both leftUser and leftTeam are set, the
     * team branch runs second and wins. If neither is set, leftCard and the label stay as they
     * were.
     */
    public void initLeftCard() {
        if (leftUser != null) {
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftUser.getName()));
            leftCard = new CarromScoreCard();
            leftCard.setId(leftUser.getContactNo());
            leftCard.setType("buddy");
        }

        if (leftTeam != null) {
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
            leftCard = new CarromScoreCard();
            leftCard.setId(leftTeam.getTeamId());
            leftCard.setType("team");
        }
    }

    /**
     * Passes the current tournament and match to the broadcast fields before starting or stopping,
     * based on the paused state after toggling.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View v) {
        super.toggle(v);

        super.tournaments = tournament;
        matches = currentMatch;

        startOrStopBroadcast(!idle);
    }

    /**
     * Mirrors initLeftCard for the right side, with the same team-over-user order and the same
     * no-change result when neither source is set.
     */
    public void initRightCard() {
        if (rightUser != null) {
            _teamNameRight.setText(AppUtils.capitalizeWords(rightUser.getName()));
            rightCard = new CarromScoreCard();
            rightCard.setId(rightUser.getContactNo());
            rightCard.setType("buddy");
        }

        if (rightTeam != null) {
            _teamNameRight.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
            rightCard = new CarromScoreCard();
            rightCard.setId(rightTeam.getTeamId());
            rightCard.setType("team");
        }
    }

    /**
     * Records one board: it finds the board whose position matches the clicked one, writes both
     * points to it, marks it saved, adds the points to the totals and uploads the whole score.
     * Example: with left at 18 and right at 6, picking 5 for the left side calls this with 5 and
     * 0, giving totals of 23 and 6.
     */
    public void updateBoardScore(Boards pointClicked, int team1Score, int team2Score) {
        Boards filterBoard = null;

        if (boards != null && !boards.isEmpty()) {
            for (Boards item : boards) {
                // The first board with the same position is taken, and the break leaves the loop
                // before the list is changed, so the add and remove below run after iteration has
                // ended.
                if (item.getPosition() == pointClicked.getPosition()) {
                    filterBoard = item;

                    filterBoard.setChallengedByPoints(team1Score);
                    filterBoard.setChallengedToPoints(team2Score);
                    break;
                }
            }

            if (filterBoard != null) {
                filterBoard.setSaved(true);
                // Adding the same object and then calling remove(Object) deletes its first
                // occurrence, the original slot, so the board moves to the end of the list; for
                // example, [header, A, B] with A saved becomes [header, B, A].
                boards.add(filterBoard);
            }

            if (filterBoard != null)
                boards.remove(filterBoard);
        }

        // Created if no score has been loaded yet, so the counter and board list always travel
        // with the cards.
        if (d107Score == null) {
            d107Score = new D107CarromScoreCard();
        }

        d107Score.setBoardNo(boardNo);
        d107Score.setBoards(boards);

        // Points are only ever added to the stored totals here; the card objects changed are the
        // same ones later sent with the final result.
        leftCard.setTotalPoints(leftCard.getTotalPoints() + team1Score);
        rightCard.setTotalPoints(rightCard.getTotalPoints() + team2Score);

        d107Score.setByCarromScoreCard(leftCard);
        d107Score.setToCarromScoreCard(rightCard);

        tournamentScore.setD107CarromScoreCard(d107Score);

        // The upload uses the current tournamentScore, whether it came from onCreate or from
        // createAndSaveScore.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseBody) {
                // A reply with another status, or with no statusDetails, triggers no reload, so
                // the local totals and boards stay as changed above.
                if (responseBody.has("statusDetails")) {
                    int code = responseBody.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = responseBody.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        // Reloads the score from the server so the labels, totals and board list
                        // match what was saved.
                        loadMatchScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed upload also reloads, so the server copy replaces the points added
                // locally above.
                loadMatchScore();
            }
        });
    }

    /**
     * Row item for the preview; submitResult fills exactly one of first or second in each pair.
     */
    public class ScorePair {
        public CarromScoreCard first;
        public CarromScoreCard second;
    }

    /**
     * Lists the result rows in the submit preview, with a name, total, picture and winner marker
     * for each side.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {

        public List<ScorePair> pairs;

        public ScorePreviewAdapter(List<ScorePair> items) {
            this.pairs = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_preview_d107_carrom, null);
            return new PreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreviewViewHolder pHolder = (PreviewViewHolder) holder;
            ScorePair pair = pairs.get(position);

            // Buddy mode uses users and gender-based default avatars; team mode uses teams and a
            // single team-icon default.
            if (tournament.getTournamentMode().equals("buddy")) {
                // second is bound before first, so if a pair held both, the first card's name,
                // score, picture and marker would be what remains.
                if (pair.second != null) {
                    User user = findUser(pair.second.getId());

                    pHolder.playerName.setText(AppUtils.capitalizeWords(user.getName()));

                    pHolder.playerScore.setText("Score : " + pair.second.getTotalPoints() + " points");

                    // A null or empty picture URL falls back to a built-in drawable, and any
                    // gender other than "Male" (ignoring case) gets the female one.
                    if (user.getProfilePic() == null || TextUtils.isEmpty(user.getProfilePic())) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            pHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            pHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    } else {
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .into(pHolder.playerProfile);
                    }

                    // Visibility is set both ways so a recycled row never keeps the previous row's
                    // marker.
                    if (pair.second.isWinner()) {
                        pHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else
                        pHolder.winnerImageLayout.setVisibility(View.GONE);
                }

                if (pair.first != null) {
                    User user = findUser(pair.first.getId());

                    pHolder.playerName.setText(AppUtils.capitalizeWords(user.getName()));

                    pHolder.playerScore.setText("Score : " + pair.first.getTotalPoints() + " points");

                    if (user.getProfilePic() == null || TextUtils.isEmpty(user.getProfilePic())) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            pHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            pHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    } else {
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .into(pHolder.playerProfile);
                    }

                    if (pair.first.isWinner()) {
                        pHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else
                        pHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            } else {
                if (pair.second != null) {
                    Team team = findTeam(pair.second.getId());

                    pHolder.playerName.setText(AppUtils.capitalizeWords(team.getTeamName()));

                    pHolder.playerScore.setText("Score : " + pair.second.getTotalPoints() + " points");

                    // A null or empty icon URL falls back to the built-in team drawable; otherwise
                    // Glide loads it with the activity's context field.
                    if (team.getTeamIcon() == null || TextUtils.isEmpty(team.getTeamIcon())) {
                        pHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    } else {
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .into(pHolder.playerProfile);
                    }

                    if (pair.second.isWinner()) {
                        pHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else
                        pHolder.winnerImageLayout.setVisibility(View.GONE);
                }

                if (pair.first != null) {
                    Team team = findTeam(pair.first.getId());

                    pHolder.playerName.setText(AppUtils.capitalizeWords(team.getTeamName()));

                    pHolder.playerScore.setText("Score : " + pair.first.getTotalPoints() + " points");

                    if (team.getTeamIcon() == null || TextUtils.isEmpty(team.getTeamIcon())) {
                        pHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    } else {
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .into(pHolder.playerProfile);
                    }

                    if (pair.first.isWinner()) {
                        pHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else
                        pHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        /**
         * Looks up the row's views once, by id, from the inflated preview layout.
         */
        public class PreviewViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, playerScore, winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public PreviewViewHolder(View v) {
                super(v);

                playerName = (TextView) v.findViewById(R.id.playerName);
                playerScore = (TextView) v.findViewById(R.id.playerScore);
                winnerLabel = (TextView) v.findViewById(R.id.winnerLabel);

                playerProfile = (CircleImageView) v.findViewById(R.id.playerProfile);

                winnerMedal = (ImageView) v.findViewById(R.id.winnerMedal);
                winnerImageLayout = (RelativeLayout) v.findViewById(R.id.winnerImageLayout);

            }
        }
    }

    /**
     * Drives the board list: a position whose item has the table-header flag gets view type 1 (the
     * names header), and every other position gets type 2 (one board with two scores).
     */
    public class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Boards> items;

        public BoardAdapter(List<Boards> items, Context context) {
            // Keeps the given list itself, so changes made to boards appear after
            // notifyDataSetChanged.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Boards item = items.get(position);
            int holderType = holder.getItemViewType();

            switch (holderType) {
                case 1:
                    HeaderViewHolder hHolder = (HeaderViewHolder) holder;

                    // Header text and side names follow the tournament mode, with names resolved
                    // from the current cards.
                    if (tournament.getTournamentMode().equals("buddy")) {
                        hHolder.headerLabel.setText("Players");
                        if (leftCard != null) {
                            User user = findUser(leftCard.getId());
                            hHolder.team1Label.setText(AppUtils.capitalizeWords(user.getName()));
                        }

                        // With no right card the bind stops here, leaving team2Label as the layout
                        // or an earlier bind left it.
                        if (rightCard == null) {
                            return;
                        } else {
                            User user = findUser(rightCard.getId());
                            if (user != null)
                                hHolder.team2Label.setText(AppUtils.capitalizeWords(user.getName()));
                        }
                    } else {
                        hHolder.headerLabel.setText("Teams");
                        if (leftCard != null) {
                            Team team = findTeam(leftCard.getId());
                            hHolder.team1Label.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        }

                        if (rightCard == null) {
                            return;
                        } else {
                            Team team = findTeam(rightCard.getId());
                            if (team != null)
                                hHolder.team2Label.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        }
                    }

                    break;
                case 2:
                    BoardViewHolder vHolder = (BoardViewHolder) holder;
                    // The label uses the adapter position, so with the header at position 0 the
                    // first board reads "Board 1".
                    vHolder.attemptLabel.setText("Board " + position);

                    vHolder.team1Score.setText(String.valueOf(item.getChallengedByPoints()));

                    vHolder.team2Score.setText(String.valueOf(item.getChallengedToPoints()));

                    // Saved boards get no click listeners, so their points cannot be picked again.
                    // Listeners from an earlier bind of a recycled holder are cleared.
                    if (!item.isSaved()) {
                        vHolder.team1Score.setOnClickListener((v) -> {
                            vHolder.onTeam1Click(item, v);
                        });

                        vHolder.team2Score.setOnClickListener((v) -> {
                            vHolder.onTeam2Click(item, v);
                        });
                    } else {
                        vHolder.team1Score.setOnClickListener(null);
                        vHolder.team2Score.setOnClickListener(null);
                    }

                    break;
            }

        }

        @Override
        public int getItemViewType(int position) {
            // The values 1 and 2 must match the view types onCreateViewHolder checks.
            if (items.get(position).isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carrom_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carrom_childview, parent, false);
                return new BoardViewHolder(view);
            }

            // getItemViewType returns only 1 or 2, so both real types are covered above.
            return null;
        }

        /**
         * Shows a point picker for 1 to 14 points: tapping value N writes N into edge1 and "0"
         * into edge2, then dismisses. Callers pass their own side first, so only one side scores
         * per board. Back presses and outside taps do not close it, and it is returned already
         * shown so the caller can attach a dismiss listener.
         */
        public MaterialDialog showPointPicker(TextView edge1, TextView edge2) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT23D107CarromScoreActivity.this);
            builder.customView(R.layout.carrom_point_picker, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            MaterialDialog alertDialog = builder.build();

            // Each view found in the picker layout is paired with the number its listener writes
            // below.
            View view = alertDialog.getCustomView();
            TextView one = (TextView) view.findViewById(R.id.one);
            TextView two = (TextView) view.findViewById(R.id.two);
            TextView three = (TextView) view.findViewById(R.id.three);
            TextView four = (TextView) view.findViewById(R.id.four);
            TextView five = (TextView) view.findViewById(R.id.five);
            TextView six = (TextView) view.findViewById(R.id.six);
            TextView seven = (TextView) view.findViewById(R.id.seven);
            TextView eight = (TextView) view.findViewById(R.id.eight);
            TextView nine = (TextView) view.findViewById(R.id.nine);
            TextView ten = (TextView) view.findViewById(R.id.ten);
            TextView elevan = (TextView) view.findViewById(R.id.elevan);
            TextView twelve = (TextView) view.findViewById(R.id.twelve);
            TextView thirteen = (TextView) view.findViewById(R.id.thirteen);
            TextView fourteen = (TextView) view.findViewById(R.id.fourteen);

            one.setOnClickListener((v) -> { edge1.setText("1"); edge2.setText("0"); alertDialog.dismiss(); });
            two.setOnClickListener((v) -> { edge1.setText("2"); edge2.setText("0"); alertDialog.dismiss(); });
            three.setOnClickListener((v) -> { edge1.setText("3"); edge2.setText("0"); alertDialog.dismiss(); });
            four.setOnClickListener((v) -> { edge1.setText("4"); edge2.setText("0"); alertDialog.dismiss(); });
            five.setOnClickListener((v) -> { edge1.setText("5"); edge2.setText("0"); alertDialog.dismiss(); });
            six.setOnClickListener((v) -> { edge1.setText("6"); edge2.setText("0"); alertDialog.dismiss(); });
            seven.setOnClickListener((v) -> { edge1.setText("7"); edge2.setText("0"); alertDialog.dismiss(); });
            eight.setOnClickListener((v) -> { edge1.setText("8"); edge2.setText("0"); alertDialog.dismiss(); });
            nine.setOnClickListener((v) -> { edge1.setText("9"); edge2.setText("0"); alertDialog.dismiss(); });
            ten.setOnClickListener((v) -> { edge1.setText("10"); edge2.setText("0"); alertDialog.dismiss(); });
            elevan.setOnClickListener((v) -> { edge1.setText("11"); edge2.setText("0"); alertDialog.dismiss(); });
            twelve.setOnClickListener((v) -> { edge1.setText("12"); edge2.setText("0"); alertDialog.dismiss(); });
            thirteen.setOnClickListener((v) -> { edge1.setText("13"); edge2.setText("0"); alertDialog.dismiss(); });
            fourteen.setOnClickListener((v) -> { edge1.setText("14"); edge2.setText("0"); alertDialog.dismiss(); });

            alertDialog.show();

            return alertDialog;
        }

        /**
         * Holds the header row's title and the two side-name labels.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label, team2Label;

            public HeaderViewHolder(View v) {
                super(v);

                headerLabel = (TextView) v.findViewById(R.id.headerLabel);
                team1Label = (TextView) v.findViewById(R.id.team1);
                team2Label = (TextView) v.findViewById(R.id.team2);
            }
        }

        /**
         * Holds one board row: its label and the two score views the user taps.
         */
        public class BoardViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel, team1Score, team2Score;

            public BoardViewHolder(View v) {
                super(v);

                attemptLabel = (TextView) v.findViewById(R.id.attempt);
                team1Score = (TextView) v.findViewById(R.id.team1Score);
                team2Score = (TextView) v.findViewById(R.id.team2Score);
            }


            /**
             * The left side scores: the picker writes into team1Score and zeroes team2Score, and
             * its dismissal, which only a number tap causes, opens confirmSave.
             */
            public void onTeam1Click(Boards item, View view) {
                showPointPicker(team1Score, team2Score).setOnDismissListener((v) -> {
                    confirmSave(item, v);
                });
            }

            /**
             * Asks before saving. Save makes both scores unclickable and sends the two shown
             * numbers, parsed from their text, to updateBoardScore as left and right points. Edit
             * hands this holder to TT23CarromScoreResetListener.
             */
            public void confirmSave(Boards item, DialogInterface v) {
                MaterialDialog.Builder dialogBuilder;
                dialogBuilder = new MaterialDialog.Builder(DUpdateTT23D107CarromScoreActivity.this);

                dialogBuilder.content("Saving record will update the score of both " + participantLabel + " for current board, To edit you can undo the board.");

                dialogBuilder.positiveText("Save");
                dialogBuilder.negativeText("edit");
                dialogBuilder.onPositive((d, which) -> {
                    // Clicks are disabled at once, before the upload and reload rebind the row
                    // without listeners.
                    team2Score.setClickable(false);
                    team1Score.setClickable(false);
                    updateBoardScore(item, Integer.parseInt(team1Score.getText().toString()), Integer.parseInt(team2Score.getText().toString()));

                });

                dialogBuilder.onNegative(new TT23CarromScoreResetListener(this));

                dialogBuilder.show();
            }

            /**
             * The right side scores: the picker writes into team2Score and zeroes team1Score
             * before confirmSaveSwapped runs.
             */
            public void onTeam2Click(Boards item, View view) {
                showPointPicker(team2Score, team1Score).setOnDismissListener((v) -> {
                    confirmSaveSwapped(item, v);
                });
            }

            /**
             * Works like confirmSave except that Edit goes to ResetScoreClickListener. Values are
             * still read as team1Score then team2Score, so "0" and "7" add 7 to the right total.
             */
            public void confirmSaveSwapped(Boards item, DialogInterface v) {
                MaterialDialog.Builder dialogBuilder;
                dialogBuilder = new MaterialDialog.Builder(DUpdateTT23D107CarromScoreActivity.this);

                dialogBuilder.content("Saving record will update the score of both " + participantLabel + " for current board, To edit you can undo the board.");

                dialogBuilder.positiveText("Save");
                dialogBuilder.negativeText("edit");
                // Unlike the picker, this dialog does not call cancelable(false); closing it any
                // other way leaves the picked numbers on screen without calling updateBoardScore.
                dialogBuilder.onPositive((d, which) -> {
                    team2Score.setClickable(false);
                    team1Score.setClickable(false);
                    updateBoardScore(item, Integer.parseInt(team1Score.getText().toString()), Integer.parseInt(team2Score.getText().toString()));

                });

                dialogBuilder.onNegative(new ResetScoreClickListener(this));

                dialogBuilder.show();
            }
        }


    }
}
