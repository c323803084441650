/*
 * Shows the scorecard of a demo-tournament cricket match and lets the user pick and declare the
 * man of the match. onCreate binds the views, gives each of the four batting and bowling lists its
 * own layout manager, reads matchId and tournamentId from the intent and asks for the tournament
 * match through a TournamentMatchCallback. The static updateManOfTheMatch and declareManOfTheMatch
 * take the activity as an argument: the first either shows the chosen player or starts the declare
 * flow, and the second sends a choice to the server. declareMOM turns the batting and bowling
 * stats into two expandable groups in a bottom sheet, and tapping a player row opens a confirm
 * dialog whose positive button goes to MomConfirmCallback. findUser, which looks in the match
 * roster before the tournament roster, serves both the man-of-the-match display and the picker
 * rows.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.CricketMatchAnalysis;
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

import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import com.google.gson.JsonObject;
import app.broadcast.player.BroadcastPlayerActivity;
import scoring.update.callbacks.CricketMomCallback;
import scoring.update.callbacks.CricketScoreDataCallback;
import app.sports.core.ui.tournaments.demos.update.MomConfirmCallback;
import app.sports.core.ui.tournaments.demos.update.TournamentMatchCallback;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BroadcastPlayerActivity; onCreate sets its broadcastId, and updateManOfTheMatch reads
 * its currentUser.
 */
public class DDViewTT1D107CricketScoreActivity extends BroadcastPlayerActivity {

