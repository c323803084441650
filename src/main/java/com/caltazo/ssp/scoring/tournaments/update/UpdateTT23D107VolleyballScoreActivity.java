/*
 * Runs live scoring of one tournament volleyball match between two teams and keeps the stored
 * score in step after every change. onCreate reads the match and tournament ids, then asks the
 * server for the tournament. refreshScore reloads the whole scoring state from the stored result.
 * If nothing is stored yet, a dialog asks for 3 or 5 sets and initRounds builds and submits an
 * empty card. Each tap goes through scorePoint: a plain point is sent by recordPoint, while a
 * set-ending point waits for confirmSetWinner, which may also settle the match. onUndoClicked and
 * undoStroke reverse the newest stroke, and every path shares rounds, setNo, strokeNo and the
 * score cards.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.VolleyballMatchSaveCallback;
import app.scoring.callbacks4.VolleyballScoreImagesCallback;
import app.scoring.callbacks4.VolleyballScoreLoadCallback;
import app.scoring.callbacks4.VolleyballResultEditCallback;
import app.scoring.callbacks4.VolleyballUpdateDismissCallback;
import app.scoring.matches.MatchResultUpdater;
import app.dialog.DialogHelper;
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.volleyball.ToUndo;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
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

/**
 * Scoring screen built on BroadcastActivity, so it can also start and stop a stream of the match.
 * All scoring state lives in public fields, which the adapters and the callback classes read and
 * change directly.
 */
public class UpdateTT23D107VolleyballScoreActivity extends BroadcastActivity {

    @BindView(R.id.undoAction)      public Button _undoAction;
    @BindView(R.id.endEvent)        public Button _endEvent;
    @BindView(R.id.volleyballRecycleView)  public RecyclerView _volleyballRecycleView;

    public Team team1, team2;
    public List<User> users;
    public List<Team> teams;
    /**
     * setNo is the 1-based set now being played. strokeNo counts recorded points across the whole
     * match and stamps each undo entry. noOfSets stays 0 until it is chosen in the dialog or
     * loaded from the stored score.
     */
    public int setNo = 1, strokeNo, noOfSets, poolNo = 0;
    /**
     * After a lookup, existingRound and currentRound point at the same round, the one whose
     * position equals setNo. The save paths add currentRound and then remove existingRound, and
     * that moves the round to the end of the list.
     */
    public Rounds existingRound = null;
    public Rounds currentRound = null;
    public int formatType = -1;
    public Tournaments tournament;
    public String matchId, tournamentId;
    /**
     * The two sides of the match, as stored in the score card. Rounds call the first team
     * "challengedBy" and the second "challengedTo".
     */
    public VolleyballScoreCard byScoreCard, toScoreCard;
    public TournamentScore tournamentScore;
    public OrganizedMatches organizedMatches;
    public Matches match;
    /**
     * Score card sent inside tournamentScore on every submit. It is replaced by the server copy on
     * each refreshScore.
     */
    public D107VolleyballScoreCard scoreCard;
    /**
     * Row 0 is a table header, and rows 1 to noOfSets are the sets, with each row's position equal
     * to its set number.
     */
    public List<Rounds> rounds;
    public MatchResultUpdater controller;

