/*
 * Runs a screen for scoring a squash match of a tournament fixture point by point and set by set,
 * with an undo trail, and keeps the server copy of the score card current. onCreate reads the
 * match and tournament ids from the intent and starts loading through TT1SquashLoadCallback.
 * loadTournamentScore then either rebuilds the set table from the saved D107SquashScoreCard or,
 * for a new match, asks for 3 or 5 sets so that buildRounds can create a header row and one zeroed
 * round per set. A tap on a side goes through recordScore, which applies the 11-point and
 * two-point-lead rules and then calls either recordPoint or the set-winner dialog followed by
 * confirmSetResult. Undo runs through onUndoClicked or prepareUndo, then confirmUndo and
 * performUndo. These paths edit the shared fields roundList, currentSet, strokeNo and the two side
 * cards, copy them into scoreCard and tournamentScore, and submit the whole card; recordPoint,
 * performUndo and buildRounds reload the card after a successful save.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.Rounds;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.TT1SquashLoadCallback;
import app.scoring.callbacks4.SquashSetSaveCallback;
import app.scoring.callbacks4.SquashScoreResponseListener;
import app.util.AppUtils;
import app.scoring.fixtures.FixtureEditor;
import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UpdateTT1D107SquashScoreActivity extends BroadcastActivity {

    /**
     * Set now in play, counted from 1 so that it matches the position of its Rounds row.
     * RoundsAdapter shows scoring buttons only on the row whose adapter index equals it, and the
     * undo searches may lower it while they look for the last recorded point.
     */
    public int currentSet = 1;
    public String tournamentId;
    @BindView(R.id.squashRecycleView)
    public RecyclerView _squashRecycleView;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.undoAction)
    public Button _undoAction;
    public RoundsAdapter roundsAdapter;
    /**
     * Header row plus one Rounds per set. Saves send this list inside scoreCard, and a successful
     * load replaces it with the server's list, sorted with Collections.sort.
     */
    public List<Rounds> roundList;
    public Tournaments tournamentData;
    public String matchId;
    public Fixture fixture;
    public FixturePair fixturePair21;
    public FixtureEditor scoreSheet;
    public Team homeTeam;
    public Team awayTeam;
    public User homeUser;
    public User awayUser;
    /**
     * Players and teams searched by findUserByContact and findTeamById. Both lists start empty in
     * onCreate, so every lookup returns null until something fills them.
     */
    public List<User> users;
    public List<Team> teams;
    public TournamentScore tournamentScore;
    /**
     * Card sent with every save, carrying the set count, the set in play, the stroke counter, the
     * rounds and the two side cards. A successful load replaces it with the server's copy.
     */
    public D107SquashScoreCard scoreCard;
    /**
     * Cards for the by side and the to side. Their ids are contact numbers in buddy mode and team
     * ids otherwise (see applyHomeId and applyAwayId), and each one lists the set numbers its side
     * has won.
     */
    public SquashScoreCard byScoreCard;
    public SquashScoreCard toScoreCard;
    /**
     * The position search at the start of recordScore, onUndoClicked and prepareUndo points both
     * fields at the same Rounds. existingRound is the entry removed from roundList after the
     * edited round has been added back.
     */
    public Rounds existingRound = null;
    public Rounds currentRound = null;
    /**
     * Running count of points recorded over the whole match, not per set. Each point's undo entry
     * stores the count it was given, and undo looks for the entry whose number equals the card's
     * saved count, so the most recent point is the one taken back.
     */
    public int strokeNo;
    public int tempCounter = 0;
    /**
     * Zero until a set count is known. loadTournamentScore offers the set-count dialog only while
     * it is zero, and confirmSetResult decides the match only for 3 or 5.
     */
    public int noOfSets;
    /**
     * poolNo and pairId come from the intent extras in onCreate, defaulting to 0 and -1.
     */
    public int poolNo = 0;
    public int pairId = -1;

    /**
     * One row of the match-winner dialog. confirmSetResult fills exactly one of the two fields in
     * each pair it builds.
     */
    public class CardPair {
        public SquashScoreCard byCard;
        public SquashScoreCard toCard;
    }

    /**
     * Lists the side cards in the match-winner dialog, one row per CardPair, showing name, sets
     * won, picture and the medal area for the winner.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {
        public List<CardPair> pairs;

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public WinnerViewHolder(View view) {
                super(view);
                this.playerName = view.findViewById(R.id.playerName);
                this.playerScore = view.findViewById(R.id.playerScore);
                this.winnerLabel = view.findViewById(R.id.winnerLabel);
                this.playerProfile = view.findViewById(R.id.playerProfile);
                this.winnerMedal = view.findViewById(R.id.winnerMedal);
                this.winnerImageLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }

        public WinnerAdapter(List<CardPair> arrayList) {
            this.pairs = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return new WinnerViewHolder(UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) viewHolder;
            CardPair cardPair = this.pairs.get(i);
            SquashScoreCard squashScoreCard;
            User findUserByContact;
            // Buddy mode looks players up by contact number, and any other mode looks teams up by
            // id. Within each mode the to card is drawn first, then the by card, and each one sets
            // the visibility of the winner area from its own isWinner flag.
            if (UpdateTT1D107SquashScoreActivity.this.tournamentData.getTournamentMode().equals("buddy")) {
                SquashScoreCard squashScoreCard2 = cardPair.toCard;
                if (squashScoreCard2 != null) {
                    findUserByContact = UpdateTT1D107SquashScoreActivity.this.findUserByContact(squashScoreCard2.getId());
                    // When the UiHelper call returns non-null the sets-won text is built from the
                    // card; otherwise the row reads zero sets.
                    if (UiHelper.showUserAndSquashSets(findUserByContact, winnerViewHolder.playerName, squashScoreCard2) != null) {
                        UiHelper.showSquashSetsWon(squashScoreCard2, new StringBuilder().append("Sets won : "), winnerViewHolder.playerScore);
                    } else {
                        winnerViewHolder.playerScore.setText("Sets won : 0");
                    }
                    // Without a picture, a male or female placeholder is chosen from the gender;
                    // with no gender the image view keeps whatever it showed before.
                    if (findUserByContact.getProfilePic() == null || TextUtils.isEmpty(findUserByContact.getProfilePic())) {
                        if (findUserByContact.getGender() != null) {
                            if (findUserByContact.getGender().equalsIgnoreCase("Male")) {
                                winnerViewHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                winnerViewHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    } else {
                        ((com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(findUserByContact, com.bumptech.glide.Glide.with(UpdateTT1D107SquashScoreActivity.this.context), R.drawable.male_profile_avator_black_24dp))
                                .into(winnerViewHolder.playerProfile);
                    }
                    if (squashScoreCard2.isWinner()) {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
                // A pair holding only a to card stops here, since its winner area was already set
                // above.
                squashScoreCard = cardPair.byCard;
                if (squashScoreCard == null) {
                    return;
                }
                findUserByContact = UpdateTT1D107SquashScoreActivity.this.findUserByContact(squashScoreCard.getId());
                if (UiHelper.showUserAndSquashSets(findUserByContact, winnerViewHolder.playerName, squashScoreCard) != null) {
                    UiHelper.showSquashSetsWon(squashScoreCard, new StringBuilder().append("Sets won : "), winnerViewHolder.playerScore);
                } else {
                    winnerViewHolder.playerScore.setText("Sets won : 0");
                }
                if (findUserByContact.getProfilePic() == null || TextUtils.isEmpty(findUserByContact.getProfilePic())) {
                    if (findUserByContact.getGender() != null) {
                        if (findUserByContact.getGender().equalsIgnoreCase("Male")) {
                            winnerViewHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            winnerViewHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                } else {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(findUserByContact, com.bumptech.glide.Glide.with(UpdateTT1D107SquashScoreActivity.this.context), R.drawable.male_profile_avator_black_24dp))
                            .into(winnerViewHolder.playerProfile);
                }
                // Returning keeps the shared hide at the end from running for the winner; a by
                // card that has not won falls through to it.
                if (squashScoreCard.isWinner()) {
                    winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                SquashScoreCard squashScoreCard3 = cardPair.toCard;
                if (squashScoreCard3 != null) {
                    Team findTeamById = UpdateTT1D107SquashScoreActivity.this.findTeamById(squashScoreCard3.getId());
                    if (UiHelper.showTeamAndSquashSets(findTeamById, winnerViewHolder.playerName, squashScoreCard3) != null) {
                        UiHelper.showSquashSetsWon(squashScoreCard3, new StringBuilder().append("Sets won : "), winnerViewHolder.playerScore);
                    } else {
                        winnerViewHolder.playerScore.setText("Sets won : 0");
                    }
                    if (findTeamById.getTeamIcon() == null || TextUtils.isEmpty(findTeamById.getTeamIcon())) {
                        winnerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    } else {
                        ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(findTeamById, com.bumptech.glide.Glide.with(UpdateTT1D107SquashScoreActivity.this.context), R.drawable.team_icon_black_24dp))
                                .into(winnerViewHolder.playerProfile);
                    }
                    if (squashScoreCard3.isWinner()) {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
                squashScoreCard = cardPair.byCard;
                if (squashScoreCard == null) {
                    return;
                }
                Team findTeamById2 = UpdateTT1D107SquashScoreActivity.this.findTeamById(squashScoreCard.getId());
                if (UiHelper.showTeamAndSquashSets(findTeamById2, winnerViewHolder.playerName, squashScoreCard) != null) {
                    UiHelper.showSquashSetsWon(squashScoreCard, new StringBuilder().append("Sets won : "), winnerViewHolder.playerScore);
                } else {
                    winnerViewHolder.playerScore.setText("Sets won : 0");
                }
                // TextUtils.isEmpty treats null as empty, so this shorter check covers the same
                // cases as the null-then-empty check used for the to card.
                if (TextUtils.isEmpty(findTeamById2.getTeamIcon())) {
                    winnerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                } else {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(findTeamById2, com.bumptech.glide.Glide.with(UpdateTT1D107SquashScoreActivity.this.context), R.drawable.team_icon_black_24dp))
                            .into(winnerViewHolder.playerProfile);
                }
                if (squashScoreCard.isWinner()) {
                    winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Reached for a by card that has not won, in either mode.
            winnerViewHolder.winnerImageLayout.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return this.pairs.size();
        }
    }

    /**
     * Shows the set table horizontally: a header row naming both sides, and a row per set with
     * both scores and, on the set in play, the two scoring buttons.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> tennisScores, Context context) {
            this.rounds = tennisScores;
        }

        /**
         * Type 1 marks the header row and 2 a set row. onCreateViewHolder and onBindViewHolder
         * branch on these values, and this method never produces any other.
         */
        @Override
        public int getItemViewType(int index) {
            if (this.rounds.get(index).isTableHeader()) {
                return 1;
            }
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new HeaderViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false));
            } else if (viewType == 2) {
                return new RoundViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
            Rounds rounds = this.rounds.get(index);
            int viewType = viewHolder.getItemViewType();
            if (viewType != 1) {
                if (viewType == 2) {
                    RoundViewHolder holder = (RoundViewHolder) viewHolder;
                    // The label uses the adapter index, so it reads "Set n" for set n only while
                    // the header sits at index 0 and the sets follow in order. The currentSet
                    // comparison below relies on the same layout.
                    UiHelper.showStringPlusInt("Set ", index, holder.attemptLabel);
                    UiHelper.showSquashChallengedByPoints(rounds, holder.team1Score);
                    UiHelper.showSquashChallengedToPoints(rounds, holder.team2Score);
                    int color2;
                    // only the set in play shows its scoring buttons
                    if (currentSet == index) {
                        holder.leftActionIcon.setVisibility(View.VISIBLE);
                        holder.rightActionIcon.setVisibility(View.VISIBLE);
                        color2 = getResources().getColor(R.color.green);
                    } else {
                        holder.leftActionIcon.setVisibility(View.GONE);
                        holder.rightActionIcon.setVisibility(View.GONE);
                        color2 = getResources().getColor(R.color.dark_gray);
                    }
                    holder.linePoint1.setBackgroundColor(color2);
                    holder.linePoint2.setBackgroundColor(color2);
                    // Listeners are set on every bind because holders are reused across rows. Each
                    // click scores the set in currentSet, not this row's index, and the two agree
                    // because only that row shows its buttons.
                    holder.leftActionIcon.setOnClickListener(view -> holder.onLeftActionClick(view));
                    holder.rightActionIcon.setOnClickListener(view -> holder.onRightActionClick(view));
                }
            } else {
                HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                // Header names come from the side cards' ids. When toScoreCard is null, the second
                // label keeps its old text.
                if (tournamentData.getTournamentMode().equals("buddy")) {
                    holder.headerLabel.setText("Players");
                    if (byScoreCard != null) {
                        UiHelper.showUserName(findUserByContact(byScoreCard.getId()), holder.team1Label);
                    }
                    if (toScoreCard == null) {
                        return;
                    }
                    User findUserByContact = findUserByContact(toScoreCard.getId());
                    TextView textView = holder.team2Label;
                    textView.setText(findUserByContact != null ? AppUtils.capitalizeWords(findUserByContact.getName()) : "");
                } else {
                    holder.headerLabel.setText("Teams");
                    if (byScoreCard != null) {
                        UiHelper.showTeamName(findTeamById(byScoreCard.getId()), holder.team1Label);
                    }
                    if (toScoreCard == null) {
                        return;
                    }
                    Team findTeamById = findTeamById(toScoreCard.getId());
                    TextView textView2 = holder.team2Label;
                    textView2.setText(findTeamById != null ? AppUtils.capitalizeWords(findTeamById.getTeamName()) : "");
                }
            }
        }

        @Override
        public int getItemCount() {
            return this.rounds.size();
        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public View linePoint1;
            public View linePoint2;
            public ImageView leftActionIcon;
            public ImageView rightActionIcon;
            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;

            public RoundViewHolder(View itemView) {
                super(itemView);
                this.attemptLabel = itemView.findViewById(R.id.attempt);
                this.team1Score = itemView.findViewById(R.id.team1Score);
                this.team2Score = itemView.findViewById(R.id.team2Score);
                this.leftActionIcon = itemView.findViewById(R.id.teamLeftAction);
                this.rightActionIcon = itemView.findViewById(R.id.teamRightAction);
                this.linePoint1 = itemView.findViewById(R.id.linePoint1);
                this.linePoint2 = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * Passes this holder's two icons so that recordPoint and confirmSetResult can disable
             * them while the save is pending.
             */
            public void onLeftActionClick(View itemView) {
                recordScore(currentSet, "challengedBy", leftActionIcon, rightActionIcon);
            }

            public void onRightActionClick(View itemView) {
                recordScore(currentSet, "challengedTo", leftActionIcon, rightActionIcon);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Label;
            public TextView team2Label;

            public HeaderViewHolder(View view) {
                super(view);
                this.headerLabel = view.findViewById(R.id.headerLabel);
                this.team1Label = view.findViewById(R.id.team1);
                this.team2Label = view.findViewById(R.id.team2);
            }
        }
    }

    /**
     * Builds the table for a new match: position 0 is the header and positions 1 to noOfSets are
     * zeroed sets. Both side cards must already carry their ids, because each round copies them.
     * The empty card is saved at once with set 1 in play, and a successful reply reloads it.
     * Example: 5 sets gives six entries, at positions 0 to 5.
     */
    public void buildRounds(int noOfSets) {
        Rounds tennisScore = new Rounds();
        tennisScore.setTableHeader(true);
        tennisScore.setPosition(0);
        this.roundList.add(tennisScore);
        for (int i = 1; i <= noOfSets; i++) {
            Rounds rounds = new Rounds();
            rounds.setPosition(i);
            rounds.setTableHeader(false);
            rounds.setChallengedById(this.byScoreCard.getId());
            rounds.setChallengedByPoints(0);
            rounds.setChallengedToId(this.toScoreCard.getId());
            rounds.setChallengedToPoints(0);
            this.roundList.add(rounds);
        }
        // Sorting uses the natural ordering of Rounds; the adapter expects the header first and
        // the sets in order.
        Collections.sort(this.roundList);
        RoundsAdapter roundsAdapter = new RoundsAdapter(this.roundList, this.context);
        roundsAdapter.notifyDataSetChanged();
        this._squashRecycleView.setAdapter(roundsAdapter);
        // An existing card is reused, so fields it already holds, such as the stroke count, are
        // kept. Only the set count, set number, rounds and side cards are overwritten.
        D107SquashScoreCard d107SquashScoreCard = this.scoreCard;
        if (d107SquashScoreCard == null) {
            d107SquashScoreCard = new D107SquashScoreCard();
        }
        this.scoreCard = d107SquashScoreCard;
        this.scoreCard.setNoOfSets(this.noOfSets);
        this.scoreCard.setSetNo(1);
        this.scoreCard.setRounds(this.roundList);
        this.scoreCard.setBySquashScoreCard(this.byScoreCard);
        this.scoreCard.setToSquashScoreCard(this.toScoreCard);
        this.tournamentScore.setD107SquashScoreCard(this.scoreCard);
        // Only a reply with code 200 and value success triggers a reload. A failure or any other
        // reply leaves the table as it was built locally.
        SportsApiCalls.submitTournamentScore(this.tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        UpdateTT1D107SquashScoreActivity.this.loadTournamentScore();
                    }
                }
            }
        });
    }

    /**
     * Fetches the saved result for this match and tournament. It copies the card's set number, set
     * count, rounds and stroke counter into the fields and replaces the rounds adapter, so the
     * table shows the server's copy.
     */
    public void loadTournamentScore() {
        SportsApiCalls.fetchMatchResult(this.matchId, this.tournamentId, new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
                // The set count is asked only while noOfSets is still 0, so a failed reload in the
                // middle of a match does not reopen the dialog. A failed first load closes the screen.
                if (UpdateTT1D107SquashScoreActivity.this.noOfSets == 0) {
                    Toast.makeText(UpdateTT1D107SquashScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
                    UpdateTT1D107SquashScoreActivity.this.finish();
                }
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject asJsonObject = jsonObject.getAsJsonObject("data");
                        JsonElement score = asJsonObject.get("score");
                        // a null score means no score card has been saved yet
                        if (!(score instanceof JsonNull)) {
                            // From here on, saves send this parsed object instead of the one
                            // created in onCreate.
                            UpdateTT1D107SquashScoreActivity.this.tournamentScore = gson.fromJson(asJsonObject.getAsJsonObject("score").toString(), TournamentScore.class);
                            if (UpdateTT1D107SquashScoreActivity.this.tournamentScore != null) {
                                UpdateTT1D107SquashScoreActivity.this.scoreCard = UpdateTT1D107SquashScoreActivity.this.tournamentScore.getD107SquashScoreCard();
                                if (UpdateTT1D107SquashScoreActivity.this.scoreCard != null) {
                                    UpdateTT1D107SquashScoreActivity.this.byScoreCard = UpdateTT1D107SquashScoreActivity.this.scoreCard.getBySquashScoreCard();
                                    UpdateTT1D107SquashScoreActivity.this.toScoreCard = UpdateTT1D107SquashScoreActivity.this.scoreCard.getToSquashScoreCard();
                                    // currentSet follows the card's set number, so a set number
                                    // advanced by confirmSetResult takes effect when the saved
                                    // card is read back here.
                                    UpdateTT1D107SquashScoreActivity.this.currentSet = UpdateTT1D107SquashScoreActivity.this.scoreCard.getSetNo();
                                    UpdateTT1D107SquashScoreActivity.this.noOfSets = UpdateTT1D107SquashScoreActivity.this.scoreCard.getNoOfSets();
                                    UpdateTT1D107SquashScoreActivity.this.roundList = UpdateTT1D107SquashScoreActivity.this.scoreCard.getRounds();
                                    UpdateTT1D107SquashScoreActivity.this.strokeNo = UpdateTT1D107SquashScoreActivity.this.scoreCard.getStrokeNo();
                                    if (UpdateTT1D107SquashScoreActivity.this.roundList != null) {
                                        Collections.sort(UpdateTT1D107SquashScoreActivity.this.roundList);
                                        UpdateTT1D107SquashScoreActivity.this.roundsAdapter = new RoundsAdapter(UpdateTT1D107SquashScoreActivity.this.roundList, UpdateTT1D107SquashScoreActivity.this.context);
                                        UpdateTT1D107SquashScoreActivity.this._squashRecycleView.setAdapter(UpdateTT1D107SquashScoreActivity.this.roundsAdapter);
                                        UpdateTT1D107SquashScoreActivity.this.roundsAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    // A card without rounds leaves an empty list and the table
                                    // unchanged; the set-count dialog is not offered in this case.
                                    UpdateTT1D107SquashScoreActivity.this.roundList = new ArrayList();
                                }
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Reached when the reply holds no score. A brand-new match then asks for the
                // number of sets; a reply that is not a success returns above.
                if (UpdateTT1D107SquashScoreActivity.this.noOfSets == 0) {
                    // A reply without statusDetails also reaches this point.
                    UpdateTT1D107SquashScoreActivity.showSetCountDialog(UpdateTT1D107SquashScoreActivity.this);
                }
            }
        });
    }

    @OnClick({R.id.undoAction})
    public void onUndoClicked(View view) {
        // Finds the round of the set in play, then offers to take back the last recorded point
        // through a confirmation dialog. Example: strokes 1 to 7 are recorded and set 2 holds 6
        // and 7. The card's count is 7, so entry 7 is offered. If set 2 had no entries, the method
        // would retry with set 1.
        this.currentRound = null;
        this.existingRound = null;
        if (!(this.roundList == null || this.roundList.isEmpty())) {
            for (Rounds rounds : this.roundList) {
                if (rounds.getPosition() == this.currentSet) {
                    this.existingRound = rounds;
                    this.currentRound = rounds;
                    break;
                }
            }
        }
        if (this.currentRound == null) {
            return;
        }
        if (this.currentRound.getToUndoList() == null || this.currentRound.getToUndoList().isEmpty()) {
            // nothing left to undo in this set, step back to the previous one
            if (this.currentSet > 1) {
                this.currentSet = this.currentSet - 1;
                // The recursion stops at set 1, so an undo with no entries in any set does
                // nothing.
                onUndoClicked(view);
            }
        } else {
            List<ToUndo> toUndoList = this.currentRound.getToUndoList();
            Iterator<ToUndo> it = toUndoList.iterator();
            ToUndo toUndo = null;
            while (it.hasNext()) {
                ToUndo toUndo2 = it.next();
                // The match is made against the card's count, not the strokeNo field; the two
                // agree after a reload. If no entry matches, nothing happens.
                if (toUndo2.getStrokeNo() == this.scoreCard.getStrokeNo()) {
                    toUndo = toUndo2;
                    break;
                }
            }
            if (toUndo != null) {
                confirmUndo(this.currentRound, toUndo, toUndoList, true);
            }
        }
    }

    /**
     * Removes one undo entry and subtracts its points from its side, but only when that side has
     * points; a side at zero keeps its score and the stroke count. If the set in play had been
     * counted as won by that side, the set number is dropped from the side's sets won, the side
     * loses its winner flag, and the winner ids of the round and the fixture pair are cleared. The
     * card is then saved and, on success, reloaded.
     */
    public final void performUndo(Rounds rounds, ToUndo undo, List<ToUndo> list, MaterialDialog materialDialog) {
        List list2 = null;
        SquashScoreCard squashScoreCard;
        if (undo.getType().equals("challengedBy")) {
            if (rounds.getChallengedByPoints() > 0) {
                // Every undo entry this screen creates is worth 1 point.
                rounds.setChallengedByPoints(rounds.getChallengedByPoints() - undo.getPoints());
                this.strokeNo--;
                List<Integer> setsWon = this.byScoreCard.getSetsWon();
                if (setsWon != null) {
                    if (!setsWon.isEmpty()) {
                        if (setsWon.contains(this.currentSet)) {
                            // The cast selects List.remove(Object), so the set number is removed
                            // as a value rather than used as an index. Example: with sets won [1,
                            // 2] and set 2 in play, the list becomes [1].
                            setsWon.remove((Object) Integer.valueOf(this.currentSet));
                            this.byScoreCard.setWinner(false);
                            rounds.setWinnerId(null);
                            this.fixturePair21.setWinnerId(null);
                        }
                        // An emptied list is stored as null rather than as an empty list.
                        if (setsWon.size() == 0) {
                            setsWon = null;
                        }
                    }
                    squashScoreCard = this.byScoreCard;
                    squashScoreCard.setSetsWon(setsWon);
                }
            }
        } else if (rounds.getChallengedToPoints() > 0) {
            this.strokeNo--;
            rounds.setChallengedToPoints(rounds.getChallengedToPoints() - undo.getPoints());
            List<Integer> setsWon2 = this.toScoreCard.getSetsWon();
            if (setsWon2 != null) {
                if (!setsWon2.isEmpty()) {
                    if (setsWon2.contains(this.currentSet)) {
                        setsWon2.remove((Object) Integer.valueOf(this.currentSet));
                        this.toScoreCard.setWinner(false);
                        rounds.setWinnerId(null);
                        this.fixturePair21.setWinnerId(null);
                    }
                    if (setsWon2.size() == 0) {
                        setsWon2 = null;
                    }
                }
                squashScoreCard = this.toScoreCard;
                list2 = setsWon2;
                squashScoreCard.setSetsWon(list2);
            }
        }
        // The entry is removed even when no points were subtracted above.
        list.remove(undo);
        this.currentRound.setToUndoList(list);
        // Removing and then adding the round moves it to the end of roundList; the sort on reload
        // restores the order.
        if (this.existingRound != null) {
            this.roundList.remove(this.existingRound);
        }
        this.roundList.add(rounds);
        D107SquashScoreCard d107SquashScoreCard = this.scoreCard;
        if (d107SquashScoreCard == null) {
            d107SquashScoreCard = new D107SquashScoreCard();
        }
        this.scoreCard = d107SquashScoreCard;
        this.scoreCard.setNoOfSets(this.noOfSets);
        this.scoreCard.setRounds(this.roundList);
        this.scoreCard.setSetNo(this.currentSet);
        this.scoreCard.setStrokeNo(this.strokeNo);
        this.scoreCard.setBySquashScoreCard(this.byScoreCard);
        this.scoreCard.setToSquashScoreCard(this.toScoreCard);
        this.tournamentScore.setD107SquashScoreCard(this.scoreCard);
        // A failed save only closes the dialog; the edits made above stay in the local fields.
        SportsApiCalls.submitTournamentScore(this.tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        UpdateTT1D107SquashScoreActivity.this.loadTournamentScore();
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * With showConfirmation, the user must confirm in a dialog that back or an outside tap cannot
     * close. Without it, the undo runs at once and no dialog is passed on.
     */
    public void confirmUndo(Rounds rounds, ToUndo undo, List<ToUndo> list, boolean showConfirmation) {
        if (showConfirmation) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.custom_undo_dialog, true);
            builder.positiveText("Ok");
            builder.negativeText("Cancel");
            MaterialDialog dialog = builder.build();
            DotProgressBar dotProgressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);
            dialog.setOnShowListener(dialogInterface -> {
                // Ok disables itself and shows the progress dots so that a second tap cannot start
                // a second undo; performUndo dismisses the dialog when the save answers.
                dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                    view.setEnabled(false);
                    dotProgressBar.setVisibility(View.VISIBLE);
                    performUndo(rounds, undo, list, dialog);
                });
                dialog.getActionButton(DialogAction.NEGATIVE)
                        .setOnClickListener(view -> {
                            // Cancel restores currentSet from the card, because onUndoClicked may
                            // have stepped it back to an earlier set while searching.
                            this.currentSet = this.scoreCard.getSetNo();
                            dialog.dismiss();
                        });
            });
            dialog.show();
            return;
        }
        performUndo(rounds, undo, list, null);
    }

    /**
     * Shows both side cards with their set totals. Edit takes back the deciding point at once
     * through prepareUndo, and Submit saves the final card, stops streaming and hands the reply to
     * SquashScoreResponseListener.
     */
    public void showWinnerConfirmation(List<CardPair> pairs) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = dialogBuilder.build();
        View customView = dialog.getCustomView();
        RecyclerView recyclerView = customView.findViewById(R.id.winnerRecyclerView);
        Button edit = customView.findViewById(R.id.edit);
        Button submit = customView.findViewById(R.id.submit);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new WinnerAdapter(pairs));
        // If currentSet has already moved past the decided set and that next set has no undo
        // entries, the search in prepareUndo steps back to the set that has them.
        edit.setOnClickListener(view -> {
            prepareUndo();
            dialog.dismiss();
        });
        submit.setOnClickListener(view -> {
            dialog.dismiss();
            dialogHelper.show("Submitting result...", false);
            if (this.scoreCard == null) {
                this.scoreCard = new D107SquashScoreCard();
            }
            this.scoreCard.setBySquashScoreCard(this.byScoreCard);
            this.scoreCard.setToSquashScoreCard(this.toScoreCard);
            this.tournamentScore.setD107SquashScoreCard(this.scoreCard);
            // Streaming is switched off before the final save is sent.
            super.setStreaming(false);
            SportsApiCalls.submitTournamentScore(this.tournamentScore, new SquashScoreResponseListener(this));
        });
        dialog.show();
    }

    /**
     * Runs the same search as onUndoClicked, but the undo happens without a confirmation dialog
     * and receives no dialog to dismiss.
     */
    public final void prepareUndo() {
        this.currentRound = null;
        this.existingRound = null;
        if (!(this.roundList == null || this.roundList.isEmpty())) {
            Iterator<Rounds> it = this.roundList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Rounds rounds = it.next();
                    if (rounds.getPosition() == this.currentSet) {
                        this.existingRound = rounds;
                        this.currentRound = rounds;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (this.currentRound != null) {
            if (this.currentRound.getToUndoList() == null || this.currentRound.getToUndoList().isEmpty()) {
                if (this.currentSet > 1) {
                    this.currentSet = this.currentSet - 1;
                    prepareUndo();
                    return;
                }
                return;
            }
            List<ToUndo> toUndoList = this.currentRound.getToUndoList();
            Iterator<ToUndo> it2 = toUndoList.iterator();
            ToUndo toUndo = null;
            while (it2.hasNext()) {
                ToUndo toUndo2 = it2.next();
                if (toUndo2.getStrokeNo() == this.scoreCard.getStrokeNo()) {
                    toUndo = toUndo2;
                    break;
                }
            }
            if (toUndo != null) {
                confirmUndo(this.currentRound, toUndo, toUndoList, false);
            }
        }
    }

    /**
     * Adds a point to one side of the set at position and decides whether it ends the set. A side
     * wins at 11 while the other is below 10; once both reach 10, a two-point lead is needed. A
     * set-ending point is not saved here but passed to showSetWinnerDialog, and any other point
     * goes to recordPoint. A type other than challengedBy or challengedTo, or a missing round,
     * changes nothing.
     */
    public void recordScore(int position, String whichToUndo, ImageView leftToUndo, ImageView rightToUndo) {
        this.currentRound = null;
        this.existingRound = null;
        // lead stays 0 unless the gap is at least two points, so a one-point gap after 10-10
        // decides nothing.
        int lead = 0;
        if (!(this.roundList == null || this.roundList.isEmpty())) {
            Iterator<Rounds> it = this.roundList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Rounds rounds = it.next();
                    if (rounds.getPosition() == position) {
                        this.existingRound = rounds;
                        this.currentRound = rounds;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (whichToUndo.equals("challengedBy")) {
            if (this.currentRound == null) {
                return;
            }
            this.currentRound.setChallengedByPoints(this.currentRound.getChallengedByPoints() + 1);
            // Example: 10-9 plus a point is 11-9, a win. 10-10 plus a point is 11-10, which fails
            // this test and falls to the check below.
            if (this.currentRound.getChallengedByPoints() >= 11 && this.currentRound.getChallengedToPoints() < 10) {
                this.currentRound.setWinnerId(this.currentRound.getChallengedById());
                this.fixturePair21.setWinnerId(this.currentRound.getChallengedById());
                // The winner's name comes from the team list outside buddy mode and from the
                // player list in buddy mode.
                showSetWinnerDialog(!this.tournamentData.getTournamentMode().equals("buddy") ? findTeamById(this.byScoreCard.getId()).getTeamName() : findUserByContact(this.byScoreCard.getId()).getName(), whichToUndo, leftToUndo, rightToUndo);
                return;
            } else if (this.currentRound.getChallengedByPoints() >= 10 && this.currentRound.getChallengedToPoints() >= 10) {
                // from 10-10 on a set needs a two-point lead
                int challengedByPoints = this.currentRound.getChallengedByPoints() - this.currentRound.getChallengedToPoints();
                // Example: 12-10 gives 2, a win for the by side; 11-10 gives 1, so lead stays 0
                // and the point is only recorded.
                if (challengedByPoints >= 2 || challengedByPoints <= -2) {
                    lead = challengedByPoints;
                }
                if (lead > 0) {
                    this.currentRound.setWinnerId(this.currentRound.getChallengedById());
                    this.fixturePair21.setWinnerId(this.currentRound.getChallengedById());
                    showSetWinnerDialog(!this.tournamentData.getTournamentMode().equals("buddy") ? findTeamById(this.byScoreCard.getId()).getTeamName() : findUserByContact(this.byScoreCard.getId()).getName(), whichToUndo, leftToUndo, rightToUndo);
                    return;
                } else if (lead < 0) {
                    this.currentRound.setWinnerId(this.currentRound.getChallengedToId());
                    this.fixturePair21.setWinnerId(this.currentRound.getChallengedToId());
                    showSetWinnerDialog(!this.tournamentData.getTournamentMode().equals("buddy") ? findTeamById(this.toScoreCard.getId()).getTeamName() : findUserByContact(this.toScoreCard.getId()).getName(), whichToUndo, leftToUndo, rightToUndo);
                    return;
                }
            }
        } else if (whichToUndo.equals("challengedTo")) {
            if (this.currentRound == null) {
                return;
            }
            this.currentRound.setChallengedToPoints(this.currentRound.getChallengedToPoints() + 1);
            // Mirrors the by branch with the sides swapped: 9-11 wins for the to side, while 10-11
            // does not.
            if (this.currentRound.getChallengedToPoints() >= 11 && this.currentRound.getChallengedByPoints() < 10) {
                this.currentRound.setWinnerId(this.currentRound.getChallengedToId());
                this.fixturePair21.setWinnerId(this.currentRound.getChallengedToId());
                showSetWinnerDialog(!this.tournamentData.getTournamentMode().equals("buddy") ? findTeamById(this.toScoreCard.getId()).getTeamName() : findUserByContact(this.toScoreCard.getId()).getName(), whichToUndo, leftToUndo, rightToUndo);
                return;
            } else if (this.currentRound.getChallengedByPoints() >= 10 && this.currentRound.getChallengedToPoints() >= 10) {
                // The difference is still taken as by minus to, so a negative lead means the to
                // side won.
                int challengedByPoints2 = this.currentRound.getChallengedByPoints() - this.currentRound.getChallengedToPoints();
                if (challengedByPoints2 >= 2 || challengedByPoints2 <= -2) {
                    lead = challengedByPoints2;
                }
                if (lead > 0) {
                    this.currentRound.setWinnerId(this.currentRound.getChallengedById());
                    this.fixturePair21.setWinnerId(this.currentRound.getChallengedById());
                    showSetWinnerDialog(!this.tournamentData.getTournamentMode().equals("buddy") ? findTeamById(this.byScoreCard.getId()).getTeamName() : findUserByContact(this.byScoreCard.getId()).getName(), whichToUndo, leftToUndo, rightToUndo);
                    return;
                } else if (lead < 0) {
                    this.currentRound.setWinnerId(this.currentRound.getChallengedToId());
                    this.fixturePair21.setWinnerId(this.currentRound.getChallengedToId());
                    showSetWinnerDialog(!this.tournamentData.getTournamentMode().equals("buddy") ? findTeamById(this.toScoreCard.getId()).getTeamName() : findUserByContact(this.toScoreCard.getId()).getName(), whichToUndo, leftToUndo, rightToUndo);
                    return;
                }
            }
        } else {
            return;
        }
        // Reached for a point that did not end the set; the search above has already set
        // currentRound and existingRound.
        recordPoint(whichToUndo, leftToUndo, rightToUndo);
    }

    // asks for the number of sets before the rounds are built
    public static void showSetCountDialog(UpdateTT1D107SquashScoreActivity activity) {
        // Back and outside taps cannot close the dialog. Cancel closes the whole screen, and Ok
        // builds the rounds with the chosen count.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();
        View v = dialog.getCustomView();
        RadioGroup horizontalSetRadioGroup = v.findViewById(R.id.hRadioGroup);
        RadioButton horizontalSetRadioButton1 = v.findViewById(R.id.hRadioOption1);
        RadioButton horizontalSetRadioButton2 = v.findViewById(R.id.hRadioOption2);
        RadioGroup verticalSetRadioGroup = v.findViewById(R.id.vRadioGroup);
        RadioButton verticalSetRadioButton1 = v.findViewById(R.id.vRadioOption1);
        RadioButton verticalSetRadioButton2 = v.findViewById(R.id.vRadioOption2);
        RadioButton verticalSetRadioButton3 = v.findViewById(R.id.vRadioOption3);
        RadioButton verticalSetRadioButton4 = v.findViewById(R.id.vRadioOption4);
        Button cancel = v.findViewById(R.id.Cancel);
        Button ok = v.findViewById(R.id.Ok);
        TextView title = v.findViewById(R.id.header);
        title.setText("No. of Sets");
        verticalSetRadioGroup.setVisibility(View.GONE);
        horizontalSetRadioGroup.setVisibility(View.VISIBLE);
        horizontalSetRadioButton1.setText("3 Sets");
        horizontalSetRadioButton2.setText("5 Sets");
        // 3 is the default, so pressing Ok without touching the radio buttons builds three sets.
        // It also makes noOfSets non-zero, so a later failed load no longer closes the screen.
        activity.noOfSets = 3;
        horizontalSetRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // The checked test ignores a call for a button that is not checked. The view id maps
            // to 3 or 5, and any other id leaves the count unchanged.
            if (((RadioButton) radioGroup
                    .findViewById(i))
                    .isChecked()) {
                if (i == R.id.hRadioOption1) {
                    i = 3;
                } else if (i != R.id.hRadioOption2) {
                    return;
                } else {
                    i = 5;
                }
                activity.noOfSets = i;
            }
        });
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            activity.finish();
        });
        ok.setOnClickListener(view -> {
            dialog.dismiss();
            activity.buildRounds(activity.noOfSets);
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_squash_score);
        ButterKnife.bind(this);
        // An empty list and adapter are attached first, so the table exists before any data
        // arrives; loadTournamentScore later swaps in a new adapter.
        this.roundList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this._squashRecycleView.setLayoutManager(linearLayoutManager);
        this._squashRecycleView.setHasFixedSize(true);
        RoundsAdapter roundsAdapter = new RoundsAdapter(this.roundList, this.context);
        this.roundsAdapter = roundsAdapter;
        this._squashRecycleView.setAdapter(roundsAdapter);
        this.roundsAdapter.notifyDataSetChanged();

        // A fresh score and empty side cards give applyHomeId and applyAwayId cards to write ids
        // into.
        this.tournamentScore = new TournamentScore();
        this.byScoreCard = new SquashScoreCard();
        this.toScoreCard = new SquashScoreCard();
        this.users = new ArrayList<>();
        this.teams = new ArrayList<>();
        // Without an intent nothing is loaded, and the table stays empty.
        if (getIntent() == null) {
            return;
        }
        // A missing extra leaves matchId or tournamentId null; the value is copied into
        // tournamentScore either way.
        if (getIntent().getStringExtra("matchId") != null) {
            this.matchId = getIntent().getStringExtra("matchId");
        }
        this.tournamentScore.setMatchId(this.matchId);
        this.poolNo = getIntent().getIntExtra("poolNo", 0);
        this.pairId = getIntent().getIntExtra("pairId", -1);
        if (getIntent().getStringExtra("tournamentId") != null) {
            this.tournamentId = getIntent().getStringExtra("tournamentId");
        }
        this.tournamentScore.setTournamentId(this.tournamentId);
        // Loading starts only when there is a tournament id. The progress dialog is shown here,
        // and TT1SquashLoadCallback receives the groups.
        if (this.tournamentId != null) {
            dialogHelper.show("Initializing....", false);
            SportsApiCalls.fetchTournamentGroups(this.tournamentId, new TT1SquashLoadCallback(this));
        }
    }

    /**
     * Linear search by team id that returns null when the list is empty or no id matches. A null
     * id is allowed, since it is only the argument to equals.
     */
    public Team findTeamById(String id) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }
        for (Team team : this.teams) {
            if (team.getTeamId().equals(id)) {
                return team;
            }
        }
        return null;
    }

    /**
     * Same search over users, keyed by contact number; it returns null for an empty list or no
     * match.
     */
    public User findUserByContact(String contactNo) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (User user : this.users) {
            if (user.getContactNo().equals(contactNo)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The team check runs second, so when both a home user and a home team are set, the card gets
     * the team id.
     */
    public void applyHomeId() {
        if (this.homeUser != null) {
            this.byScoreCard.setId(this.homeUser.getContactNo());
        }
        if (this.homeTeam != null) {
            this.byScoreCard.setId(this.homeTeam.getTeamId());
        }
    }

    /**
     * Same rule for the away side and toScoreCard.
     */
    public void applyAwayId() {
        if (this.awayUser != null) {
            this.toScoreCard.setId(this.awayUser.getContactNo());
        }
        if (this.awayTeam != null) {
            this.toScoreCard.setId(this.awayTeam.getTeamId());
        }
    }

    @OnClick({R.id.startBroadcast})
    public void startBroadcast(View view) {
        // toggle runs before the tournament and fixture pair are handed to the inherited fields,
        // and streaming is then set from the inherited paused flag.
        super.toggle(view);
        this.tournament = this.tournamentData;
        this.fixturePair = this.fixturePair21;
        setStreaming(!this.paused);
    }

    /**
     * Saves a point that recordScore has already added. It appends an undo entry worth one point
     * under the next stroke number, then sends the whole card. It relies on recordScore having set
     * currentRound and existingRound; with no current round, only the card fields are refreshed
     * and sent.
     */
    public void recordPoint(String whichToUndo, ImageView leftToUndo, ImageView rightToUndo) {
        if (this.scoreCard == null) {
            this.scoreCard = new D107SquashScoreCard();
        }
        // strokeNo advances only when a round is present, so the entry's number becomes the new
        // match-wide count.
        if (this.currentRound != null) {
            List<ToUndo> undoList = this.currentRound.getToUndoList();
            if (undoList == null) {
                undoList = new ArrayList<>();
            }
            this.strokeNo++;
            ToUndo tennisUndoScore = new ToUndo();
            tennisUndoScore.setPoints(1);
            tennisUndoScore.setStrokeNo(this.strokeNo);
            tennisUndoScore.setType(whichToUndo);
            undoList.add(tennisUndoScore);
            this.currentRound.setToUndoList(undoList);
            // currentRound and existingRound are the same object here, so adding it and then
            // removing the first match leaves the round once, at the end of roundList.
            this.roundList.add(this.currentRound);
        }
        if (this.existingRound != null) {
            this.roundList.remove(this.existingRound);
        }
        this.scoreCard.setNoOfSets(this.noOfSets);
        this.scoreCard.setSetNo(this.currentSet);
        this.scoreCard.setStrokeNo(this.strokeNo);
        this.scoreCard.setRounds(this.roundList);
        this.scoreCard.setBySquashScoreCard(this.byScoreCard);
        this.scoreCard.setToSquashScoreCard(this.toScoreCard);
        this.tournamentScore.setD107SquashScoreCard(this.scoreCard);
        // The scoring and undo buttons stay disabled until the save answers. They are enabled
        // again on any reply or a failed request, which stops a second tap from being counted
        // before the first one is saved.
        disableScoreButtons(leftToUndo, rightToUndo);
        // A successful save reloads the card, which re-sorts roundList and redraws the table with
        // the new score.
        SportsApiCalls.submitTournamentScore(this.tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
                UpdateTT1D107SquashScoreActivity.this.enableScoreButtons(leftToUndo, rightToUndo);
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        UpdateTT1D107SquashScoreActivity.this.loadTournamentScore();
                        UpdateTT1D107SquashScoreActivity.this.enableScoreButtons(leftToUndo, rightToUndo);
                        return;
                    }
                }
                UpdateTT1D107SquashScoreActivity.this.enableScoreButtons(leftToUndo, rightToUndo);
            }
        });
    }

    /**
     * Greys out both scoring icons and the undo button; enableScoreButtons reverses each of these
     * steps.
     */
    public void disableScoreButtons(ImageView leftToUndo, ImageView rightToUndo) {
        leftToUndo.setEnabled(false);
        rightToUndo.setEnabled(false);
        this._undoAction.setEnabled(false);
        leftToUndo.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightToUndo.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        this._undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    public void enableScoreButtons(ImageView leftToUndo, ImageView rightToUndo) {
        leftToUndo.setEnabled(true);
        rightToUndo.setEnabled(true);
        this._undoAction.setEnabled(true);
        leftToUndo.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightToUndo.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        this._undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Asks the user to accept the set result. Edit closes the dialog and subtracts the deciding
     * point from the local round, and Save passes the same arguments to confirmSetResult.
     */
    public void showSetWinnerDialog(String setWinnerName, String whichToUndo, ImageView leftToUndo, ImageView rightToUndo) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog materialDialog = dialogBuilder.build();
        View customView = materialDialog.getCustomView();
        TextView setWinnerMsg = customView.findViewById(R.id.msg);
        Button setWinnerEdit = customView.findViewById(R.id.edit);
        Button setWinnerSave = customView.findViewById(R.id.saveSet);
        // Uses currentSet, the set just decided; for example, "Winner of set 2 is" followed by the
        // name.
        setWinnerMsg.setText(new StringBuilder().append("Winner of set ").append(this.currentSet).append(" is ").append(setWinnerName).toString());
        setWinnerEdit.setOnClickListener(view -> {
            materialDialog.dismiss();
            // take back the point that decided the set
            if (whichToUndo.equals("challengedBy")) {
                // Only the point count is lowered here; no undo entry or save exists yet for this
                // point, because recordPoint was not called.
                UpdateTT1D107SquashScoreActivity.this.currentRound.setChallengedByPoints(UpdateTT1D107SquashScoreActivity.this.currentRound.getChallengedByPoints() - 1);
            } else {
                UpdateTT1D107SquashScoreActivity.this.currentRound.setChallengedToPoints(UpdateTT1D107SquashScoreActivity.this.currentRound.getChallengedToPoints() - 1);
            }
        });
        setWinnerSave.setOnClickListener(view -> confirmSetResult(materialDialog, whichToUndo, leftToUndo, rightToUndo, view));
        materialDialog.show();
    }

    /**
     * Records the set-deciding point, credits the set to the winning side and checks whether the
     * match is over. The point gets its own undo entry and stroke number, as in recordPoint, and
     * the round is marked saved. The card's set number then advances, capped at noOfSets, and the
     * whole card is saved even while the match-winner dialog is showing.
     */
    public void confirmSetResult(MaterialDialog dialog, String whichToUndo, ImageView leftToUndo, ImageView rightToUndo, View view) {
        dialog.dismiss();

        if (this.currentRound != null) {
            List<ToUndo> undoList = this.currentRound.getToUndoList();
            if (undoList == null) {
                undoList = new ArrayList<>();
            }
            // The saved flag is set only on set-deciding points.
            this.currentRound.setSaved(true);
            // The stroke count advances here because a set-ending point never reaches recordPoint.
            this.strokeNo++;
            ToUndo undoScore = new ToUndo();
            undoScore.setPoints(1);
            undoScore.setStrokeNo(this.strokeNo);
            undoScore.setType(whichToUndo);
            undoList.add(undoScore);
            this.currentRound.setToUndoList(undoList);
            this.roundList.add(this.currentRound);
        }
        // Same add-then-remove move as in recordPoint: the round ends up once, at the end of the
        // list.
        if (this.existingRound != null) {
            this.roundList.remove(this.existingRound);
        }
        // The set number is added to the winner's list only if it is absent, so saving a set twice
        // does not count it twice. Example: the by side wins set 2 with [1] already listed, giving
        // [1, 2].
        if (this.currentRound.getWinnerId().equals(this.byScoreCard.getId())) {
            List<Integer> setsWonList = this.byScoreCard.getSetsWon();
            if (setsWonList == null) {
                setsWonList = new ArrayList<>();
            }
            if (!setsWonList.contains(this.currentSet)) {
                setsWonList.add(this.currentSet);
            }
            this.byScoreCard.setSetsWon(setsWonList);
        }
        if (this.currentRound.getWinnerId().equals(this.toScoreCard.getId())) {
            List<Integer> setsWonList = this.toScoreCard.getSetsWon();
            if (setsWonList == null) {
                setsWonList = new ArrayList<>();
            }
            if (!setsWonList.contains(this.currentSet)) {
                setsWonList.add(this.currentSet);
            }
            this.toScoreCard.setSetsWon(setsWonList);
        }
        // the match is decided once a side has won the majority of sets
        switch (this.noOfSets) {
            // Best of three, so a side needs two sets. Example: a by side with [1, 3] wins; with
            // one set each, neither side is marked and no dialog appears.
            case 3:
                List<CardPair> cardPairs;
                CardPair teamWinner;
                CardPair teamLoser;
                if (this.byScoreCard.getSetsWon() == null || this.byScoreCard.getSetsWon().size() < 2) {
                    if (this.toScoreCard.getSetsWon() == null || this.toScoreCard.getSetsWon().size() < 2) {
                        this.byScoreCard.setWinner(false);
                        this.toScoreCard.setWinner(false);
                        break;
                    } else {
                        this.byScoreCard.setWinner(false);
                        // The to side has the majority here, so the flag passed along is true; the
                        // by branch below passes false.
                        cardPairs = UiHelper.setSquashWinner(this.toScoreCard, true);
                        teamWinner = new CardPair();
                        teamWinner.byCard = this.byScoreCard;
                        teamLoser = new CardPair();
                    }
                } else {
                    this.byScoreCard.setWinner(true);
                    cardPairs = UiHelper.setSquashWinner(this.toScoreCard, false);
                    teamWinner = new CardPair();
                    teamWinner.byCard = this.byScoreCard;
                    teamLoser = new CardPair();
                }
                // Whichever side won, the first pair added holds the by card and the second the to
                // card; WinnerAdapter marks the winner from each card's own flag.
                teamLoser.toCard = this.toScoreCard;
                cardPairs.add(teamWinner);
                cardPairs.add(teamLoser);
                showWinnerConfirmation(cardPairs);
                break;
            // Best of five, so three sets are needed. Example: [2, 4, 5] for the to side wins the
            // match.
            case 5:
                List<CardPair> cardPairs2;
                CardPair teamWinner2;
                CardPair teamLoser2;
                if (this.byScoreCard.getSetsWon() == null || this.byScoreCard.getSetsWon().size() < 3) {
                    if (this.toScoreCard.getSetsWon() == null || this.toScoreCard.getSetsWon().size() < 3) {
                        this.byScoreCard.setWinner(false);
                        this.toScoreCard.setWinner(false);
                        break;
                    } else {
                        this.byScoreCard.setWinner(false);
                        cardPairs2 = UiHelper.setSquashWinner(this.toScoreCard, true);
                        teamWinner2 = new CardPair();
                        teamWinner2.byCard = this.byScoreCard;
                        teamLoser2 = new CardPair();
                    }
                } else {
                    this.byScoreCard.setWinner(true);
                    cardPairs2 = UiHelper.setSquashWinner(this.toScoreCard, false);
                    teamWinner2 = new CardPair();
                    teamWinner2.byCard = this.byScoreCard;
                    teamLoser2 = new CardPair();
                }
                teamLoser2.toCard = this.toScoreCard;
                cardPairs2.add(teamWinner2);
                cardPairs2.add(teamLoser2);
                showWinnerConfirmation(cardPairs2);
                break;
        }
        if (this.scoreCard == null) {
            this.scoreCard = new D107SquashScoreCard();
        }
        // Example: with 3 sets, deciding set 3 keeps the set number at 3, and deciding set 1 moves
        // it to 2.
        if (this.scoreCard.getSetNo() < this.noOfSets) {
            this.scoreCard.setSetNo(this.scoreCard.getSetNo() + 1);
        }
        this.scoreCard.setRounds(this.roundList);
        this.scoreCard.setStrokeNo(this.strokeNo);
        this.scoreCard.setBySquashScoreCard(this.byScoreCard);
        this.scoreCard.setToSquashScoreCard(this.toScoreCard);
        // The scoring icons and undo button are disabled before the save is sent; nothing in this
        // method enables them again.
        disableScoreButtons(leftToUndo, rightToUndo);
        this.tournamentScore.setD107SquashScoreCard(this.scoreCard);

        // The card is saved even when the winner dialog is open. SquashSetSaveCallback receives the
        // score buttons so it can deal with them after the reply.
        SportsApiCalls.submitTournamentScore(this.tournamentScore, new SquashSetSaveCallback(this, leftToUndo, rightToUndo));
    }
}
