/*
 * Runs live ball-by-ball scoring of a two-innings, limited-overs team cricket challenge, with a
 * locked side drawer holding both innings' batting and bowling cards. Each action (run buttons,
 * wicket dialog, undo, striker swap, opener, bowler and toss choices) edits the innings cards and
 * the current innings' batsmen, bowlers and overs lists. It then puts them into challengeScore and
 * sends the whole score with SportsApiCalls.submitChallengeScore. Replies mostly lead to
 * loadScore, which refetches the stored match, rebinds fields and views from it and calls
 * setupInnings to open the dialog the stored state needs next. disableScoring precedes each
 * network step and enableScoring or enableUndoAndEnd follows it.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.DismissalTypeListener;
import app.scoring.callbacks3.GullyCricketEndCallback;
import app.scoring.callbacks3.GullyCricketInningsCallback;
import app.scoring.callbacks3.GullyCricketPlayerNameListener;
import app.scoring.callbacks3.GullyCricketReloadCallback;
import app.scoring.callbacks3.GullyCricketSaveCallback;
import app.scoring.callbacks3.GullyCricketScoreCallback;
import app.scoring.callbacks3.GullyCricketUserContactListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.cricket.Ball;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.models.scores.d107.cricket.Bowler;
import com.caltazo.ssp.models.scores.d107.cricket.CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.D107CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.Extra;
import com.caltazo.ssp.models.scores.d107.cricket.FirstInningScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.Over;
import com.caltazo.ssp.models.scores.d107.cricket.PlayedBy;
import com.caltazo.ssp.models.scores.d107.cricket.SecondInningScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits from BroadcastActivity the context, dialogHelper, challenge, paused, toggle and
 * setStreaming members used here for Glide, loading dialogs and streaming. Scoring state is held
 * in the public fields below. loadScore overwrites most of them from the server reply, so values
 * set between loads matter only until they are written into challengeScore and submitted.
 */
public class UpdateD107GullyCricketScoreActivity  extends BroadcastActivity {

    /**
     * ButterKnife fills each bound view in onCreate. The seven run buttons, the custom-run icon,
     * undo and swap are the controls that disableScoring and enableScoring switch together;
     * end-event only has its colour changed there.
     */
    @BindView(R.id.swipeBatsman)
    public Button _swipeBatsman;

    @BindView(R.id.actionUndo)
    public Button _actionUndo;

    /**
     * Headline views for the innings in play; loadScore fills the inning label, batting team, runs
     * and wickets, and the (overs.balls) text from the current innings card.
     */
    @BindView(R.id.inningNo)
    public TextView _inningNo;

    @BindView(R.id.battingTeamName)
    public TextView _battingTeamName;

    @BindView(R.id.totalRunsAndWickets)
    public TextView _totalRunsAndWickets;

    @BindView(R.id.totalOvers)
    public TextView _totalOvers;

    /**
     * Striker panel, filled by updateStriker from getStriker; an empty name with zeros means no
     * not-out batsman is flagged as striker.
     */
    @BindView(R.id.strikerPlayer)
    public TextView _strikerPlayer;

    @BindView(R.id.strikerRuns)
    public TextView _strikerRuns;

    @BindView(R.id.strikerFours)
    public TextView _strikerFours;

    @BindView(R.id.strikerSixs)
    public TextView _strikerSixs;

    @BindView(R.id.strikerBalls)
    public TextView _strikerBalls;

    /**
     * Non-striker panel, filled by updateNonStriker from getNonStriker with the same zero
     * fallback.
     */
    @BindView(R.id.nonStrikerPlayer)
    public TextView _nonStrikerPlayer;

    @BindView(R.id.nonStrikerRuns)
    public TextView _nonStrikerRuns;

    @BindView(R.id.nonStrikerFours)
    public TextView _nonStrikerFours;

    @BindView(R.id.nonStrikerSixs)
    public TextView _nonStrikerSixs;

    @BindView(R.id.nonStrikerBalls)
    public TextView _nonStrikerBalls;

    /**
     * Bowler panel for the bowler of the current over, filled by updateBowler; the maiden column
     * is always shown as 0.
     */
    @BindView(R.id.bowlerName)
    public TextView _bowlerName;

    @BindView(R.id.bowlerOver)
    public TextView _bowlerOver;

    @BindView(R.id.bowlerMaiden)
    public TextView _bowlerMaiden;

    @BindView(R.id.bowlerRuns)
    public TextView _bowlerRuns;

    @BindView(R.id.bowlerWickets)
    public TextView _bowlerWickets;

    /**
     * Run buttons 0 to 6; each click handler calls scoreRuns with its face value.
     */
    @BindView(R.id.run0)
    public TextView _run0;

    @BindView(R.id.run1)
    public TextView _run1;

    @BindView(R.id.run2)
    public TextView _run2;

    @BindView(R.id.run3)
    public TextView _run3;

    @BindView(R.id.run4)
    public TextView _run4;

    @BindView(R.id.run5)
    public TextView _run5;

    @BindView(R.id.run6)
    public TextView _run6;

    /**
     * The custom-run icon opens or closes the right-hand drawer that holds both innings'
     * scorecards.
     */
    @BindView(R.id.runCustom)
    public ImageView _runCustom;

    /**
     * Extra and wicket checkboxes. ExtraRunTypeAndWicket mirrors them into the selection flags
     * read by scoreRuns, and scoreRuns unchecks all five after recording a ball.
     */
    @BindView(R.id.checkboxWide)
    public AppCompatCheckBox _checkboxWide;

    @BindView(R.id.checkboxWicket)
    public AppCompatCheckBox _checkboxWicket;

    @BindView(R.id.checkboxNoBall)
    public AppCompatCheckBox _checkboxNoBall;

    @BindView(R.id.checkboxLB)
    public AppCompatCheckBox _checkboxLB;

    @BindView(R.id.checkboxByes)
    public AppCompatCheckBox _checkboxByes;

    /**
     * Run-rate labels; loadScore decides which ones are visible from the innings number and
     * whether a winner flag is set.
     */
    @BindView(R.id.requiredRunRate)
    public TextView _requiredRunRate;

    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;

    /**
     * Holds one chip per delivery of the over being bowled; showThisOver rebuilds it from the
     * stored over and scoreRuns appends a chip before saving.
     */
    @BindView(R.id.thisOverContentLayout)
    public LinearLayout _thisOverContentLayout;

    @BindView(R.id.mainHeadingText)
    public TextView _mainHeadingText;

    /**
     * Locked closed in onCreate, so it opens only through runCustomClicked.
     */
    @BindView(R.id.drawer)
    public DrawerLayout _drawer;

    /**
     * Drawer scorecard sections. team1 is the first innings and team2 the second, whichever team
     * batted, and loadScore hides a section whose list is empty.
     */
    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;

    @BindView(R.id.team1BattingRecycleView)
    public RecyclerView _team1BattingRecycleView;

    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;

    @BindView(R.id.team1BowlingRecycleView)
    public RecyclerView _team1BowlingRecycleView;

    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;

    @BindView(R.id.team2BattingRecycleView)
    public RecyclerView _team2BattingRecycleView;

    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;

    @BindView(R.id.team2BowlingRecycleView)
    public RecyclerView _team2BowlingRecycleView;

    /**
     * Scrolled fully right after a saved run so the newest chip stays in view.
     */
    @BindView(R.id.hscroll)
    public HorizontalScrollView _hscroll;

    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;

    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Drawer headers showing each innings' batting team name and score line.
     */
    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;

    @BindView(R.id.team1Name)
    public TextView _team1Name;

    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;

    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;

    @BindView(R.id.team2Name)
    public TextView _team2Name;

    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;

    /**
     * Players of the team at accepted index 0 (challenger, the "by" side) and index 1 (challenged,
     * the "to" side), filled in onCreate from team member contact numbers.
     */
    public ArrayList<User> challengerUsers;
    public ArrayList<User> challengedUsers;
    /**
     * Every user passed in the "users" extra; getTeamUsers picks team members from it by contact
     * number.
     */
    public List<User> allUsers;
    public List<Team> teams;
    /**
     * Per-team result cards holding the team id and the winner flag; they are stored in
     * d107ScoreCard as the by and to cards.
     */
    public CricketScoreCard challengerScoreCard;
    public CricketScoreCard challengedScoreCard;
    public Team challengerTeam;
    public Team challengedTeam;
    /**
     * Challenge from the intent. Its id keys every fetch and save, its team size gives
     * maxWicketFall and its distance gives the overs limit.
     */
    public Challenge challenge;
    /**
     * Overs of the innings in play, each with an over number starting at 1, a bowler id and its
     * balls. Several lookups take overs.get(overCompleted - 1), which relies on one entry per
     * over, kept in over-number order.
     */
    public List<Over> overs;
    /**
     * Bowler of the current over, set only when the wicket dialog opens. It supplies the bowler
     * name in dismissal text and is left out of the fielder list.
     */
    public Bowler currentBowler=null;
    /**
     * Bowling side minus the previous bowler, shown by showBowlerSelection; its item listener
     * reads ids from this list by spinner position.
     */
    public ArrayList<User> bowlerCandidates=null;
    /**
     * Batsmen of the innings in play, dismissed ones included; those keep a non-null
     * fall-of-wicket text, which getStriker and getNonStriker use to skip them.
     */
    public List<Bowler> bowlers;
    public List<Batsman> batsmen;
    /**
     * Balls of the over last shown or edited. showThisOver replaces it with the current over's
     * list, and scoreRuns appends the new ball to it before setting it back on the over.
     */
    public List<Ball> balls;
    /**
     * Whole stored score: overs limit, stroke counter, current inning, first batting team, both
     * innings cards and both team cards. It is reassigned from each loadScore reply, and several
     * paths create an empty one if it is still null.
     */
    public D107CricketScoreCard d107ScoreCard;
    public FirstInningScoreCard firstInningScoreCard;
    public SecondInningScoreCard secondInningScoreCard;
    public ChallengeScore challengeScore;
    /**
     * Set when a legal ball completes a bowler's sixth ball, or when undo steps back across an
     * over boundary. Save callbacks read it to choose bowler selection, innings end or a striker
     * swap instead of a plain reload.
     */
    public boolean overEnded=false;
    /**
     * Mirrors of the checkboxes, written only by ExtraRunTypeAndWicket.
     */
    public boolean wicketSelected=false;
    public boolean wideSelected=false;
    public boolean noBallSelected=false;
    public boolean byeSelected=false;
    public boolean legByeSelected=false;
    /**
     * Runs tapped for a wicket ball, kept as a field because the wicket dialog's OK handler runs
     * later; wides and no-balls add their penalty run to it.
     */
    public int currentRuns;
    /**
     * 1 or 2, taken from the stored score. It stays 0 until a score with a chosen first batting
     * team is loaded, and 0 makes setupInnings show the batting-first dialog.
     */
    public int currentInning=0;
    /**
     * Overs limit from the stored score; 0 makes setupInnings set it from the challenge distance
     * first.
     */
    public int totalOvers;
    public String strikerName;
    public String nonStrikerName;
    public String bowlerName;
    /**
     * Filled through the wicket dialog's listeners. The OK handler uses wicketType to pick the
     * dismissal text and puts fielderName inside it.
     */
    public String fielderName=null;
    public String wicketType=null;
    /**
     * Wickets that end an innings: team size minus one, so a team of 6 is all out at 5.
     */
    public int maxWicketFall;
    /**
     * Name of the team picked in the batting-first dialog, replaced by "challengedBy" or
     * "challengedTo" when OK is pressed.
     */
    public String tossChoice;
    /**
     * "challengedBy" means the challenger bats first; any other value means the challenged team
     * does.
     */
    public String firstBattingTeam;
    /**
     * Running count of deliveries in the innings. Each recorded ball takes the next number, and
     * the count is saved into d107ScoreCard; starting either innings resets it to 0.
     */
    public int strokeNo;
    /**
     * Striker chosen in the opener dialog. The wicket path clears it and then stores it on the
     * ball as the incoming batsman's id.
     */
    public String strikerId;
    public String nonStrikerId;
    /**
     * Bowler chosen in a dialog. After a sixth legal ball, scoreRuns sets it to the bowler who
     * finished the over so the next selection can leave him out.
     */
    public String bowlerId;

    /**
     * Lists and adapters shown in the drawer; 1 and 2 are innings order, not challenger and
     * challenged.
     */
    public List<Batsman> team1Batsmen;
    public List<Batsman> team2Batsmen;
    public List<Bowler> team1Bowlers;
    public List<Bowler> team2Bowlers;
    public BatsmanAdapter team1BatsmanAdapter;
    public BowlerAdapter team1BowlerAdapter;
    public BatsmanAdapter team2BatsmanAdapter;
    public BowlerAdapter team2BowlerAdapter;

    /**
     * True while a match result is due or being confirmed. loadScore then re-enables only undo,
     * custom-run and end-event, keeping the run buttons off, and clears the flag.
     */
    public boolean resultPending=false;
    /**
     * Makes setupInnings open the winner dialog at most once per activity instance, however often
     * the score is reloaded.
     */
    public boolean showWinnerPending=true;

