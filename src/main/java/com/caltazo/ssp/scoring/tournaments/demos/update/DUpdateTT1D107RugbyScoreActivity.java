/*
 * Runs the live scoring screen for a two-team rugby demo match and keeps one TournamentScore in
 * step with the server. onCreate reads the match and tournament ids from the intent and starts the
 * schedule load through RugbyLoadCallback. loadScore fetches the stored result and from it sets
 * the two team cards, the shared stroke counter and both scorer lists. Each point button opens a
 * player picker; the pick is added to that side's card and saveScore sends the whole score, then
 * reloads it after a success reply. showUndoDialog sends a card with one entry removed,
 * submitResult sends the final cards, and the nested adapters draw each side's scorers.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.RugbyScoreReloadCallback;
import scoring.update.callbacks.RugbyLoadCallback;
import scoring.update.callbacks.RugbySaveCallback;
import app.scoring.savers.FixtureResultHandler;
import app.ui.search.UsersSearchDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every goal, undo and reload changes shared fields on this activity rather than passing values
 * along, so the lambdas and network callbacks below all read and write the same card, counter and
 * score objects.
 */
public class DUpdateTT1D107RugbyScoreActivity extends BroadcastActivity {
    public int groupIndex;

    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore; // Lista de puntos de jugadores del equipo izquierdo
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore; // Lista de puntos de jugadores del equipo derecho
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft; // Nombre del equipo izquierdo
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight; // Nombre del equipo derecho
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel; // Etiqueta del equipo izquierdo
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel; // Etiqueta del equipo derecho
    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore; // Puntaje del equipo izquierdo
    @BindView(R.id.teamLeftPoint2)
    public TextView _teamLeftPoint2; // Botón para añadir 2 puntos al equipo izquierdo
    @BindView(R.id.teamLeftPoint3)
    public TextView _teamLeftPoint3; // Botón para añadir 3 puntos al equipo izquierdo
    @BindView(R.id.teamLeftPoint5)
    public TextView _teamLeftPoint5; // Botón para añadir 5 puntos al equipo izquierdo
    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore; // Puntaje del equipo derecho
    @BindView(R.id.teamRightPoint2)
    public TextView _teamRightPoint2; // Botón para añadir 2 puntos al equipo derecho
    @BindView(R.id.teamRightPoint3)
    public TextView _teamRightPoint3; // Botón para añadir 3 puntos al equipo derecho
    @BindView(R.id.teamRightPoint5)
    public TextView _teamRightPoint5; // Botón para añadir 5 puntos al equipo derecho
    @BindView(R.id.undoAction)
    public Button _undoAction; // Botón para deshacer la última acción
    /**
     * strokeNo counts scoring actions for both teams together: each goal raises it by one, each
     * undo lowers it by one, and every successful load replaces it with the server's value.
     * rightPosition is copied from the right card on load and stamped onto each new right-side
     * entry; pairId stays -1 unless the intent supplies one.
     */
    public int leftPosition = 0, poolNo = 0, pairId = -1, strokeNo, rightPosition;
    public String tournamentId, matchId;
    public Tournaments tournament;
    public FixtureResultHandler resultHandler;
    public TournamentScore tournamentScore;
    public D107RugbyScoreCard d107Score;
    /**
     * Inside D107RugbyScoreCard the left card is stored as the "by" card and the right card as the
     * "to" card; every send below follows this pairing.
     */
    public RugbyScoreCard leftScoreCard, rightScoreCard;
    public List<User> users;
    public List<Team> teams;
    /**
     * These two lists supply the choices in the scorer pickers. loadScore fills a side's list from
     * that team's members only when the server holds no card for that side.
     */
    public ArrayList<User> leftUsers, rightUsers;
    public Team leftTeam, rightTeam;
    public Fixture fixture;
    public FixturePair pair;
    /**
     * playerScores is the list that toBeUndo is removed from, and after a successful removal it
     * becomes that side's player list. The dialog object is handed to RugbyScoreReloadCallback
     * together with the update request.
     */
    public void showUndoDialog(final List<PlayerScores> playerScores,
                               final PlayerScores toBeUndo,
                               final String toTeam) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Back and outside taps are turned off, so only the Ok and Cancel handlers set below can
        // close the dialog.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");