    @BindView(R.id._MainHeading_text)
    public TextView _mainHeadingText;
    @BindView(R.id.batting_header_1)
    public LinearLayout _team1BattingHeader;
    @BindView(R.id.bowling_header_1)
    public LinearLayout _team1BowlingHeader;
    @BindView(R.id.batting_recycleView_1)
    public RecyclerView _team1BattingRecycleView;
    @BindView(R.id.bowling_recycleView_1)
    public RecyclerView _team1BowlingRecycleView;
    @BindView(R.id.batting_header_2)
    public LinearLayout _team2BattingHeader;
    @BindView(R.id.batting_recycleView_2)
    public RecyclerView _team2BattingRecycleView;
    @BindView(R.id.bowling_header_2)
    public LinearLayout _team2BowlingHeader;
    @BindView(R.id.bowling_recycleView_2)
    public RecyclerView _team2BowlingRecycleView;
    @BindView(R.id._team1TotalScore)
    public TextView _team1TotalScore;
    @BindView(R.id._team2TotalScore)
    public TextView _team2TotalScore;
    @BindView(R.id._team1CurrentRunRate)
    public TextView _team1CurrentRunRate;
    @BindView(R.id._team2CurrentRunRate)
    public TextView _team2CurrentRunRate;
    @BindView(R.id._requiredRunRate)
    public TextView _requiredRunRate;
    @BindView(R.id._relativeLayout1)
    public LinearLayout _relativeLayout1;
    @BindView(R.id._matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;
    @BindView(R.id._matchAnalysis)
    public TextView _matchAnalysis;
    @BindView(R.id._matchAnalysis_rl)
    public RelativeLayout _matchAnalysis_rl;

    @BindView(R.id.mom_rl)
    public RelativeLayout _mom_rl;
    @BindView(R.id._declareMoM)
    public TextView _declareMoM;
    @BindView(R.id.momPic)
    public CircleImageView _momPic;
    @BindView(R.id._momName)
    public TextView _momName;
    @BindView(R.id._momTeam)
    public TextView _momTeam;

    /**
     * Container that updateManOfTheMatch makes visible when no man of the match has been declared
     * yet.
     */
    @BindView(R.id._momDeclare_rl)
    public RelativeLayout _momDeclare_rl;
    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;
    @BindView(R.id.team1Name)
    public TextView _team1Name;
    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;
    @BindView(R.id.team2Name)
    public TextView _team2Name;
    /**
     * Score and roster state for the open match; the lists below start empty in onCreate so
     * lookups and the picker work on empty data instead of null.
     */
    public String playerKey;
    public TournamentScore tournamentScore;
    public D107CricketScoreCard scoreCard;
    public CricketScoreCard team1ScoreCard;
    public CricketScoreCard team2ScoreCard;
    public FirstInningScoreCard firstInningScoreCard;
    public SecondInningScoreCard secondInningScoreCard;
    public BatsmanAdapter team1BatsmanAdapter, team2BatsmanAdapter;
    public BowlerAdapter team1BowlerAdapter, team2BowlerAdapter;
    public List<Batsman> team1Batsmen, team2Batsmen;
    public List<Bowler> team1Bowlers, team2Bowlers;
    /**
     * Per-player batting figures that declareMOM turns into the "Batsman" group of the picker.
     */
    public List<Batting> battingStats;
    public List<Bowling> bowlingStats;
    /**
     * The man-of-the-match bottom sheet, kept so dismissDialog can close it; it stays null until
     * declareMOM has shown one.
     */
    public BottomSheetDialog dialog;
    /**
     * Searched by findUser only after matchUsers has no entry with the wanted contact number.
     */
    public List<User> tournamentUsers;
    public List<Team> teams;
    public List<User> matchUsers;
    public String matchId;
    public String tournamentId;
    /**
     * Set only by code outside the methods shown here.
     */
    public int innings;

    /**
     * Static and given the activity so callbacks holding the activity can refresh the
     * man-of-the-match area. When the score card has no man of the match, it fetches the match
     * details again and shows the declare layout; otherwise it shows the player's name and
     * picture.
     */
    public static void updateManOfTheMatch(DDViewTT1D107CricketScoreActivity mom) {
        //If MoM Null
        if (mom.scoreCard.getManOfTheMatch() == null) {
            //Declare MoM
            SportsApiCalls.fetchMatchDetails(mom.matchId, mom.tournamentId, new CricketScoreDataCallback(mom));
            // The declare layout is shown at once, without waiting for the fetch above to answer.
            mom._momDeclare_rl.setVisibility(View.VISIBLE);
        } else {
            //Show MoM
            User u = mom.findUser(mom.scoreCard.getManOfTheMatch());
            // If neither roster has this contact number, nothing is shown and the man-of-the-match
            // layout stays as it was.
            if (u != null) {
                mom._mom_rl.setVisibility(View.VISIBLE);
                // A null result from the name helper or an empty picture path falls back to a
                // built-in avatar instead of loading a remote image.
                if (UiHelper.showUserNameAndPic(u, mom._momName) == null || u.getProfilePic().isEmpty()) {
                    // The avatar is picked from currentUser's gender; when that gender is null no
                    // image is set at all.
                    if (mom.currentUser.getGender() != null) {
                        boolean isMale = mom.currentUser.getGender().equalsIgnoreCase("Male");
                        mom._momPic.setImageResource(isMale ?
                                R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp);

                    }
                } else {
                    // Glide is tied to the activity, so the load is dropped if the activity is
                    // destroyed first.
                    Glide.with(mom).load(u.getProfilePic()).into(mom._momPic);

                }


            }
        }
    }

    /**
     * Saves the given player as man of the match (demo-tournaments/declare-mom). The callback
     * receives the player's id so it can show the declaration.
     */
    public static void declareManOfTheMatch(DDViewTT1D107CricketScoreActivity mom, String contactNo) {
        // The body ends up holding matchId and tournamentId from the helper, plus a nested "data"
        // object whose userId is the player's contact number.
        JsonObject data = new JsonObject();
        JsonObject request = UiHelper.buildJsonPairs(data, "matchId", mom.matchId, "tournamentId", mom.tournamentId);
        data.addProperty("userId", contactNo);
        request.add("data", data);
        // The call is enqueued and so runs off the main thread; ResponseForwarder passes the
        // result to a CricketMomCallback that also gets the contact number.
        ApiClient.create(ApiService.class).declareDemoTournamentMom(request).enqueue(new ResponseForwarder(new CricketMomCallback(mom, contactNo)));
    }

    /**
     * Sets up the screen and starts loading the match; the order matters because the views exist
     * only after setContentView and the fields are filled only after ButterKnife.bind.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the activity is not recreated on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt1_d107_cricket_score);
        ButterKnife.bind(this);
        // Created before any network call starts, so callbacks and findUser never see these lists
        // as null.
        tournamentUsers = new ArrayList<>();
        teams = new ArrayList<>();
        matchUsers = new ArrayList<>();


        battingStats = new ArrayList<>();
        bowlingStats = new ArrayList<>();

        // RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        this._team1BattingRecycleView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that content changes don't alter the list's own size, so
        // it skips a full relayout on adapter updates.
        this._team1BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        this._team1BowlingRecycleView.setLayoutManager(layoutManager2);
        this._team1BowlingRecycleView.setHasFixedSize(true);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
        this._team2BattingRecycleView.setLayoutManager(layoutManager3);
        this._team2BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(context);
        this._team2BowlingRecycleView.setLayoutManager(layoutManager4);
        this._team2BowlingRecycleView.setHasFixedSize(true);



        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is copied only when present, so a missing extra leaves the field null
            // instead of overwriting it.
            if (intent.getStringExtra("matchId") != null) {
                matchId = intent.getStringExtra("matchId");
                // The match id doubles as the broadcast id used by the BroadcastPlayerActivity
                // parent.
                broadcastId = matchId;

            }
            if (intent.getStringExtra("tournamentId") != null) {
                tournamentId = intent.getStringExtra("tournamentId");

            }
            // The fetch depends only on tournamentId; matchId may still be null when it is sent.
            if (tournamentId != null) {
                SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new TournamentMatchCallback(this));
            }
        }

    }

    /**
     * Finishes the activity after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }



    /**
     * Returns the first team in teams whose id equals the argument, or null when the list is null,
     * empty or has no match.
     */
    public Team findTeam(final String team) {
        if (teams != null && !teams.isEmpty()) {
            for (Team t : teams) {
                if (t.getTeamId().equals(team)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Looks up a user by contact number. The match roster is searched first, so if the same number
     * is in both lists the match entry wins; the result is null when neither list has it.
     */
    public User findUser(final String team) {
        User user = null;
        //First find in Match
        if (matchUsers != null && !matchUsers.isEmpty()) {
            for (User u : matchUsers) {
                if (u.getContactNo().equals(team)) {
                    return u;
                }
            }
        }
        //If NULL
        if (user == null) {
            if (tournamentUsers != null && !tournamentUsers.isEmpty()) {
                for (User t : tournamentUsers) {
                    if (t.getContactNo().equals(team)) {
                        return t;
                    }
                }
            }
        }
        // Only reached when neither loop found a match, so this returns null.
        return user;
    }


    /**
     * Takes a View so it fits View.OnClickListener and can be passed as this::dismissDialog; it
     * needs declareMOM to have created the dialog first.
     */
    public void dismissDialog(View view) {
        this.dialog.dismiss();
    }

    /**
     * Opens the match analysis page for this demo match (the binding's matchAnalysis click).
     */
    public void matchAnalysis() {
        // The "demo" type tells CricketMatchAnalysis which kind of tournament the two ids belong
        // to.
        Bundle bundle = new Bundle();
        bundle.putString("tournamentId", tournamentId);
        bundle.putString("matchId", matchId);
        bundle.putString("type", "demo");
        Intent intent = new Intent(this, CricketMatchAnalysis.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows a bottom sheet listing the batsmen and bowlers of the match stats, to pick the man of
     * the match from (the binding's declareMoM click), as the tournament view screen does.
     */
    public void declareMOM() {
        // Nothing happens unless there are at least two batting entries; with one entry or none
        // the sheet never opens.
        if (battingStats.size() > 1) {
            // Batting and Bowling are copied into the shared Players type so one row layout and
            // one adapter can show both groups.
            ArrayList<Players> battingPlayers = new ArrayList<>();
            ArrayList<Players> bowlingPlayers = new ArrayList<>();
            for (Batting batting : battingStats) {
                Players players = new Players();
                players.setUserId(batting.getUserId());
                players.setTeamId(batting.getTeamId());
                players.setTeamName(batting.getTeamName());
                players.setRuns(batting.getRuns());
                players.setBalls(batting.getBalls());
                players.setFours(batting.getFours());
                players.setSixes(batting.getSixes());
                players.setStrikeRate(batting.getStrikeRate());
                // Bowling-only fields are zeroed for batsmen so each row holds defined values for
                // every column.
                players.setWicket(0);
                players.setMaiden(0);
                players.setEconomyRate(0.0);
                players.setType(Players.BAT);
                battingPlayers.add(players);
            }
            for (Bowling bowling : bowlingStats) {
                Players players = new Players();
                players.setUserId(bowling.getUserId());
                players.setTeamId(bowling.getTeamId());
                players.setTeamName(bowling.getTeamName());
                players.setRuns(bowling.getRuns());
                players.setBalls(bowling.getBalls());
                // Batting-only fields are zeroed for bowlers in the same way.
                players.setFours(0);
                players.setSixes(0);
                players.setStrikeRate(0.0);
                players.setWicket(bowling.getWicket());
                players.setMaiden(bowling.getMaiden());
                players.setEconomyRate(bowling.getEconomyRate());
                players.setType(Players.BOWL);
                bowlingPlayers.add(players);
            }
            // Group order sets the sheet order: batsmen first, then bowlers.
            ArrayList<PlayersType> playerTypes = new ArrayList<>();
            playerTypes.add(new PlayersType("Batsman", battingPlayers));
            playerTypes.add(new PlayersType("Bowler", bowlingPlayers));
            // Kept in the field so the back image can close it through dismissDialog.
            dialog = new BottomSheetDialog(this, R.style.CommentBottomDialogStyle);
            View sheetView = getLayoutInflater().inflate(R.layout.man_of_the_match_selection, null);
            dialog.setContentView(sheetView);
            // The parent of the inflated view is the bottom sheet's container, which exists only
            // after setContentView. A peek height of the full screen height opens the sheet fully
            // expanded instead of half way.
            BottomSheetBehavior.from((View) sheetView.getParent())
                    .setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            dialog.show();
            RecyclerView momRecycleView = (RecyclerView) sheetView.findViewById(R.id.momRecycleView);
            ImageView backImage = (ImageView) sheetView.findViewById(R.id.backImage);
            momRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The adapter is built from the local groups, so the picker shows the stats as they
            // were when the sheet opened.
            RecyclerView.Adapter adapter = new PlayersExpandableAdapter(playerTypes);
            momRecycleView.setAdapter(adapter);
            backImage.setOnClickListener(this::dismissDialog);
        }
    }

    /**
     * Adapter for a team's batting rows; it shows the list it was given and keeps no copy of it.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Batsman> batsmen;

        public BatsmanAdapter(List<Batsman> batsmen, Context context) {
            this.batsmen = batsmen;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);
            return new BatsmanViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Each field is filled by a UiHelper call so that rows show consistent text.
            Batsman batsman = batsmen.get(position);
            BatsmanViewHolder holder1 = (BatsmanViewHolder) holder;
            UiHelper.showBatsmanName(batsman,holder1.name);
                    UiHelper.showBatsmanRuns(batsman, holder1.runs);
                    UiHelper.showBatsmanBalls(batsman, holder1.balls);
                    UiHelper.showBatsmanBoundaries(batsman, holder1.fours);
                    // A non-null result from the sixes helper means the batsman is out. The
                    // dismissal is then shown in parentheses, and otherwise "(not out)" is shown.
                    if (UiHelper.showBatsmanSixesAndFallOfWicket(batsman, holder1.sixes) != null) {
                        UiHelper.showBatsmanFallOfWicket(batsman, new StringBuilder("("), ")", holder1.outDetail);
                    } else {
                        holder1.outDetail.setText("(not out)");
                    }

                    // Set visible on every bind so a recycled row never keeps a hidden detail
                    // line.
                    holder1.outDetail.setVisibility(View.VISIBLE);


        }

        @Override
        public int getItemCount() {
            return this.batsmen.size();
        }

        /**
         * Holds the six text views of one batsman row so they are looked up once per row and not
         * on every bind.
         */
        public class BatsmanViewHolder extends RecyclerView.ViewHolder {
            public TextView name, runs, balls, fours, sixes, outDetail;

            public BatsmanViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.batsmanName);
                runs = itemView.findViewById(R.id.batsmanRuns);
                balls = itemView.findViewById(R.id.batsmanBalls);
                fours = itemView.findViewById(R.id.batsmanFours);
                sixes = itemView.findViewById(R.id.batsmanSixes);
                outDetail = itemView.findViewById(R.id.outDetail);
            }
        }
    }

    /**
     * Adapter for a team's bowling rows; it reuses the batsman row layout and gives its columns
     * bowling meanings.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Bowler> bowlers;

        public BowlerAdapter(List<Bowler> bowlers, Context context) {
            this.bowlers = bowlers;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the batsman layout, so the holder below finds views by the batsman ids.
            View v = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);
            return new BowlerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Bowler bowler = bowlers.get(position);
            BowlerViewHolder holder1 = (BowlerViewHolder) holder;
            UiHelper.showBowlerName(bowler, holder1.name);
            // The runs column shows overs and balls, with "." passed as the separator string.
            UiHelper.showBowlerOversAndBalls(bowler, new StringBuilder(), ".", holder1.runs);
            // The balls column always shows "0" for bowlers.
            holder1.balls.setText("0");
            // The fours column shows runs conceded and the sixes column shows wickets.
            UiHelper.showBowlerRuns(bowler, holder1.fours);
            UiHelper.showBowlerWickets(bowler, holder1.sixes);


        }

        @Override
        public int getItemCount() {
            return this.bowlers.size();
        }

        /**
         * Same view ids as BatsmanViewHolder minus the out-detail line, matching the shared
         * layout.
         */
        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView name, runs, balls, fours, sixes;

            public BowlerViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.batsmanName);
                runs = itemView.findViewById(R.id.batsmanRuns);
                balls = itemView.findViewById(R.id.batsmanBalls);
                fours = itemView.findViewById(R.id.batsmanFours);
                sixes = itemView.findViewById(R.id.batsmanSixes);
            }
        }
    }

    /**
     * Expandable picker adapter: each PlayersType is a group header and its Players are the child
     * rows.
     */
    public class PlayersExpandableAdapter extends ExpandableRecyclerViewAdapter {
        /**
         * Reference to the enclosing activity, equal to DDViewTT1D107CricketScoreActivity.this.
         */
        public final DDViewTT1D107CricketScoreActivity activity = DDViewTT1D107CricketScoreActivity.this;
        public PlayersExpandableAdapter(List<? extends ExpandableGroup> groups) {
            super(groups);


        }

        // Creates the header row of a player group.
        @Override
        public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.man_of_the_match_header, parent, false);
            return new PlayersHeaderViewHolder(view);
        }