    /**
     * Rebuilds the chip row for one over from its stored balls; a null over or a null ball list
     * leaves the row empty. Each chip shows the batsman's credited runs and a label of extra runs
     * followed by extra type markers. It turns red with OUT when the ball has an OUT extra.
     */
    public final void showThisOver(Over over){
        _thisOverContentLayout.removeAllViews();
        if(over!=null){
            balls=over.getBalls();
            if(balls!=null){
                for(int i=0;i<balls.size();i++){
                    // A fresh chip layout is inflated per ball without a parent and added to the
                    // row afterwards.
                    View view = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket,null,false);
                    TextView _thisOverRun=(TextView) view.findViewById(R.id.thisOverRun);
                    TextView _thisOverExtras=(TextView) view.findViewById(R.id.thisOverExtraDetail);

                    Ball ball=balls.get(i);
                    List<Extra> extras=ball.getExtras();
                    PlayedBy playedBy=ball.getPlayedBy();

                    boolean out=false;
                    // The label joins the type markers in stored order and sums bye, leg-bye and
                    // wide runs. A no-ball with 2 byes, stored as NOBALL then BYE, gives the sum
                    // 2, then the NOBALL marker, then the BYE marker.
                    if(extras!=null){
                        int extraRuns=0;
                        String extraType ="";
                        for(int j=0;j<extras.size();j++){
                            Extra extra =extras.get(j);
                            if(extra.getType().equalsIgnoreCase(Extra.BYE)){
                                extraType = UiHelper.newBuilderWithString(extraType).append(Extra.BYE).toString();
                                extraRuns = extraRuns + extra.getRun();
                            }else if(extra.getType().equalsIgnoreCase(Extra.LEGBYE)){
                                extraType = UiHelper.newBuilderWithString(extraType).append(Extra.LEGBYE).toString();
                                extraRuns = extraRuns + extra.getRun();
                            }else if(extra.getType().equalsIgnoreCase(Extra.NOBALL)){
                                // no-ball runs are not added to the shown extra count
                                extraType = UiHelper.newBuilderWithString(extraType).append(Extra.NOBALL).toString();
                            }else if(extra.getType().equalsIgnoreCase(Extra.WIDE)){
                                extraType = UiHelper.newBuilderWithString(extraType).append(Extra.WIDE).toString();
                                extraRuns = extraRuns + extra.getRun();
                            }else if(extra.getType().equalsIgnoreCase(Extra.OUT)){
                                out=true;
                            }
                        }
                        // A sum of 0 adds nothing, so a no-ball on its own shows just its marker.
                        _thisOverExtras.setText(new StringBuilder().append(extraRuns!=0 ?extraRuns:"").append(extraType).toString());
                    }

                    // Runs come from playedBy, not the ball total, so byes and wide penalties
                    // appear only in the label under the chip.
                    _thisOverRun.setText(String.valueOf(playedBy.getRun()));
                    // The chip background's current drawable is cast to GradientDrawable and
                    // recoloured in place, so the layout background must resolve to a shape
                    // drawable.
                    GradientDrawable drawable = (GradientDrawable) _thisOverRun.getBackground().getCurrent();
                    if(out){
                        drawable.setColor(getResources().getColor(R.color.red_solid));
                        drawable.setStroke(1, getResources().getColor(R.color.red_border),0, 0);
                        _thisOverRun.setTextSize(TypedValue.COMPLEX_UNIT_SP,10f);
                        _thisOverRun.setTextColor(getResources().getColor(R.color.white));
                        _thisOverRun.setText("OUT");
                    }else{
                        drawable.setColor(getResources().getColor(R.color.transparent));
                        drawable.setStroke(1, getResources().getColor(R.color.green),0, 0);
                        _thisOverRun.setTextColor(getResources().getColor(R.color.green));
                    }
                    _thisOverContentLayout.addView(view);
                }
            }
        }
    }

    /**
     * One row of the winner preview. Only one of byScoreCard and toScoreCard is set per item; the
     * adapter takes the row's team from whichever is present and picks that team's innings total
     * from the two innings cards.
     */
    public class ScorePreviewItem {
        public FirstInningScoreCard firstInningCard;
        public SecondInningScoreCard secondInningCard;
        public CricketScoreCard byScoreCard;
        public CricketScoreCard toScoreCard;
    }

    /**
     * Lists the two teams with score, icon and winner marker in the result confirmation dialog.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {

        public List<ScorePreviewItem> items;
        public ScorePreviewAdapter(List<ScorePreviewItem> items) {
            this.items=items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_cricket,null);
            return new ScorePreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            ScorePreviewViewHolder holder=(ScorePreviewViewHolder)vh;
            ScorePreviewItem item =items.get(position);
            FirstInningScoreCard firstInningCard = item.firstInningCard;
            SecondInningScoreCard secondInningCard = item.secondInningCard;
            CricketScoreCard playerScoreCard1=item.toScoreCard;
            // Row for the challenged ("to") team. If the challenger batted first, the challenged
            // team batted second, so its score is the second-innings total, e.g. 81/4; otherwise
            // it is the first-innings total.
            if(playerScoreCard1!=null) {
                Team team = findTeamById(playerScoreCard1.getTeamId());
                UiHelper.showTeamName(team, holder.playerNameView);
                if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    holder.playerScoreView.setText(secondInningCard.getTotalRun()+"/"+secondInningCard.getWicketFall());
                }else{
                    holder.playerScoreView.setText(firstInningCard.getTotalRun()+"/"+firstInningCard.getWicketFall());
                }
                // Teams with a non-empty icon value get it loaded through Glide with a
                // placeholder; other teams show the placeholder directly.
                if(team.getTeamIcon()!=null&& !TextUtils.isEmpty(team.getTeamIcon())){
                    RequestBuilder teamIconRequestBuilder= (RequestBuilder) UiHelper.requestTeamIconSized(team,Glide.with(context),R.drawable.team_icon_black_24dp);
                    teamIconRequestBuilder.into(holder.playerProfileView);
                } else {
                    holder.playerProfileView.setImageResource(R.drawable.team_icon_black_24dp);
                }
                // The medal layout is shown only for the card that showWinnerConfirmation marked
                // as winner; after a tie both rows hide it.
                if(playerScoreCard1.isWinner()){
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.winnerLayout.setVisibility(View.GONE);
                }
            }
            // Row for the challenger ("by") team, with the innings choice reversed: batting first
            // ("challengedBy") means its score is the first-innings total.
            CricketScoreCard playerScoreCard2=item.byScoreCard;
            if(playerScoreCard2!=null) {
                Team team = findTeamById(playerScoreCard2.getTeamId());
                UiHelper.showTeamName(team, holder.playerNameView);
                if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    holder.playerScoreView.setText(firstInningCard.getTotalRun()+"/"+firstInningCard.getWicketFall());
                }else{
                    holder.playerScoreView.setText(secondInningCard.getTotalRun()+"/"+secondInningCard.getWicketFall());
                }
                if(team.getTeamIcon()!=null&& !TextUtils.isEmpty(team.getTeamIcon())){
                    RequestBuilder teamIconRequestBuilder= (RequestBuilder) UiHelper.requestTeamIconSized(team,Glide.with(context),R.drawable.team_icon_black_24dp);
                    teamIconRequestBuilder.into(holder.playerProfileView);
                } else {
                    holder.playerProfileView.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if(playerScoreCard2.isWinner()){
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.winnerLayout.setVisibility(View.GONE);
                }
            }

        }

        /**
         * showWinnerConfirmation, the only place this adapter is built, passes exactly two items.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Views of one preview row; the adapter sets only the name, score, icon and winner layout.
         */
        public class ScorePreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView playerNameView;
            public TextView playerScoreView;
            public TextView winnerLabelView;
            public CircleImageView playerProfileView;
            public ImageView winnerMedalView;
            public RelativeLayout winnerLayout;
            public ScorePreviewViewHolder(View view) {
                super(view);
                playerNameView=(TextView)view.findViewById(R.id.playerName);
                playerScoreView=(TextView)view.findViewById(R.id.playerScore);
                winnerLabelView =(TextView)view.findViewById(R.id.winnerLabel);
                playerProfileView=(CircleImageView)view.findViewById(R.id.playerProfile);
                winnerMedalView=(ImageView)view.findViewById(R.id.winnerMedal);
                winnerLayout =(RelativeLayout)view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Decides the result at the end of the second innings, sets the winner flags and winner id,
     * and shows the preview dialog with Edit and Submit. Outside the second innings, or while the
     * chase is still open, it only re-enables scoring.
     */
    public final void showWinnerConfirmation() {
        disableScoring();
        // 2: second batting side won, 1: first batting side won, 0: tie
        int _result=2;
        // The chasing side has won unless its total is not above the first innings: first 80 and
        // second 81 keep code 2. With first 80 and second 75, code 1 applies only once the chasers
        // are all out or their overs are used up. At 80 each the same test gives a tie (0).
        // Otherwise the innings is not over, so resultPending is cleared and the method returns.
        if (currentInning == 2) {
            // Set before the dialog, so a reload from Edit, or a failed fetch, re-enables only
            // undo and end-event.
            resultPending=true;
            if(secondInningScoreCard.getTotalRun()<=firstInningScoreCard.getTotalRun()){
                if(firstInningScoreCard.getTotalRun()>secondInningScoreCard.getTotalRun() && (secondInningScoreCard.getWicketFall()==maxWicketFall || d107ScoreCard.getOvers()==secondInningScoreCard.getOverCompleted())){
                    _result=1;
                }else if(secondInningScoreCard.getTotalRun()==firstInningScoreCard.getTotalRun() && (secondInningScoreCard.getWicketFall()==maxWicketFall || d107ScoreCard.getOvers()==secondInningScoreCard.getOverCompleted())){
                    _result=0;
                } else {
                    resultPending = false;
                    enableScoring();
                    return;
                }
            }
            // A tie clears both winner flags and leaves the challenge winner id untouched.
            if(_result==0){
                challengerScoreCard.setWinner(false);
                challengedScoreCard.setWinner(false);
            } else {
                // Codes are relative to batting order. With the challenger batting first, code 1
                // names the challenger and code 2 the challenged team; with the challenged team
                // first the mapping is reversed. The winner's team id is also put on the
                // challenge.
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    if (_result == 1) {
                        challengerScoreCard.setWinner(true);
                        challengedScoreCard.setWinner(false);
                        challenge.setChallengeWinnerId(challengerScoreCard.getTeamId());
                    } else {
                        challengedScoreCard.setWinner(true);
                        challengerScoreCard.setWinner(false);
                        challenge.setChallengeWinnerId(challengedScoreCard.getTeamId());
                    }
                } else {
                    if (_result == 1) {
                        challengedScoreCard.setWinner(true);
                        challengerScoreCard.setWinner(false);
                        challenge.setChallengeWinnerId(challengedScoreCard.getTeamId());
                    } else {
                        challengerScoreCard.setWinner(true);
                        challengedScoreCard.setWinner(false);
                        challenge.setChallengeWinnerId(challengerScoreCard.getTeamId());
                    }
                }
            }
            enableScoring();
            // Challenger row first, then the challenged row; both carry the two innings cards so
            // each row can show its own innings total.
            List<ScorePreviewItem> list= new ArrayList<>();
            ScorePreviewItem challengerScorePreviewItem= new ScorePreviewItem();
            challengerScorePreviewItem.byScoreCard =challengerScoreCard;
            challengerScorePreviewItem.firstInningCard =firstInningScoreCard;
            challengerScorePreviewItem.secondInningCard =secondInningScoreCard;
            ScorePreviewItem challengedScorePreviewItem= new ScorePreviewItem();
            challengedScorePreviewItem.toScoreCard =challengedScoreCard;
            challengedScorePreviewItem.firstInningCard =firstInningScoreCard;
            challengedScorePreviewItem.secondInningCard =secondInningScoreCard;
            list.add(challengerScorePreviewItem);
            list.add(challengedScorePreviewItem);
            disableScoring();
            // Not cancellable, so the scorer must choose Edit or Submit.
            MaterialDialog.Builder previewDialogBuilder = new MaterialDialog.Builder(this);
            previewDialogBuilder.cancelable(false);
            previewDialogBuilder.canceledOnTouchOutside(false);
            MaterialDialog winnerConfirmationDialog = UiHelper.buildDialog(previewDialogBuilder, R.layout.winner_confirmation_dialog,true,previewDialogBuilder);
            View dialogView = winnerConfirmationDialog.getCustomView();
            RecyclerView recyclerView1= dialogView.findViewById(R.id.winnerRecyclerView);
            Button editButton =  dialogView.findViewById(R.id.edit);
            Button submitButton =  dialogView.findViewById(R.id.submit);
            recyclerView1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView1.setHasFixedSize(true);
            ScorePreviewAdapter scorePreviewAdapter = new ScorePreviewAdapter(list);
            recyclerView1.setAdapter(scorePreviewAdapter);
            // Edit withdraws the result: both flags and the winner id are cleared and the score is
            // reloaded. resultPending is still true, so that reload ends with only undo and
            // end-event enabled, letting the last ball be undone.
            editButton.setOnClickListener(vw->{
                winnerConfirmationDialog.dismiss();
                challengerScoreCard.setWinner(false);
                challengedScoreCard.setWinner(false);
                challenge.setChallengeWinnerId(null);
                enableUndoAndEnd();
                loadScore();
            });
            // Submit puts the team cards, with their winner flags, into d107ScoreCard, turns
            // streaming off and saves; GullyCricketSaveCallback receives the reply.
            submitButton.setOnClickListener(vw->{
                winnerConfirmationDialog.dismiss();
                dialogHelper.showLoadingDialog("Submitting result...",false);
                if(d107ScoreCard ==null){
                    d107ScoreCard =new D107CricketScoreCard();
                }
                d107ScoreCard.setByCricketScoreCard(challengerScoreCard);
                d107ScoreCard.setToCricketScoreCard(challengedScoreCard);
                challengeScore.setD107CricketScoreCard(d107ScoreCard);
                super.setStreaming(false);
                SportsApiCalls.submitChallengeScore(challengeScore, new GullyCricketSaveCallback(this));
            });
            winnerConfirmationDialog.show();
        } else {
            enableScoring();
        }
    }

    /**
     * Confirms an undo; back presses and outside touches cannot dismiss the dialog.
     */
    public final void showUndoDialog(){
        MaterialDialog.Builder undoDialogBuilder = new MaterialDialog.Builder(this);
        undoDialogBuilder.cancelable(false);
        undoDialogBuilder.canceledOnTouchOutside(false);
        undoDialogBuilder.customView( R.layout.custom_undo_dialog,true);
        undoDialogBuilder.positiveText("Ok");
        undoDialogBuilder.negativeText("Cancel");
        MaterialDialog undoDialog = undoDialogBuilder.build();
        DotProgressBar _progressBar = undoDialog.getCustomView().findViewById(R.id.dotProgress);
        undoDialog.setOnShowListener((new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Buttons are wired once the dialog is shown. The OK listener replaces the
                // dialog's own click handling, so the dialog stays open with the progress dots
                // until undoLastBall's reply dismisses it. The button is also disabled, so one
                // press runs one undo.
                View okButton = undoDialog.getActionButton(DialogAction.POSITIVE);
                okButton.setOnClickListener(v ->{
                    v.setEnabled(false);
                    _progressBar.setVisibility(View.VISIBLE);
                    undoLastBall(undoDialog);
                });
                View cancelButton = undoDialog.getActionButton(DialogAction.NEGATIVE);
                cancelButton.setOnClickListener(v ->{
                    undoDialog.dismiss();
                });
            }
        }));
        undoDialog.show();
    }

    /**
     * Reverses the last recorded delivery of the innings in play. It finds the ball's over, steps
     * back the innings counters, the batsman's and bowler's figures, the strike and any wicket,
     * and removes the ball or the emptied over. It then saves and either reloads or swaps
     * strikers. It is called from the undo dialog and, with a null dialog, from the second-innings
     * prompt's Cancel.
     */
    public final void undoLastBall(final MaterialDialog undoDialog){
        disableScoring();
        overEnded=false;
        Over _over=null;
        // Until the overs limit is reached, the last ball lies in the current over. Once it is
        // reached, currentOver has already moved past the final over, so the previous number is
        // used. In a 5-over innings, after the last ball the current over is 6 and overs completed
        // is 5, so over 5 is taken.
        if(currentInning==1){
            if(d107ScoreCard.getOvers()!= firstInningScoreCard.getOverCompleted()){
                _over=findOverByNumber(firstInningScoreCard.getCurrentOver());
            }else{
                int _numb = firstInningScoreCard.getCurrentOver()-1;
                _over=findOverByNumber(_numb);
            }
        }else if(currentInning==2){
            if(d107ScoreCard.getOvers()!= secondInningScoreCard.getOverCompleted()){
                _over=findOverByNumber(secondInningScoreCard.getCurrentOver());
            }else{
                int _numb = secondInningScoreCard.getCurrentOver()-1;
                _over=findOverByNumber(_numb);
            }
        }
        // An over closed but the next one not begun (all out on an over's last ball): the last
        // ball is the previous over's sixth, so that over is reopened at 6.
        if(_over==null && currentInning==1 && firstInningScoreCard.getCurrentOver()>1 && (_over=findOverByNumber(firstInningScoreCard.getCurrentOver()-1))!=null){
            firstInningScoreCard.setBallNo(6);
            UiHelper.subtractOverCompleted(firstInningScoreCard,1);
            UiHelper.subtractCurrentOver(firstInningScoreCard,1);
        }else if(_over==null && currentInning==2 && secondInningScoreCard.getCurrentOver()>1 && (_over=findOverByNumber(secondInningScoreCard.getCurrentOver()-1))!=null){
            secondInningScoreCard.setBallNo(6);
            UiHelper.subtractOverCompletedSecond(secondInningScoreCard,1);
            UiHelper.subtractCurrentOverSecond(secondInningScoreCard,1);
        }
        if(_over!=null){
            balls=_over.getBalls();
            if(balls!=null && balls.size()>0) {
                // The ball that UiHelper.getListItemFromEnd picks with offset 1 is treated as the
                // last delivered; it is the ball removed further down.
                Ball ball=(Ball)UiHelper.getListItemFromEnd(balls,1);
                List<Extra> extras=ball.getExtras();
                PlayedBy playedBy=ball.getPlayedBy();
                boolean _wide=false;
                boolean _wicket=false;
                boolean _noBall=false;
                // Only the extra types are scanned. Wide and no-ball mark a ball that did not
                // count in the over, and OUT marks a wicket.
                if(extras!=null){
                    for(int absd=0;absd<extras.size();absd++){
                        Extra extra=extras.get(absd);
                        if(extra.getType().equalsIgnoreCase(Extra.NOBALL)){
                            _noBall=true;
                        }else if(extra.getType().equalsIgnoreCase(Extra.WIDE)){
                            _wide=true;
                        }else if(extra.getType().equalsIgnoreCase(Extra.OUT)){
                            _wicket=true;
                        }
                    }
                }
                if(currentInning==1){
                    // The whole stored ball total, penalty runs included, comes off the innings
                    // score.
                    firstInningScoreCard.setTotalRun(firstInningScoreCard.getTotalRun()-ball.getTotal());
                    // Only legal balls move the ball counter back. On the first ball of a later
                    // over, the counter returns to the finished previous over and overEnded is
                    // set. Undoing ball 1 of over 3 (current 3, completed 2, ball 1) gives current
                    // 2, completed 1, ball 6; scoreRuns treats 6 as an over waiting for its
                    // successor. In over 1 the counter simply returns to 0.
                    if(_noBall ==false && _wide==false){
                        if(firstInningScoreCard.getBallNo()==1){
                            overEnded=firstInningScoreCard.getCurrentOver()>1;
                            if(firstInningScoreCard.getCurrentOver()>1) {
                                firstInningScoreCard.setBallNo(6);
                            }else{
                                firstInningScoreCard.setBallNo(0);
                            }
                            if(firstInningScoreCard.getOverCompleted()>0) {
                                UiHelper.subtractOverCompleted(firstInningScoreCard,1);
                            }
                            if(firstInningScoreCard.getCurrentOver()>1) {
                                UiHelper.subtractCurrentOver(firstInningScoreCard,1);
                            }
                        }else{
                            // Mid-over balls step back by one, never below 0; a counter of 6 from
                            // the fallback above becomes 5.
                            if(firstInningScoreCard.getBallNo()>0) {
                                firstInningScoreCard.setBallNo(firstInningScoreCard.getBallNo()-1);
                            }
                        }
                    }
                    // Undoing the final ball of the innings rewinds the counters from the finished
                    // state to one ball short. For a 5-over innings, current 6, completed 5, ball
                    // 0 become current 5, completed 4, ball 5.
                    if(d107ScoreCard.getOvers() == firstInningScoreCard.getOverCompleted()){
                        UiHelper.subtractOverCompleted(firstInningScoreCard,1);
                        UiHelper.subtractCurrentOver(firstInningScoreCard,1);
                        firstInningScoreCard.setBallNo(5);
                    }
                    // The wicket count is taken back only when it is above 0.
                    if(_wicket==true){
                        if(firstInningScoreCard.getWicketFall()>0) {
                            firstInningScoreCard.setWicketFall(firstInningScoreCard.getWicketFall() - 1);
                        }
                    }
                } else if(currentInning==2){
                    // Same reversal for the second-innings card, through its own helper methods.
                    secondInningScoreCard.setTotalRun(secondInningScoreCard.getTotalRun()-ball.getTotal());
                    if(_noBall ==false && _wide==false){
                        if(secondInningScoreCard.getBallNo()==1){
                            overEnded=secondInningScoreCard.getCurrentOver()>1;
                            if(secondInningScoreCard.getCurrentOver()>1) {
                                secondInningScoreCard.setBallNo(6);
                            }else{
                                secondInningScoreCard.setBallNo(0);
                            }
                            if(secondInningScoreCard.getOverCompleted()>0) {
                                UiHelper.subtractOverCompletedSecond(secondInningScoreCard,1);
                            }
                            if(secondInningScoreCard.getCurrentOver()>1) {
                                UiHelper.subtractCurrentOverSecond(secondInningScoreCard,1);
                            }
                        }else{
                            if(secondInningScoreCard.getBallNo()>0) {
                                secondInningScoreCard.setBallNo(secondInningScoreCard.getBallNo()-1);
                            }
                        }
                    }
                    if(d107ScoreCard.getOvers() == secondInningScoreCard.getOverCompleted()){
                        UiHelper.subtractOverCompletedSecond(secondInningScoreCard,1);
                        UiHelper.subtractCurrentOverSecond(secondInningScoreCard,1);
                        secondInningScoreCard.setBallNo(5);
                    }
                    if(_wicket==true){
                        if(secondInningScoreCard.getWicketFall()>0){
                            secondInningScoreCard.setWicketFall(secondInningScoreCard.getWicketFall()-1);}
                    }
                }
                // The batsman who faced loses this ball's credited runs and one ball faced. He
                // also loses a four or a six when the credited runs were exactly 4 or 6.
                playedBy= ball.getPlayedBy();
                String _strikerStatus =null;
                Batsman _batsman=findBatsmanById(playedBy.getBatsmanId());
                if(_batsman!=null){
                    _batsman.setRuns(_batsman.getRuns()-playedBy.getRun());
                    if(playedBy.getRun()==4){
                        _batsman.setBoundries(_batsman.getBoundries()-1);
                    }
                    if(playedBy.getRun()==6){
                        _batsman.setSixes(_batsman.getSixes()-1);
                    }
                    _batsman.setBalls(_batsman.getBalls()-1);
                    // Strike is restored from run parity after removing the penalty run that wides
                    // and no-balls add. A wide with 1 run is stored as 2, giving 1: odd, so the
                    // swap that ball caused is reversed. A legal 2 stays even, and strike is left
                    // as it is.
                    int total= ball.getTotal();
                    if(_noBall==true || _wide==true){
                        total=total-1;
                    }
                    // For a wicket ball, the dismissed batsman (stored as the last batsman id) is
                    // brought back with the dismissal cleared, and the one who faced as striker. The dismissal text is
                    // kept to decide whether the bowler gets the wicket back.
                    if(_wicket==true){
                        if(_batsman.getBatsmanId().equalsIgnoreCase(playedBy.getLastBatsmanId())){
                            _strikerStatus=_batsman.getFallOfWicket();
                            _batsman.setFallOfWicket(null);
                            _batsman.setStriker(true);
                        }else{
                            Batsman __batsman=findBatsmanById(playedBy.getLastBatsmanId());
                            if(__batsman!=null){
                                _strikerStatus=__batsman.getFallOfWicket();
                                __batsman.setFallOfWicket(null);
                                __batsman.setStriker(false);
                                _batsman.setStriker(true);
                            }
                        }
                    }else{
                        if(total%2==1){
                            getStriker().setStriker(false);
                            _batsman.setStriker(true);
                        }
                    }
                }
                // The incoming batsman recorded on the wicket ball is dropped from the batsmen
                // list, since undoing the wicket cancels his arrival; the first id match is
                // removed.
                if(_wicket==true) {
                    if (playedBy.getNewBatsmanId() != null) {
                        Batsman _newBatsman = null;
                        if (batsmen != null && batsmen.size() > 0) {
                            for (int ii = 0; ii < batsmen.size(); ii++) {
                                _newBatsman = batsmen.get(ii);
                                if (_newBatsman.getBatsmanId().equalsIgnoreCase(playedBy.getNewBatsmanId())) {
                                    break;
                                } else {
                                    _newBatsman = null;
                                }
                            }
                        }
                        if (_newBatsman != null) {
                            batsmen.remove(_newBatsman);
                        }
                    }
                }
                // The over's bowler is matched by id and loses the ball total. A legal ball also
                // comes off his balls, wrapping back into his previous over, e.g. 2 overs 0 balls
                // becomes 1 over 5 balls.
                Bowler _bowler=null;
                String _id=_over.getBowlerID();
                if(bowlers!=null && bowlers.size()>0){
                    for(int ii=0;ii<bowlers.size();ii++){
                        _bowler=bowlers.get(ii);
                        if(_bowler.getBowlerId().equalsIgnoreCase(_id)){
                            break;
                        }else{
                            _bowler=null;
                        }
                    }
                }
                if(_bowler!=null){
                    _bowler.setRuns(_bowler.getRuns()-ball.getTotal());
                    if(_noBall==false && _wide==false){
                        if(_bowler.getBalls()==0 && _bowler.getCompletedOver()>0){
                            _bowler.setBalls(5);
                            _bowler.setCompletedOver(_bowler.getCompletedOver()-1);
                        }else if(_bowler.getBalls()>0){
                            _bowler.setBalls(_bowler.getBalls()-1);
                        }
                    }
                    // The wicket is taken back from the bowler unless the saved dismissal text
                    // contains a run-out type, since run outs were never credited to him.
                    if(_wicket==true){
                        if(_bowler.getWickets()>0 && (!_strikerStatus.contains("Run Out Striker")
                                && !_strikerStatus.contains("Run Out Non Striker"))) {
                            _bowler.setWickets(_bowler.getWickets() - 1);
                        }
                    }

                }
                // If undo crossed back into the previous over, the now-empty over is removed,
                // except when it is the only over of the innings.
                if(overEnded==true){
                    if(overs.size()==1){
                        balls=null;
                    }else {
                        overs.remove(_over);
                    }
                }else{
                    // Otherwise only the ball itself leaves the over.
                    balls.remove(ball);
                }
                if(d107ScoreCard ==null){
                    d107ScoreCard =new D107CricketScoreCard();
                }
                // The edited lists are written back into the innings card before the whole score
                // is sent.
                if(currentInning==1) {
                    firstInningScoreCard.setBatsmen(batsmen);
                    firstInningScoreCard.setBowlers(bowlers);
                    _over.setBalls(balls);
                    firstInningScoreCard.setOvers(overs);
                    d107ScoreCard.setFirstInningScoreCard(firstInningScoreCard);
                }else if(currentInning==2) {
                    secondInningScoreCard.setBatsmen(batsmen);
                    secondInningScoreCard.setBowlers(bowlers);
                    _over.setBalls(balls);
                    secondInningScoreCard.setOvers(overs);
                    d107ScoreCard.setSecondInningScoreCard(secondInningScoreCard);
                }
                challengeScore.setD107CricketScoreCard(d107ScoreCard);

                // On a success reply the dialog is closed. If the undo crossed an over boundary,
                // swapStrikers runs, which saves and reloads by itself; otherwise the score is
                // reloaded. A failure shows a toast and reloads the stored state, discarding the
                // local edits.
                SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {

                    @Override
                    public void onSuccess(JsonObject data) {
                        enableScoring();
                        if (data.has("statusDetails")) {
                            JsonObject statusDetails = data.getAsJsonObject("statusDetails");
                            int statusCode = statusDetails.get("code").getAsInt();
                            String value = statusDetails.get("value").getAsString();
                            if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                                resultPending=false;
                                if(undoDialog!=null && undoDialog.isShowing()) {
                                    undoDialog.dismiss();
                                }
                                if(overEnded==true) {
                                    swapStrikers();
                                }else{
                                    loadScore(); }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if(undoDialog!=null && undoDialog.isShowing()) {
                            undoDialog.dismiss();
                        }
                        Toast.makeText(UpdateD107GullyCricketScoreActivity.this,"Could not save score. Please try again.",Toast.LENGTH_SHORT).show();
                        loadScore();
                    }

                });
            }else{
                // The over exists but holds no balls, as right after a new bowler was chosen. The
                // empty over is removed, and the counters return to the previous over's finished
                // state: current 3, completed 2, ball 0 become current 2, completed 1, ball 6.
                // overEnded is set, so success leads to swapStrikers.
                if(currentInning==1){
                    overEnded=true;
                    if(firstInningScoreCard.getCurrentOver()>1) {
                        firstInningScoreCard.setBallNo(6);
                    }else{
                        firstInningScoreCard.setBallNo(0);
                    }
                    if(firstInningScoreCard.getOverCompleted()>0) {
                        UiHelper.subtractOverCompleted(firstInningScoreCard,1);
                    }
                    if(firstInningScoreCard.getCurrentOver()>1) {
                        UiHelper.subtractCurrentOver(firstInningScoreCard,1);
                    }
                    overs.remove(_over);
                    firstInningScoreCard.setOvers(overs);
                    d107ScoreCard.setFirstInningScoreCard(firstInningScoreCard);
                }else if(currentInning==2){
                    overEnded=true;
                    if(secondInningScoreCard.getCurrentOver()>1) {
                        secondInningScoreCard.setBallNo(6);
                    }else{
                        secondInningScoreCard.setBallNo(0);
                    }
                    if(secondInningScoreCard.getOverCompleted()>0) {
                        UiHelper.subtractOverCompletedSecond(secondInningScoreCard,1);
                    }
                    if(secondInningScoreCard.getCurrentOver()>0) {
                        UiHelper.subtractCurrentOverSecond(secondInningScoreCard,1);
                    }
                    overs.remove(_over);
                    secondInningScoreCard.setOvers(overs);
                    d107ScoreCard.setSecondInningScoreCard(secondInningScoreCard);
                }
                challengeScore.setD107CricketScoreCard(d107ScoreCard);
                SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {

                    @Override
                    public void onSuccess(JsonObject data) {
                        enableScoring();
                        if (data.has("statusDetails")) {
                            JsonObject statusDetails = data.getAsJsonObject("statusDetails");
                            int statusCode = statusDetails.get("code").getAsInt();
                            String value = statusDetails.get("value").getAsString();
                            if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                                resultPending=false;
                                if(undoDialog!=null && undoDialog.isShowing()) {
                                    undoDialog.dismiss();
                                }
                                if(overEnded==true) {
                                    swapStrikers();
                                }else{
                                    loadScore(); }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if(undoDialog!=null && undoDialog.isShowing()) {
                            undoDialog.dismiss();
                        }
                        Toast.makeText(UpdateD107GullyCricketScoreActivity.this,"Could not save score. Please try again.",Toast.LENGTH_SHORT).show();
                        loadScore();
                    }

                });
            }
        } else {
            // No over found: nothing changes, the dialog is closed and scoring is re-enabled.
            if (undoDialog != null && undoDialog.isShowing())
                undoDialog.dismiss();
            enableScoring();
        }
    }

    /**
     * Records one delivery with the tapped runs and the checked extras. With the wicket box
     * checked, it first opens a dialog for dismissal type, fielder and incoming batsman, and the
     * ball is recorded from that dialog's OK handler; otherwise the ball is recorded straight
     * away. Both paths append a chip, add a Ball to the current over, update batsman, bowler and
     * innings counters, clear the checkboxes and save the whole score.
     */
    public final void scoreRuns(int _runs){
        disableScoring();
        if(currentInning==1) {
            // A counter of 6 marks an over that finished without the next one starting. The next
            // over is opened and bowler selection follows instead; the tapped runs are not
            // recorded.
            if (firstInningScoreCard.getBallNo() == 6) {
                startNextOver();
                return;
            }
        }else if(currentInning==2){
            if (secondInningScoreCard.getBallNo() == 6) {
                startNextOver();
                return;
            }
        }
        if(wicketSelected==true){
            disableScoring();
            // The tapped runs are parked in a field because the wicket dialog's handler runs after
            // this method returns.
            currentRuns=_runs;
            currentBowler=null;
            // The bowler of the current over is needed for dismissal text and to leave him out of
            // the fielder list.
            if(currentInning==1) {
                int currentOver=firstInningScoreCard.getCurrentOver();
                int ballNo=firstInningScoreCard.getBallNo();
                currentBowler=findBowlerForOver(currentOver,ballNo);
            }else if(currentInning==2) {
                int currentOver=secondInningScoreCard.getCurrentOver();
                int ballNo=secondInningScoreCard.getBallNo();
                currentBowler=findBowlerForOver(currentOver,ballNo);
            }
            // Dismissal choices are reset so the OK handler sees only what this dialog sets;
            // strikerId is reused for the incoming batsman.
            fielderName ="";
            wicketType =null;
            strikerId=null;
            strikerName=null;
            MaterialDialog.Builder wicketDialogBuilder = new MaterialDialog.Builder(this);
            wicketDialogBuilder.customView( R.layout.wicket_fall_layout,true);
            wicketDialogBuilder.cancelable(false);
            wicketDialogBuilder.canceledOnTouchOutside(false);
            MaterialDialog wicketDialog = wicketDialogBuilder.build();
            View dialogView = wicketDialog.getCustomView();
            TextView whoHelpedText= dialogView.findViewById(R.id.whoHelpedText);
            TextView newBatsmanText= dialogView.findViewById(R.id.newBatsmanText);
            AppCompatSpinner wicketFallTypeSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.wicketFallTypeSpinner);
            ImageView dropImgBowler= dialogView.findViewById(R.id.dropImgBowler);
            AppCompatSpinner whoHelpedSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.whoHelpedSpinner);
            ImageView dropImgBowler1= dialogView.findViewById(R.id.dropImgBowler1);
            AppCompatSpinner newBatsmanSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.newBatsmanSpinner);
            ImageView dropImgBowler2= dialogView.findViewById(R.id.dropImgBowler2);
            LinearLayout wicketHelper = dialogView.findViewById(R.id.wicketHelper);
            LinearLayout newBatsman= dialogView.findViewById(R.id.newBatsman);
            Button cancelButton= dialogView.findViewById(R.id.cancel);
            Button okButton= dialogView.findViewById(R.id.ok);
            ArrayList<User> availableBatsmen;
            ArrayList<User> fieldingTeamUsers;
            // True when the challenged team is batting: in the first innings when it batted first,
            // in the second innings when the challenger did. Incoming batsmen come from the
            // batting side minus anyone already in the batsmen list; fielders are the other team.
            if(currentInning==1 ? !firstBattingTeam.equalsIgnoreCase("challengedBy") : firstBattingTeam.equalsIgnoreCase("challengedBy")){
                availableBatsmen=filterAvailableUsers(challengedUsers);
                fieldingTeamUsers=challengerUsers;
            }else {
                availableBatsmen=filterAvailableUsers(challengerUsers);
                fieldingTeamUsers=challengedUsers;
            }
            // Fielders offered for catches, stumpings and run outs: the fielding side minus the
            // bowler, matched by contact number.
            final ArrayList<User> whoHelped=excludeByContact(fieldingTeamUsers,currentBowler.getBowlerId());
            // Dismissal types depend on the delivery. A wide allows only stumping and the two run
            // outs, and a no-ball only the run outs. A legal ball allows the four names passed to
            // UiHelper.addFourToList, stumping and the run outs.
            ArrayList<String> wicketTypes = new ArrayList<>();
            if(wideSelected==true || noBallSelected==true){
                if(wideSelected==true){
                    wicketTypes.add("Stumping");
                }
            }else {
                UiHelper.addFourToList(wicketTypes,"Bowled","Catch Out", "LBW", "Hit Wicket");
                wicketTypes.add("Stumping");
            }
            wicketTypes.add("Run Out Striker");
            wicketTypes.add("Run Out Non Striker");
            wicketFallTypeSpinner.setAdapter(new ArrayAdapter<String>(context,R.layout.spinner_item,wicketTypes));
            whoHelpedSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), whoHelped));
            // An incoming batsman is offered only while fewer than maxWicketFall-1 wickets have
            // fallen; from then on the picker is hidden.
            if((currentInning==1 && firstInningScoreCard.getWicketFall()<maxWicketFall-1) || (currentInning==2 && secondInningScoreCard.getWicketFall()<maxWicketFall-1)){
                newBatsmanSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), availableBatsmen));
            }else{
                newBatsman.setVisibility(View.GONE);
            }
            // Each arrow image opens its spinner's drop-down.
            dropImgBowler.setOnClickListener(v ->{
                wicketFallTypeSpinner.performClick();
            });
            // The selection listeners receive the activity and the spinners. The OK handler below
            // reads wicketType, fielderName and strikerId, which the reset above cleared.
            wicketFallTypeSpinner.setOnItemSelectedListener(new DismissalTypeListener(this,wicketFallTypeSpinner,wicketHelper));
            dropImgBowler1.setOnClickListener(v ->{
                whoHelpedSpinner.performClick();
            });
            whoHelpedSpinner.setOnItemSelectedListener(new GullyCricketPlayerNameListener(this,whoHelped,whoHelpedSpinner));
            dropImgBowler2.setOnClickListener(v ->{
                newBatsmanSpinner.performClick();
            });
            newBatsmanSpinner.setOnItemSelectedListener(new GullyCricketUserContactListener(this,availableBatsmen,newBatsmanSpinner));
            okButton.setOnClickListener((View vw) -> {
                wicketDialog.dismiss();
                // on a no-ball only a run out counts; otherwise score it as a plain delivery
                if (noBallSelected==true && !wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                    // Unchecking the wicket box runs ExtraRunTypeAndWicket, which clears
                    // wicketSelected. The nested scoreRuns call therefore records the ball as a
                    // no-ball without a wicket, using the parked runs.
                    _checkboxWicket.setChecked(false);
                    scoreRuns(currentRuns);
                    return;
                }
                LayoutInflater w = LayoutInflater.from(this);
                View view = w.inflate(R.layout.this_over_layout_cricket, null,false);
                TextView _thisOverRun = (TextView) view.findViewById(R.id.thisOverRun);
                TextView _thisOverExtras = (TextView) view.findViewById(R.id.thisOverExtraDetail);
                overEnded = false;
                if (batsmen != null) {
                    // The striker is charged a ball faced for every delivery on this path, wides
                    // and no-balls included.
                    Batsman _Striker = getStriker();
                    _Striker.setBalls(_Striker.getBalls() + 1);
                    Batsman _nonStriker = getNonStriker();
                    String _wicketBall = null;
                    // A non-striker run out records that batsman's dismissal text and clears both
                    // batsmen's striker flags. The list gains no new batsman here; only the
                    // incoming id is stored on the ball.
                    if (wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        _nonStriker.setStriker(false);
                        _nonStriker.setFallOfWicket(wicketType + " (" + fielderName + ")");
                        _wicketBall = _nonStriker.getBatsmanId();
                        _Striker.setStriker(false);
                    } else {
                        // Otherwise the striker is out, with text built from type, fielder and
                        // bowler: a catch by F off bowler B reads "c F b B", a stumping "st F b
                        // B", and LBW "lbw b B".
                        _Striker.setStriker(false);
                        _wicketBall = _Striker.getBatsmanId();
                        if(wicketType.equalsIgnoreCase("Bowled")){
                            _Striker.setFallOfWicket("b " + currentBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("Catch Out")) {
                            _Striker.setFallOfWicket("c " + fielderName + " b " + currentBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("Run Out Striker")) {
                            _Striker.setFallOfWicket(wicketType + " (" + fielderName + ")");
                        } else if (wicketType.equalsIgnoreCase("Stumping")) {
                            _Striker.setFallOfWicket("st " + fielderName + " b " + currentBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("LBW")) {
                            _Striker.setFallOfWicket("lbw b " + currentBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("Hit Wicket")) {
                            _Striker.setFallOfWicket("hit wicket b " + currentBowler.getBowlerName());
                        }
                    }
                    Bowler _bowler = null;
                    Over _over = null;
                    // Finds the current over while the ball counter is below 6, then the bowler
                    // whose id matches that over's bowler id. The labelled break leaves both loops
                    // at the first match.
                    overSearch:
                    for (int io = 0; io < overs.size(); io++) {
                        _over = overs.get(io);
                        if (currentInning == 1) {
                            if (firstInningScoreCard.getCurrentOver() == _over.getOverNo() && firstInningScoreCard.getBallNo() < 6) {
                                for (int ii = 0; ii < bowlers.size(); ii++) {
                                    _bowler = bowlers.get(ii);
                                    if (_over.getBowlerID().equalsIgnoreCase(_bowler.getBowlerId())) {
                                        break overSearch;
                                    }
                                }
                            }
                        } else if (currentInning == 2) {
                            if (secondInningScoreCard.getCurrentOver() == _over.getOverNo() && secondInningScoreCard.getBallNo() < 6) {
                                for (int ii = 0; ii < bowlers.size(); ii++) {
                                    _bowler = bowlers.get(ii);
                                    if (_over.getBowlerID().equalsIgnoreCase(_bowler.getBowlerId())) {
                                        break overSearch;
                                    }
                                }
                            }
                        }
                    }

                    ArrayList<Extra> extras = new ArrayList<>();
                    PlayedBy playedBy = new PlayedBy();
                    playedBy.setBatsmanId(_Striker.getBatsmanId());
                    // The ball keeps the incoming batsman's id and the dismissed batsman's id, so
                    // undo can restore the dismissed batsman and remove the newcomer.
                    if (wicketSelected == true) {
                        playedBy.setNewBatsmanId(strikerId);
                        playedBy.setLastBatsmanId(_wicketBall);
                    }
                    boolean overBall = true;
                    // A wide adds a penalty run: 2 runs on a wide give a WIDE extra of 3 and a
                    // label with 3 and WD. The ball does not count in the over.
                    if (wideSelected == true) {
                        StringBuilder text = UiHelper.setTextAndNewBuilder(_thisOverRun, "0");
                        currentRuns = currentRuns + 1;
                        _thisOverExtras.setText(text.append(currentRuns).append("WD").toString());
                        Extra extra = new Extra();
                        extra.setRun(currentRuns);
                        extra.setType(Extra.WIDE);
                        extras.add(extra);
                        overBall = false;
                    } else {
                        // A no-ball with byes stores a NOBALL extra of 1 and a BYE extra of the
                        // tapped runs. The batsman is credited nothing, and the penalty run goes
                        // into the total, so 2 byes make 3.
                        if (noBallSelected == true && byeSelected == true){
                            StringBuilder text = UiHelper.setTextAndNewBuilder(_thisOverRun, "0");
                            _thisOverExtras.setText(text.append(currentRuns).append("BYE&NB").toString());
                            Extra _extra = new Extra();
                            _extra.setRun(1);
                            _extra.setType(Extra.NOBALL);
                            extras.add(_extra);
                            _extra = new Extra();
                            _extra.setRun(currentRuns);
                            _extra.setType(Extra.BYE);
                            extras.add(_extra);
                            currentRuns = currentRuns + 1;
                            overBall = false;
                        } else if(noBallSelected == true && legByeSelected == true){
                            StringBuilder text = UiHelper.setTextAndNewBuilder(_thisOverRun, "0");
                            _thisOverExtras.setText(text.append(currentRuns).append("LB&NB").toString());
                            Extra _extra = new Extra();
                            _extra.setRun(1);
                            _extra.setType(Extra.NOBALL);
                            extras.add(_extra);
                            _extra = new Extra();
                            _extra.setRun(currentRuns);
                            _extra.setType(Extra.LEGBYE);
                            extras.add(_extra);
                            currentRuns = currentRuns + 1;
                            overBall = false;
                        } else if (noBallSelected == true) {
                            // A plain no-ball credits the striker with the tapped runs, counting
                            // fours and sixes, and adds a 1-run NOBALL extra. The total gets both,
                            // and the ball does not count in the over.
                            _Striker.setRuns(_Striker.getRuns() + currentRuns);
                            if (currentRuns == 4) {
                                UiHelper.addBatsmanBoundaries(_Striker,1);
                            }
                            if (currentRuns == 6) {
                                UiHelper.addBatsmanSixes(_Striker,1);
                            }
                            _thisOverRun.setText(String.valueOf(currentRuns));
                            playedBy.setRun(currentRuns);
                            currentRuns = currentRuns + 1;
                            _thisOverExtras.setText("NB");
                            Extra _extra = new Extra();
                            _extra.setRun(1);
                            _extra.setType(Extra.NOBALL);
                            extras.add(_extra);
                            overBall = false;
                        } else if (byeSelected == true) {
                            // On a legal bye or leg-bye ball, only a run out scores its runs, so
                            // the BYE or LEGBYE extra is stored only then; the label shows the
                            // tapped runs with its marker.
                            overBall = true;
                            UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(_thisOverRun, "0"), currentRuns, "BYE", _thisOverExtras);
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                Extra _extra = new Extra();
                                _extra.setRun(currentRuns);
                                _extra.setType(Extra.BYE);
                                extras.add(_extra);
                            }
                        } else if (legByeSelected == true) {
                            overBall = true;
                            UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(_thisOverRun, "0"), currentRuns, "LB", _thisOverExtras);
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                Extra _extra = new Extra();
                                _extra.setRun(currentRuns);
                                _extra.setType(Extra.LEGBYE);
                                extras.add(_extra);
                            }
                        } else {
                            // On a legal ball the striker is credited runs only for a run out;
                            // bowled, caught and the other dismissals score nothing.
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                _Striker.setRuns(_Striker.getRuns() + currentRuns);
                                if (currentRuns == 4) {
                                    UiHelper.addBatsmanBoundaries(_Striker,1);
                                }
                                if (currentRuns == 6) {
                                    UiHelper.addBatsmanSixes(_Striker,1);
                                }
                                _thisOverRun.setText(String.valueOf(currentRuns));
                                playedBy.setRun(currentRuns);
                            }
                            _thisOverExtras.setText("");
                        }
                    }


                    // The wicket chip is painted red with OUT on this path.
                    GradientDrawable drawable = (GradientDrawable) _thisOverRun.getBackground().getCurrent();
                    if (wicketSelected == true) {
                        drawable.setColor(getResources().getColor(R.color.red_solid));
                        drawable.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                        _thisOverRun.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                        _thisOverRun.setTextColor(getResources().getColor(R.color.white));
                        _thisOverRun.setText("OUT");
                    } else {
                        if (currentRuns < 4) {
                            drawable.setColor(getResources().getColor(R.color.transparent));
                            drawable.setStroke(1, getResources().getColor(R.color.gray_border), 0, 0);
                        } else if (currentRuns < 6) {
                            drawable.setColor(getResources().getColor(R.color.orange_solid));
                            drawable.setStroke(1, getResources().getColor(R.color.orange_border), 0, 0);
                            _thisOverRun.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            drawable.setColor(getResources().getColor(R.color.light_green));
                            drawable.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                            _thisOverRun.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    _thisOverContentLayout.addView(view);

                    // Every wicket ball gets a 0-run OUT extra appended last; showThisOver and
                    // undoLastBall recognise a wicket by it.
                    Extra __extra = new Extra();
                    __extra.setRun(0);
                    __extra.setType(Extra.OUT);
                    extras.add(__extra);
                    if (balls == null) {
                        balls = new ArrayList<>();
                    }
                    Ball ball = new Ball();
                    // Ball numbers count every delivery in the over, wides and no-balls included,
                    // so a wide followed by a legal ball makes the second ball number 2.
                    if (_over.getBalls() == null) {
                        ball.setBallNo(1);
                    } else {
                        ball.setBallNo(_over.getBalls().size() + 1);
                    }
                    strokeNo = strokeNo + 1;
                    ball.setStrokeNo(strokeNo);
                    // The ball total is stored only for wides, no-balls and run outs; other wicket
                    // balls leave it unset.
                    if(noBallSelected==true || wideSelected == true || wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        ball.setTotal(currentRuns);
                    }
                    ball.setPlayedBy(playedBy);
                    if (extras.size() > 0) {
                        ball.setExtras(extras);
                    }
                    balls.add(ball);
                    _over.setBalls(balls);

                    if (d107ScoreCard == null) {
                        d107ScoreCard = new D107CricketScoreCard();
                    }
                    // A legal ball advances the counter. The sixth (counter at 5) resets it to 0
                    // and advances both the current over and overs completed: over 2 at ball 5
                    // becomes over 3 at ball 0 with 2 completed.
                    if (currentInning == 1) {
                        if (overBall == true) {
                            if (firstInningScoreCard.getBallNo() == 5) {
                                firstInningScoreCard.setBallNo(0);
                                UiHelper.addCurrentOver(firstInningScoreCard,1);
                                UiHelper.addOverCompleted(firstInningScoreCard,1);
                            } else {
                                firstInningScoreCard.setBallNo(firstInningScoreCard.getBallNo() + 1);
                            }
                        }
                    } else if (currentInning == 2) {
                        if (overBall == true) {
                            if (secondInningScoreCard.getBallNo() == 5) {
                                secondInningScoreCard.setBallNo(0);
                                UiHelper.addCurrentOverSecond(secondInningScoreCard,1);
                                UiHelper.addOverCompletedSecond(secondInningScoreCard,1);
                            } else {
                                secondInningScoreCard.setBallNo(secondInningScoreCard.getBallNo() + 1);
                            }
                        }
                    }
                    // The over's bowler takes the parked runs, extras included. His sixth legal
                    // ball closes his over, sets overEnded and remembers his id for the next
                    // bowler choice. The wicket counts to him except for run outs.
                    if (_bowler != null) {
                        _bowler.setRuns(_bowler.getRuns() + currentRuns);
                        if (overBall == true) {
                            if (_bowler.getBalls() == 5) {
                                _bowler.setBalls(0);
                                _bowler.setCompletedOver(_bowler.getCompletedOver() + 1);
                                overEnded=true;
                                bowlerId=_bowler.getBowlerId();
                            } else {
                                _bowler.setBalls(_bowler.getBalls() + 1);
                            }
                        }
                        if (!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            _bowler.setWickets(_bowler.getWickets() + 1);
                        }
                    }
                    // The innings wicket count rises by one for every dismissal type.
                    if (currentInning == 1) {
                        firstInningScoreCard.setBatsmen(batsmen);
                        firstInningScoreCard.setWicketFall(firstInningScoreCard.getWicketFall() + 1);
                        // A run out adds its runs to the total, and so does a wide or no-ball
                        // with another dismissal.
                        if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            firstInningScoreCard.setTotalRun(firstInningScoreCard.getTotalRun() + currentRuns);
                        }else if(wideSelected==true || noBallSelected==true){
                            firstInningScoreCard.setTotalRun(firstInningScoreCard.getTotalRun() + currentRuns);
                        }
                        d107ScoreCard.setFirstInningScoreCard(firstInningScoreCard);
                    } else if (currentInning == 2) {
                        secondInningScoreCard.setBatsmen(batsmen);
                        secondInningScoreCard.setWicketFall(secondInningScoreCard.getWicketFall() + 1);
                        if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            secondInningScoreCard.setTotalRun(secondInningScoreCard.getTotalRun() + currentRuns);
                        }else if(wideSelected==true || noBallSelected==true){
                            secondInningScoreCard.setTotalRun(secondInningScoreCard.getTotalRun() + currentRuns);
                        }
                        d107ScoreCard.setSecondInningScoreCard(secondInningScoreCard);
                    }
                    d107ScoreCard.setStrokeNo(strokeNo);
                    // Unchecking each box runs ExtraRunTypeAndWicket, which resets the flags for
                    // the next delivery.
                    _checkboxWide.setChecked(false);
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    _checkboxWicket.setChecked(false);

                    challengeScore.setD107CricketScoreCard(d107ScoreCard);

                    // The save reply goes to GullyCricketScoreCallback, which is given this
                    // activity.
                    SportsApiCalls.submitChallengeScore(challengeScore, new GullyCricketScoreCallback(this));
                }
            });
            // Cancel records nothing, and the wicket box stays checked.
            cancelButton.setOnClickListener(vw->{
                wicketDialog.dismiss();
                enableScoring();
            });
            wicketDialog.show();
        } else {
            // Delivery without a wicket: recorded at once with the tapped runs.
            LayoutInflater w = LayoutInflater.from(this);
            View view = w.inflate(R.layout.this_over_layout_cricket, null,false);
            TextView _thisOverRun = (TextView) view.findViewById(R.id.thisOverRun);
            TextView _thisOverExtras = (TextView) view.findViewById(R.id.thisOverExtraDetail);
            overEnded =false;
            if(batsmen!=null){
                Batsman _Striker= getStriker();
                _Striker.setBalls(_Striker.getBalls()+1);
                // Strike changes on odd tapped runs (1, 3, 5) before any penalty run is added, so
                // byes and wides swap too. The striker is charged the ball first.
                if(_runs%2==1){
                    Batsman _nonStriker= getNonStriker();
                    if(_nonStriker !=null){
                        _nonStriker.setStriker(true);
                    }
                    _Striker.setStriker(false);
                }
                Bowler bowler = null;
                Over over = null;
                // Same search as in the wicket path: the current over, then its bowler.
                overSearch:
                for(int io=0;io<overs.size();io++){
                    over = overs.get(io);
                    if(currentInning==1){
                        if(firstInningScoreCard.getCurrentOver()==over.getOverNo() && firstInningScoreCard.getBallNo()<6){
                            for(int ii=0;ii< bowlers.size();ii++){
                                bowler= bowlers.get(ii);
                                if(over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())){
                                    break overSearch;
                                }
                            }
                        }
                    }else if(currentInning==2){
                        if(secondInningScoreCard.getCurrentOver()==over.getOverNo() && secondInningScoreCard.getBallNo()<6){
                            for(int ii=0;ii< bowlers.size();ii++){
                                bowler= bowlers.get(ii);
                                if(over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())){
                                    break overSearch;
                                }
                            }
                        }
                    }
                }

                ArrayList<Extra> extras=new ArrayList<>();
                PlayedBy playedBy =new PlayedBy();
                playedBy.setBatsmanId(_Striker.getBatsmanId());
                boolean overBall=true;
                // Wide: the penalty run is added, so 1 run becomes a WIDE extra and a ball total
                // of 2; it is not an over ball.
                if(wideSelected==true){
                    StringBuilder text = UiHelper.setTextAndNewBuilder(_thisOverRun,"0");
                    _runs=_runs+1;
                    _thisOverExtras.setText(text.append(_runs).append("WD").toString());
                    Extra extra = new Extra();
                    extra.setRun(_runs);
                    extra.setType(Extra.WIDE);
                    extras.add(extra);
                    overBall=false;
                }else {
                    // UiHelper.showTextAndCreateExtra is given the chip, "0", the runs, the label
                    // text and the label view, and returns an Extra. That Extra is set as the
                    // 1-run NOBALL part, ahead of the BYE part, and the penalty run is then added
                    // to the total.
                    if (noBallSelected == true && byeSelected==true){
                        Extra _extra = UiHelper.showTextAndCreateExtra(_thisOverRun,"0",_runs,"BYE&NB",_thisOverExtras);
                        _extra.setRun(1);
                        _extra.setType(Extra.NOBALL);
                        extras.add(_extra);
                        _extra= new Extra();
                        _extra.setRun(_runs);
                        _extra.setType(Extra.BYE);
                        extras.add(_extra);
                        _runs=_runs+1;
                        overBall=false;
                    }else if(noBallSelected == true && legByeSelected==true){
                        Extra _extra = UiHelper.showTextAndCreateExtra(_thisOverRun,"0",_runs,"LB&NB",_thisOverExtras);
                        _extra.setRun(1);
                        _extra.setType(Extra.NOBALL);
                        extras.add(_extra);
                        _extra= new Extra();
                        _extra.setRun(_runs);
                        _extra.setType(Extra.LEGBYE);
                        extras.add(_extra);
                        _runs=_runs+1;
                        overBall=false;
                    } else if (noBallSelected == true) {
                        // Plain no-ball: the striker is credited the tapped runs, and the total
                        // gets one more for the penalty.
                        _Striker.setRuns(_Striker.getRuns()+_runs);
                        if(_runs==4){
                            UiHelper.addBatsmanBoundaries(_Striker,1);
                        }
                        if(_runs==6){
                            UiHelper.addBatsmanSixes(_Striker,1);
                        }
                        _thisOverRun.setText(String.valueOf(_runs));
                        playedBy.setRun(_runs);
                        _runs=_runs+1;
                        _thisOverExtras.setText("NB");
                        Extra _extra = new Extra();
                        _extra.setRun(1);
                        _extra.setType(Extra.NOBALL);
                        extras.add(_extra);
                        overBall=false;
                    }else if(byeSelected == true){
                        // Byes and leg byes count in the over but are not credited to the batsman;
                        // they are stored as an extra of the tapped runs.
                        overBall=true;
                        Extra _extra = UiHelper.showTextAndCreateExtra(_thisOverRun,"0",_runs,"BYE",_thisOverExtras);
                        _extra.setRun(_runs);
                        _extra.setType(Extra.BYE);
                        extras.add(_extra);
                    } else if(legByeSelected == true) {
                        overBall=true;
                        Extra _extra = UiHelper.showTextAndCreateExtra(_thisOverRun,"0",_runs,"LB",_thisOverExtras);
                        _extra.setRun(_runs);
                        _extra.setType(Extra.LEGBYE);
                        extras.add(_extra);
                    } else {
                        // Runs off the bat go to the striker; a four or a six is counted only when
                        // exactly 4 or 6 runs were tapped.
                        _Striker.setRuns(_Striker.getRuns()+_runs);
                        if(_runs==4){
                            UiHelper.addBatsmanBoundaries(_Striker,1);
                        }
                        if(_runs==6){
                            UiHelper.addBatsmanSixes(_Striker,1);
                        }
                        _thisOverRun.setText(String.valueOf(_runs));
                        playedBy.setRun(_runs);
                        _thisOverExtras.setText("");
                    }
                }
                GradientDrawable drawable = (GradientDrawable) _thisOverRun.getBackground().getCurrent();
                // Run chips get a transparent fill with a green outline and green text.
                if(wicketSelected==true ){
                    drawable.setColor(getResources().getColor(R.color.red_solid));
                    drawable.setStroke(1, getResources().getColor(R.color.red_border),0, 0);
                    _thisOverRun.setTextSize(TypedValue.COMPLEX_UNIT_SP,10f);
                    _thisOverRun.setTextColor(getResources().getColor(R.color.white));
                    _thisOverRun.setText("OUT");
                }else{
                    drawable.setColor(getResources().getColor(R.color.transparent));
                    drawable.setStroke(1, getResources().getColor(R.color.green),0, 0);
                    _thisOverRun.setTextColor(getResources().getColor(R.color.green));
                }
                _thisOverContentLayout.addView(view);
                if(balls==null){
                    balls=new ArrayList<>();
                }
                // Ball numbering and the stroke counter work as in the wicket path; the stored
                // total includes any penalty run.
                Ball ball= new Ball();
                if(over.getBalls()==null){
                    ball.setBallNo(1);
                }else{
                    ball.setBallNo(over.getBalls().size()+1);
                }
                strokeNo=strokeNo+1;
                ball.setStrokeNo(strokeNo);
                ball.setTotal(_runs);
                ball.setPlayedBy(playedBy);
                if(extras.size()>0){
                    ball.setExtras(extras);
                }
                balls.add(ball);
                over.setBalls(balls);

                if(d107ScoreCard ==null){
                    d107ScoreCard =new D107CricketScoreCard();
                }
                // Ball and over counters advance only for legal balls, rolling over on the sixth.
                if(currentInning==1) {
                    if (overBall == true) {
                        if (firstInningScoreCard.getBallNo() == 5) {
                            firstInningScoreCard.setBallNo(0);
                            UiHelper.addCurrentOver(firstInningScoreCard,1);
                            UiHelper.addOverCompleted(firstInningScoreCard,1);
                        }else{
                            firstInningScoreCard.setBallNo(firstInningScoreCard.getBallNo()+1);
                        }
                    }
                }else if(currentInning==2) {
                    if (overBall == true) {
                        if (secondInningScoreCard.getBallNo() == 5) {
                            secondInningScoreCard.setBallNo(0);
                            UiHelper.addCurrentOverSecond(secondInningScoreCard,1);
                            UiHelper.addOverCompletedSecond(secondInningScoreCard,1);
                        }else{
                            secondInningScoreCard.setBallNo(secondInningScoreCard.getBallNo()+1);
                        }
                    }
                }
                // The bowler is charged the full total, byes and leg byes included. His balls roll
                // into a completed over on the sixth legal ball, which sets overEnded and
                // bowlerId.
                if(bowler!=null){
                    bowler.setRuns(bowler.getRuns()+_runs);
                    if(overBall==true) {
                        if (bowler.getBalls() == 5) {
                            bowler.setBalls(0);
                            bowler.setCompletedOver(bowler.getCompletedOver() + 1);
                            overEnded=true;
                            bowlerId=bowler.getBowlerId();
                        }else{
                            bowler.setBalls(bowler.getBalls()+1);
                        }
                    }
                    bowler.setWickets(bowler.getWickets());
                }
                // The innings total grows by the full delivery total, penalty run included.
                if(currentInning==1) {
                    firstInningScoreCard.setBatsmen(batsmen);
                    firstInningScoreCard.setTotalRun(firstInningScoreCard.getTotalRun()+_runs);
                    d107ScoreCard.setFirstInningScoreCard(firstInningScoreCard);
                }else if(currentInning==2) {
                    secondInningScoreCard.setBatsmen(batsmen);
                    secondInningScoreCard.setTotalRun(secondInningScoreCard.getTotalRun()+_runs);
                    d107ScoreCard.setSecondInningScoreCard(secondInningScoreCard);
                }
                d107ScoreCard.setStrokeNo(strokeNo);
                _checkboxWide.setChecked(false);
                _checkboxNoBall.setChecked(false);
                _checkboxByes.setChecked(false);
                _checkboxLB.setChecked(false);
                _checkboxWicket.setChecked(false);

                challengeScore.setD107CricketScoreCard(d107ScoreCard);

                // After a success reply, a second-innings total above the first opens the result
                // dialog at once. A finished over leads to the second-innings prompt if the first
                // innings used its overs, or the result dialog if the second did; otherwise it
                // opens bowler selection without the bowler who just finished. Any other ball
                // reloads. A failure shows a toast and reloads the stored score.
                SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {

                    @Override
                    public void onSuccess(JsonObject data) {
                        enableScoring();
                        if (data.has("statusDetails")) {
                            JsonObject statusDetails = data.getAsJsonObject("statusDetails");
                            int statusCode = statusDetails.get("code").getAsInt();
                            String value = statusDetails.get("value").getAsString();
                            if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                                _hscroll.fullScroll(View.FOCUS_RIGHT);
                                if(currentInning==2 && secondInningScoreCard.getTotalRun()>firstInningScoreCard.getTotalRun()){
                                    showWinnerConfirmation();
                                }else if(overEnded==true) {
                                    if(currentInning==1 && d107ScoreCard.getOvers()== firstInningScoreCard.getOverCompleted()){
                                        showSecondInningDialog();
                                    }else if(currentInning==2 && d107ScoreCard.getOvers()== secondInningScoreCard.getOverCompleted()){
                                        showWinnerConfirmation();
                                    }else {
                                        showBowlerSelection(bowlerId);
                                    }
                                }else{
                                    loadScore(); }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Toast.makeText(UpdateD107GullyCricketScoreActivity.this,"Could not save score. Please try again.",Toast.LENGTH_SHORT).show();
                        loadScore();
                    }

                });
            }
        }
    }

    /**
     * First not-out batsman flagged as striker, or null; dismissed batsmen stay in the list and
     * are skipped by their non-null fall-of-wicket text.
     */
    public final Batsman getStriker(){
        for(int i=0;i<batsmen.size();i++){
            Batsman batsman =batsmen.get(i);
            if(batsman.isStriker()==true && batsman.getFallOfWicket()==null) {
                return batsman;
            }
        }
        return null;
    }

    /**
     * First not-out batsman not flagged as striker, or null.
     */
    public final Batsman getNonStriker(){
        for(int i=0;i<batsmen.size();i++){
            Batsman batsman =batsmen.get(i);
            if(batsman.isStriker()==false && batsman.getFallOfWicket()==null) {
                return batsman;
            }
        }
        return null;
    }

    /**
     * First batsman whose id equals the given one, ignoring case; null when the list is null,
     * empty or has no match.
     */
    public final Batsman findBatsmanById(String BatsmanId){
        Batsman _batsman=null;
        if(batsmen!=null && batsmen.size()>0){
            for(int ii=0;ii<this.batsmen.size();ii++){
                Batsman batsman =this.batsmen.get(ii);
                if(batsman.getBatsmanId().equalsIgnoreCase(BatsmanId)){
                    _batsman=batsman;
                    break;
                }
            }
        }

        return _batsman;
    }

    /**
     * First over with the given number; null when overs is null or nothing matches. undoLastBall
     * and loadScore use a null result to tell a finished over from one in progress.
     */
    public final Over findOverByNumber(int _over){
        Over __over=null;
        for(int ii=0;overs!=null && ii<overs.size();ii++){
            Over ovr_number=overs.get(ii);
            if(_over==ovr_number.getOverNo()){
                __over=ovr_number;
                break;
            }
        }
        return __over;
    }

    /**
     * Bowler of the first over numbered overNo, matched by bowler id; null when no such over
     * exists or its bowler is not in the list. ballNo only gates the match by being at most 6.
     */
    public final Bowler findBowlerForOver(int overNo, int ballNo){
        for(int io = 0; io< this.overs.size(); io++){
            Over over = this.overs.get(io);
            if(overNo==over.getOverNo() && ballNo<=6){
                for(int ii=0;ii<bowlers.size();ii++){
                    Bowler bowler = bowlers.get(ii);
                    if(over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())){
                        return bowler;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Case-sensitive id match, unlike the case-insensitive player lookups; null when teams is
     * empty or has no match.
     */
    public Team findTeamById(String id){
        Team foundTeam=null;
        if(teams!=null && !teams.isEmpty()){
            for(Team team1:teams){
                if(team1.getTeamId().equals(id)){
                    foundTeam=team1;
                    break;
                }
            }
        }
        return foundTeam;
    }

    /**
     * A null batsman blanks the name and shows zeros.
     */
    public final void updateStriker(Batsman batsman){
        if(batsman !=null){
            // The striker's name is capitalised and marked with a green asterisk through
            // Html.fromHtml.
            _strikerPlayer.setText(Html.fromHtml(AppUtils.capitalizeWords(batsman.getBatsmanName())+" <font color=#389336>*</font>"));
            UiHelper.showBatsmanRuns(batsman,_strikerRuns);
            UiHelper.showBatsmanBalls(batsman,_strikerBalls);
            UiHelper.showBatsmanBoundaries(batsman,_strikerFours);
            UiHelper.showBatsmanSixes(batsman,_strikerSixs);
        }else{
            _strikerPlayer.setText("");
            _strikerRuns.setText("0");
            _strikerBalls.setText("0");
            _strikerFours.setText("0");
            _strikerSixs.setText("0");
        }
    }

    public final void updateNonStriker(Batsman batsman){
        if(batsman !=null){
            UiHelper.showBatsmanName(batsman,_nonStrikerPlayer);
            UiHelper.showBatsmanRuns(batsman,_nonStrikerRuns);
            UiHelper.showBatsmanBalls(batsman,_nonStrikerBalls);
            UiHelper.showBatsmanBoundaries(batsman,_nonStrikerFours);
            UiHelper.showBatsmanSixes(batsman,_nonStrikerSixs);
        }else{
            _nonStrikerPlayer.setText("");
            _nonStrikerRuns.setText("0");
            _nonStrikerBalls.setText("0");
            _nonStrikerFours.setText("0");
            _nonStrikerSixs.setText("0");
        }
    }

    /**
     * The maiden count is fixed at 0; overs, runs and wickets come from the bowler.
     */
    public final void updateBowler(Bowler bowler){
        if(bowler !=null){
            UiHelper.showBowlerName(bowler,_bowlerName);
            UiHelper.showBowlerOversAndBalls(bowler,new StringBuilder(),".",_bowlerOver);
            _bowlerMaiden.setText("0");
            UiHelper.showBowlerRuns(bowler,_bowlerRuns);
            UiHelper.showBowlerWickets(bowler,_bowlerWickets);
        }else{
            _bowlerName.setText("");
            _bowlerOver.setText("0.0");
            _bowlerMaiden.setText("0");
            _bowlerRuns.setText("0");
            _bowlerWickets.setText("0");
        }
    }

    /**
     * Opens the over that follows a finished one when the counter sits at 6: the counter goes to
     * 0, both over counters go up by one, and the score is saved. On success it re-enables scoring
     * and asks for the next bowler. The bowler of the over just finished is left out, read by
     * position overCompleted - 1; with 2 overs completed it is overs[1].
     */
    public final void startNextOver(){
        disableScoring();
        if(currentInning==1) {
            firstInningScoreCard.setBallNo(0);
            UiHelper.addOverCompleted(firstInningScoreCard,1);
            UiHelper.addCurrentOver(firstInningScoreCard,1);
            d107ScoreCard.setFirstInningScoreCard(firstInningScoreCard);
        }else if(currentInning==2) {
            secondInningScoreCard.setBallNo(0);
            UiHelper.addOverCompletedSecond(secondInningScoreCard,1);
            UiHelper.addCurrentOverSecond(secondInningScoreCard,1);
            d107ScoreCard.setSecondInningScoreCard(secondInningScoreCard);
        }
        challengeScore.setD107CricketScoreCard(d107ScoreCard);

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject data) {
                if (data.has("statusDetails")) {
                    JsonObject statusDetails = data.getAsJsonObject("statusDetails");
                    int statusCode = statusDetails.get("code").getAsInt();
                    String value = statusDetails.get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        enableScoring();
                        if (overs != null && overs.size() > 0) {
                            Over _over = null;
                            if (currentInning == 1) {
                                _over = overs.get(firstInningScoreCard.getOverCompleted() - 1);
                            } else if (currentInning == 2) {
                                _over = overs.get(secondInningScoreCard.getOverCompleted() - 1);
                            }
                            showBowlerSelection(_over.getBowlerID());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }

        });
    }

    /**
     * Returns a new list of the users whose contact number differs from skipContact, ignoring
     * case; a null skipContact excludes nobody. The input list is not changed.
     */
    public final ArrayList<User> excludeByContact(ArrayList<User> users,String skipContact){
        ArrayList<User> excludedUsers=new ArrayList<>();
        for(int i =0;i<users.size();i++){
            User user=users.get(i);
            if(!user.getContactNo().equalsIgnoreCase(skipContact)){
                excludedUsers.add(user);
            }
        }
        return excludedUsers;
    }

    /**
     * Returns the users whose contact number matches no batsman id in the current innings,
     * dismissed batsmen included, so no one is offered twice. The marker is set to null on a
     * match; because it starts as null, an empty batsmen list yields no users.
     */
    public final ArrayList<User> filterAvailableUsers(ArrayList<User> users){
        ArrayList<User> availableUsers=new ArrayList<>();
        Batsman currentBatsman=null;
        for(int ii=0;ii<users.size();ii++){
            User user=users.get(ii);
            for(int jj=0;jj<batsmen.size();jj++){
                currentBatsman=batsmen.get(jj);
                if(user.getContactNo().equalsIgnoreCase(currentBatsman.getBatsmanId())){
                    currentBatsman=null;
                    break;
                }
            }
            if(currentBatsman!=null){
                availableUsers.add(user);
            }
        }
        return availableUsers;
    }

    /**
     * Exchanges the striker flags of the two not-out batsmen, writes the list into the innings
     * card and saves. Success re-enables scoring and reloads; failure leaves the screen as it is.
     * The first loop ends on the current striker, the second on the first not-out non-striker.
     */
    public final void swapStrikers(){
        disableScoring();
        if(batsmen!=null){
            Batsman _striker = null;
            Batsman _nonStriker = null;
            for(int ii=0;ii<batsmen.size();ii++){
                _nonStriker=batsmen.get(ii);
                if(_nonStriker.isStriker()==true && _nonStriker.getFallOfWicket()==null) {
                    break;
                }
            }
            for(int ii=0;ii<batsmen.size();ii++){
                _striker=batsmen.get(ii);
                if(_striker.isStriker()==false && _striker.getFallOfWicket()==null) {
                    break;
                }
            }
            if(_nonStriker !=null && _striker !=null){
                _striker.setStriker(true);
                _nonStriker.setStriker(false);
            }
            if(d107ScoreCard ==null){
                d107ScoreCard =new D107CricketScoreCard();
            }
            if(currentInning==1) {
                firstInningScoreCard.setBatsmen(batsmen);
                d107ScoreCard.setFirstInningScoreCard(firstInningScoreCard);
            }else if(currentInning==2) {
                secondInningScoreCard.setBatsmen(batsmen);
                d107ScoreCard.setSecondInningScoreCard(secondInningScoreCard);
            }
            challengeScore.setD107CricketScoreCard(d107ScoreCard);

            SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject data) {
                    if (data.has("statusDetails")) {
                        JsonObject statusDetails = data.getAsJsonObject("statusDetails");
                        int statusCode = statusDetails.get("code").getAsInt();
                        String value = statusDetails.get("value").getAsString();
                        if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                            enableScoring();
                            loadScore();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                }

            });
        }
    }

    /**
     * Disables and greys the run buttons, custom-run, undo and swap; end-event is only recoloured,
     * and its enabled state is untouched.
     */
    public final void disableScoring(){
        _run0.setEnabled(false);
        _run1.setEnabled(false);
        _run2.setEnabled(false);
        _run3.setEnabled(false);
        _run4.setEnabled(false);
        _run5.setEnabled(false);
        _run6.setEnabled(false);
        _runCustom.setEnabled(false);
        _actionUndo.setEnabled(false);
        _swipeBatsman.setEnabled(false);
        _run0.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run1.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run2.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run3.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run4.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run5.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run6.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _endEvent.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Re-enables only custom-run, undo and end-event, leaving the run and swap buttons off. It is
     * used while a result is pending, so the scorer can undo or end but not score.
     */
    public final void enableUndoAndEnd(){
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _endEvent.setEnabled(true);
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Restores every scoring control and its colours; end-event is recoloured but not re-enabled
     * here.
     */
    public final void enableScoring(){
        _run0.setEnabled(true);
        _run1.setEnabled(true);
        _run2.setEnabled(true);
        _run3.setEnabled(true);
        _run4.setEnabled(true);
        _run5.setEnabled(true);
        _run6.setEnabled(true);
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _swipeBatsman.setEnabled(true);
        _run0.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run1.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run2.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run3.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run4.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run5.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run6.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.swip));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Sets up the screen and reads the challenge, users and teams from the intent extras. It
     * checks team sizes, splits the players into the two sides and loads the stored score.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_gully_cricket_score);
        ButterKnife.bind(this);
        ButterKnife.bind(this,getWindow().getDecorView());
        // The drawer cannot be swiped open; runCustomClicked toggles it.
        _drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        LinearLayoutManager team1BatsManLayoutManager = new LinearLayoutManager(context);
        _team1BattingRecycleView.setLayoutManager(team1BatsManLayoutManager);
        _team1BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager team1BowlerLayoutManager = new LinearLayoutManager(context);
        _team1BowlingRecycleView.setLayoutManager(team1BowlerLayoutManager);
        _team1BowlingRecycleView.setHasFixedSize(true);
        LinearLayoutManager team2BatsManLayoutManager = new LinearLayoutManager(context);
        _team2BattingRecycleView.setLayoutManager(team2BatsManLayoutManager);
        _team2BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager team2BowlerLayoutManager = new LinearLayoutManager(context);
        _team2BowlingRecycleView.setLayoutManager(team2BowlerLayoutManager);
        // challengerUsers is the list that UiHelper.setRecyclerFixedSize returns for the
        // second-innings bowling list; the challenged list starts empty.
        challengerUsers=UiHelper.setRecyclerFixedSize(_team2BowlingRecycleView,true);
        challengedUsers=new ArrayList<>();
        // Empty cards give the flow non-null objects until the first load replaces them.
        firstInningScoreCard =new FirstInningScoreCard();
        secondInningScoreCard =new SecondInningScoreCard();
        challengerScoreCard =new CricketScoreCard();
        challengedScoreCard =new CricketScoreCard();
        allUsers= new ArrayList<>();
        teams = new ArrayList<>();
        challengeScore = new ChallengeScore();
        if (getIntent()!=null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null){
                challenge =(Challenge)bundle.getSerializable("challenge");
                if(challenge !=null){
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                    // A team size of 6 gives maxWicketFall 5.
                    maxWicketFall = challenge.getTeamSize() - 1;
                }
                // Users and teams arrive as JSON strings and are parsed with Gson into typed
                // lists.
                String users = UiHelper.readBundleString(bundle,"users");
                Gson gson = new Gson();
                Type listType = new TypeToken<List<User>>(){}.getType();
                allUsers = gson.fromJson(users,listType);
                String _teams = bundle.getString("teams");
                gson =new Gson();
                listType = new TypeToken<List<Team>>(){}.getType();
                teams = gson.fromJson(_teams,listType);
                // Each team needs at least maxWicketFall + 1 members, the full team size;
                // otherwise the screen closes before any score is loaded.
                for (Team team1:teams){
                    if (team1.getTeamMembers() == null || team1.getTeamMembers().size() < (maxWicketFall+1)) {
                        Toast.makeText(this,"Not enough team members to Play this match. please add team members",Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
            }
            // Only team challenges go on. Accepted index 0 is the challenger team and index 1 the
            // challenged one; each side's players are taken from allUsers by member contact number
            // before the first load.
            if(challenge.getChallengeType().equalsIgnoreCase("team")) {
                challengerTeam = findTeamById(challenge.getAccepted().get(0));
                challengedTeam = findTeamById(challenge.getAccepted().get(1));
                if (challengerTeam != null) {
                    challengerScoreCard.setTeamId(challengerTeam.getTeamId());
                    challengerUsers.addAll(getTeamUsers(challengerTeam.getTeamMembers()));
                }
                if (challengedTeam != null) {
                    challengedScoreCard.setTeamId(challengedTeam.getTeamId());
                    challengedUsers.addAll(getTeamUsers(challengedTeam.getTeamMembers()));
                }
                loadScore();
            }
        }
    }

    /**
     * Users from allUsers whose contact number is in ids, in allUsers order; empty when allUsers
     * is null or empty.
     */
    public List<User> getTeamUsers(List<String> ids){
        ArrayList<User> resultUser = new ArrayList<>();
        if(allUsers!=null && !allUsers.isEmpty()){
            for(User user:allUsers){
                if(ids.contains(user.getContactNo())){
                    resultUser.add(user);
                }
            }
        }
        return resultUser;
    }

    /**
     * Creates the first-innings card for the side chosen to bat first ("challengedBy" means the
     * challenger) and zeroes its counters and the stroke counter. It marks inning 1 and saves.
     * Success re-enables scoring and reloads, where setupInnings finds no batsmen and asks for
     * openers; failure just reloads.
     */
    public void startFirstInning(String firstBattingTeam){
        disableScoring();
        if(firstInningScoreCard ==null){
            firstInningScoreCard =new FirstInningScoreCard();
        }
        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            firstInningScoreCard.setBattingTeamId(challengerScoreCard.getTeamId());
            firstInningScoreCard.setBowlingTeamId(challengedScoreCard.getTeamId());
        }else{
            firstInningScoreCard.setBattingTeamId(challengedScoreCard.getTeamId());
            firstInningScoreCard.setBowlingTeamId(challengerScoreCard.getTeamId());
        }
        firstInningScoreCard.setTotalRun(0);
        firstInningScoreCard.setOverCompleted(0);
        // currentOver stays 0 until the opener dialog sets it to 1 and creates over 1.
        firstInningScoreCard.setCurrentOver(0);
        firstInningScoreCard.setBallNo(0);
        if(d107ScoreCard ==null){
            d107ScoreCard =new D107CricketScoreCard();
        }
        d107ScoreCard.setStrokeNo(0);
        d107ScoreCard.setCurrentInning(1);
        d107ScoreCard.setFirstBattingTeam(firstBattingTeam);
        d107ScoreCard.setFirstInningScoreCard(firstInningScoreCard);
        d107ScoreCard.setByCricketScoreCard(challengerScoreCard);
        d107ScoreCard.setToCricketScoreCard(challengedScoreCard);
        challengeScore.setD107CricketScoreCard(d107ScoreCard);

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {

            @Override
            public void onFailure(Throwable t) {
                loadScore();
            }

            @Override
            public void onSuccess(JsonObject data) {
                if (data.has("statusDetails")) {
                    JsonObject statusDetails = data.getAsJsonObject("statusDetails");
                    int statusCode = statusDetails.get("code").getAsInt();
                    String value = statusDetails.get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        enableScoring();
                        loadScore();
                    }
                }
            }
        });
    }

    /**
     * Starts the second innings with the sides reversed: if the challenger batted first, the
     * challenged team now bats. Counters and the stroke counter reset, inning 2 is marked and the
     * score is saved. Either reply reloads, and setupInnings then asks for openers.
     */
    public void startSecondInning(){
        if(secondInningScoreCard ==null){
            secondInningScoreCard =new SecondInningScoreCard();
        }

        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            secondInningScoreCard.setBattingTeamId(challengedScoreCard.getTeamId());
            secondInningScoreCard.setBowlingTeamId(challengerScoreCard.getTeamId());
        }else {
            secondInningScoreCard.setBattingTeamId(challengerScoreCard.getTeamId());
            secondInningScoreCard.setBowlingTeamId(challengedScoreCard.getTeamId());
        }
        secondInningScoreCard.setTotalRun(0);
        secondInningScoreCard.setOverCompleted(0);
        secondInningScoreCard.setCurrentOver(0);
        secondInningScoreCard.setBallNo(0);
        if(d107ScoreCard ==null){
            d107ScoreCard =new D107CricketScoreCard();
        }
        d107ScoreCard.setStrokeNo(0);
        d107ScoreCard.setCurrentInning(2);
        d107ScoreCard.setFirstBattingTeam(firstBattingTeam);
        d107ScoreCard.setSecondInningScoreCard(secondInningScoreCard);
        d107ScoreCard.setByCricketScoreCard(challengerScoreCard);
        d107ScoreCard.setToCricketScoreCard(challengedScoreCard);
        challengeScore.setD107CricketScoreCard(d107ScoreCard);


        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {

            @Override
            public void onFailure(Throwable t) {
                loadScore();
            }

            @Override
            public void onSuccess(JsonObject data) {
                if (data.has("statusDetails")) {
                    JsonObject statusDetails = data.getAsJsonObject("statusDetails");
                    int statusCode = statusDetails.get("code").getAsInt();
                    String value = statusDetails.get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }
        });
    }

    /**
     * Fetches the stored score, refreshes every on-screen figure and scorecard, then runs
     * setupInnings to pick the next step. A failed fetch or a non-success reply does not run it.
     */
    public void loadScore(){
        // Controls stay disabled while the fetch is in flight.
        disableScoring();

        SportsApiCalls.fetchChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onFailure(Throwable t) {
                // After a failed fetch, only undo and end-event are restored when a result is
                // pending; otherwise all scoring controls are.
                if(resultPending==true){
                    resultPending=false;
                    enableUndoAndEnd();
                }else{
                    enableScoring();
                }
            }

            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int _code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
                    String _message = UiHelper.getNestedJsonString(result, "statusDetails", "value");
                    if (_code == 200 && _message.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = result.getAsJsonObject("data");
                        JsonElement score = data.get("score");
                        // A null score means nothing has been saved for this match yet. The fields
                        // keep their values (totalOvers is 0 on a first visit), so setupInnings
                        // below starts by setting the overs limit.
                        if (score instanceof JsonNull) {
                            enableScoring();
                        } else {
                            // The parsed score replaces challengeScore, so later saves send what
                            // the server returned plus local edits.
                            challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
                            if(challengeScore!=null) {
                                d107ScoreCard = challengeScore.getD107CricketScoreCard();
                                if(d107ScoreCard!=null) {
                                    challengerScoreCard = d107ScoreCard.getByCricketScoreCard();
                                    challengedScoreCard = d107ScoreCard.getToCricketScoreCard();
                                    firstInningScoreCard = d107ScoreCard.getFirstInningScoreCard();
                                    secondInningScoreCard = d107ScoreCard.getSecondInningScoreCard();
                                    totalOvers = d107ScoreCard.getOvers();
                                    strokeNo = d107ScoreCard.getStrokeNo();
                                    firstBattingTeam = d107ScoreCard.getFirstBattingTeam();
                                    currentInning = d107ScoreCard.getCurrentInning();
                                    // Headline for the innings in play: the first innings shows
                                    // the challenger as batting team when it batted first, and the
                                    // second innings shows the reverse.
                                    if (currentInning == 1) {
                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                                            UiHelper.showTeamName(findTeamById(challengerScoreCard.getTeamId()),_battingTeamName);
                                        } else {
                                            UiHelper.showTeamName(findTeamById(challengedScoreCard.getTeamId()),_battingTeamName);
                                        }
                                        _inningNo.setText("1st Inning");
                                        if(firstInningScoreCard!=null) {
                                            int _cOver = firstInningScoreCard.getCurrentOver();
                                            int ballies = firstInningScoreCard.getBallNo();
                                            // Shown overs are completed overs and balls: current
                                            // over 3 at ball 4 shows (2.4). A counter of 6, the
                                            // finished-over marker, shows the current number with
                                            // 0 balls, so current 2 at ball 6 shows (2.0); before
                                            // openers the display is (0.0).
                                            if(ballies<6 && _cOver>0){
                                                _cOver = _cOver-1;
                                            }else{
                                                ballies=0;
                                            }
                                            StringBuilder runsAndWickets = new StringBuilder();
                                            UiHelper.appendTotalRuns(firstInningScoreCard, runsAndWickets, " / ");
                                            _totalRunsAndWickets.setText(runsAndWickets.append(firstInningScoreCard.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(",_cOver,".",ballies,")"));
                                            // The current innings' batsmen become the working list
                                            // and fill the striker and non-striker panels.
                                            if(firstInningScoreCard.getBatsmen()!=null){
                                                batsmen = firstInningScoreCard.getBatsmen();
                                                Batsman _Striker=getStriker();
                                                updateStriker(_Striker);
                                                Batsman _nonStriker=getNonStriker();
                                                updateNonStriker(_nonStriker);
                                            }
                                            // Overs and bowlers are taken only when both are
                                            // stored; then the bowler of the current over fills
                                            // the bowler panel.
                                            if(firstInningScoreCard.getOvers()!=null && firstInningScoreCard.getBowlers()!=null){
                                                overs = firstInningScoreCard.getOvers();
                                                bowlers = firstInningScoreCard.getBowlers();
                                                Bowler _bowler = findBowlerForOver(firstInningScoreCard.getCurrentOver(), firstInningScoreCard.getBallNo());
                                                updateBowler(_bowler);
                                            }
                                            // Chips for the current over number. After a finished
                                            // over no over with that number exists yet, so the row
                                            // is cleared.
                                            Over over= findOverByNumber(firstInningScoreCard.getCurrentOver());
                                            showThisOver(over);
                                        }
                                    } else if (currentInning == 2) {
                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                                            UiHelper.showTeamName(findTeamById(challengedScoreCard.getTeamId()),_battingTeamName);
                                        } else {
                                            UiHelper.showTeamName(findTeamById(challengerScoreCard.getTeamId()),_battingTeamName);
                                        }
                                        _inningNo.setText("2nd Inning");
                                        if(secondInningScoreCard!=null) {
                                            int _cOver = secondInningScoreCard.getCurrentOver();
                                            int ballies = secondInningScoreCard.getBallNo();
                                            if(ballies<6 && _cOver>0){
                                                _cOver = _cOver-1;
                                            }else{
                                                ballies=0;
                                            }
                                            StringBuilder runsAndWickets = new StringBuilder();
                                            UiHelper.appendTotalRunsSecond(secondInningScoreCard, runsAndWickets, " / ");
                                            _totalRunsAndWickets.setText(runsAndWickets.append(secondInningScoreCard.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(",_cOver,".",ballies,")"));
                                            if (secondInningScoreCard.getBatsmen() != null) {
                                                batsmen = secondInningScoreCard.getBatsmen();
                                                Batsman _Striker = getStriker();
                                                updateStriker(_Striker);
                                                Batsman _nonStriker = getNonStriker();
                                                updateNonStriker(_nonStriker);
                                            }
                                            if (secondInningScoreCard.getOvers() != null && secondInningScoreCard.getBowlers() != null) {
                                                overs = secondInningScoreCard.getOvers();
                                                bowlers = secondInningScoreCard.getBowlers();
                                                Bowler _bowler = findBowlerForOver(secondInningScoreCard.getCurrentOver(), secondInningScoreCard.getBallNo());
                                                updateBowler(_bowler);
                                            }
                                            Over over = findOverByNumber(secondInningScoreCard.getCurrentOver());
                                            showThisOver(over);
                                        }
                                    }
                                    // Drawer scorecard for each stored innings. The score line is
                                    // built from runs, separator and wickets plus
                                    // (completed.ball), and UiHelper.showCricketOvers finishes it
                                    // from d107ScoreCard and shows it. The team name comes from
                                    // whichever team card's id matches the innings' batting team
                                    // id.
                                    if(firstInningScoreCard!=null){
                                        _team1HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder team1Score = new StringBuilder();
                                        UiHelper.appendTotalRuns(firstInningScoreCard, team1Score, "/");
                                        team1Score.append(firstInningScoreCard.getWicketFall()).append(" (").append(firstInningScoreCard.getOverCompleted())
                                                .append(".").append(firstInningScoreCard.getBallNo()).append(") (");
                                        UiHelper.showCricketOvers(d107ScoreCard, team1Score, ")", _team1TotalScore);
                                        if(challengerScoreCard!=null && challengerScoreCard.getTeamId().equalsIgnoreCase(firstInningScoreCard.getBattingTeamId())){
                                            UiHelper.showTeamName(findTeamById(challengerScoreCard.getTeamId()),_team1Name);
                                        } else if(challengedScoreCard!=null && challengedScoreCard.getTeamId().equalsIgnoreCase(firstInningScoreCard.getBattingTeamId())){
                                            UiHelper.showTeamName(findTeamById(challengedScoreCard.getTeamId()),_team1Name);
                                        }
                                        team1Batsmen=firstInningScoreCard.getBatsmen();
                                        team1Bowlers=firstInningScoreCard.getBowlers();
                                        // Fresh adapters are built on every load; an empty or
                                        // missing list hides its header and list.
                                        if(team1Batsmen!=null && team1Batsmen.size()>0){
                                            _team1BattingHeader.setVisibility(View.VISIBLE);
                                            _team1BattingRecycleView.setVisibility(View.VISIBLE);
                                            team1BatsmanAdapter= new BatsmanAdapter(team1Batsmen,context);
                                            _team1BattingRecycleView.setAdapter(team1BatsmanAdapter);

                                        }else{
                                            _team1BattingHeader.setVisibility(View.GONE);
                                            _team1BattingRecycleView.setVisibility(View.GONE);
                                        }
                                        if(team1Bowlers!=null && team1Bowlers.size()>0){
                                            _team1BowlingHeader.setVisibility(View.VISIBLE);
                                            _team1BowlingRecycleView.setVisibility(View.VISIBLE);
                                            team1BowlerAdapter= new BowlerAdapter(team1Bowlers,context);
                                            _team1BowlingRecycleView.setAdapter(team1BowlerAdapter);

                                        }else{
                                            _team1BowlingHeader.setVisibility(View.GONE);
                                            _team1BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }
                                    if(secondInningScoreCard!=null){
                                        _team2HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder team2Score = new StringBuilder();
                                        UiHelper.appendTotalRunsSecond(secondInningScoreCard, team2Score, "/");
                                        team2Score.append(secondInningScoreCard.getWicketFall()).append(" (").append(secondInningScoreCard.getOverCompleted())
                                                .append(".").append(secondInningScoreCard.getBallNo()).append(") (");
                                        UiHelper.showCricketOvers(d107ScoreCard, team2Score, ")", _team2TotalScore);

                                        if(challengerScoreCard!=null && challengerScoreCard.getTeamId().equalsIgnoreCase(secondInningScoreCard.getBattingTeamId())){
                                            UiHelper.showTeamName(findTeamById(challengerScoreCard.getTeamId()),_team2Name);
                                        } else if(challengedScoreCard!=null && challengedScoreCard.getTeamId().equalsIgnoreCase(secondInningScoreCard.getBattingTeamId())){
                                            UiHelper.showTeamName(findTeamById(challengedScoreCard.getTeamId()),_team2Name);
                                        }
                                        team2Batsmen=secondInningScoreCard.getBatsmen();
                                        team2Bowlers=secondInningScoreCard.getBowlers();
                                        if(team2Batsmen!=null && team2Batsmen.size()>0){
                                            _team2BattingHeader.setVisibility(View.VISIBLE);
                                            _team2BattingRecycleView.setVisibility(View.VISIBLE);
                                            team2BatsmanAdapter= new BatsmanAdapter(team2Batsmen,context);
                                            _team2BattingRecycleView.setAdapter(team2BatsmanAdapter);
                                        }else{
                                            _team2BattingHeader.setVisibility(View.GONE);
                                            _team2BattingRecycleView.setVisibility(View.GONE);
                                        }
                                        if(team2Bowlers!=null && team2Bowlers.size()>0){
                                            _team2BowlingHeader.setVisibility(View.VISIBLE);
                                            _team2BowlingRecycleView.setVisibility(View.VISIBLE);
                                            team2BowlerAdapter= new BowlerAdapter(team2Bowlers,context);
                                            _team2BowlingRecycleView.setAdapter(team2BowlerAdapter);
                                        }else{
                                            _team2BowlingHeader.setVisibility(View.GONE);
                                            _team2BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }
                                    // Once a winner flag is set, both innings' run rates show and
                                    // the required rate is hidden.
                                    if((challengerScoreCard!=null && challengerScoreCard.isWinner()) || (challengedScoreCard!=null && challengedScoreCard.isWinner())){
                                        _requiredRunRate.setVisibility(View.GONE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                        UiHelper.showFormattedRate(firstInningScoreCard, firstInningScoreCard.getTotalRun(), firstInningScoreCard.getOverCompleted(),
                                                new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                        _team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ")
                                                .append(new DecimalFormat("##.##").format(AppUtils.computeRate(secondInningScoreCard.getTotalRun(),secondInningScoreCard.getOverCompleted(),secondInningScoreCard.getBallNo()))).toString());

                                    }else {
                                        // During the chase the required rate uses the target
                                        // (first total + 1), the second total, a ball budget of
                                        // overs × 6 and the balls bowled (ball counter + completed
                                        // overs × 6). First 80 in 10 overs with 6.2 bowled passes
                                        // 81, the second total, 60 and 38 to
                                        // AppUtils.calculateOverRate.
                                        if (currentInning == 2) {
                                            _requiredRunRate.setVisibility(View.VISIBLE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                            _requiredRunRate.setText(UiHelper.newBuilderWithString("Required Run Rate : ")
                                                    .append(new DecimalFormat("##.##").format(AppUtils.calculateOverRate(firstInningScoreCard.getTotalRun()+1,
                                                            secondInningScoreCard.getTotalRun(), d107ScoreCard.getOvers()*6,
                                                            secondInningScoreCard.getBallNo() + (secondInningScoreCard.getOverCompleted() * 6)))).toString());
                                            UiHelper.showFormattedRate(firstInningScoreCard, firstInningScoreCard.getTotalRun(), firstInningScoreCard.getOverCompleted(),
                                                    new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                            _team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ")
                                                    .append(new DecimalFormat("##.##").format(AppUtils.computeRate(secondInningScoreCard.getTotalRun(),secondInningScoreCard.getOverCompleted(),secondInningScoreCard.getBallNo()))).toString());
                                        } else {
                                            // In the first innings only its current run rate is
                                            // shown.
                                            _requiredRunRate.setVisibility(View.GONE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.GONE);
                                            if (firstInningScoreCard != null) {
                                                _team1CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ")
                                                        .append(new DecimalFormat("##.##").format(AppUtils.computeRate(firstInningScoreCard.getTotalRun(),firstInningScoreCard.getOverCompleted(),firstInningScoreCard.getBallNo()))).toString());

                                            } else {
                                                _team1CurrentRunRate.setText("Current Run Rate : 0");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Chooses the next step from the freshly loaded state.
                        setupInnings();
                    }
                } else {
                    setupInnings();
                }
                // Runs after every success reply, whatever its content.
                if(resultPending==true){
                    resultPending=false;
                    enableUndoAndEnd();
                }else{
                    enableScoring(); }
            }
        });
    }

    /**
     * Picks the next step from the loaded state: set the overs limit, choose openers, choose a
     * bowler after a finished over, prompt for the second innings, or show the result. When no
     * innings has started, it asks which team bats first. When none of these applies, nothing
     * opens and loadScore's closing enableScoring lets play continue.
     */
    public void setupInnings() {
        if(totalOvers==0){
            if(d107ScoreCard ==null){
                d107ScoreCard =new D107CricketScoreCard();
            }
            disableScoring();
            // The challenge distance holds the overs limit as text, e.g. "10" for 10 overs. An
            // unparsable value closes the screen; a null one leaves this branch doing nothing
            // further.
            if(challenge.getDistance()!=null) {
                try {
                    int overs = Integer.parseInt(challenge.getDistance());
                    d107ScoreCard.setOvers(overs);
                }catch(Exception exi){
                    finish();
                }
                d107ScoreCard.setByCricketScoreCard(challengerScoreCard);
                d107ScoreCard.setToCricketScoreCard(challengedScoreCard);
                challengeScore.setD107CricketScoreCard(d107ScoreCard);

                // GullyCricketReloadCallback is given this activity to handle the reply.
                SportsApiCalls.submitChallengeScore(challengeScore, new GullyCricketReloadCallback(this));
            }
        }else if(firstBattingTeam!=null && currentInning!=0) {
            // First innings without batsmen: the openers have not been chosen.
            if(currentInning==1 && firstInningScoreCard.getBatsmen() ==null){ // first start
                showOpenerSelection(d107ScoreCard.getFirstBattingTeam());
            } else if (currentInning==1 &&
                    firstInningScoreCard.getCurrentOver()>1 && firstInningScoreCard.getBallNo() ==0 &&
                    overs.size()<firstInningScoreCard.getCurrentOver() &&
                    firstInningScoreCard.getOverCompleted()<d107ScoreCard.getOvers() &&
                    firstInningScoreCard.getWicketFall()<maxWicketFall
                    ){// end over
                // Finished over waiting for a bowler: past the first over, counter at 0, no Over
                // entry yet for the current number, and overs and wickets remaining. After over 2
                // ends, current 3, completed 2 and two stored overs lead to a selection without
                // the bowler of overs[1].
                if(overs!=null && overs.size()>0){
                    showBowlerSelection(overs.get(firstInningScoreCard.getOverCompleted()-1).getBowlerID());
                }
            }else if(currentInning==1 && ((firstInningScoreCard.getOverCompleted()==d107ScoreCard.getOvers()||firstInningScoreCard.getWicketFall()==maxWicketFall) && secondInningScoreCard==null)){
                // First innings over, by overs or all out, with no second-innings card yet: prompt
                // for the second innings.
                showSecondInningDialog();
            }else if(currentInning==2 && secondInningScoreCard.getBatsmen()==null){
                // Second innings without batsmen: ask for its openers.
                showOpenerSelection(d107ScoreCard.getFirstBattingTeam());
            }else if(currentInning==2 && secondInningScoreCard.getCurrentOver()>1 && secondInningScoreCard.getBallNo() ==0 &&
                    overs.size()<secondInningScoreCard.getCurrentOver() &&
                    secondInningScoreCard.getOverCompleted()<d107ScoreCard.getOvers() &&
                    secondInningScoreCard.getWicketFall()<maxWicketFall){// end over
                // Same finished-over test as above, applied to the second innings.
                if(overs!=null && overs.size()>0){
                    showBowlerSelection(overs.get(secondInningScoreCard.getOverCompleted()-1).getBowlerID());
                }
            }else if(currentInning==2 &&
                    (firstInningScoreCard.getTotalRun()<secondInningScoreCard.getTotalRun() ||
                            secondInningScoreCard.getWicketFall()==maxWicketFall ||
                            secondInningScoreCard.getOverCompleted()==d107ScoreCard.getOvers())){
                // Chase decided by passing the target, all out or overs used up: the result dialog
                // opens once. resultPending is set on every such load, so reloads restore only
                // undo and end-event.
                if (showWinnerPending==true) {
                    showWinnerPending=false;
                    showWinnerConfirmation();
                }
                resultPending=true;
            }
        }else{
            // No innings started: the scorer picks the batting-first team by name, with the
            // challenger listed first and preselected in tossChoice.
            String battingTeam1Name=AppUtils.capitalizeWords(findTeamById(challengerScoreCard.getTeamId()).getTeamName());
            String battingTeam2Name=AppUtils.capitalizeWords(findTeamById(challengedScoreCard.getTeamId()).getTeamName());
            MaterialDialog.Builder toss = new MaterialDialog.Builder(this);
            toss.customView( R.layout.no_of_set_selection,true);
            toss.cancelable(false);
            toss.canceledOnTouchOutside(false);
            MaterialDialog tossChoiceDialog = toss.build();
            View dialogView = tossChoiceDialog.getCustomView();
            RadioGroup hGroup= dialogView.findViewById(R.id.hRadioGroup);
            RadioGroup vGroup= dialogView.findViewById(R.id.vRadioGroup);
            RadioButton vOption1= dialogView.findViewById(R.id.vRadioOption1);
            RadioButton vOption2= dialogView.findViewById(R.id.vRadioOption2);
            RadioButton vOption3= dialogView.findViewById(R.id.vRadioOption3);
            RadioButton vOption4= dialogView.findViewById(R.id.vRadioOption4);
            RadioButton vOption5= dialogView.findViewById(R.id.vRadioOption5);
            Button cancelButton= dialogView.findViewById(R.id.Cancel);
            Button okButton= dialogView.findViewById(R.id.Ok);
            TextView headerText = dialogView.findViewById(R.id.header);
            headerText.setText("Select team to bat First");
            vGroup.setVisibility(View.VISIBLE);
            hGroup.setVisibility(View.GONE);
            vOption1.setText(battingTeam1Name);
            vOption2.setText(battingTeam2Name);
            vOption3.setVisibility(View.GONE);
            vOption4.setVisibility(View.GONE);
            vOption5.setVisibility(View.GONE);
            tossChoice=battingTeam1Name;
            // The radio selection switches tossChoice between the two names.
            vGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton checkedRadioButton = group.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    if (checkedId==R.id.vRadioOption1){
                        tossChoice=battingTeam1Name;
                    } else if (checkedId==R.id.vRadioOption2){
                        tossChoice=battingTeam2Name;
                    }
                }
            });
            // Cancel closes the screen without starting the match.
            cancelButton.setOnClickListener(v ->{
                tossChoiceDialog.dismiss();
                finish();
            });
            okButton.setOnClickListener((View vw) ->{
                tossChoiceDialog.dismiss();
                // The chosen name maps to "challengedBy" when it equals the challenger's name,
                // ignoring case, and to "challengedTo" otherwise; two teams with equal names both
                // map to "challengedBy".
                if(tossChoice.equalsIgnoreCase(battingTeam1Name)){
                    tossChoice="challengedBy";
                }else{
                    tossChoice="challengedTo";
                }
                startFirstInning(tossChoice);
            });
            tossChoiceDialog.show();
        }
    }

    /**
     * Shows the first-innings total and a target of that total + 1 for the other side, e.g. "80 /
     * 3" and "required 81 runs".
     */
    public final void showSecondInningDialog() {
        String battingTeamName;
        String bowlingTeamName;
        if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
            battingTeamName=findTeamById(challengerScoreCard.getTeamId()).getTeamName();
            bowlingTeamName=findTeamById(challengedScoreCard.getTeamId()).getTeamName();
        }else{
            battingTeamName=findTeamById(challengedScoreCard.getTeamId()).getTeamName();
            bowlingTeamName=findTeamById(challengerScoreCard.getTeamId()).getTeamName();
        }
        MaterialDialog.Builder endInningBuilder = new MaterialDialog.Builder(this);
        endInningBuilder.title("First Inning Score ");
        StringBuilder inningSummary = UiHelper.joinTwoStrings(battingTeamName, " ");
        UiHelper.appendTotalRuns(firstInningScoreCard, inningSummary, " / ");
        endInningBuilder.content(inningSummary.append(firstInningScoreCard.getWicketFall()).append("\n")
                .append(bowlingTeamName).append(" is required ").append((firstInningScoreCard.getTotalRun()+1)).append(" runs to win this match.")
                .toString());
        endInningBuilder.cancelable(false);
        endInningBuilder.canceledOnTouchOutside(false);
        endInningBuilder.positiveText("2nd Inning");
        endInningBuilder.negativeText("Cancel");
        // Continue starts the second innings. Cancel undoes the first innings' last ball through
        // undoLastBall with no dialog; its null checks skip the dismissal.
        endInningBuilder.onPositive(( dialog, which) -> {
            dialog.dismiss();
            startSecondInning();
        });
        endInningBuilder.onNegative(( dialog, which) -> {
            dialog.dismiss();
            undoLastBall(null);
        });
        MaterialDialog endInnings = endInningBuilder.build();
        endInnings.show();
    }

    /**
     * Asks for striker, non-striker and opening bowler: the batsmen from the side batting this
     * innings, the bowler from the other side. OK builds new working lists: two batsmen with the
     * first on strike, one bowler, and over 1 bowled by him. It then sets current over 1 and
     * saves, and GullyCricketEndCallback gets the reply. Cancel closes the screen.
     */
    public final void showOpenerSelection(String firstBattingTeam){
        disableScoring();
        MaterialDialog.Builder openersBuilder = new MaterialDialog.Builder(UpdateD107GullyCricketScoreActivity.this);
        openersBuilder.customView( R.layout.choose_opener_layout,true);
        openersBuilder.cancelable(false);
        openersBuilder.canceledOnTouchOutside(false);
        MaterialDialog openerDialog = openersBuilder.build();
        View openerDialogView = openerDialog.getCustomView();
        AppCompatSpinner strikerSpinner= (AppCompatSpinner) openerDialogView.findViewById(R.id.strikerSpinner);
        ImageView dropImgBowler1= openerDialogView.findViewById(R.id.dropImgBowler1);
        AppCompatSpinner nonStrikerSpinner= (AppCompatSpinner) openerDialogView.findViewById(R.id.nonStrikerSpinner);
        ImageView dropImgBowler2= openerDialogView.findViewById(R.id.dropImgBowler2);
        TextView errorMsg = openerDialogView.findViewById(R.id.dialogError);
        AppCompatSpinner bowlerSpinner= (AppCompatSpinner) openerDialogView.findViewById(R.id.openerBowlerSpinner);
        ImageView dropImgBowler= openerDialogView.findViewById(R.id.dropImgBowler);
        Button cancelButton= openerDialogView.findViewById(R.id.Cancel);
        Button okButton= openerDialogView.findViewById(R.id.Ok);
        if(currentInning==1){
            if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
            }else{
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
            }

        }else if(currentInning==2){
            if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
            }else{
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
            }
        }
        dropImgBowler1.setOnClickListener(v ->{
            strikerSpinner.performClick();
        });
        // Each spinner listener reads the chosen user by position from the same team list its
        // adapter shows, so the positions line up.
        strikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onNothingSelected(AdapterView<?> parent){

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id){
                errorMsg.setVisibility(View.INVISIBLE);
                if(currentInning==1){
                    if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
                        strikerId=challengerUsers.get(pos).getContactNo();
                        strikerName=challengerUsers.get(pos).getName();
                    }else {
                        strikerId=challengedUsers.get(pos).getContactNo();
                        strikerName=challengedUsers.get(pos).getName();
                    }
                }else if(currentInning==2){
                    if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
                        strikerId=challengedUsers.get(pos).getContactNo();
                        strikerName=challengedUsers.get(pos).getName();
                    }else {
                        strikerId=challengerUsers.get(pos).getContactNo();
                        strikerName=challengerUsers.get(pos).getName();
                    }
                }
            }
        });
        dropImgBowler2.setOnClickListener(v ->{
            nonStrikerSpinner.performClick();
        });
        nonStrikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onNothingSelected(AdapterView<?> parent){

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id){
                errorMsg.setVisibility(View.INVISIBLE);
                if(currentInning==1){
                    if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
                        nonStrikerId=challengerUsers.get(pos).getContactNo();
                        nonStrikerName=challengerUsers.get(pos).getName();
                    }else {
                        nonStrikerId=challengedUsers.get(pos).getContactNo();
                        nonStrikerName=challengedUsers.get(pos).getName();
                    }
                }else if(currentInning==2){
                    if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
                        nonStrikerId=challengedUsers.get(pos).getContactNo();
                        nonStrikerName=challengedUsers.get(pos).getName();
                    }else {
                        nonStrikerId=challengerUsers.get(pos).getContactNo();
                        nonStrikerName=challengerUsers.get(pos).getName();
                    }
                }
            }
        });
        dropImgBowler.setOnClickListener(v-> bowlerSpinner.performClick());

        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0){

            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id){
                if(currentInning==1){
                    if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
                        bowlerId=challengedUsers.get(pos).getContactNo();
                        bowlerName=challengedUsers.get(pos).getName();
                    }else {
                        bowlerId=challengerUsers.get(pos).getContactNo();
                        bowlerName=challengerUsers.get(pos).getName();
                    }
                }else if(currentInning==2){
                    if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
                        bowlerId=challengerUsers.get(pos).getContactNo();
                        bowlerName=challengerUsers.get(pos).getName();
                    }else {
                        bowlerId=challengedUsers.get(pos).getContactNo();
                        bowlerName=challengedUsers.get(pos).getName();
                    }
                }
            }
        });

        okButton.setOnClickListener(v ->{
            // Picking the same player twice shows the error and keeps the dialog open.
            if (strikerId.equalsIgnoreCase(nonStrikerId)){
                errorMsg.setVisibility(View.VISIBLE);
            } else {
                errorMsg.setVisibility(View.INVISIBLE);

                // New lists replace any earlier ones, so this dialog starts an innings from
                // scratch.
                batsmen = new ArrayList<>();
                Batsman _batsman = new Batsman();
                _batsman.setBatsmanId(strikerId);
                _batsman.setBatsmanName(strikerName);
                _batsman.setStriker(true);

                Batsman _batsmanForNonStrike = new Batsman();
                _batsmanForNonStrike.setBatsmanId(nonStrikerId);
                _batsmanForNonStrike.setBatsmanName(nonStrikerName);
                _batsmanForNonStrike.setStriker(false);

                batsmen.add(_batsman);
                batsmen.add(_batsmanForNonStrike);

                bowlers = new ArrayList<>();
                Bowler _bowler = new Bowler();
                _bowler.setBowlerId(bowlerId);
                _bowler.setBowlerName(bowlerName);
                bowlers.add(_bowler);

                overs = new ArrayList<>();
                Over _over = new Over();
                _over.setBowlerID(bowlerId);
                _over.setOverNo(1);
                overs.add(_over);

                if(currentInning==1) {
                    firstInningScoreCard.setBatsmen(batsmen);
                    firstInningScoreCard.setBowlers(bowlers);
                    firstInningScoreCard.setOvers(overs);
                    firstInningScoreCard.setCurrentOver(1);
                    d107ScoreCard.setFirstInningScoreCard(firstInningScoreCard);
                }else if(currentInning==2) {
                    secondInningScoreCard.setBatsmen(batsmen);
                    secondInningScoreCard.setBowlers(bowlers);
                    secondInningScoreCard.setOvers(overs);
                    secondInningScoreCard.setCurrentOver(1);
                    d107ScoreCard.setSecondInningScoreCard(secondInningScoreCard);
                }
                d107ScoreCard.setByCricketScoreCard(challengerScoreCard);
                d107ScoreCard.setToCricketScoreCard(challengedScoreCard);
                challengeScore.setD107CricketScoreCard(d107ScoreCard);

                openerDialog.dismiss();

                SportsApiCalls.submitChallengeScore(challengeScore, new GullyCricketEndCallback(this));
            }
        });


        cancelButton.setOnClickListener(view -> {
            openerDialog.dismiss();
            finish();
        });
        openerDialog.show();
    }

    /**
     * Asks for the next over's bowler from the bowling side, leaving out oldBowler by contact
     * number so no one bowls two overs running. OK adds the bowler if he is new, appends an Over
     * numbered with the current over, writes both lists to the innings card and saves;
     * GullyCricketInningsCallback gets the reply. Cancel closes the screen.
     */
    public final void showBowlerSelection(final String oldBowler){
        disableScoring();
        bowlerCandidates =null;
        MaterialDialog.Builder bowlerDialogBuilder= new MaterialDialog.Builder(this);
        bowlerDialogBuilder.customView( R.layout.choose_bowler_layout,true);
        bowlerDialogBuilder.cancelable(false);
        bowlerDialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog bowlerDialog = bowlerDialogBuilder.build();
        // Cleared so that only this dialog's selection sets the bowler.
        bowlerId=null;
        bowlerName=null;
        View bowlerDialogView = bowlerDialog.getCustomView();
        AppCompatSpinner spinner2= (AppCompatSpinner) bowlerDialogView.findViewById(R.id.bowlerSpinner);
        ImageView dropImgBowler1= bowlerDialogView.findViewById(R.id.dropImgBowler1);
        Button cancelButton=(Button) bowlerDialogView.findViewById(R.id.Cancel);
        Button okButton=(Button) bowlerDialogView.findViewById(R.id.Ok);
        // The candidates are always the side not batting this innings: in the first innings the
        // challenged team when the challenger bats first, and in the second innings the team that
        // batted first.
        if(currentInning==1){
            if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
                bowlerCandidates =excludeByContact(challengedUsers,oldBowler);
            }else {
                bowlerCandidates =excludeByContact(challengerUsers,oldBowler);
            }
        }else if(currentInning==2){
            if(!firstBattingTeam.equalsIgnoreCase("challengedBy")){
                bowlerCandidates =excludeByContact(challengedUsers,oldBowler);
            }else {
                bowlerCandidates =excludeByContact(challengerUsers,oldBowler);
            }
        }
        spinner2.setAdapter(new UserSpinnerAdapter(getApplicationContext(), bowlerCandidates));
        dropImgBowler1.setOnClickListener(v ->{
            spinner2.performClick();
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0){

            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int pos, long id){
                // Reads by the spinner's selected position from bowlerCandidates, the list the
                // adapter shows.
                bowlerId= bowlerCandidates.get(spinner2.getSelectedItemPosition()).getContactNo();
                bowlerName= bowlerCandidates.get(spinner2.getSelectedItemPosition()).getName();
            }
        });

        okButton.setOnClickListener(v ->{
            // With no bowlers list nothing is added, but the score is still saved.
            if(bowlers!=null){
                boolean found=false;
                for(int ii=0;ii<bowlers.size();ii++){
                    Bowler _bowler=bowlers.get(ii);
                    // An existing bowler keeps his figures; only an unknown id gets a new entry.
                    if(_bowler.getBowlerId().equalsIgnoreCase(bowlerId)){
                        found=true;
                        break;
                    }
                }
                if(found==false){
                    Bowler _bowler = new Bowler();
                    _bowler.setBowlerId(bowlerId);
                    _bowler.setBowlerName(bowlerName);
                    bowlers.add(_bowler);
                }
                if(overs==null){
                    overs = new ArrayList<>();
                }
                if(currentInning==1) {
                    Over over = new Over();
                    over.setBowlerID(bowlerId);
                    // The new over takes the current over number, which was already advanced when
                    // the previous over closed.
                    over.setOverNo(firstInningScoreCard.getCurrentOver());
                    overs.add(over);
                    firstInningScoreCard.setBowlers(bowlers);
                    firstInningScoreCard.setOvers(overs);
                    firstInningScoreCard.setCurrentOver(firstInningScoreCard.getCurrentOver());
                    d107ScoreCard.setFirstInningScoreCard(firstInningScoreCard);
                } else if(currentInning==2) {
                    Over over = new Over();
                    over.setBowlerID(bowlerId);
                    over.setOverNo(secondInningScoreCard.getCurrentOver());
                    overs.add(over);
                    secondInningScoreCard.setBowlers(bowlers);
                    secondInningScoreCard.setOvers(overs);
                    secondInningScoreCard.setCurrentOver(secondInningScoreCard.getCurrentOver());
                    d107ScoreCard.setSecondInningScoreCard(secondInningScoreCard);
                }
                challengeScore.setD107CricketScoreCard(d107ScoreCard);
            }
            bowlerDialog.dismiss();

            SportsApiCalls.submitChallengeScore(challengeScore, new GullyCricketInningsCallback(this));
        });
        cancelButton.setOnClickListener(v->{
            bowlerDialog.dismiss();
            finish();
        });
        bowlerDialog.show();
    }

    /**
     * Undo is offered only when the innings card exists and play has moved past over 1, ball 0;
     * inning 0 never allows it. A wide or no-ball does not change those counters, so if it is the
     * only delivery so far, undo is not offered.
     */
    @OnClick(R.id.actionUndo)
    public void actionUndoClicked(View view){
        boolean _undoOption=true;
        if(currentInning==1){
            if(firstInningScoreCard==null){
                _undoOption=false;
            }else if(firstInningScoreCard.getCurrentOver()==1 && firstInningScoreCard.getBallNo()==0){
                _undoOption=false;
            }
        }else if(currentInning==2){
            if(secondInningScoreCard==null){
                _undoOption=false;
            }else if(secondInningScoreCard.getCurrentOver()==1 && secondInningScoreCard.getBallNo()==0){
                _undoOption=false;
            }
        }else{
            _undoOption=false;
        }
        if(_undoOption==true) {
            showUndoDialog();
        }
    }

    /**
     * Swaps strike by hand through swapStrikers, which saves and reloads.
     */
    @OnClick(R.id.swipeBatsman)
    public void swipeBatsmanClicked(View view) {
        swapStrikers();
    }

    @OnClick(R.id.run0)
    public void run0Clicked(View view){
        scoreRuns(0);
    }

    @OnClick(R.id.run1)
    public void run1Clicked(View view){
        scoreRuns(1);
    }

    @OnClick(R.id.run2)
    public void run2Clicked(View view){
        scoreRuns(2);
    }

    @OnClick(R.id.run3)
    public void run3Clicked(View view){
        scoreRuns(3);
    }

    @OnClick(R.id.run4)
    public void run4Clicked(View view){
        scoreRuns(4);
    }

    @OnClick(R.id.run5)
    public void run5Clicked(View view){
        scoreRuns(5);
    }

    @OnClick(R.id.run6)
    public void run6Clicked(View view){
        scoreRuns(6);
    }

    /**
     * Toggles the scorecard drawer from the right edge.
     */
    @OnClick(R.id.runCustom)
    public void runCustomClicked(View view){
        if(_drawer.isDrawerOpen(Gravity.END)) {
            _drawer.closeDrawer(Gravity.END);
        } else {
            _drawer.openDrawer(Gravity.END);
        }
    }

    /**
     * Toggles broadcasting in the parent, passes it the challenge, then turns streaming on when
     * not paused.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View v) {
        super.toggle(v);
        super.challenge = challenge;
        setStreaming(!paused);
    }

    /**
     * Keeps the extra checkboxes consistent. Wide excludes all other extras; no-ball excludes only
     * wide, so it can combine with byes or leg byes; byes and leg byes exclude each other and
     * wide. The wicket box combines with any of them, and each setChecked(false) re-enters this
     * handler for that box and clears its flag too.
     */
    @OnCheckedChanged({R.id.checkboxByes, R.id.checkboxLB, R.id.checkboxNoBall, R.id.checkboxWicket, R.id.checkboxWide})
    public void ExtraRunTypeAndWicket(CompoundButton chkBox,boolean isChecked){
        switch (chkBox.getId()){
            case R.id.checkboxWicket:
                wicketSelected =isChecked;
                break;
            case R.id.checkboxWide:
                if(isChecked==true){
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    wideSelected =true;
                    noBallSelected=false;
                    byeSelected=false;
                    legByeSelected=false;
                }else{
                    wideSelected=false;
                }
                break;
            case R.id.checkboxNoBall:
                if(isChecked==true) {
                    _checkboxWide.setChecked(false);
                    noBallSelected=true;
                    wideSelected=false;
                }else{
                    noBallSelected=false;
                }
                break;
            case R.id.checkboxLB:
                if(isChecked==true) {
                    _checkboxWide.setChecked(false);
                    _checkboxByes.setChecked(false);
                    legByeSelected = true;
                    wideSelected=false;
                    byeSelected=false;
                }else{
                    legByeSelected=false;
                }
                break;
            case R.id.checkboxByes:
                if(isChecked==true) {
                    _checkboxWide.setChecked(false);
                    _checkboxLB.setChecked(false);
                    byeSelected=true;
                    wideSelected=false;
                    legByeSelected=false;
                }else{
                    byeSelected=false;
                }
                break;
        }
    }

    /**
     * Spinner adapter showing user names. getItem returns null and ids are 0, so callers read
     * selections by position from their own lists. Each row is inflated fresh without reuse, and
     * BaseAdapter's drop-down view uses the same getView.
     */
    public class UserSpinnerAdapter extends BaseAdapter {

        public ArrayList<User> users;
        public LayoutInflater inflater;

        public UserSpinnerAdapter(Context context, ArrayList<User> users) {
            this.users=users;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.spinner_item_for_cricket, null);
            TextView tv = (TextView) convertView.findViewById(R.id.text1);
            UiHelper.showUserName(users.get(position),tv);
            return convertView;
        }
    }

    /**
     * Drawer batting card: name, runs, balls, fours and sixes, with the dismissal text in
     * brackets, or "(not out)" when UiHelper reports no fall of wicket.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Batsman> batsmen;
        public BatsmanAdapter(List<Batsman> _batsmen, Context context){
            batsmen = _batsmen;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewWithAttach(parent,R.layout.cricket_batsman_layout,parent,false);
            BatsmanViewHolder batsmanViewHolder = new BatsmanViewHolder(v);
            return batsmanViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Batsman _batsman = batsmen.get(position);
            BatsmanViewHolder _holder = (BatsmanViewHolder) holder;
            UiHelper.showBatsmanName(_batsman,_holder.name);
            UiHelper.showBatsmanRuns(_batsman,_holder.runs);
            UiHelper.showBatsmanBalls(_batsman,_holder.balls);
            UiHelper.showBatsmanBoundaries(_batsman,_holder.fours);
            String _fallOfWicket = UiHelper.showBatsmanSixesAndFallOfWicket(_batsman,_holder.sixes);
            if(_fallOfWicket!=null){
                UiHelper.showBatsmanFallOfWicket(_batsman,UiHelper.newBuilderWithString("("),")",_holder.outDetail);
            }else {
                _holder.outDetail.setText("(not out)");
            }
            _holder.outDetail.setVisibility(View.VISIBLE);

        }

        @Override
        public int getItemCount() {
            return batsmen.size();
        }

        public class BatsmanViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView runs;
            public TextView balls;
            public TextView fours;
            public TextView sixes;
            public TextView outDetail;

            public BatsmanViewHolder(View itemView) {
                super(itemView);
                name=itemView.findViewById(R.id.batsmanName);
                runs=itemView.findViewById(R.id.batsmanRuns);
                balls=itemView.findViewById(R.id.batsmanBalls);
                fours=itemView.findViewById(R.id.batsmanFours);
                sixes=itemView.findViewById(R.id.batsmanSixes);
                outDetail=itemView.findViewById(R.id.outDetail);

            }
        }
    }

    /**
     * Drawer bowling card reusing the batsman row layout: the runs column shows overs.balls, the
     * balls column a fixed maiden 0, the fours column runs and the sixes column wickets.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Bowler> bowlers;
        public BowlerAdapter(List<Bowler> _bowlers, Context context){
            bowlers = _bowlers;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewWithAttach(parent,R.layout.cricket_batsman_layout,parent,false);
            BowlerViewHolder bowlerViewHolder = new BowlerViewHolder(v);
            return bowlerViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Bowler _bowler = bowlers.get(position);
            BowlerViewHolder _holder = (BowlerViewHolder) holder;
            UiHelper.showBowlerName(_bowler,_holder.name);
            UiHelper.showBowlerOversAndBalls(_bowler,new StringBuilder(),".",_holder.overs);
            _holder.maiden.setText("0");
            UiHelper.showBowlerRuns(_bowler,_holder.runs);
            UiHelper.showBowlerWickets(_bowler,_holder.wickets);
        }

        @Override
        public int getItemCount() {
            return bowlers.size();
        }

        /**
         * Bowler fields are mapped onto the batsman row's view ids in that column order.
         */
        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView overs;
            public TextView maiden;

            public TextView runs;
            public TextView wickets;
            public BowlerViewHolder(View itemView) {
                super(itemView);
                name=itemView.findViewById(R.id.batsmanName);
                overs=itemView.findViewById(R.id.batsmanRuns);
                maiden=itemView.findViewById(R.id.batsmanBalls);
                runs=itemView.findViewById(R.id.batsmanFours);
                wickets=itemView.findViewById(R.id.batsmanSixes);

            }
        }
    }

}