        final MaterialDialog dialog = builder.build();
        final DotProgressBar dotProgress = dialog.getCustomView().findViewById(R.id.dotProgress);
        // The action buttons get their own click handlers once the dialog is shown, so Ok shows
        // the progress dots and sends the request. Ok closes the dialog at once only when toTeam
        // matches neither side.
        dialog.setOnShowListener(dialog1 -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                dotProgress.setVisibility(View.VISIBLE);
                ResponseListener responseListener = null;
                // "challengedBy" is the left team's card, "challengedTo" the right team's
                switch (toTeam) {
                    case "challengedBy":
                        // Removal matches toBeUndo against the list by equals(). If it matches no
                        // element, nothing is changed or sent.
                        if (!playerScores.remove(toBeUndo))
                            break;
                        leftScoreCard.setPlayerScores(playerScores);
                        // The removed entry's points come off the team total: with 12 team goals,
                        // undoing a 5-point entry leaves 7.
                        int teamPoint = leftScoreCard.getTeamGoals() - toBeUndo.getGoalPoint();
                        leftScoreCard.setTeamGoals(teamPoint);

                        if (d107Score == null)
                            d107Score = new D107RugbyScoreCard();

                        // The counter is lowered before it is stored, so a stroke count of 8 is
                        // sent as 7. This branch replaces only the "by" card; the "to" card stays
                        // whatever d107Score already held.
                        d107Score.setStrokeNo(--strokeNo);
                        d107Score.setByRugbyScoreCard(leftScoreCard);
                        tournamentScore.setD107RugbyScoreCard(d107Score);
                        responseListener = new RugbyScoreReloadCallback(DUpdateTT1D107RugbyScoreActivity.this, dialog);
                        SportsApiCalls.updateTournamentScore(tournamentScore, responseListener);
                        break;
                    case "challengedTo":
                        if (!playerScores.remove(toBeUndo))
                            break;
                        teamPoint = rightScoreCard.getTeamGoals() - toBeUndo.getGoalPoint();
                        rightScoreCard.setTeamGoals(teamPoint);
                        rightScoreCard.setPlayerScores(playerScores);

                        if (d107Score == null)
                            d107Score = new D107RugbyScoreCard();

                        // Mirrors the left branch. Here only the "to" card is replaced, and the
                        // lowered counter is stored on d107Score after the card is set.
                        --strokeNo;
                        d107Score.setToRugbyScoreCard(rightScoreCard);
                        d107Score.setStrokeNo(strokeNo);
                        tournamentScore.setD107RugbyScoreCard(d107Score);
                        responseListener = new RugbyScoreReloadCallback(DUpdateTT1D107RugbyScoreActivity.this, dialog);
                        SportsApiCalls.updateTournamentScore(tournamentScore, responseListener);
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            });

            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> dialog.dismiss());
        });

        dialog.show();
    }
    /**
     * All six point buttons and undo are turned off until the request answers, so no second goal
     * or undo is built from cards that a pending save or its reload may still replace. Both
     * callback paths turn them back on through enableScoreButtons.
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
            public void onSuccess(JsonObject response) {
                // Buttons are re-enabled on any reply. A save whose reply has statusDetails with
                // code 200 and value "success" is followed by a reload so both lists show what
                // the server holds.
                enableScoreButtons();
                if (response.has("statusDetails")) {
                    // The status is read straight from the reply here, while loadScore uses the
                    // UiHelper nested-field helpers for the same check.
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {

                        loadScore();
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
     * Counterpart to the disabling at the start of saveScore; it covers the same seven controls.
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
     * goalPoint comes from onTeamLeftPointsClicked and is 2, 3 or 5. The picker lists only
     * leftUsers. The chosen user's contact number becomes the entry's user id, and the entry gets
     * the counter after it is raised. Example: with strokeNo 4 and 10 team goals, a 3-point pick
     * makes an entry with stroke 5 and a team total of 13, and moves the card's position up by
     * one.
     */
    public void addLeftTeamGoal(final int goalPoint) {
        UsersSearchDialog<User> allUsers = new UsersSearchDialog<>(this, "Goal by", "Search players...", null, leftUsers, (dialog, item, position) -> {
            dialog.dismiss();

            PlayerScores playerScores = new PlayerScores();
            playerScores.setGoalPoint(goalPoint);
            playerScores.setUserId(item.getContactNo());
            playerScores.setStrokeNo(++strokeNo);

            List<PlayerScores> scorers = leftScoreCard.getPlayerScores();
            // A card with no entries yet gets a fresh list, which is attached to the card a few
            // lines below.
            if (scorers == null) {
                scorers = new ArrayList<>();
            }

            scorers.add(playerScores);
            int teamPoint = leftScoreCard.getTeamGoals() + goalPoint;
            leftScoreCard.setTeamGoals(teamPoint);
            leftScoreCard.setPlayerScores(scorers);
            leftScoreCard.setPosition(leftScoreCard.getPosition() + 1);

            // d107Score may still be null when no score has been loaded, so it is created on first
            // use.
            if (d107Score == null)
                d107Score = new D107RugbyScoreCard();

            // Both cards are written each time, so the score that is sent carries the full state
            // of both teams, not just the side that scored.
            d107Score.setStrokeNo(strokeNo);
            d107Score.setByRugbyScoreCard(leftScoreCard);
            d107Score.setToRugbyScoreCard(rightScoreCard);
            tournamentScore.setD107RugbyScoreCard(d107Score);
            saveScore(tournamentScore);
        });

        allUsers.show();
    }

    /**
     * Works like addLeftTeamGoal for the right team, using rightUsers and the "to" card.
     */
    public void addRightTeamGoal(final int goalPoint) {

        UsersSearchDialog<User> allUsers = new UsersSearchDialog<>(this, "Goal by", "Search players...", null, rightUsers, (dialog, item, position) -> {
            dialog.dismiss();

            PlayerScores playerScores = new PlayerScores();
            playerScores.setGoalPoint(goalPoint);
            playerScores.setUserId(item.getContactNo());
            // Unlike left entries, each right entry also records rightPosition, which is set only
            // when loadScore reads a right card.
            playerScores.setPosition(rightPosition);
            playerScores.setStrokeNo(++strokeNo);
            List<PlayerScores> scorers = rightScoreCard.getPlayerScores();
            if (scorers == null) {
                scorers = new ArrayList<>();
            }

            scorers.add(playerScores);
            int teamPoint = rightScoreCard.getTeamGoals() + goalPoint;
            rightScoreCard.setTeamGoals(teamPoint);
            rightScoreCard.setPlayerScores(scorers);
            rightScoreCard.setPosition(rightScoreCard.getPosition() + 1);

            if (d107Score == null)
                d107Score = new D107RugbyScoreCard();

            d107Score.setStrokeNo(strokeNo);
            d107Score.setToRugbyScoreCard(rightScoreCard);
            d107Score.setByRugbyScoreCard(leftScoreCard);
            tournamentScore.setD107RugbyScoreCard(d107Score);
            saveScore(tournamentScore);
        });

        allUsers.show();
    }

    public void loadScore () {
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {

            @Override
            public void onFailure(Throwable t) {
                // When the match cannot be fetched, a new score is built from the current local
                // cards and saved. A successful save calls loadScore again. With no score card
                // held yet, the stored score is left as it is.
                if (d107Score == null)
                    return;
                tournamentScore = new TournamentScore();
                tournamentScore.setMatchId(matchId);
                tournamentScore.setTournamentId(tournamentId);
                d107Score = new D107RugbyScoreCard();
                d107Score.setStrokeNo(strokeNo);
                d107Score.setByRugbyScoreCard(leftScoreCard);
                d107Score.setToRugbyScoreCard(rightScoreCard);
                tournamentScore.setD107RugbyScoreCard(d107Score);
                saveScore(tournamentScore);
            }

            @Override
            public void onSuccess(JsonObject response) {
                // Local state changes only when the reply carries statusDetails with code 200 and
                // value "success", compared without regard to case. Any other reply leaves the
                // cards and counter as they were.
                if (response.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");

                        JsonElement jsonElement = data.get("score");
                        // A JSON null score means the match has no stored result yet, so the cards
                        // and counter set in onCreate stay as they are.
                        if (!(jsonElement instanceof JsonNull)) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                d107Score = tournamentScore.getD107RugbyScoreCard();
                                // When the stored score has no rugby card, tournamentScore is
                                // replaced but both local cards and the counter keep their
                                // previous values.
                                if (d107Score != null) {
                                    // The server's count replaces the local one, so the next goal
                                    // continues from the stored stroke number.
                                    strokeNo = d107Score.getStrokeNo();
                                    leftScoreCard = d107Score.getByRugbyScoreCard();
                                    rightScoreCard = d107Score.getToRugbyScoreCard();

                                    if (leftScoreCard != null) {
                                        UiHelper.showRugbyTeamGoals(leftScoreCard, _teamLeftScore);

                                        int leftTeamPosition = leftScoreCard.getPosition();
                                        List<PlayerScores> playerScores = leftScoreCard.getPlayerScores();
                                        if (playerScores != null) {
                                            // Sorting uses the PlayerScores natural ordering, and
                                            // the sorted list is the card's own list object, so
                                            // later goals and undos change the same list the
                                            // adapter shows.
                                            Collections.sort(playerScores);
                                            RecyclerView.Adapter adapter = new LeftPlayerScoreAdapter(playerScores, context);
                                            adapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(adapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A side with no stored card starts from an empty one so
                                        // the goal handlers have a card to add to. Its picker
                                        // choices are added only in this branch.
                                        leftScoreCard = new RugbyScoreCard();
                                        if (leftTeam != null) {
                                            leftUsers.addAll(getTeamUsers(leftTeam.getTeamMembers()));
                                        }
                                    }

                                    if (rightScoreCard != null) {
                                        // Same steps as the left side, and the card's position is
                                        // also kept in rightPosition for later right-side entries.
                                        UiHelper.showRugbyTeamGoals(rightScoreCard, _teamRightScore);
                                        rightPosition = rightScoreCard.getPosition();
                                        List<PlayerScores> playerScores1 = rightScoreCard.getPlayerScores();
                                        if (playerScores1 != null) {
                                            Collections.sort(playerScores1);
                                            RecyclerView.Adapter adapter = new RightPlayerScoreAdapter(playerScores1, context);
                                            adapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(adapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        rightScoreCard = new RugbyScoreCard();
                                        if (rightTeam != null) {
                                            rightUsers.addAll(getTeamUsers(rightTeam.getTeamMembers()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Takes the same dialog and view pair as submitResult but only closes the dialog.
     */
    public static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Writes the current left and right cards into d107Score and sends the score through
     * RugbySaveCallback. strokeNo is not written here, so d107Score keeps the stroke value from
     * its last goal, undo or load.
     */
    public void submitResult(MaterialDialog dialog, View view) {
        dialog.dismiss();
        dialogHelper.show("Submitting result...", false);

        if (d107Score == null)
            d107Score = new D107RugbyScoreCard();

        d107Score.setByRugbyScoreCard(leftScoreCard);
        d107Score.setToRugbyScoreCard(rightScoreCard);
        tournamentScore.setD107RugbyScoreCard(d107Score);
        // The broadcast is stopped before the final result is sent.
        super.startOrStopBroadcast(false);
        ResponseListener responseListener = new RugbySaveCallback(this);
        SportsApiCalls.updateTournamentScore(tournamentScore, responseListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before any field that uses them is touched. The lists, both cards and
        // tournamentScore are created before any request starts, so the goal handlers and
        // loadScore always have objects to update.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_rugby_score);
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        leftUsers = new ArrayList<>();
        rightUsers = new ArrayList<>();

        leftScoreCard = new RugbyScoreCard();
        rightScoreCard = new RugbyScoreCard();
        tournamentScore = new TournamentScore();

        // Each side's list gets its own vertical layout manager. Adapters are attached only later,
        // by loadScore.
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(leftLayoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(rightLayoutManager);
        _rightTeamPlayersScore.setHasFixedSize(true);

        if (getIntent() != null) {
            // matchId stays null when the intent has no such extra, and the null is still written
            // into tournamentScore.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id no progress dialog is shown and nothing is fetched, so the
            // screen keeps the empty cards made above.
            if (tournamentId != null) {
                dialogHelper.show("Initializing...", false);

                ResponseListener responseListener = new RugbyLoadCallback(this);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, responseListener);
            }
        }
    }

    @OnClick
    public void endBroadcast(View view) {
        // Passing false stops the broadcast handled by BroadcastActivity.
        startOrStopBroadcast(false);
    }

    @OnClick
    public void startBroadcast(View view) {
        // toggle runs first, and then the base class gets the tournament and fixture pair. The
        // broadcast is started when the base idle flag is false after the toggle, and stopped
        // otherwise.
        super.toggle(view);

        super.tournaments = tournament;
        fixturePair = pair;
        startOrStopBroadcast(!idle);
    }

    /* <+++++++++++++++++ HELPER METHODS   +++++++++++++++++> */
    public User findUserById(String contactNo) {
        User user = null;
        if (users != null && !users.isEmpty()) {
            for (User x : users) {
                if (x.getContactNo().equals(contactNo)) {
                    user = x;
                    break;
                }
            }
        }
        return user;
    }

    /**
     * Keeps the order of users, not of members, and adds each loaded user at most once per call.
     * Members with no loaded user are dropped, so the result can be shorter than members.
     */
    public List<User> getTeamUsers(List<String> members) {
        List<User> teamMembers = new ArrayList<>();
        if (users != null && !users.isEmpty()) {
            for (User x : users) {
                if (members.contains(x.getContactNo())) {
                    teamMembers.add(x);
                }
            }
        }
        return teamMembers;
    }

    @OnClick({R.id.teamRightPoint2, R.id.teamRightPoint3, R.id.teamRightPoint5})
    public void onTeamLRightPointsClicked(View view) {
        // Maps the pressed button to 2, 3 or 5 points. Any other id returns before a picker is
        // opened, so -1 is never used as a goal value.
        int score = -1;

        switch (view.getId()) {
            case R.id.teamRightPoint2:
                score = 2;
                break;
            case R.id.teamRightPoint3:
                score = 3;
                break;
            case R.id.teamRightPoint5:
                score = 5;
                break;
            default:
                return;
        }
        addRightTeamGoal(score);
    }

    @OnClick({R.id.teamLeftPoint2, R.id.teamLeftPoint3, R.id.teamLeftPoint5})
    public void onTeamLeftPointsClicked(View view) {
        // Same mapping as the right-side handler, but it goes to addLeftTeamGoal.
        int score = -1;
        switch (view.getId()) {
            case R.id.teamLeftPoint2:
                score = 2;
                break;
            case R.id.teamLeftPoint3:
                score = 3;
                break;
            case R.id.teamLeftPoint5:
                score = 5;
                break;
            default:
                return;
        }
        addLeftTeamGoal(score);
    }

    /* <+++++++++++++++++ LEFT  PLAYER SCORE ADAPTER   +++++++++++++++++> */
    public class LeftPlayerScoreAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> playerScores;
        public Context context;

        public LeftPlayerScoreAdapter(List<PlayerScores> playerScores, Context context) {
            this.playerScores = playerScores;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d107_rugby, null);
            return new LeftPlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemVH, int i) {
            LeftPlayerViewHolder viewHolder = ((LeftPlayerViewHolder) itemVH);
            final PlayerScores score = playerScores.get(i);

            // An entry whose user id matches no loaded user gets only its points line written.
            User user = findUserById(score.getUserId());
            if (user != null) {
                Object playerPictureSuccess = UiHelper.showUserNameAndPic(user, viewHolder.playerName);

                // Glide loads the profile picture only when showUserNameAndPic returns a value and
                // the user has a non-empty picture. Otherwise the avatar follows gender: "Male" in
                // any case gives the male icon, any other non-null gender gives the female icon,
                // and a null gender leaves the image unset.
                if (playerPictureSuccess == null || TextUtils.isEmpty(user.getProfilePic())) {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                } else
                    com.bumptech.glide.Glide.with(context)
                            .load(user.getProfilePic())
                            .into(viewHolder.profile);
            }


            TextView points = viewHolder.points;
            // The points text is built by UiHelper from the entry, starting with "Points: ".
            UiHelper.showRugbyGoalPoints(score, new StringBuilder().append("Points: "), points);
        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }

        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView points;
            public CircleImageView profile;
            public RelativeLayout teamLayout;

            public LeftPlayerViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profile = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);

            }

        }
    }

    /* <+++++++++++++++++ RIGHT PLAYER SCORE ADAPTER   +++++++++++++++++> */
    public class RightPlayerScoreAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> playerScores;
        public Context context;

        public RightPlayerScoreAdapter(List<PlayerScores> playerScores, Context context) {
            this.playerScores = playerScores;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d107_rugby, null);
            return new RightPlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemVH, int i) {
            RightPlayerViewHolder viewHolder = ((RightPlayerViewHolder) itemVH);
            final PlayerScores playerScore = playerScores.get(i);

            User sc = findUserById(playerScore.getUserId());
            if (sc != null) {
                Object playerPictureSuccess = UiHelper.showUserNameAndPic(sc, viewHolder.playerName);

                if (playerPictureSuccess == null || TextUtils.isEmpty(sc.getProfilePic())) {
                    if (sc.getGender() != null) {
                        if (sc.getGender().equalsIgnoreCase("Male")) {
                            viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                } else
                    com.bumptech.glide.Glide.with(context)
                            .load(sc.getProfilePic())
                            .into(viewHolder.profile);
            }

            TextView points = viewHolder.points;
            UiHelper.showRugbyGoalPoints(playerScore, new StringBuilder().append("Points: "), points);
        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }

        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView points;
            public CircleImageView profile;
            public RelativeLayout teamLayout;

            public RightPlayerViewHolder(View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profile = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }
        }
    }

    /* <+++++++++++++++++ Team SCORE ADAPTER   +++++++++++++++++> */
    public class TeamScoreAdapter extends RecyclerView.Adapter {

        public List<RugbyScoreCard> scoreCards;

        public TeamScoreAdapter(List<RugbyScoreCard> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_rugby, null);
            return new TeamScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemVH, int i) {
            TeamScoreViewHolder viewHolder = ((TeamScoreViewHolder) itemVH);
            RugbyScoreCard scoreCard = scoreCards.get(i);

            String teamId = scoreCard.getTeamId();
            Team sc = null;
            // The first team whose id equals the card's teamId is used. When there is none, name
            // and icon are left unset.
            if (teams != null && !teams.isEmpty()) {
                for (Team team : teams) {
                    if (team.getTeamId().equals(teamId)) {
                        sc = team;
                        break;
                    }
                }
            }
            if (sc != null) {
                Object playerPictureSuccess = UiHelper.showTeamNameAndIcon(sc, viewHolder.playerName);

                // The team icon is loaded only when showTeamNameAndIcon returns a value and the
                // icon string is not empty; otherwise a default team drawable is shown. Glide uses
                // the activity's context, because this adapter keeps none of its own.
                if (playerPictureSuccess == null || TextUtils.isEmpty(sc.getTeamIcon()))
                    viewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                else
                    com.bumptech.glide.Glide.with(context)
                            .load(sc.getTeamIcon())
                            .into(viewHolder.playerProfile);
            }

            int score = scoreCard.getTeamGoals();
            // A card with 12 team goals reads "Score : 12 goal".
            viewHolder.playerScore.setText(new StringBuilder().append("Score : ").append(score).append(" goal").toString());

            boolean isWinner = scoreCard.isWinner();
            // The winner layout is shown only when the card is marked as the winner, and removed
            // from the layout otherwise.
            viewHolder.winnerImageLayout.setVisibility(isWinner ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class TeamScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public TeamScoreViewHolder(View itemView) {
                super(itemView);
                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerScore = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                playerProfile = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }
}
