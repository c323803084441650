/*
 * Shows a live scorecard for one tournament cricket match. onCreate reads matchId and tournamentId
 * from the launching intent, requests the match result, and then polls for it every 5 seconds
 * through a Handler until onDestroy removes the poll. Batting and bowling rows are shown through
 * BatsmanAdapter and BowlerAdapter. The man-of-the-match picker uses the expandable
 * PlayersAdapter, where tapping a player row opens a confirm dialog. The static helpers take the
 * activity as an argument and read its public fields, and players are matched to users by contact
 * number through findUserByContact.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ApiService;
import app.network.callbacks.SportsApiCalls;
import app.api.client.ApiClient;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.CricketPlayerClickListener;
import app.scoring.callbacks5.CricketScoreCallback;
import app.scoring.callbacks5.CricketStatsCallback;
import app.scoring.callbacks5.ManOfMatchCallback;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ViewTT1D107CricketScoreActivity extends LivePlayerActivity {

    /**
     * Created when the activity is constructed, so it posts to the thread that builds the
     * activity. refreshRunnable reschedules itself on this handler, and onDestroy removes it.
     */
    public Handler handler = new Handler();
    public int pendingCount = 0;
    public String tournamentId;
    public String matchId;
    public String matchStatus;
    /**
     * refreshManOfTheMatch compares this, ignoring case, with the current user's contact number.
     * The stats request is made only when they match, and a null value means no request is made.
     */
    public String scorerContactNo;
    /**
     * findUserByContact searches this list first and falls back to otherUsers only when no match
     * is found here.
     */
    public List<User> users;
    /**
     * findTeamById scans this list and returns the first team whose id equals the given id.
     */
    public List<Team> teams;
    public List<User> otherUsers;

    @BindView(R.id.team1_total_score)
    public TextView _team1TotalScore;
    @BindView(R.id.team1_current_run_rate)
    public TextView _team1CurrentRunRate;

    @BindView(R.id.main_heading_text)
    public TextView _mainHeadingText;
    @BindView(R.id.team1_name)
    public TextView _team1Name;
    @BindView(R.id.team2_name)
    public TextView _team2Name;
    @BindView(R.id.team2_total_score)
    public TextView _team2TotalScore;
    @BindView(R.id.team2_current_run_rate)
    public TextView _team2CurrentRunRate;
    @BindView(R.id.required_target_run_rate)
    public TextView _requiredRunRate;
    @BindView(R.id.relativeLayout1)
    public LinearLayout _relativeLayout1;
    @BindView(R.id.team1_header_text)
    public LinearLayout _team1HeaderText;
    @BindView(R.id.team1_batting_recyclerView)
    public RecyclerView _team1BattingRecycleView;
    @BindView(R.id.team1_bowling_recyclerView)
    public RecyclerView _team1BowlingRecycleView;
    @BindView(R.id.team2_header_text)
    public LinearLayout _team2HeaderText;
    @BindView(R.id.team2_batting_recyclerView)
    public RecyclerView _team2BattingRecycleView;
    @BindView(R.id.team2_bowling_recyclerView)
    public RecyclerView _team2BowlingRecycleView;
    @BindView(R.id.match_analysis)
    public TextView _matchAnalysis;
    @BindView(R.id.team1_batting_header)
    public LinearLayout _team1BattingHeader;
    @BindView(R.id.team1_bowling_header)
    public LinearLayout _team1BowlingHeader;
    @BindView(R.id.team2_batting_header)
    public LinearLayout _team2BattingHeader;
    @BindView(R.id.team2_bowling_header)
    public LinearLayout _team2BowlingHeader;
    @BindView(R.id.matchAnalysis_rl)
    public RelativeLayout _matchAnalysis_rl;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    @BindView(R.id.momDeclare_rl)
    public RelativeLayout _momDeclare_rl;
    @BindView(R.id.mom_rl)
    public RelativeLayout _mom_rl;
    @BindView(R.id.momName)
    public TextView _momName;
    @BindView(R.id.momTeam)
    public TextView _momTeam;
    @BindView(R.id.momPic)
    public CircleImageView _momPic;
    @BindView(R.id.declareMoM)
    public TextView _declareMoM;

    public List<Batting> battings;
    public List<Bowling> bowlings;
    public List<Batsman> team1Batsmen, team2Batsmen;
    public List<Bowler> team1Bowlers, team2Bowlers;
    public BatsmanAdapter team1BatsmanAdapter, team2BatsmanAdapter;
    public BowlerAdapter team1BowlerAdapter, team2BowlerAdapter;
    public D107CricketScoreCard scoreCard;
    public CricketScoreCard team1ScoreCard, team2ScoreCard;
    public FirstInningScoreCard firstInningScoreCard;
    public SecondInningScoreCard secondInningScoreCard;
    public TournamentScore tournamentScore;
    public com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public Context context;
    public User currentUser;

    /**
     * Each run starts a fetch with a fresh CricketScoreCallback and then reposts itself 5000 ms
     * later, so results arrive at about 5-second intervals. If fetchMatchResult throws, the catch
     * is reached before postDelayed runs, so no further run is scheduled and polling ends.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new CricketScoreCallback(ViewTT1D107CricketScoreActivity.this));
                handler.postDelayed(this, 5000);
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restricting rotation of screen
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //changing the status bar color
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Must come before ButterKnife.bind, because bind looks up every @BindView id in the
        // inflated layout. Bound fields used later, such as the recycler views, would otherwise be
        // null.
        setContentView(R.layout.activity_view_tt1_d107_cricket_score);

        ButterKnife.bind(this);

        // The application context is used for preferences and layout managers. Dialogs are built
        // with the activity itself.
        context = getApplicationContext();

        // The stored preference under key "user" is cast to User. refreshManOfTheMatch later
        // dereferences currentUser when a scorer contact is set, so it must not be null at that
        // point.
        currentUser = (User) UiHelper.readStoredPreference(context, "user");

        users = new ArrayList<>();
        teams = new ArrayList<>();
        otherUsers = new ArrayList<>();

        battings = new ArrayList<>();
        bowlings = new ArrayList<>();

        // Each of the four lists gets its own LinearLayoutManager, because a RecyclerView rejects
        // a layout manager that is already attached to another RecyclerView. setHasFixedSize
        // states that adapter changes do not resize the view itself.
        LinearLayoutManager firstBattingLayoutManager = new LinearLayoutManager(context);
        _team1BattingRecycleView.setLayoutManager(firstBattingLayoutManager);
        _team1BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager firstBowlingLayoutManager = new LinearLayoutManager(context);
        _team1BowlingRecycleView.setLayoutManager(firstBowlingLayoutManager);
        _team1BowlingRecycleView.setHasFixedSize(true);

        LinearLayoutManager secondBattingLayoutManager = new LinearLayoutManager(context);
        _team2BattingRecycleView.setLayoutManager(secondBattingLayoutManager);
        _team2BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager secondBowlingLayoutManager = new LinearLayoutManager(context);
        _team2BowlingRecycleView.setLayoutManager(secondBowlingLayoutManager);
        _team2BowlingRecycleView.setHasFixedSize(true);

        // matchId also becomes broadcastId. Fetching and polling start only when a tournamentId
        // extra is present. With tournamentId present but matchId absent, requests are still sent,
        // with a null matchId.
        if (this.getIntent() != null){
            if (this.getIntent().getStringExtra("matchId") != null) {
                matchId = this.getIntent().getStringExtra("matchId");
                // broadcastId is inherited from the parent activity and gets the same value as
                // matchId here.
                broadcastId = matchId;
            }

            if (this.getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = this.getIntent().getStringExtra("tournamentId");
            }

            if (tournamentId != null) {
                // fetch match result
                SportsApiCalls.fetchMatchResult(matchId, tournamentId, new CricketScoreCallback(ViewTT1D107CricketScoreActivity.this));

                // post runs refreshRunnable on the next pass of the message loop, and that run
                // fetches again. The first two requests are therefore sent almost together, and
                // later ones follow every 5 seconds.
                handler.post(refreshRunnable);
            }

        }

    }

    /**
     * Holds the list it was given rather than a copy, so changes to that list show up once the
     * adapter is notified.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Batsman> batsmen;

        public class BatsmanViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText, runsText, ballsText, foursText, sixesText, outDetailText;

            public BatsmanViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.batsmanName);
                runsText = itemView.findViewById(R.id.batsmanRuns);
                ballsText = itemView.findViewById(R.id.batsmanBalls);
                foursText = itemView.findViewById(R.id.batsmanFours);
                sixesText = itemView.findViewById(R.id.batsmanSixes);
                outDetailText = itemView.findViewById(R.id.outDetail);

            }
        }

        public BatsmanAdapter(List<Batsman> batsmen, Context context) {
            this.batsmen = batsmen;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);

            return new BatsmanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Batsman batsman = batsmen.get(position);

            BatsmanViewHolder batsmanViewHolder = (BatsmanViewHolder) holder;

            UiHelper.showBatsmanName(batsman, batsmanViewHolder.nameText);

            UiHelper.showBatsmanRuns(batsman, batsmanViewHolder.runsText);

            UiHelper.showBatsmanBalls(batsman, batsmanViewHolder.ballsText);

            UiHelper.showBatsmanBoundaries(batsman, batsmanViewHolder.foursText);

            // A non-null return sends the row to showBatsmanFallOfWicket, with a builder that
            // starts with "(" and a closing ")". A null return shows "(not out)" instead.
            String outDetailViaSixes = UiHelper.showBatsmanSixesAndFallOfWicket(batsman, batsmanViewHolder.sixesText);
            if (outDetailViaSixes != null) {
                UiHelper.showBatsmanFallOfWicket(batsman, UiHelper.newBuilderWithString("("), ")", batsmanViewHolder.outDetailText);
            } else {
                batsmanViewHolder.outDetailText.setText("(not out)");
            }

            // Visibility is set on every bind, so a recycled row always shows its out detail.
            batsmanViewHolder.outDetailText.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return batsmen.size();
        }
    }

    /**
     * Reuses the batsman row layout and ids. Its columns are filled in order with the bowler's
     * overs and balls, a fixed 0, runs conceded and wickets.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Bowler> bowlers;

        public class BowlerViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText, runsText, ballsText, foursText, sixesText;

            public BowlerViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.batsmanName);
                runsText = itemView.findViewById(R.id.batsmanRuns);
                ballsText = itemView.findViewById(R.id.batsmanBalls);
                foursText = itemView.findViewById(R.id.batsmanFours);
                sixesText = itemView.findViewById(R.id.batsmanSixes);

            }
        }

        public BowlerAdapter(List<Bowler> bowlers, Context context) {
            this.bowlers = bowlers;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);

            return new BowlerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Bowler bowler = bowlers.get(position);

            BowlerViewHolder bowlerViewHolder = (BowlerViewHolder) holder;

            UiHelper.showBowlerName(bowler, bowlerViewHolder.nameText);

            // Overs and balls are joined with "." and shown in the column that holds runs for
            // batsmen.
            UiHelper.showBowlerOversAndBalls(bowler, new StringBuilder(), ".", bowlerViewHolder.runsText);

            // The balls column always shows the literal "0" for bowlers.
            bowlerViewHolder.ballsText.setText("0");

            UiHelper.showBowlerRuns(bowler, bowlerViewHolder.foursText);

            UiHelper.showBowlerWickets(bowler, bowlerViewHolder.sixesText);

        }

        @Override
        public int getItemCount() {
            return bowlers.size();
        }
    }

    /**
     * Group row of the man-of-the-match list, showing a team or category title and an arrow that
     * turns when the group opens or closes.
     */
    public class HeaderViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder {

        public TextView teamNameText;
        public ImageView arrowImage;


        public HeaderViewHolder(View view) {
            super(view);

            teamNameText = (TextView) view.findViewById(R.id.list_item_team_name);
            arrowImage = (ImageView) view.findViewById(R.id.list_item_genre_arrow);

        }

        @Override
        public void collapse() {
            // Turns the arrow from 180 to 360 degrees about its centre over 300 ms. setFillAfter
            // keeps the final angle after the animation ends, and expand runs the same turn in
            // reverse.
            RotateAnimation anim = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            arrowImage.setAnimation(anim);
        }

        @Override
        public void expand() {
            RotateAnimation anim = new RotateAnimation(360f, 180f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            arrowImage.setAnimation(anim);
        }
    }

    /**
     * One child layout carries both a heading strip and a data strip. Binding shows the heading
     * only for the first child of each group.
     */
    public class PlayerViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {

        public LinearLayout headingLayout, dataLayout;
        public TextView batsmanNameText, playerTeamText, foursHeadingText, sixesHeadingText, strikeRateHeadingText, runsText, ballsText, foursText, sixesText, strikeRateText;
        public RelativeLayout momMainLayout;
        public TextView playerNameText;
        public View lineView;


        public PlayerViewHolder(View view) {
            super(view);

            momMainLayout = view.findViewById(R.id.momMain_rl);

            headingLayout = (LinearLayout) view.findViewById(R.id.batsmanHeading);
            batsmanNameText = view.findViewById(R.id.batsmanName);
            foursHeadingText = view.findViewById(R.id.batsmanFours);
            sixesHeadingText = view.findViewById(R.id.batsmanSixes);
            strikeRateHeadingText = view.findViewById(R.id.batsmanSR);
            lineView = view.findViewById(R.id.lineHeading);

            dataLayout = (LinearLayout) view.findViewById(R.id.batsmanData);
            playerNameText = view.findViewById(R.id.name);
            playerTeamText = view.findViewById(R.id.teamName);
            runsText = view.findViewById(R.id.run);
            ballsText = view.findViewById(R.id.balls);
            foursText = view.findViewById(R.id.four);
            sixesText = view.findViewById(R.id.six);
            strikeRateText = view.findViewById(R.id.sr);

        }
    }

    /**
     * Groups must be PlayersType, and each child is the Players at childIndex of its group's
     * items.
     */
    public class PlayersAdapter extends com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter {
        /**
         * Reference to the enclosing activity instance.
         */
        public final ViewTT1D107CricketScoreActivity activity = ViewTT1D107CricketScoreActivity.this;

        public PlayersAdapter(List<? extends com.thoughtbot.expandablerecyclerview.models.ExpandableGroup> groups) {
            super(groups);
        }

        @Override
        public com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.man_of_the_match_header, parent, false);

            return new HeaderViewHolder(view);
        }

        @Override
        public com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {

            View view = UiHelper.inflateViewWithAttach(parent, R.layout.man_of_the_match_child, parent, false);
            return new PlayerViewHolder(view);
        }

        @Override
        public void onBindGroupViewHolder(com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder holder, int flatPosition, com.thoughtbot.expandablerecyclerview.models.ExpandableGroup group) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Groups that are not PlayersType keep whatever title the recycled holder last showed.
            if (group instanceof PlayersType) {
                final PlayersType genre = (PlayersType) group;
                headerViewHolder.teamNameText.setText(genre.getTitle());
            }
        }

        @Override
        public void onBindChildViewHolder(com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder holder, int flatPosition, com.thoughtbot.expandablerecyclerview.models.ExpandableGroup group, int childIndex) {
            PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
            // Unlike the group bind, this cast is unchecked, so children are expected only under
            // PlayersType groups.
            final PlayersType playerType = (PlayersType) group;
            final Players player = playerType.getItems().get(childIndex);

            // Only the first child shows the heading, and the labels follow that child's type:
            // BOWL gives Bowler/W/M/ER, anything else gives Batsman/4s/6s/SR. Other children hide
            // the heading and line explicitly, because recycled holders may still have them
            // visible.
            if (childIndex == 0) {
                playerViewHolder.headingLayout.setVisibility(View.VISIBLE);
                playerViewHolder.lineView.setVisibility(View.VISIBLE);

                if (player.getType().equalsIgnoreCase(Players.BOWL)) {
                    playerViewHolder.batsmanNameText.setText("Bowler");
                    playerViewHolder.foursHeadingText.setText("W");
                    playerViewHolder.sixesHeadingText.setText("M");
                    playerViewHolder.strikeRateHeadingText.setText("ER");
                } else {
                    playerViewHolder.batsmanNameText.setText("Batsman");
                    playerViewHolder.foursHeadingText.setText("4s");
                    playerViewHolder.sixesHeadingText.setText("6s");
                    playerViewHolder.strikeRateHeadingText.setText("SR");
                }
            } else {
                playerViewHolder.lineView.setVisibility(View.GONE);
                playerViewHolder.headingLayout.setVisibility(View.GONE);
            }

            // findUserByContact returns null when the id matches no one in users or otherUsers;
            // the name is then left empty.
            User user = findUserByContact(player.getUserId());
            // A player with no matching user gets an empty name, and the confirm dialog then
            // quotes that empty name.
            playerViewHolder.playerNameText.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
            playerViewHolder.playerTeamText.setText(AppUtils.capitalizeWords(player.getTeamName()));
            playerViewHolder.runsText.setText(Integer.toString(player.getRuns()));
            playerViewHolder.ballsText.setText(Integer.toString(player.getBalls()));

            // For BAT the last three columns show fours, sixes and strike rate. For any other type
            // they show wickets, maidens and economy rate.
            if (player.getType().equalsIgnoreCase(Players.BAT)) {
                playerViewHolder.foursText.setText(Integer.toString(player.getFours()));
                playerViewHolder.sixesText.setText(Integer.toString(player.getSixes()));
                // "##.##" keeps at most two decimals and drops trailing zeros. For example,
                // 133.333 shows as "133.33" and 150.0 shows as "150".
                playerViewHolder.strikeRateText.setText(new DecimalFormat("##.##").format(player.getStrikeRate()));
            } else {
                playerViewHolder.foursText.setText(Integer.toString(player.getWicket())); //for bowlers - wicket
                playerViewHolder.sixesText.setText(Integer.toString(player.getMaiden())); //for bowlers - maiden
                playerViewHolder.strikeRateText.setText(new DecimalFormat("##.##").format(player.getEconomyRate())); //for bowlers -eco
            }

            // The listener is replaced on every bind, so a recycled row always confirms the player
            // it currently shows.
            playerViewHolder.momMainLayout.setOnClickListener (view -> {
                showConfirmDialog(playerViewHolder, player, view);
            });

        }

        /**
         * The prompt quotes the name currently displayed in the row. The dialog cannot be
         * dismissed by back or an outside touch, so the user must choose Confirm or Cancel.
         * Confirm hands this adapter and the player to CricketPlayerClickListener.
         */
        public void showConfirmDialog(PlayerViewHolder playerViewHolder, Players player, View view) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("Confirm \"").append(playerViewHolder.playerNameText.getText()).append("\" as player of the match");
            MaterialDialog.Builder builder = new MaterialDialog.Builder(ViewTT1D107CricketScoreActivity.this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.content(stringBuilder.toString());
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");
            builder.onPositive(new CricketPlayerClickListener(this, player));
            builder.build().show();
        }
    }

    /**
     * dialog is assigned when the man-of-the-match sheet opens (see the binding's declareMoM
     * click); it must be shown before this handler runs, or dismiss() throws.
     */
    public void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Linear scan over teams that returns the first team with an equal id. Returns null when teams
     * is null or empty, or when nothing matches.
     */
    public Team findTeamById(String teamId) {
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
     * Exact, case-sensitive match on contact number. When the same number is in both lists, the
     * entry in users wins, and null is returned when neither list matches.
     */
    public User findUserByContact(String contactNo) {
        User user = null;

        if (users != null && !users.isEmpty()) {
            for (User user1 : users) {
                if (user1.getContactNo().equals(contactNo)) {
                    user = user1;
                    break;
                }
            }
        }

        // let's check in other users as well
        if (user == null) {
            // Reached only when users gave no match, including when users is null or empty.
            if (otherUsers != null && !otherUsers.isEmpty()) {
                for (User user2 : otherUsers) {
                    if (user2.getContactNo().equals(contactNo)) {
                        user = user2;
                        break;
                    }
                }
            }
        }

        return user;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after super, so the activity is closed on back press regardless of what
        // the superclass does.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling. Without this, the runnable would keep posting fetches that hold a
        // reference to the destroyed activity.
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Shows the not-started panel and hides the main score layout. Nothing shown here reverses
     * this.
     */
    public static void showMatchNotStarted(ViewTT1D107CricketScoreActivity viewCricketScoreActivity) {
        viewCricketScoreActivity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        viewCricketScoreActivity._relativeLayout1.setVisibility(View.GONE);
    }

    /**
     * Requires scoreCard to be set. With a man-of-the-match contact recorded, it resolves that
     * contact to a user and shows the panel, leaving the panel unchanged when no user matches.
     * With none recorded, it asks the server for eligible player stats, but only when the viewer's
     * contact number equals scorerContactNo.
     */
    public static void refreshManOfTheMatch(ViewTT1D107CricketScoreActivity viewTT1D107CricketScoreActivity) {

        if (viewTT1D107CricketScoreActivity.scoreCard.getManOfTheMatch() != null) {
            User mom = viewTT1D107CricketScoreActivity.findUserByContact(viewTT1D107CricketScoreActivity.scoreCard.getManOfTheMatch());

            if (mom != null) {
                // show mom
                viewTT1D107CricketScoreActivity._mom_rl.setVisibility(View.VISIBLE);

                String name = UiHelper.showUserNameAndPic(mom, viewTT1D107CricketScoreActivity._momName);

                // The picture is loaded with Glide only when the helper returned a name and the
                // profile picture path is non-empty. Otherwise a gender avatar is used: "Male" in
                // any case gives the male icon, any other non-null gender gives the female icon,
                // and a null gender leaves the image untouched.
                if (name != null && !mom.getProfilePic().isEmpty()) {
                    Glide.with(viewTT1D107CricketScoreActivity).load(mom.getProfilePic()).into(viewTT1D107CricketScoreActivity._momPic);
                } else {
                    if (mom.getGender() != null) {
                        viewTT1D107CricketScoreActivity._momPic.setImageResource(mom.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
        } else {
            // scorer to declare man of the match
            if (viewTT1D107CricketScoreActivity.scorerContactNo != null) {
                if (viewTT1D107CricketScoreActivity.currentUser.getContactNo().equalsIgnoreCase(viewTT1D107CricketScoreActivity.scorerContactNo)) {
                    // get man of the match eligible stats
                    String matchId = viewTT1D107CricketScoreActivity.matchId;
                    String tournamentId = viewTT1D107CricketScoreActivity.tournamentId;
                    CricketStatsCallback statsCallback = new CricketStatsCallback(viewTT1D107CricketScoreActivity);
                    ApiService apiService = ApiClient.create(ApiService.class);
                    JsonObject data = new JsonObject();
                    // data is passed to buildJsonPairs and then nested under the key "data" of the
                    // returned request object.
                    JsonObject request = UiHelper.buildJsonPairs(data, "matchId", matchId, "tournamentId", tournamentId);
                    request.add("data", data);
                    // The call runs asynchronously. ResponseForwarder hands the response to
                    // CricketStatsCallback, which holds this activity.
                    apiService.getTournamentMomStats(request).enqueue(new ResponseForwarder(statsCallback));
                }
            }
        }

    }

    /**
     * Sends the declaration for userId with the same request shape as the stats call.
     * ManOfMatchCallback receives both the activity and userId for handling the response.
     */
    public static void saveManOfTheMatch(ViewTT1D107CricketScoreActivity viewTT1D107CricketScoreActivity, String userId) {
        // save mom
        String matchId = viewTT1D107CricketScoreActivity.matchId;
        String tournamentId = viewTT1D107CricketScoreActivity.tournamentId;
        ManOfMatchCallback momCallback = new ManOfMatchCallback(viewTT1D107CricketScoreActivity, userId);
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject data = new JsonObject();
        JsonObject request = UiHelper.buildJsonPairs(data, "matchId", matchId, "tournamentId", tournamentId);
        // userId is placed in the nested data object, next to whatever buildJsonPairs put there,
        // before that object is added to the request.
        data.addProperty("userId", userId);
        request.add("data", data);
        apiService.declareTournamentMom(request).enqueue(new ResponseForwarder(momCallback));
    }

}