    /**
     * Binds the views and starts empty score cards, then reads the ids from the intent. A fetch
     * starts only when a tournament id was passed, and loading goes on in
     * VolleyballScoreLoadCallback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_volleyball_score);
        ButterKnife.bind(this);
        rounds = new ArrayList<>();
        // A horizontal list, so the header column and the set columns sit side by side.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(llm);
        _volleyballRecycleView.setHasFixedSize(true);
        tournamentScore = new TournamentScore();
        byScoreCard = new VolleyballScoreCard();
        toScoreCard = new VolleyballScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (this.getIntent() != null) {
            // matchId is kept only when the extra is present; otherwise it stays null and null is
            // stored in the score.
            if (this.getIntent().getStringExtra("matchId") != null) {
                matchId = this.getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);
            // Missing extras fall back to pool 0 and format -1.
            poolNo = this.getIntent().getIntExtra("poolNo", 0);
            formatType = this.getIntent().getIntExtra("formatType", -1);
            if (this.getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = this.getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            if (tournamentId != null) {
                // The loading dialog cannot be cancelled. It stays up until something closes it
                // through dialogHelper.
                dialogHelper.showLoadingDialog("Initializing...", false);
                SportsApiCalls.fetchTournament(tournamentId, new VolleyballScoreLoadCallback(this));
            }
        }
    }


    /**
     * This and the five accessors below all return the same inherited dialogHelper. They give code
     * that holds only the activity reference a way to reach it.
     */
    public static DialogHelper progressHelperOf(UpdateTT23D107VolleyballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper loadingHelperOf(UpdateTT23D107VolleyballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper progressOf(UpdateTT23D107VolleyballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getProgressHelper(UpdateTT23D107VolleyballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper progressDialogOf(UpdateTT23D107VolleyballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper busyIndicatorOf(UpdateTT23D107VolleyballScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Shows the header row and one column per set. The list index is used as the set number, so
     * the list must stay sorted with the header at index 0.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        /**
         * The context argument is not kept; the adapter reaches the activity through its outer
         * instance.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        private UpdateTT23D107VolleyballScoreActivity getActivity() {

            return UpdateTT23D107VolleyballScoreActivity.this;

        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        /**
         * View type 1 is the header row and type 2 is a set row.
         */
        @Override
        public int getItemViewType(int position) {
            if (rounds.get(position).isTableHeader()) return 1;
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == 1) {
                View draftView = UiHelper.inflateViewWithAttach(viewGroup, R.layout.squash_table_header_view, viewGroup, false);
                return new HeaderViewHolder(draftView);
            } else if (i == 2) {
                View draftView = UiHelper.inflateViewWithAttach(viewGroup, R.layout.squash_table_data_view, viewGroup, false);
                return new RoundViewHolder(draftView);
            }
            return null;

        }

        /**
         * Binds the header with both team names, or a set with both teams' points. It reads the
         * activity's current fields at bind time, so a change of setNo shows only after a rebind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rvh, int position) {
            Rounds round = rounds.get(position);
            int itemType = rvh.getItemViewType();
            if (itemType == 1) {
                HeaderViewHolder holder = (HeaderViewHolder) rvh;
                holder.headerLabel.setText("Teams");

                // Looks up the first side's team in the loaded teams and shows its name.
                if (getActivity().byScoreCard != null) {
                    Team team = getActivity().findTeamById(getActivity().byScoreCard.getTeamId());
                    UiHelper.showTeamName(team, holder.team1);
                }

                // The second name is shown only when its team was found in the loaded teams.
                if (getActivity().toScoreCard != null) {
                    Team team = getActivity().findTeamById(getActivity().toScoreCard.getTeamId());
                    if (team != null) UiHelper.showTeamName(team, holder.team2);
                }


            } else if (itemType == 2) {
                RoundViewHolder holder = (RoundViewHolder) rvh;
                // The position is shown as the set number; with the header at index 0, position 3
                // reads "Set 3".
                UiHelper.showStringPlusInt("Set ", position, holder.attempt);
                UiHelper.showVolleyballChallengedByPoints(round, holder.team1Score);
                UiHelper.showVolleyballChallengedToPoints(round, holder.team2Score);

                // Only the current set's column shows the two scoring buttons, with green lines;
                // finished and later sets show grey lines and no buttons.
                if (getActivity().setNo == position) {
                    holder.teamLeftAction.setVisibility(View.VISIBLE);
                    holder.teamRightAction.setVisibility(View.VISIBLE);
                    holder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                    holder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                } else {
                    holder.teamLeftAction.setVisibility(View.GONE);
                    holder.teamRightAction.setVisibility(View.GONE);
                    holder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    holder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                }


                // The holder methods read setNo when tapped, not when bound, so they always score
                // into the set that is current.
                holder.teamLeftAction.setOnClickListener((v) -> {
                    holder.onChallengeByClick(v);
                });

                holder.teamRightAction.setOnClickListener((v) -> {
                    holder.onChallengeToClick(v);
                });


            }


        }

        /**
         * Holds the header cell and the two team name cells of the first column.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1, team2;

            public HeaderViewHolder(View draftView) {
                super(draftView);
                headerLabel = draftView.findViewById(R.id.headerLabel);
                team1 = draftView.findViewById(R.id.team1);
                team2 = draftView.findViewById(R.id.team2);
            }
        }

        /**
         * Holds one set's label, both teams' points, the two scoring buttons and the two colour
         * lines.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView attempt, team1Score, team2Score;
            public ImageView teamLeftAction, teamRightAction;
            public View linePoint1, linePoint2;

            public RoundViewHolder(View draftView) {
                super(draftView);
                attempt = draftView.findViewById(R.id.attempt);
                team1Score = draftView.findViewById(R.id.team1Score);
                team2Score = draftView.findViewById(R.id.team2Score);
                teamLeftAction = draftView.findViewById(R.id.teamLeftAction);
                teamRightAction = draftView.findViewById(R.id.teamRightAction);
                linePoint1 = draftView.findViewById(R.id.linePoint1);
                linePoint2 = draftView.findViewById(R.id.linePoint2);
            }

            /**
             * Both buttons are passed along so they can be locked while the point is being saved.
             */
            public void onChallengeByClick(View view) {
                getActivity().scorePoint(getActivity().setNo, "challengedBy", teamLeftAction, teamRightAction);
            }

            public void onChallengeToClick(View view) {
                getActivity().scorePoint(getActivity().setNo, "challengedTo", teamLeftAction, teamRightAction);
            }


        }

    }

    /**
     * Builds the empty card for a new match and stores it. For noOfSets = 3 the list holds 4 rows:
     * the header at position 0 and sets 1, 2 and 3 at 0:0. The loop uses the parameter while the
     * card stores the field; the set-count dialog passes the field, so the two agree.
     */
    public void initRounds(int noOfSets) {
        Rounds round = new Rounds();
        round.setTableHeader(true);
        round.setPosition(0);
        rounds.add(round);
        // Each set starts at 0:0, with both team ids taken from the side score cards.
        for (int attempts = 1; attempts <= noOfSets; attempts++) {
            round = new Rounds();
            round.setPosition(attempts);
            round.setTableHeader(false);
            round.setChallengedById(byScoreCard.getTeamId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(toScoreCard.getTeamId());
            round.setChallengedToPoints(0);
            rounds.add(round);

        }


        // Sorting uses the order defined by Rounds itself, which keeps the header first.
        Collections.sort(rounds);
        RecyclerView.Adapter adapter = new RoundsAdapter(rounds, context);

        adapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(adapter);

        if (scoreCard == null)
            scoreCard = new D107VolleyballScoreCard();

        // A new match always starts at set 1, and the stroke count is not set here.
        scoreCard.setNoOfSets(this.noOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);
        tournamentScore.setD107VolleyballScoreCard(scoreCard);

        // The screen reloads the stored score only when the reply reports code 200 with the value
        // "success". A failure leaves the screen unchanged.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject json) {
                if (json.has("statusDetails")) {
                    int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        refreshScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Linear search of the loaded teams by id. Returns null when the list is null or empty or no
     * team matches. Each team's id must be non-null, since equals is called on it.
     */
    public Team findTeamById(String teamId) {
        Team tm = null;
        if (teams != null && !teams.isEmpty()) {
            for (Team t : teams) {
                if (t.getTeamId().equals(teamId)) {
                    tm = t;
                    break;
                }
            }
        }

        return tm;
    }

    /**
     * Saves one ordinary point that scorePoint has already added to currentRound. It adds an undo
     * entry for the point and stores the card. The server copy then replaces the local state
     * through refreshScore.
     */
    public void recordPoint(String type, ImageView left, ImageView right) {
        if (scoreCard == null)
            scoreCard = new D107VolleyballScoreCard();

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            if (toUndoList == null)
                toUndoList = new ArrayList<>();

            // The stroke counter goes up before stamping, so the newest entry always carries the
            // current strokeNo. The undo methods rely on this when they compare against the card's
            // stroke number.
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // The same round object is appended and its first copy removed, so the round ends up
            // last in the list. refreshScore sorts the list again when it reloads.
            rounds.add(currentRound);
        }


        if (existingRound != null)
            rounds.remove(existingRound);


        // Every field is copied into the card before the submit, so the stored score always
        // matches the local state.
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);
        tournamentScore.setD107VolleyballScoreCard(scoreCard);

        // Both buttons and undo stay locked until the server replies, so a second tap cannot send
        // a point before the first one is stored.
        disableScoring(left, right);


        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject json) {
                // Scoring is enabled again and the stored score reloaded on any reply.
                enableScoring(left, right);
                refreshScore();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the buttons are enabled again and the stored score is reloaded.
                enableScoring(left, right);
                refreshScore();
            }
        });
    }

    /**
     * Greys out and disables both scoring buttons and the undo button.
     */
    public void disableScoring(ImageView left, ImageView right) {
        left.setEnabled(false);
        right.setEnabled(false);
        _undoAction.setEnabled(false);

        left.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        right.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Reverses disableScoring, turning the buttons green and the undo button back to its own
     * colour.
     */
    public void enableScoring(ImageView left, ImageView right) {
        left.setEnabled(true);
        right.setEnabled(true);
        _undoAction.setEnabled(true);

        left.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        right.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Fetches the stored result and copies it over all local scoring state: both side cards, the
     * set number, the set count, the rounds and the stroke count. It then builds a fresh adapter,
     * which also moves the highlight to the new setNo.
     */
    public void refreshScore() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject json) {

                if (json.has("statusDetails")) {
                    int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject resultObj = json.getAsJsonObject("data");
                        // No stored score yet means a new match, so the set count is asked for,
                        // but only when it was not already chosen.
                        if (resultObj.get("score") instanceof JsonNull) {
                            if (noOfSets == 0)
                                showSetCountDialog(UpdateTT23D107VolleyballScoreActivity.this);
                            return;
                        }
                        // The reply's score object is parsed with Gson into a new TournamentScore
                        // that replaces the local one.
                        tournamentScore = gson.fromJson(resultObj.getAsJsonObject("score").toString(), TournamentScore.class);
                        if (tournamentScore != null) {
                            scoreCard = tournamentScore.getD107VolleyballScoreCard();
                            if (scoreCard != null) {
                                byScoreCard = scoreCard.getByVolleyballScoreCard();
                                toScoreCard = scoreCard.getToVolleyballScoreCard();
                                // setNo comes from the card, so a set that confirmSetWinner
                                // advanced there becomes current here.
                                setNo = scoreCard.getSetNo();
                                noOfSets = scoreCard.getNoOfSets();
                                rounds = scoreCard.getRounds();
                                strokeNo = scoreCard.getStrokeNo();
                                if (rounds != null) {
                                    // The list is sorted again so that each set sits at its own
                                    // index, and the view scrolls to the last column.
                                    Collections.sort(rounds);
                                    RecyclerView.Adapter adapter = new RoundsAdapter(rounds, context);
                                    _volleyballRecycleView.setAdapter(adapter);
                                    _volleyballRecycleView.scrollToPosition(rounds.size() - 1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    rounds = new ArrayList<>();
                                }

                            }
                        }
                    }
                } else {
                    // A reply without statusDetails is handled like a missing score and asks for
                    // the set count if none is set.
                    if (noOfSets == 0)
                        showSetCountDialog(UpdateTT23D107VolleyballScoreActivity.this);
                }
            }

            // A failed fetch is ignored and the screen keeps its current state.
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Asks for 3 or 5 sets. The dialog cannot be dismissed by tapping outside it or going back, so
     * one of its two buttons must be chosen.
     */
    public static void showSetCountDialog(UpdateTT23D107VolleyballScoreActivity presenter) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(presenter);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog materialDialog = dialogBuilder.build();
        View view = materialDialog.getCustomView();
        RadioGroup radioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton option1 = view.findViewById(R.id.hRadioOption1);
        RadioButton option2 = view.findViewById(R.id.hRadioOption2);
        RadioGroup radioGroup2 = view.findViewById(R.id.vRadioGroup);
        RadioButton option3 = view.findViewById(R.id.vRadioOption1);
        RadioButton option4 = view.findViewById(R.id.vRadioOption2);
        RadioButton option5 = view.findViewById(R.id.vRadioOption3);
        RadioButton option6 = view.findViewById(R.id.vRadioOption4);
        Button btCancel = view.findViewById(R.id.Cancel);
        Button btOk = view.findViewById(R.id.Ok);
        TextView textHeader = view.findViewById(R.id.header);
        textHeader.setText("No. of Sets");
        radioGroup2.setVisibility(View.GONE);
        radioGroup.setVisibility(View.VISIBLE);
        option1.setText("3 Sets");
        option2.setText("5 Sets");
        // 3 is set before any choice, so OK with nothing touched starts a 3-set match.
        presenter.noOfSets = 3;
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = group.findViewById(checkedId);
            if (rb.isChecked()) {
                if (checkedId == R.id.hRadioOption1) {
                    presenter.noOfSets = 3;
                } else if (checkedId == R.id.hRadioOption2) {
                    presenter.noOfSets = 5;
                }
            }
        });
        // Cancelling also closes the activity, because scoring cannot go on without a set count.
        btCancel.setOnClickListener(view1 -> {
            materialDialog.dismiss();
            presenter.finish();
        });