        // Creates a player row.
        @Override
        public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.man_of_the_match_child, parent, false);
            return new PlayerChildViewHolder(view);
        }

        @Override
        public void onBindChildViewHolder(ChildViewHolder childHolder, int flatPosition, ExpandableGroup group, int childIndex) {
            // Safe to cast only because onCreateChildViewHolder always returns a
            // PlayerChildViewHolder and every group comes from declareMOM as a PlayersType.
            PlayerChildViewHolder holder = (PlayerChildViewHolder) childHolder;
            PlayersType playersType = (PlayersType) group;
            Players player = playersType.getItems().get(childIndex);
            // Only the first child of each group shows the column heading, so each group's header
            // row is followed by one heading line. The else branch must hide it again because rows
            // are recycled.
            if (childIndex == 0) {
                holder.headingLayout.setVisibility(View.VISIBLE);
                holder.lineHeading.setVisibility(View.VISIBLE);
                // Bowler groups label their columns W, M and ER, batsman groups 4s, 6s and SR,
                // matching the values set below.
                if (player.getType().equalsIgnoreCase(Players.BOWL)) {
                    holder.batsmanName.setText("Bowler");
                    holder.batsmanFours.setText("W");
                    holder.batsmanSixes.setText("M");
                    holder.batsmanSR.setText("ER");
                } else {
                    holder.batsmanName.setText("Batsman");
                    holder.batsmanFours.setText("4s");
                    holder.batsmanSixes.setText("6s");
                    holder.batsmanSR.setText("SR");
                }
            } else {
                holder.lineHeading.setVisibility(View.GONE);
                holder.headingLayout.setVisibility(View.GONE);
            }
            // The player's userId is looked up as a contact number; an unknown player shows an
            // empty name but still shows stats.
            User user = findUser(player.getUserId());
            holder.name.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
            holder.teamName.setText(AppUtils.capitalizeWords(player.getTeamName()));
            holder.runs.setText(Integer.toString(player.getRuns()));
            holder.balls.setText(Integer.toString(player.getBalls()));
            // The same three views show fours, sixes and strike rate for batsmen, and wickets,
            // maidens and economy rate for bowlers.
            if (player.getType().equalsIgnoreCase(Players.BAT)) {

                holder.four.setText(Integer.toString(player.getFours()));
                holder.six.setText(Integer.toString(player.getSixes()));
                // "##.##" keeps at most two decimals and drops trailing zeros, so 133.333 shows as
                // 133.33 and 7.5 as 7.5.
                holder.sr.setText(new DecimalFormat("##.##").format(player.getStrikeRate()));
            } else {
                holder.four.setText(Integer.toString(player.getWicket()));
                holder.six.setText(Integer.toString(player.getMaiden()));
                holder.sr.setText(new DecimalFormat("##.##").format(player.getEconomyRate()));
            }
            // The listener is set again on every bind, so a recycled row always opens the dialog
            // for the player it now shows.
            holder.momMainLayout.setOnClickListener(view -> {
                showConfirmMomDialog(holder, player, view);
            });
        }

        @Override
        public void onBindGroupViewHolder(GroupViewHolder groupHolder, int flatPosition, ExpandableGroup group) {

            // Header text is set through the holder, which checks the group type itself.
            PlayersHeaderViewHolder holder = (PlayersHeaderViewHolder) groupHolder;
            holder.set(group);

        }

        /**
         * Asks the user to confirm the tapped player; the text comes from the row's name view, so
         * an unknown user shows as empty quotes.
         */
        public void showConfirmMomDialog(PlayerChildViewHolder holder, Players scores, View view) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(DDViewTT1D107CricketScoreActivity.this);
            // Not cancellable by back or outside taps, so the dialog closes only through Confirm
            // or Cancel.
            builder.cancelable(false);

            builder.canceledOnTouchOutside(false);
            builder.content("Confirm \"" + holder.name.getText() + "\" as player of the match");
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");


            // Confirm hands this adapter and the chosen Players to MomConfirmCallback; Cancel just
            // closes the dialog.
            builder.onPositive(new MomConfirmCallback(this, scores));

            MaterialDialog matchResultDialog = builder.build();
            matchResultDialog.show();
        }
    }

    /**
     * Group header row: shows the group title and rotates the arrow when the group opens or
     * closes.
     */
    public class PlayersHeaderViewHolder extends GroupViewHolder {

        public TextView teamNameView;
        public ImageView arrowView;

        public PlayersHeaderViewHolder(View itemView) {
            super(itemView);

            teamNameView = itemView.findViewById(R.id.list_item_team_name);
            arrowView = itemView.findViewById(R.id.list_item_genre_arrow);
        }


        // Turns the arrow back to its upright position.
        @Override
        public void collapse() {
            // Turns from 180 back to 360 degrees around the arrow's centre, the 0.5 pivots being
            // half the view's width and height.
            RotateAnimation rotate =
                    new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            // Fill-after keeps the arrow at its end angle once the 300 ms animation ends, instead
            // of snapping back.
            rotate.setFillAfter(true);
            arrowView.setAnimation(rotate);
        }

        // Turns the arrow upside down.
        @Override
        public void expand() {
            // Mirror of collapse: 360 to 180 degrees, leaving the arrow upside down while the
            // group is open.
            RotateAnimation rotate =
                    new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            arrowView.setAnimation(rotate);
        }


        /**
         * Only PlayersType groups get a title; any other group leaves the previous text in place.
         */
        public void set(ExpandableGroup group) {
            if (group instanceof PlayersType) {
                PlayersType playersType = (PlayersType) group;
                teamNameView.setText(playersType.getTitle());

            }

        }
    }

    /**
     * One picker row holding both a heading part (shown only for a group's first child) and the
     * player's data part.
     */
    public class PlayerChildViewHolder extends ChildViewHolder {

        public TextView name;
        public TextView teamName;
        public TextView runs;
        public TextView balls;

        public TextView four;
        public TextView six;
        public TextView sr;

        /**
         * Heading views whose text onBindChildViewHolder switches between batting and bowling
         * column names.
         */
        public TextView batsmanName;
        public TextView batsmanFours;
        public TextView batsmanSixes;
        public TextView batsmanSR;
        public LinearLayout headingLayout;
        /**
         * The whole row's container; its click opens the confirm dialog.
         */
        public RelativeLayout momMainLayout;
        public View lineHeading;
        public LinearLayout batsmanData;

        public PlayerChildViewHolder(View itemView) {
            super(itemView);
            momMainLayout = itemView.findViewById(R.id.momMain_rl);
            headingLayout = itemView.findViewById(R.id.batsmanHeading);
            batsmanName = itemView.findViewById(R.id.batsmanName);
            batsmanFours = itemView.findViewById(R.id.batsmanFours);
            batsmanSixes = itemView.findViewById(R.id.batsmanSixes);
            batsmanSR = itemView.findViewById(R.id.batsmanSR);
            lineHeading = itemView.findViewById(R.id.lineHeading);

            batsmanData = itemView.findViewById(R.id.batsmanData);
            // Data views, filled on every bind with the player's name, team and figures.
            name = itemView.findViewById(R.id.name);
            teamName = itemView.findViewById(R.id.teamName);
            runs = itemView.findViewById(R.id.run);
            balls = itemView.findViewById(R.id.balls);
            four = itemView.findViewById(R.id.four);
            six = itemView.findViewById(R.id.six);
            sr = itemView.findViewById(R.id.sr);
        }
    }
}
