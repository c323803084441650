/*
 * Records a two-team tournament match and saves it to the server. Goals and yellow or red cards
 * are stored per side as PlayerScores entries, each stamped with a running stroke number. onCreate
 * reads the match and tournament ids from the Intent and starts the schedule fetch. loadScore
 * pulls the saved score, fills the "by" (left) and "to" (right) team score cards and binds the
 * player lists; for football, entries are first merged per player. Every new event goes through
 * addPlayerEvent, then saveScore, which sends the whole TournamentScore and reloads it on success.
 * The undo dialog removes one entry and steps the stroke counter back.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.savers.FixtureResultHandler;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import scoring.update.callbacks.ScoreUpdateTT1D106Callback;
import scoring.update.callbacks.TT1D106DialogCallback;
import scoring.update.callbacks.TT1D106ScoreUpdateCallback;
import scoring.update.callbacks.TT1D106TournamentLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields such as context, dialogHelper, tournaments, idle and the inherited fixturePair are not
 * declared here, so they come from BroadcastActivity or its ancestors.
 */
public class DUpdateTT1D106ScoreActivity extends BroadcastActivity {
    public String tournamentId;
    public String matchId;
    /**
     * Holds the whole score sent on every save. loadScore replaces it with the parsed server copy,
     * and initMatchScore replaces it with a fresh one.
     */
    public TournamentScore tournamentScore;
    @BindView(R.id._teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id._teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id._teamLeftGoals)
    public TextView _teamLeftGoals;
    @BindView(R.id._teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id._matchTimer)
    public TextView _matchTimer;
    @BindView(R.id._teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id._teamRightGoals)
    public TextView _teamRightGoals;
    @BindView(R.id._teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id._teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id._leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;

    @BindView(R.id._cardLeftAction)
    public ImageView _cardLeftAction;

    @BindView(R.id._cardRightAction)
    public ImageView _cardRightAction;

    @BindView(R.id._rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;

    @BindView(R.id._undoAction)
    public Button _undoAction;


    /**
     * Lookup table for findUserByContact and filterUsersByContact. While it is empty, every lookup
     * returns null or an empty list.
     */
    public List<User> allUsers;
    public List<Team> teams;
    /**
     * Players the card picker lists: byTeamUsers for the "by" key and toTeamUsers for any other
     * key.
     */
    public ArrayList<User> byTeamUsers;
    public ArrayList<User> toTeamUsers;
    public Fixture fixture;
    public FixturePair fixturePair;
    public Team leftTeam;
    public Team rightTeam;
    public Tournaments tournaments2;
    public FixtureResultHandler fixtureResultHandler;
    /**
     * byTeamScoreCard is the left side and toTeamScoreCard the right side. addPlayerEvent
     * dereferences both, so each must stay non-null; onCreate and loadScore replace a missing one
     * with an empty card.
     */
    public TeamScoreCard byTeamScoreCard;
    public TeamScoreCard toTeamScoreCard;
    /**
     * Stays null until loadScore finds a saved card or a method creates one on demand before
     * sending.
     */
    public D106ScoreCard d106ScoreCard;
    /**
     * Lists shown for football after merging. CardPickerAdapter reads them to decide which card
     * buttons a player still gets. loadScore replaces these references, so only pickers opened
     * afterwards see the new lists.
     */
    public List<PlayerScores> leftPlayerScores;
    public List<PlayerScores> rightPlayerScores;
    /**
     * Running event counter. addPlayerEvent increments it before stamping each entry, undo
     * decrements it, and loadScore resets it from the saved card's stroke number.
     */
    public int stokeNo;
    public int defaultCounter=0;

    /**
     * Both are taken from the Intent in onCreate. If the extra is absent, the default given to
     * getIntExtra is used.
     */
    public int poolNo = 0;
    public int pairId = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d106_score);
        // Must come after setContentView: it resolves the @BindView fields, which the RecyclerView
        // setup below uses straight away.
        ButterKnife.bind(this);
        // Empty containers are created up front, so addPlayerEvent and the adapters have non-null
        // objects before any server reply arrives.
        tournamentScore = new TournamentScore();
        allUsers = new ArrayList<>();
        teams = new ArrayList<>();
        byTeamUsers = new ArrayList<>();
        toTeamUsers = new ArrayList<>();
        byTeamScoreCard = new TeamScoreCard();
        toTeamScoreCard = new TeamScoreCard();
        leftPlayerScores = new ArrayList<>();
        rightPlayerScores = new ArrayList<>();
        // Each RecyclerView needs its own LayoutManager, because one instance cannot be attached
        // to two RecyclerViews. The divider decoration, however, is shared by both lists.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(layoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = getResources().getDrawable(R.drawable.divider);
        dividerItemDecoration.setDrawable(verticalDivider);
        _leftTeamPlayersScore.addItemDecoration(dividerItemDecoration);

        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(layoutManager2);
        _rightTeamPlayersScore.setHasFixedSize(true);
        _rightTeamPlayersScore.addItemDecoration(dividerItemDecoration);


        // A missing matchId extra leaves matchId null. The schedule fetch, and the progress dialog
        // shown before it, only run when a tournamentId extra is present.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("matchId") != null) {
                matchId = intent.getStringExtra("matchId");
                tournamentScore.setMatchId(matchId);
            }