        // OK builds the empty rounds for the chosen count and stores them.
        btOk.setOnClickListener(view1 -> {
            materialDialog.dismiss();
            presenter.initRounds(presenter.noOfSets);

        });
        materialDialog.show();
    }


    /**
     * Lists the two sides in the match result dialog, with name, sets won, icon and a winner badge
     * each. One holder shows at most one side, so each side needs its own pair.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {
        public List<ScoreCardPair> pairs;

        public WinnerAdapter(List<ScoreCardPair> pairs) {
            this.pairs = pairs;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the same preview layout.
            View draftView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(draftView);
        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder vh = (WinnerViewHolder) holder;
            ScoreCardPair cardPair = pairs.get(position);

            // When a pair holds both cards, the byCard binding below runs second and its values
            // are the ones left in the row.
            VolleyballScoreCard recyclerPlayer = cardPair.toCard;
            if (recyclerPlayer != null) {
                Team team = findTeamById(recyclerPlayer.getTeamId());
                // A null result from the helper shows "Sets won : 0"; otherwise the helper writes
                // the sets-won text.
                List playerText = UiHelper.showTeamAndVolleyballSets(team, vh.playerName, recyclerPlayer);
                if (playerText != null) {
                    UiHelper.showVolleyballSetsWon(recyclerPlayer, UiHelper.newBuilderWithString("Sets won : "), vh.playerScore);
                } else {
                    vh.playerScore.setText("Sets won : 0");
                }
                // The team icon is loaded with Glide when the team has one; otherwise a default
                // icon is shown.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon()))
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(vh.playerProfile);
                else
                    vh.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                if (recyclerPlayer.isWinner()) {
                    vh.winnerImageLayout.setVisibility(View.VISIBLE);

                } else {
                    vh.winnerImageLayout.setVisibility(View.GONE);
                }
            }


            // Binds the first side in the same way as the block above.
            VolleyballScoreCard opponentPlayer = cardPair.byCard;
            if (opponentPlayer != null) {
                Team team = findTeamById(opponentPlayer.getTeamId());
                List playerText = UiHelper.showTeamAndVolleyballSets(team, vh.playerName, opponentPlayer);
                if (playerText != null) {
                    UiHelper.showVolleyballSetsWon(opponentPlayer, UiHelper.newBuilderWithString("Sets won : "), vh.playerScore);
                } else {
                    vh.playerScore.setText("Sets won : 0");
                }
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon()))
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp))
                            .into(vh.playerProfile);
                else
                    vh.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                if (opponentPlayer.isWinner()) {
                    vh.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    vh.winnerImageLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Holds the views of one result row.
         */
        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                playerProfile = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }

    }

    /**
     * Adds one point for the given side in set setNo and decides whether that point ends the set.
     * The deciding set is the one numbered noOfSets. A point that ends the set is not saved here;
     * it waits for the winner dialog. Every other point goes to recordPoint.
     */
    public void scorePoint(int setNo, String type, ImageView left, ImageView right) {
        currentRound = null;
        existingRound = null;

        // Finds the round for the set being played. When none matches, the method returns once the
        // side is known, so the tap does nothing.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    existingRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        // the deciding set is played to 15 points, the others to 25
        int points = 25;
        if (noOfSets == setNo)
            points = 15;


        // The team objects give the name shown in the set winner dialog.
        if (type.equals("challengedBy")) {
            Team byTeam = findTeamById(byScoreCard.getTeamId());
            Team toTeam = findTeamById(toScoreCard.getTeamId());
            if (currentRound == null) return;
            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

            // A set is won outright when the scorer reaches the target while the other side is
            // below target minus one. For a 25-point set, 25:23 ends it, because 23 < 24.
            if (currentRound.getChallengedByPoints() >= points && currentRound.getChallengedToPoints() < (points - 1)) {
                currentRound.setWinnerId(currentRound.getChallengedById());
                match.setWinnerId(currentRound.getChallengedById());
                showSetWinnerDialog(byTeam.getTeamName(), "challengedBy", left, right);
            } else if (!(currentRound.getChallengedByPoints() >= (points - 1)) || !(currentRound.getChallengedToPoints() >= (points - 1))) {
                recordPoint(type, left, right);
            } else {
                // Here both sides have at least target minus one, so the set goes on until one
                // side leads by two. At 25:24 the difference is 1 and the point is only recorded;
                // at 26:24 it is 2 and the leader wins.
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                if (diff >= 2 || diff <= -2) {
                    if (diff > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        match.setWinnerId(currentRound.getChallengedById());
                        showSetWinnerDialog(byTeam.getTeamName(), "challengedBy", left, right);
                    } else if (diff < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        match.setWinnerId(currentRound.getChallengedToId());
                        // The type passed on is the tapping side, not the winner. The edit button
                        // uses it to take back the point that was just added.
                        showSetWinnerDialog(toTeam.getTeamName(), "challengedBy", left, right);
                    }
                } else {
                    recordPoint(type, left, right);
                }
            }
        } else if (type.equals("challengedTo")) {
            // The same checks as above, with the second side scoring.
            Team byTeam = findTeamById(byScoreCard.getTeamId());
            Team toTeam = findTeamById(toScoreCard.getTeamId());
            if (currentRound == null) return;
            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
            // The second side wins outright on reaching the target while the first side is below
            // target minus one, for example 23:25 in a 25-point set.
            if (currentRound.getChallengedToPoints() >= points && currentRound.getChallengedByPoints() < (points - 1)) {
                currentRound.setWinnerId(currentRound.getChallengedToId());
                match.setWinnerId(currentRound.getChallengedToId());
                showSetWinnerDialog(toTeam.getTeamName(), "challengedTo", left, right);
            } else if (!(currentRound.getChallengedByPoints() >= (points - 1)) || !(currentRound.getChallengedToPoints() >= (points - 1))) {
                recordPoint(type, left, right);
            } else {
                // The difference is still taken as first minus second, so a positive value names
                // the first side as the winner.
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                if (diff >= 2 || diff <= -2) {
                    if (diff > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        match.setWinnerId(currentRound.getChallengedById());
                        showSetWinnerDialog(byTeam.getTeamName(), "challengedTo", left, right);
                    } else if (diff < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        match.setWinnerId(currentRound.getChallengedToId());
                        showSetWinnerDialog(toTeam.getTeamName(), "challengedTo", left, right);
                    }
                } else {
                    recordPoint(type, left, right);
                }
            }
        }
    }

    /**
     * Asks the scorer to confirm the set winner. Edit takes the point back and clears both winner
     * ids, and nothing is submitted. Save goes to confirmSetWinner.
     */
    public void showSetWinnerDialog(String name, String type, ImageView left, ImageView right) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog materialDialog = dialogBuilder.build();
        View view = materialDialog.getCustomView();
        TextView msg = view.findViewById(R.id.msg);
        Button edit = (Button) view.findViewById(R.id.edit);
        Button submit = (Button) view.findViewById(R.id.saveSet);
        // The message uses the setNo field, which still holds the set that just ended.
        msg.setText(UiHelper.newBuilderWithString("Winner of set ").append(setNo).append(" is ").append(name));

        // Edit removes the extra point from the side that tapped, giving back the score before the
        // tap.
        edit.setOnClickListener((v) -> {

            materialDialog.dismiss();
            currentRound.setWinnerId(null);
            match.setWinnerId(null);
            if (type.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }

        });

        submit.setOnClickListener((v) -> {
            confirmSetWinner(materialDialog, type, left, right, v);
        });

        materialDialog.show();
    }

    /**
     * Saves the set-ending point and records which side won the set. It checks whether that set
     * also wins the match and moves the card on to the next set. The winner id was set by
     * scorePoint before the dialog opened.
     */
    public void confirmSetWinner(MaterialDialog pDialog, String type, ImageView left, ImageView right, View btn) {


        pDialog.dismiss();
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            if (toUndoList == null)
                toUndoList = new ArrayList<>();

            // The round is marked saved, then gets the same kind of undo entry as any ordinary
            // point.
            currentRound.setSaved(true);
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            rounds.add(currentRound);
        }
        // Same add-then-remove step as recordPoint, which moves the round to the end of the list.
        if (existingRound != null)
            rounds.remove(existingRound);

        // Only the side whose team id matches the round's winner gets this set.
        if (currentRound.getWinnerId().equals(byScoreCard.getTeamId())) {
            List<Integer> setsWon = byScoreCard.getSetsWon();
            if (setsWon == null)
                setsWon = new ArrayList<>();
            // contains guards against adding the same set number twice.
            if (!setsWon.contains(setNo))
                setsWon.add(setNo);

            byScoreCard.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(toScoreCard.getTeamId())) {
            List<Integer> setsWon = toScoreCard.getSetsWon();
            if (setsWon == null)
                setsWon = new ArrayList<>();
            if (!setsWon.contains(setNo))
                setsWon.add(setNo);

            toScoreCard.setSetsWon(setsWon);
        }

        // A side wins the match with 2 of 3 sets, or with 3 of 5 sets below. For example, sets won
        // [1, 3] in a 3-set match makes the first side the winner.
        if (this.noOfSets == 3) {
            if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                byScoreCard.setWinner(true);
                toScoreCard.setWinner(false);
                // The helper's list is extended with two single-side pairs, first side then
                // second, one row each in the result dialog.
                List<ScoreCardPair> pairs = UiHelper.setVolleyballMatchWinner(byScoreCard, match);
                ScoreCardPair sp1 = new ScoreCardPair();
                sp1.byCard = byScoreCard;
                ScoreCardPair sp2 = new ScoreCardPair();
                sp2.toCard = toScoreCard;
                pairs.add(sp1);
                pairs.add(sp2);
                showMatchWinnerDialog(pairs);
            } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                List<ScoreCardPair> pairs = UiHelper.setVolleyballMatchWinner(toScoreCard, match);
                ScoreCardPair sp1 = new ScoreCardPair();
                sp1.byCard = byScoreCard;
                ScoreCardPair sp2 = new ScoreCardPair();
                sp2.toCard = toScoreCard;
                pairs.add(sp1);
                pairs.add(sp2);
                showMatchWinnerDialog(pairs);
            } else {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            }
        } else if (this.noOfSets == 5) {
            // Same as the 3-set branch, with three sets needed to win.
            if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                byScoreCard.setWinner(true);
                toScoreCard.setWinner(false);
                List<ScoreCardPair> pairs = UiHelper.setVolleyballMatchWinner(byScoreCard, match);
                ScoreCardPair sp1 = new ScoreCardPair();
                sp1.byCard = byScoreCard;
                ScoreCardPair sp2 = new ScoreCardPair();
                sp2.toCard = toScoreCard;
                pairs.add(sp1);
                pairs.add(sp2);
                showMatchWinnerDialog(pairs);
            } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                List<ScoreCardPair> pairs = UiHelper.setVolleyballMatchWinner(toScoreCard, match);
                ScoreCardPair sp1 = new ScoreCardPair();
                sp1.byCard = byScoreCard;
                ScoreCardPair sp2 = new ScoreCardPair();
                sp2.toCard = toScoreCard;
                pairs.add(sp1);
                pairs.add(sp2);
                showMatchWinnerDialog(pairs);
            } else {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            }


        }
        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        // Only the card's set number moves on, and never past noOfSets; the setNo field stays on
        // the set just finished.
        if (scoreCard.getSetNo() < noOfSets)
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);

        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);
        // The buttons are locked before the submit; VolleyballScoreImagesCallback receives both
        // buttons.
        disableScoring(left, right);
        tournamentScore.setD107VolleyballScoreCard(scoreCard);


        SportsApiCalls.submitTournamentScore(tournamentScore, new VolleyballScoreImagesCallback(
                UpdateTT23D107VolleyballScoreActivity.this, left, right
        ));

    }

    /**
     * Shows the final result with both sides. Edit reverses the last stroke through undoStroke.
     * Submit stores the final score and stops streaming.
     */
    public void showMatchWinnerDialog(List<ScoreCardPair> pairs) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog materialDialog = dialogBuilder.build();
        View view = materialDialog.getCustomView();
        RecyclerView winnerRecyclerView = view.findViewById(R.id.winnerRecyclerView);
        Button edit = view.findViewById(R.id.edit);
        Button submit = view.findViewById(R.id.submit);
        LinearLayoutManager lLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(lLayout);
        winnerRecyclerView.setHasFixedSize(true);
        RecyclerView.Adapter adapter = new WinnerAdapter(pairs);
        winnerRecyclerView.setAdapter(adapter);

        // Edit undoes the point that ended the match, which clears the winner flags and takes the
        // set back.
        edit.setOnClickListener((v) -> {
            undoStroke();
            materialDialog.dismiss();
        });

        // The loading dialog cannot be cancelled, and closing it is left to
        // VolleyballMatchSaveCallback.
        submit.setOnClickListener((btn) -> {
            materialDialog.dismiss();
            dialogHelper.showLoadingDialog("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107VolleyballScoreCard();
            }
            scoreCard.setByVolleyballScoreCard(byScoreCard);
            scoreCard.setToVolleyballScoreCard(toScoreCard);

            tournamentScore.setD107VolleyballScoreCard(scoreCard);

            // Streaming is stopped before the final score is sent.
            super.setStreaming(false);
            SportsApiCalls.submitTournamentScore(tournamentScore, new VolleyballMatchSaveCallback(
                    UpdateTT23D107VolleyballScoreActivity.this));


        });

        materialDialog.show();
    }

    /**
     * Undoes the newest point after the user confirms. Only an undo entry whose stroke number
     * equals the card's stroke number counts; when none matches, nothing happens. A set with no
     * entries left sends the search to the set before.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View undoView) {

        currentRound = null;
        existingRound = null;

        // Finds the round for the current set, as scorePoint does.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    existingRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo toUndo = null;
                for (ToUndo undo : toUndoList) {
                    // The match is checked against the card's stroke number, which the last save
                    // or load set.
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }

                if (toUndo != null) {
                    // The round and the entry are copied into locals so the dialog's listeners can
                    // use them.
                    Rounds myRound = currentRound;
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                    dialogBuilder.cancelable(false);
                    dialogBuilder.canceledOnTouchOutside(false);
                    dialogBuilder.customView(R.layout.custom_undo_dialog, true);
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.negativeText("Cancel");
                    MaterialDialog materialDialog = dialogBuilder.build();
                    View view = materialDialog.getCustomView();
                    DotProgressBar progressBar = view.findViewById(R.id.dotProgress);
                    ToUndo finalToUndo = toUndo;
                    // The Ok and Cancel listeners are attached to the dialog's action buttons when
                    // it is shown.
                    materialDialog.setOnShowListener((dialog) -> {
                        materialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener((btn) -> {
                            btn.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);
                            // Ok is disabled and the progress dots shown, so the undo cannot be
                            // sent twice while it is saving.
                            if (finalToUndo.getType().equals("challengedBy")) {
                                // Points are taken off only when above 0, and only then is
                                // strokeNo lowered, so a side never goes below zero.
                                if (myRound.getChallengedByPoints() > 0) {
                                    myRound.setChallengedByPoints(myRound.getChallengedByPoints() - finalToUndo.getPoints());
                                    strokeNo--;
                                    List<Integer> setsWon = byScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            // Removes this set from the side's won sets by index,
                                            // not by value, and a list left empty is stored as
                                            // null.
                                            if (setsWon.contains(setNo))
                                                setsWon.remove(setsWon.indexOf((Integer) setNo));

                                            if (setsWon.size() == 0)
                                                setsWon = null;
                                        }

                                        byScoreCard.setSetsWon(setsWon);
                                    }
                                }

                            } else {
                                if (myRound.getChallengedToPoints() > 0) {
                                    strokeNo--;
                                    myRound.setChallengedToPoints(myRound.getChallengedToPoints() - finalToUndo.getPoints());
                                    List<Integer> setsWon = toScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo))
                                                setsWon.remove(setsWon.indexOf((Integer) setNo));

                                            if (setsWon.size() == 0)
                                                setsWon = null;
                                        }

                                        toScoreCard.setSetsWon(setsWon);
                                    }
                                }

                            }

                            // The entry is removed even when no point was taken off, so the next
                            // undo moves on to the entry before it.
                            toUndoList.remove(finalToUndo);
                            currentRound.setToUndoList(toUndoList);

                            // Moves the round to the end of the list, as the save paths do.
                            if (existingRound != null) {
                                rounds.remove(existingRound);
                            }
                            rounds.add(myRound);

                            if (scoreCard == null) {
                                scoreCard = new D107VolleyballScoreCard();
                            }

                            scoreCard.setNoOfSets(noOfSets);
                            scoreCard.setRounds(rounds);
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeNo);
                            scoreCard.setByVolleyballScoreCard(byScoreCard);
                            scoreCard.setToVolleyballScoreCard(toScoreCard);
                            tournamentScore.setD107VolleyballScoreCard(scoreCard);

                            // The dialog is handed to VolleyballUpdateDismissCallback.
                            SportsApiCalls.submitTournamentScore(tournamentScore, new VolleyballUpdateDismissCallback(UpdateTT23D107VolleyballScoreActivity.this, materialDialog));

                        });
                        // Cancel puts setNo back to the card's set. This reverses any step back to
                        // an earlier set made while searching for something to undo.
                        materialDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener((btn) -> {
                            setNo = scoreCard.getSetNo();
                            materialDialog.dismiss();

                        });
                    });

                    materialDialog.show();

                }
            } else {
                // nothing left to undo in this set: step back to the previous one
                if (setNo > 1) {
                    // Example: setNo 2 with no entries in set 2 becomes setNo 1, and the search
                    // repeats there. At set 1 nothing happens.
                    setNo--;
                    onUndoClicked(undoView);
                }
            }
        }
    }

    /**
     * Undoes the newest point with no confirmation, for the match result dialog's edit button.
     * Unlike onUndoClicked, it also clears the side's winner flag. When the set is removed from
     * its won sets, it clears the round's and the match's winner ids too.
     */
    public final void undoStroke() {
        currentRound = null;
        existingRound = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    existingRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo toUndo = null;
                for (ToUndo undo : toUndoList) {
                    // As in onUndoClicked, only the entry stamped with the card's stroke number is
                    // undone.
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }

                if (toUndo != null) {

                    if (toUndo.getType().equals("challengedBy")) {
                        if (currentRound.getChallengedByPoints() > 0) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());
                            strokeNo--;
                            List<Integer> setsWon = byScoreCard.getSetsWon();
                            // The winner flag is cleared before the point is taken off, so the
                            // match is no longer shown as won.
                            byScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    // Removing the set from the won list also clears the round and
                                    // match winner ids, since the set is back in play.
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove(setsWon.indexOf((Integer) setNo));
                                        currentRound.setWinnerId(null);
                                        match.setWinnerId(null);
                                    }

                                    if (setsWon.size() == 0)
                                        setsWon = null;
                                }

                                byScoreCard.setSetsWon(setsWon);
                            }
                        }

                    } else {
                        if (currentRound.getChallengedToPoints() > 0) {
                            strokeNo--;
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndo.getPoints());
                            List<Integer> setsWon = toScoreCard.getSetsWon();
                            toScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove(setsWon.indexOf((Integer) setNo));
                                        currentRound.setWinnerId(null);
                                        match.setWinnerId(null);
                                    }

                                    if (setsWon.size() == 0)
                                        setsWon = null;
                                }

                                toScoreCard.setSetsWon(setsWon);
                            }
                        }

                    }

                    toUndoList.remove(toUndo);
                    currentRound.setToUndoList(toUndoList);

                    if (existingRound != null) {
                        rounds.remove(existingRound);
                    }
                    rounds.add(currentRound);

                    if (scoreCard == null) {
                        scoreCard = new D107VolleyballScoreCard();
                    }

                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(rounds);
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    scoreCard.setByVolleyballScoreCard(byScoreCard);
                    scoreCard.setToVolleyballScoreCard(toScoreCard);
                    tournamentScore.setD107VolleyballScoreCard(scoreCard);

                    // The updated card is sent to VolleyballResultEditCallback.
                    SportsApiCalls.submitTournamentScore(tournamentScore, new VolleyballResultEditCallback(UpdateTT23D107VolleyballScoreActivity.this));


                }
            } else {
                // nothing left to undo in this set: step back to the previous one
                if (setNo > 1) {
                    // Steps back one set when the current set has no undo entries, and stops at
                    // set 1.
                    setNo--;
                    undoStroke();
                }
            }
        }
    }

    /**
     * One result row's data. The pairs built in confirmSetWinner fill only one of the two cards.
     */
    public class ScoreCardPair {
        public VolleyballScoreCard byCard;
        public VolleyballScoreCard toCard;
    }

    /**
     * Switches broadcasting through the parent class and gives it this tournament and match. The
     * streaming state is then set from the parent's paused flag.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        super.tournament = tournament;
        matches = match;
        setStreaming(paused);
    }

}