            poolNo = intent.getIntExtra("poolNo", 0); // Default to 0
            pairId = intent.getIntExtra("pairId", -1); // Default to -1

            if (intent.getStringExtra("tournamentId") != null) {
                tournamentId = intent.getStringExtra("tournamentId");
                if (tournamentId != null) {
                    tournamentScore.setTournamentId(tournamentId);
                    dialogHelper.showProgress("Initializing ...", false);
                    SportsApiCalls.fetchTournamentSchedule(tournamentId, new TT1D106TournamentLoadCallback(this));
                }
            }
        }

    }

    /**
     * Removes one event after confirmation. teamStroke "challengedBy" edits the left card and
     * "challengedTo" the right; any other value just closes the dialog. Team goals drop by the
     * entry's goal points, for example 3 goals minus an entry worth 1 gives 2. A card entry
     * carries 0 points, so only the entry itself disappears. The stroke counter goes back by one
     * either way.
     */
    public void showUndoDialog(final List<PlayerScores> playerScores, final PlayerScores playerScore, final String teamStroke){
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_undo_dialog, true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText("Ok")
                .negativeText("Cancel").build();
        // The dot progress bar is looked up once here and shown when Ok is pressed, so the wait is
        // visible while the request runs.
        DotProgressBar dotProgressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);
        // The action buttons exist only once the dialog is shown, so their listeners are set here.
        // Replacing Ok's listener means the dialog does not close on its own; it is handed to the
        // callback instead.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                View okBtn = dialog.getActionButton(DialogAction.POSITIVE);
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disabling Ok stops a second tap from removing and sending the same undo
                        // twice.
                        view.setEnabled(false);
                        dotProgressBar.setVisibility(View.VISIBLE);
                        if(teamStroke.equals("challengedBy")){
                            byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals() - playerScore.getGoalPoints());
                            // List.remove(Object) drops the first element equal to playerScore,
                            // using PlayerScores.equals.
                            playerScores.remove(playerScore);
                            byTeamScoreCard.setPlayerScores(playerScores);
                            if(d106ScoreCard == null) d106ScoreCard = new D106ScoreCard();
                            // Pre-decrement: the counter is lowered and the lowered value is
                            // stored in one step. The "challengedTo" branch below does the same in
                            // two statements.
                            d106ScoreCard.setStrokeNo(--stokeNo);
                            d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
                            tournamentScore.setD106ScoreCard(d106ScoreCard);
                            // Only this side's card is set on d106ScoreCard. The other side keeps
                            // whatever the card already held.
                            SportsApiCalls.updateTournamentScore(tournamentScore, new TT1D106DialogCallback(DUpdateTT1D106ScoreActivity.this, dialog));
                        }else if(teamStroke.equals("challengedTo")){
                            toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals() - playerScore.getGoalPoints());
                            playerScores.remove(playerScore);
                            toTeamScoreCard.setPlayerScores(playerScores);
                            if(d106ScoreCard == null) d106ScoreCard = new D106ScoreCard();
                            --stokeNo;
                            d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
                            d106ScoreCard.setStrokeNo(stokeNo);
                            tournamentScore.setD106ScoreCard(d106ScoreCard);
                            // This side uses a different callback class from the "challengedBy"
                            // branch, though both receive the activity and the dialog.
                            SportsApiCalls.updateTournamentScore(tournamentScore, new TT1D106ScoreUpdateCallback(DUpdateTT1D106ScoreActivity.this, dialog));
                        }else{
                            dialog.dismiss();
                        }
                    }
                });
                View cancelButton = dialog.getActionButton(DialogAction.NEGATIVE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * A pick from the search dialog records one goal for the left side. addPlayerEvent matches
     * "By" to "by" without regard to case.
     */
    public void onByPlayerPicked(BaseSearchDialogCompat dialog, User user, int which) {
        dialog.dismiss();
        addPlayerEvent("By", user.getContactNo(), true, 0);
    }

    /**
     * Records one goal for the right side. Any key other than "by" selects toTeamScoreCard.
     */
    public void onToPlayerPicked(BaseSearchDialogCompat dialog, User user, int which) {
        dialog.dismiss();
        addPlayerEvent("to", user.getContactNo(), true, 0);
    }


    /**
     * Returns a copy of allFilteredUsers without players who have any entry with card type above
     * 1. addPlayerEvent gives type 2 to a second yellow and 3 to a red. Users are matched to
     * entries by contact number, ignoring case. Example: a player whose only entry has card type 1
     * stays; one with an entry of type 2 is removed. The input list is left unchanged.
     */
    public final ArrayList<User> excludeSuspendedUsers(List<User> allFilteredUsers, List<PlayerScores> playerScores) {
        ArrayList <User> newList = new ArrayList<>(allFilteredUsers);
        for (User user : allFilteredUsers) {
            for (PlayerScores playerScore : playerScores) {
                if (user.getContactNo().equalsIgnoreCase(playerScore.getUserId())) {
                    if (playerScore.getCardType() > 1) {
                        // remove drops the first equal element from the copy. The break then stops
                        // scanning this user's entries, since one disqualifying entry is enough.
                        newList.remove(user);
                        break;
                    }
                }
            }
        }
        return newList;
    }


    /**
     * teamLabel "by" (any case) lists the left team's players and left scores; any other label
     * uses the right team. The dialog is passed in so a card tap can close it.
     */
    public final void showPlayerPicker(String teamLabel) {

        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.assign_card_layout, true)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();

        RecyclerView rvPlayers = (RecyclerView) dialog.getCustomView().findViewById(R.id.playerRecyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvPlayers.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new CardPickerAdapter(teamLabel, context, dialog);
        adapter.notifyDataSetChanged();

        rvPlayers.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Shows one row per PlayerScores entry from the list it was given, with name, picture, goal
     * text and a card icon.
     */
    public class RightPlayerScoreAdapter extends RecyclerView.Adapter{
        public List<PlayerScores> playerScores;
        public Context context;

        public RightPlayerScoreAdapter(List<PlayerScores> plScore, Context context){
            playerScores = plScore;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            int playerListView = R.layout.players_score_d106;
            View cardListView = UiHelper.inflateViewNoAttach(viewGroup, playerListView, null);

            return new RightPlayerViewHolder(cardListView);
        }

        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public RelativeLayout playerLayout;
            public CircleImageView profileImage;
            public TextView goalCountText;
            public ImageView cardIcon;

            public RightPlayerViewHolder(View itemView) {
                super(itemView);
                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerLayout = (RelativeLayout) itemView.findViewById(R.id.playerLayout);
                profileImage = (CircleImageView) itemView.findViewById(R.id.profile);
                goalCountText = (TextView) itemView.findViewById(R.id.goalCount);
                cardIcon = (ImageView) itemView.findViewById(R.id.imgCard);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RightPlayerViewHolder rightPlayerViewHolder = (RightPlayerViewHolder) holder;
            PlayerScores playerScore = playerScores.get(position);
            // The lookup is by exact contact number. When no user matches, this method does not
            // set the name or picture views.
            User user = findUserByContact(playerScore.getUserId());

            StringBuilder goalsText = UiHelper.newBuilderWithString("Goals : ");
            TextView goalsTextView = rightPlayerViewHolder.goalCountText;

            UiHelper.showTeamScoreGoalPoints(playerScore, goalsText, goalsTextView);

            String userFullName = null;

            if (user != null) {
                userFullName = UiHelper.showUserNameAndPic(user, rightPlayerViewHolder.playerName);
                // A remote picture is loaded only when a name came back and a picture URL is set.
                // Otherwise gender chooses a built-in avatar: "Male" in any case gets the male
                // one, any other value the female one. A null gender sets no image.
                if (userFullName != null && !TextUtils.isEmpty(user.getProfilePic())) {

                    Glide.with(context).load(user.getProfilePic()).into(rightPlayerViewHolder.profileImage);

                } else if (user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        rightPlayerViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);

                    } else {
                        rightPlayerViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

            // Card type 0 hides the icon and 1 shows a yellow card. Any other value, including 2
            // for a second yellow, shows a red card.
            if(playerScore.getCardType() == 0){

                rightPlayerViewHolder.cardIcon.setVisibility(View.GONE);

            }else{
                RequestManager requestManager = null;
                if(playerScore.getCardType() == 1){

                    requestManager = Glide.with(context);
                    UiHelper.requestImageSized(R.drawable.ic_yellow_card, requestManager, R.drawable.ic_yellow_card)
                            .into(rightPlayerViewHolder.cardIcon);
                }else{
                    requestManager = Glide.with(context);
                    UiHelper.requestImageSized(R.drawable.ic_red_card, requestManager, R.drawable.ic_red_card)
                            .into(rightPlayerViewHolder.cardIcon);
                }
                rightPlayerViewHolder.cardIcon.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }
    }

    /**
     * Same row layout and binding rules as RightPlayerScoreAdapter, used for the left team's list.
     */
    public class LeftPlayerScoreAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> playerScores;
        public Context context;

        public LeftPlayerScoreAdapter(List<PlayerScores> plScore, Context context) {
            playerScores = plScore;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            int playerListView = R.layout.players_score_d106;
            View cardListView = UiHelper.inflateViewNoAttach(viewGroup, playerListView, null);

            return new LeftPlayerViewHolder(cardListView);
        }

        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public RelativeLayout playerLayout;
            public CircleImageView profileImage;
            public TextView goalCountText;
            public ImageView cardIcon;

            public LeftPlayerViewHolder(View itemView) {
                super(itemView);
                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerLayout = (RelativeLayout) itemView.findViewById(R.id.playerLayout);
                profileImage = (CircleImageView) itemView.findViewById(R.id.profile);
                goalCountText = (TextView) itemView.findViewById(R.id.goalCount);
                cardIcon = (ImageView) itemView.findViewById(R.id.imgCard);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final LeftPlayerViewHolder leftPlayerViewHolder = (LeftPlayerViewHolder) holder;
            PlayerScores playerScore = playerScores.get(position);
            // The lookup is exact and case-sensitive. When it finds no user, the name and picture
            // views are not set in this method.
            User user = findUserByContact(playerScore.getUserId());

            StringBuilder goalsText = UiHelper.newBuilderWithString("Goals : ");
            TextView goalsTextView = leftPlayerViewHolder.goalCountText;

            UiHelper.showTeamScoreGoalPoints(playerScore, goalsText, goalsTextView);

            String userFullName = null;

            if (user != null) {
                userFullName = UiHelper.showUserNameAndPic(user, leftPlayerViewHolder.playerName);
                if (userFullName != null && !TextUtils.isEmpty(user.getProfilePic())) {

                    Glide.with(context).load(user.getProfilePic()).into(leftPlayerViewHolder.profileImage);

                } else if (user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        leftPlayerViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);

                    } else {
                        leftPlayerViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

            // Card type 0 hides the icon and 1 shows yellow. Any higher value shows red.
            if (playerScore.getCardType() == 0) {

                leftPlayerViewHolder.cardIcon.setVisibility(View.GONE);

            } else {
                RequestManager requestManager = null;
                if (playerScore.getCardType() == 1) {

                    requestManager = Glide.with(context);
                    UiHelper.requestImageSized(R.drawable.ic_yellow_card, requestManager, R.drawable.ic_yellow_card)
                            .into(leftPlayerViewHolder.cardIcon);
                } else {
                    requestManager = Glide.with(context);
                    UiHelper.requestImageSized(R.drawable.ic_red_card, requestManager, R.drawable.ic_red_card)
                            .into(leftPlayerViewHolder.cardIcon);
                }
                leftPlayerViewHolder.cardIcon.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }
    }

    // Combines all events of the same player into one entry: goals are summed, the highest card is kept
    public static List<PlayerScores> mergePlayerScores(DUpdateTT1D106ScoreActivity dUpdateTT1D106ScoreActivity, List<PlayerScores> playerScores) {
        // First pass: collects distinct user ids in first-seen order, using a comma-joined string
        // as the seen set. Example with ids A, B, A: A is not in "," and is added (string "A,");
        // ",A," does not contain ",B," so B is added ("A,B,"); ",A,B," contains ",A," so the
        // second A is skipped.
        List<PlayerScores> mergedPlayerScores =  new ArrayList<>();
        ArrayList <String> mergedUserIds =  new ArrayList<>();
        String unionUserId = "";
        for(PlayerScores playerScore : playerScores){
            if(!(","+unionUserId).contains(","+playerScore.getUserId()+",")){
                mergedUserIds.add(playerScore.getUserId());
                unionUserId = unionUserId+playerScore.getUserId()+",";
            }
        }

        // Second pass: builds one entry per collected id. It sums goalPoints over all matching
        // entries and keeps the largest cardType. Example: A with goal 1, goal 1 and a type-1 card
        // gives 2 goals and card 1. Stroke numbers are not copied, and the order follows first
        // appearance.
        for(String userId : mergedUserIds){

            PlayerScores mergedPlayerScore =  new PlayerScores();
            for(PlayerScores score : playerScores){
                if(score.getUserId().equalsIgnoreCase(userId)){
                    mergedPlayerScore.setUserId(score.getUserId());
                    mergedPlayerScore.setGoalPoints(mergedPlayerScore.getGoalPoints()+score.getGoalPoints());
                    if(score.getCardType() > mergedPlayerScore.getCardType())
                        mergedPlayerScore.setCardType(score.getCardType());
                }
            }
            mergedPlayerScores.add(mergedPlayerScore);
        }

        return mergedPlayerScores;
    }

    /**
     * Rows come from the team's user list, and card state comes from the score list captured when
     * the adapter is built: left for "by", right otherwise.
     */
    public class CardPickerAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> playerScores;
        public Context context;
        public MaterialDialog dialog;
        public List<User> users;
        public String teamKey;

        public CardPickerAdapter(String teamKey, Context context, MaterialDialog dialog) {
            this.context = context;
            this.dialog = dialog;
            this.teamKey = teamKey;
            if(teamKey.equalsIgnoreCase("by"))
            {
                this.playerScores = leftPlayerScores;
                this.users = byTeamUsers;
            }
            else
            {
                this.playerScores = rightPlayerScores;
                this.users = toTeamUsers;
            }

        }

        public class CardPickerViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profilePic;
            public TextView playerName;
            public ConstraintLayout yellowCardLayout;
            public ImageView yellowCardIcon;
            public ImageView yellowCardCount; //1 the first yellow card of the player; 2 the player has received 2 yellow cards during the match

            public ImageView redCardIcon;
            public RelativeLayout playerLayout;

            public CardPickerViewHolder(View itemView) {
                super(itemView);
                profilePic = (CircleImageView)itemView.findViewById(R.id.profilePic);
                playerName = (TextView)itemView.findViewById(R.id.playerName);
                yellowCardLayout = (ConstraintLayout) itemView.findViewById(R.id.yellow_cl);
                yellowCardIcon = (ImageView) itemView.findViewById(R.id.imgYellowCard);
                yellowCardCount = (ImageView) itemView.findViewById(R.id.yellowCardCount);
                redCardIcon = (ImageView) itemView.findViewById(R.id.imgRedCard);
                playerLayout = (RelativeLayout)itemView.findViewById(R.id.playerLayout);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            int cardListView = R.layout.football_cards_child;
            View inflate = UiHelper.inflateViewNoAttach(viewGroup, cardListView, null);

            return new CardPickerViewHolder(inflate);
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final CardPickerViewHolder cardPickerViewHolder = (CardPickerViewHolder) holder;
            final User user = users.get(position);

            if (user != null) {

                String userFullName = UiHelper.showUserNameAndPic(user, cardPickerViewHolder.playerName);

                if(userFullName != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    RequestManager requestManager = Glide.with(context);
                    RequestBuilder<Drawable> drawableRequestBuilder1 = UiHelper.requestProfilePicSizedSmall(user, requestManager, R.drawable.male_profile_avator_black_24dp);
                    drawableRequestBuilder1.into(cardPickerViewHolder.profilePic);
                }else if(user.getGender() != null){
                    if(user.getGender().equalsIgnoreCase("Male")){
                        cardPickerViewHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);

                    }else{
                        cardPickerViewHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            // Views are reset first because holders are recycled. The first entry in playerScores
            // for this user then decides the state. Type 1 adds a "1" badge. Any higher type hides
            // every card control, so no further card can be given.
            cardPickerViewHolder.yellowCardCount.setVisibility(View.GONE);
            cardPickerViewHolder.yellowCardIcon.setVisibility(View.VISIBLE);
            cardPickerViewHolder.redCardIcon.setVisibility(View.VISIBLE);
            cardPickerViewHolder.yellowCardLayout.setVisibility(View.VISIBLE);
            for(PlayerScores playerScore : playerScores){
                if(playerScore.getUserId().equalsIgnoreCase(user.getContactNo())){

                    if(playerScore.getCardType() == 0){
                        cardPickerViewHolder.yellowCardCount.setVisibility(View.GONE);
                    }else if(playerScore.getCardType() == 1){
                        cardPickerViewHolder.yellowCardCount.setVisibility(View.VISIBLE);
                        TextDrawable.IShapeBuilder shapeBuilder = TextDrawable.builder();
                        int parseColor = Color.parseColor("#123D4B");
                        cardPickerViewHolder.yellowCardCount.setImageDrawable(shapeBuilder.buildRound("1", parseColor));
                    }else{
                        cardPickerViewHolder.yellowCardCount.setVisibility(View.GONE);
                        cardPickerViewHolder.yellowCardIcon.setVisibility(View.GONE);
                        cardPickerViewHolder.redCardIcon.setVisibility(View.GONE);
                        cardPickerViewHolder.yellowCardLayout.setVisibility(View.GONE);
                    }
                    break;
                }
            }

            // No badge showing means no earlier yellow, so card type 1 is recorded. With the badge
            // showing, it is a second yellow and is recorded as type 2. The dialog is closed
            // before the event is saved.
            cardPickerViewHolder.yellowCardIcon.setOnClickListener(v -> {
                if(dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if(cardPickerViewHolder.yellowCardCount.getVisibility() == View.GONE){
                    addPlayerEvent(teamKey,user.getContactNo(),false, 1);
                }else{
                    addPlayerEvent(teamKey,user.getContactNo(),false, 2);
                }
            });

            // A red card is always recorded as type 3, whatever cards the player already has.
            cardPickerViewHolder.redCardIcon.setOnClickListener(v -> {
                if(dialog != null && dialog.isShowing())
                    dialog.dismiss();
                addPlayerEvent(teamKey,user.getContactNo(),false, 3);
            });

        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * Shows one row per team score card with the team's name, icon, goal total and a winner
     * marker.
     */
    public class TeamScorePreviewAdapter extends RecyclerView.Adapter {
        public List<TeamScoreCard> teamScoreCards;

        public TeamScorePreviewAdapter(List<TeamScoreCard> teamScoreCards) {
            this.teamScoreCards = teamScoreCards;
        }

        public class TeamScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView teamName;
            public TextView teamScore;
            public TextView winnerLabel;
            public CircleImageView teamIcon;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public TeamScoreViewHolder(View itemView) {
                super(itemView);
                teamName = (TextView) itemView.findViewById(R.id.playerName);
                teamScore = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                teamIcon = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d106, null);
            return new TeamScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TeamScoreViewHolder teamScoreViewHolder = (TeamScoreViewHolder) holder;
            TeamScoreCard teamScoreCard = teamScoreCards.get(position);
            Team team;
            // A card whose teamId matches leftTeam is drawn as the left team; any other card is
            // drawn as rightTeam. leftTeam is dereferenced here, so it has to be set before
            // binding.
            if (teamScoreCard.getTeamId().equals(leftTeam.getTeamId())) {
                team = leftTeam;
            } else {
                team = rightTeam;
            }
            UiHelper.showTeamName(team, teamScoreViewHolder.teamName);
            // Example: 2 team goals gives "Score : 2 goal". The word stays singular for every
            // count.
            teamScoreViewHolder.teamScore.setText(UiHelper.newBuilderWithString("Score : ").append(teamScoreCard.getTeamGoals()).append(" goal").toString());
            if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                Glide.with(context).load(team.getTeamIcon()).into(teamScoreViewHolder.teamIcon);
            } else {
                teamScoreViewHolder.teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
            }
            boolean winner = teamScoreCard.isWinner();
            // The winner marker follows the card's isWinner flag alone.
            teamScoreViewHolder.winnerImageLayout.setVisibility(winner ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return teamScoreCards.size();
        }
    }

    /**
     * Loads the saved score for this match and shows both teams. If the reply has no status
     * or holds a null score, a fresh score card is saved with initMatchScore; if the reply is not
     * a success or the request fails, the stored score is left as it is.
     */
    public void loadScore() {
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // A reply without statusDetails skips the whole block and reaches initMatchScore
                // below.
                if (jsonObject.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                    String statusMessage = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

                    if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject jObj = jsonObject.getAsJsonObject("data");
                        JsonElement jsonElement = jObj.get("score");
                        // A JSON null score also falls through to initMatchScore. Any other score
                        // is parsed, and the method returns after handling it.
                        if (!jsonElement.isJsonNull()) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(jObj, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                d106ScoreCard =  tournamentScore.getD106ScoreCard();
                                // Without a saved card the method returns early. The side cards
                                // and stroke counter then keep their current values, and nothing
                                // is drawn.
                                if(d106ScoreCard != null){
                                    byTeamScoreCard = d106ScoreCard.getByTeamScoreCard();
                                    toTeamScoreCard = d106ScoreCard.getToTeamScoreCard();
                                    stokeNo = d106ScoreCard.getStrokeNo();
                                }else{
                                    return;
                                }
                                if (byTeamScoreCard != null) {
                                    UiHelper.showTeamGoals(byTeamScoreCard, _teamLeftGoals);
                                    List<PlayerScores> playerScores = byTeamScoreCard.getPlayerScores();
                                    if (playerScores != null) {
                                        // tournaments2 is read here, so it has to be non-null when
                                        // this reply arrives. The sport name check ignores case.
                                        if (tournaments2.getSportsName().equalsIgnoreCase("football")) {

                                            leftPlayerScores.clear();
                                            // Merging changes only the list shown here.
                                            // byTeamScoreCard still holds the raw per-event
                                            // entries, and addPlayerEvent appends to those.
                                            leftPlayerScores = mergePlayerScores(DUpdateTT1D106ScoreActivity.this, playerScores);
                                            playerScores = leftPlayerScores;
                                        }
                                        // Sorts in place using PlayerScores' own compareTo.
                                        Collections.sort(playerScores);

                                        RecyclerView.Adapter adapter = new LeftPlayerScoreAdapter(playerScores, context);
                                        adapter.notifyDataSetChanged();
                                        _leftTeamPlayersScore.setAdapter(adapter);
                                        _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                    }
                                }else{
                                    // A missing side is replaced by an empty card, so later events
                                    // and saves have a card to use.
                                    byTeamScoreCard = new TeamScoreCard();
                                }

                                // Similarly for toTeamScoreCard
                                if (toTeamScoreCard != null) {
                                    UiHelper.showTeamGoals(toTeamScoreCard, _teamRightGoals);
                                    List<PlayerScores> playerScores = toTeamScoreCard.getPlayerScores();
                                    if (playerScores != null) {
                                        if (tournaments2.getSportsName().equalsIgnoreCase("football")) {

                                            rightPlayerScores.clear();
                                            rightPlayerScores = mergePlayerScores(DUpdateTT1D106ScoreActivity.this, playerScores);
                                            playerScores = rightPlayerScores;
                                        }
                                        Collections.sort(playerScores);

                                        RecyclerView.Adapter adapter = new RightPlayerScoreAdapter(playerScores, context);
                                        adapter.notifyDataSetChanged();
                                        _rightTeamPlayersScore.setAdapter(adapter);
                                        _rightTeamPlayersScore.setNestedScrollingEnabled(false);

                                    }
                                }else{
                                    toTeamScoreCard = new TeamScoreCard();
                                }

                            }
                            // Reached for any parsed score, even when parsing returned null.
                            // initMatchScore therefore only runs for a missing statusDetails or a
                            // null score.
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // No usable score was returned: start a fresh score card
                initMatchScore();
            }

            // A failed request changes nothing, and the screen keeps its current data.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Returns the first user whose contact number equals the argument exactly, with case counted.
     * It returns null when none match or the list is empty.
     */
    public User findUserByContact(String userContact){

        if(allUsers != null && !allUsers.isEmpty()){
            for(User user : allUsers)
            {
                if(user.getContactNo().equals(userContact))
                    return user;
            }
        }

        return null;
    }

    /**
     * The result keeps allUsers' order, not the order of contactNos. A user listed twice in
     * allUsers appears twice.
     */
    public List<User> filterUsersByContact(List<String> contactNos){
        List<User> matchedUser = new ArrayList<>();
        if(allUsers != null && !allUsers.isEmpty()){
            for(User user : allUsers)
            {
                if(contactNos.contains(user.getContactNo()))
                    matchedUser.add(user);
            }
        }

        return matchedUser;
    }

    /**
     * Builds a new score with both ids and the current side cards, then saves it. The card is a
     * local variable, so the d106ScoreCard field is untouched until loadScore runs after a
     * successful save. The stroke number is whatever D106ScoreCard starts with.
     */
    public void initMatchScore() {
        tournamentScore = new TournamentScore();
        tournamentScore.setMatchId(matchId);
        tournamentScore.setTournamentId(tournamentId);
        D106ScoreCard d106ScoreCard = new D106ScoreCard();
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
        tournamentScore.setD106ScoreCard(d106ScoreCard);
        saveScore(tournamentScore);
    }

    /**
     * Every action button is disabled and the goal buttons greyed while the request runs, so no
     * second event can be sent at the same time. The local score cards already hold the change
     * before this call, even if the request then fails.
     */
    public void saveScore(TournamentScore score){
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _cardRightAction.setEnabled(false);
        _cardLeftAction.setEnabled(false);
        _undoAction.setEnabled(false);
        _teamRightAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_dark_grey_button);

        SportsApiCalls.updateTournamentScore(score, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                // Controls come back after a failure too, but no reload happens, so the screen
                // keeps the local state.
                enableControls();
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Controls are restored before the status is checked, so they are re-enabled
                // whatever the server answered.
                enableControls();
                if (jsonObject.has("statusDetails")) {
                    int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    // On success the score is reloaded, so the screen shows what the server
                    // stored.
                    if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }
        });

    }

    /**
     * Undoes exactly what saveScore disabled, and turns the goal buttons green again.
     */
    public void enableControls(){
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _cardRightAction.setEnabled(true);
        _cardLeftAction.setEnabled(true);
        _undoAction.setEnabled(true);
        _teamRightAction.setBackgroundResource(R.drawable.round_green_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_green_button);
    }

    /**
     * Puts both current side cards into the match card, stops the broadcast, then sends the final
     * score. The stroke number stays as it is, and the callback class handles the reply.
     */
    public void submitResult(final MaterialDialog dialog, final View view){
        dialog.dismiss();
        dialogHelper.showProgress("Submitting result...", false);

        if(d106ScoreCard == null) d106ScoreCard = new D106ScoreCard();
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
        tournamentScore.setD106ScoreCard(d106ScoreCard);
        super.startOrStopBroadcast(false);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ScoreUpdateTT1D106Callback(DUpdateTT1D106ScoreActivity.this));
    }

    public static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * toggle runs first. The tournament and fixture pair are then copied into the superclass
     * fields, so the broadcast uses this match. The inherited idle flag decides the call: idle
     * false passes true, while endBroadcast passes false.
     */
    @OnClick(R.id._startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        tournaments = tournaments2;
        super.fixturePair = fixturePair;
        startOrStopBroadcast(!idle);
    }

    @OnClick(R.id._endBroadcast)
    public void endBroadcast(View view) {
        startOrStopBroadcast(false);
    }

    /**
     * Records one event and saves it. Example: stokeNo 4 with a goal for "by" creates an entry
     * with stroke 5 and 1 goal point, and left goals go from 2 to 3. A card creates an entry with
     * 0 points and the given type, and team goals stay the same. Any key other than "by" goes to
     * the right side.
     */
    public final void addPlayerEvent(String teamKey, String userId, boolean isGoal, int cardType){
        stokeNo++;
        TeamScoreCard teamScoreCard = null;
        PlayerScores playerScore = new PlayerScores();
        playerScore.setUserId(userId);
        playerScore.setStrokeNo(stokeNo);

        if(isGoal){
            playerScore.setGoalPoints(1);
        }else{
            playerScore.setGoalPoints(0);
            playerScore.setCardType(cardType);
        }

        if(teamKey.equalsIgnoreCase("by")){
            teamScoreCard = byTeamScoreCard;
        }else{
            teamScoreCard = toTeamScoreCard;
        }
        // The side card must be non-null here. A null entry list is replaced by a new one and
        // stored back on the card below.
        List<PlayerScores> playerScores = teamScoreCard.getPlayerScores();
        if(playerScores == null) playerScores = new ArrayList<>();

        playerScores.add(playerScore);

        if(teamKey.equalsIgnoreCase("by")){

            if(isGoal) byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals()+1);

            byTeamScoreCard.setPlayerScores(playerScores);
            teamScoreCard = byTeamScoreCard;
        }else{
            if(isGoal) toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals()+1);

            toTeamScoreCard.setPlayerScores(playerScores);
            teamScoreCard = toTeamScoreCard;
        }


        // The card is created on first use. Both side cards and the new stroke number go in, so
        // each save sends the full match state.
        if(d106ScoreCard == null) d106ScoreCard = new D106ScoreCard();

        d106ScoreCard.setStrokeNo(stokeNo);

        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);

        tournamentScore.setD106ScoreCard(d106ScoreCard);

        saveScore(tournamentScore);

    }
}
