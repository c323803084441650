/*
 * Lets an organizer enter a points total for each entry of one pool or knockout round, save each
 * entry as it is entered, and submit the round's result. onCreate decodes the tournament, users,
 * teams and organized matches from JSON intent extras. It picks the pool that matchType and poolNo
 * select into currentPool and lists that pool's matches in PointsAdapter. Each accepted value goes
 * through updateMatchPoints, which stores it on the match and sends organizedMatches to the
 * server. The end-event handler in the binding class ranks the entries and opens showWinnerDialog;
 * its submit calls submitResult, which for a final also records the winner chosen by selectedIndex
 * on the tournament.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d103.D103ScoreCard;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.callbacks4.DialogDismissListener;
import scoring.update.callbacks.RequiredPointsWatcher;
import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses members of BroadcastActivity directly: context, dialogHelper, idle, toggle, the tournaments
 * and pool fields, and startOrStopBroadcast.
 */
public class DUpdateTT4D103ScoreActivity extends BroadcastActivity {

    @BindView(R.id.d103RecycleView)
    public RecyclerView _d103RecycleView;
    /**
     * Entries of currentPool once onCreate finds it; the end-event handler reads this field to
     * validate and rank scores.
     */
    public List<Matches> matchList;
    public OrganizedMatches organizedMatches;
    public Tournaments tournament;
    /**
     * Stays 0 when the extra is absent, which matches none of the branches in onCreate, so
     * currentPool stays null and no list is shown.
     */
    public int matchType = 0;
    /**
     * Compared against Pool.getPoolNo to pick a pool inside the pool, quarter-final and semi-final
     * lists; ignored for the final.
     */
    public int poolNo = 0;
    /**
     * Handed to the broadcast base class in startBroadcast and marked ended by submitResult before
     * anything is sent.
     */
    public Pool currentPool;
    
    @BindView(R.id.endEvent)
    public Button _endEvent;
    /**
     * Position, within the tied-winner list, of the row ticked in WinnerAdapter; the binding
     * resets it to 0 before each final dialog, and submitResult reads it to pick the winner.
     */
    public int selectedIndex = 0;
    /**
     * Searched by contact number when the tournament mode is "buddy"; teams is searched by team id
     * otherwise.
     */
    public List<User> users;
    public List<Team> teams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt4_d103_score);
        ButterKnife.bind(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        _d103RecycleView.setLayoutManager(layoutManager);
        // Whatever list this returns is cleared below and, when a pool is found, replaced by that
        // pool's own list.
        matchList = (List<Matches>)UiHelper.setRecyclerFixedSize(_d103RecycleView, true);
        if(getIntent() != null) {
            Bundle extra = getIntent().getExtras();
            if(extra != null) {
                Gson gson = new Gson();
                // Gson returns null for a null string, so a missing extra leaves the matching
                // field null; a null organizedMatches skips all pool loading.
                tournament = gson.fromJson(extra.getString("tournament"), Tournaments.class);
                users = (List<User>)gson.fromJson(extra.getString("users"), new TypeToken<List<User>>(){}.getType());
                teams = (List<Team>)gson.fromJson(extra.getString("teams"), new TypeToken<List<Team>>(){}.getType());
                organizedMatches = gson.fromJson(extra.getString("tt4Matches"), OrganizedMatches.class);
                // Bundle.getInt gives 0 for a missing key, which matches none of the match-type
                // branches.
                matchType = extra.getInt("matchType");
                String poolId = extra.getString("poolId");
                poolNo = extra.getInt("poolNo");
                matchList.clear();
                if(organizedMatches != null) {
                    ArrayList<String> playerIds = new ArrayList<>();
                    // match type: -2 pools, 1 quarter-finals, 2 semi-finals, -3 final
                    if(matchType == -2) {
                        List<Pool> tt4Matches = organizedMatches.getTt4Matches();
                        if(tt4Matches != null) {
                            // currentPool is assigned before the test, so the loop stops on the
                            // matching pool; with no match it leaves the last pool. For example,
                            // pools 1, 2 and 3 with poolNo 4 give pool 3.
                            for(int i=0; i<tt4Matches.size(); i++)
                            {
                                currentPool = tt4Matches.get(i);
                                if(poolNo == currentPool.getPoolNo())
                                    break;
                            }
                        }
                    } else if(matchType == 1) {
                        List<Pool> quarterFinalList = organizedMatches.getQuarterFinalList();
                        if(quarterFinalList != null) {
                            for(int i=0; i<quarterFinalList.size(); i++)
                            {
                                currentPool = quarterFinalList.get(i);
                                if(poolNo == currentPool.getPoolNo())
                                    break;
                            }
                        }
                    } else if(matchType == 2) {
                        List<Pool> semiFinalList = organizedMatches.getSemiFinalList();
                        if(semiFinalList != null) {
                            for(int i=0; i<semiFinalList.size(); i++)
                            {
                                currentPool = semiFinalList.get(i);
                                if(poolNo == currentPool.getPoolNo())
                                    break;
                            }
                        }                            
                    } else if(matchType == -3) {
                        // The final is a single pool, so poolNo plays no part here.
                        currentPool = organizedMatches.getFinals();
                    }
                    if(currentPool != null) {
                        // From here the adapter, the score updates and the end-event check all
                        // work on this one list object.
                        matchList = currentPool.getMatchesList();
                        if(matchList != null && !matchList.isEmpty()) {
                            for(Matches match : matchList) {
                                playerIds.add(match.getPlayerId());
                            }
                        }
                        // The list is shown only when a pool was found; otherwise the recycler
                        // view keeps its layout visibility.
                        _d103RecycleView.setVisibility(View.VISIBLE);
                        PointsAdapter pointsAdapter = new PointsAdapter(matchList);
                        pointsAdapter.notifyDataSetChanged();
                        _d103RecycleView.setNestedScrollingEnabled(false);
                        _d103RecycleView.setAdapter(pointsAdapter);
                    }
                }
            }
        }
    }

    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        // toggle runs first, then the base class gets the tournament and pool it needs. Passing
        // the negation of idle starts a broadcast when idle and stops one otherwise.
        super.toggle(view);
        super.tournaments = tournament;
        super.pool = currentPool;
        super.startOrStopBroadcast(!super.idle);
    }

    /**
     * Sorts in descending order of points. For example, 30 against 12 returns -1, so 30 comes
     * first. Both arguments need a score card, because getPoints is read with no null check.
     */
    public static int comparePoints(Matches a, Matches b) {
        if(a.getD103ScoreCard().getPoints() > b.getD103ScoreCard().getPoints())
        {
            return -1;
        }
        else if(a.getD103ScoreCard().getPoints() < b.getD103ScoreCard().getPoints())
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    private void showSubmitError() {
        // Closes the loading dialog opened by submitResult before the error shows, so the user can
        // try again.
        dialogHelper.dismiss();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("Could not submit result. Please try again.");
        builder.positiveText("Ok");
        builder.show();
    }

    public void showScoreWarning() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("Please provide scores of players.");
        builder.positiveText("Ok");
        builder.show();
    }

    /**
     * With isFinal false the list is the full ranking and the dialog is a preview; with isFinal
     * true it holds only the chosen winner. The dialog can be closed only with edit, which returns
     * to score entry, or submit, which passes the same list and flag to submitResult.
     */
    public final void showWinnerDialog(final List<Matches> winner, boolean isFinal) {
        String title = "Preview Score";
        if(isFinal)
            title = "Tournament Winner";
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog_tt4, true);
        MaterialDialog dialog = builder.build();
        View customView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = customView.findViewById(R.id.winnerRecyclerView);
        Button edit = customView.findViewById(R.id.edit);
        Button submit = customView.findViewById(R.id.submit);
        ((TextView) customView.findViewById(R.id.header)).setText(title);
        winnerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        winnerRecyclerView.setHasFixedSize(true);
        PreviewAdapter previewAdapter = new PreviewAdapter(winner);
        winnerRecyclerView.setAdapter(previewAdapter);
        edit.setOnClickListener(view -> dialog.dismiss());
        submit.setOnClickListener(view -> {
            dialog.dismiss();
            submitResult(isFinal, winner);
        });
        dialog.show();
    }

    /**
     * Marks the pool ended and shows a blocking loading dialog, stops any broadcast, then saves
     * organizedMatches. A final saves the tournament with its winner only after that first save
     * succeeds. Each failure closes the loading dialog and leaves the screen open; only full
     * success finishes the activity.
     */
    public final void submitResult(boolean isFinal, List<Matches> matches) {
        currentPool.setEnded(true);
        dialogHelper.showLoadingDialog("Submitting result...", false);
        if(organizedMatches != null) {
            super.startOrStopBroadcast(false);
            if (isFinal) {
                if (matches != null) {
                    // selectedIndex indexes the tie list shown in the winner picker; with a single
                    // winner it is 0.
                    final Matches winner = matches.get(selectedIndex);
                    sendGroupMatches(tournament.getTournamentId(), 
                                organizedMatches, new ResponseListener() {    
                                @Override
                                public void onSuccess(JsonObject response) {
                                    // A reply counts as success only when statusDetails exists
                                    // with code 200 and the text "success"; anything else falls
                                    // through to showSubmitError.
                                    if(response.has("statusDetails")) {
                                        JsonObject statusDetails = response.getAsJsonObject("statusDetails");
                                        int statusCode = statusDetails.get("code").getAsInt();
                                        String statusText = statusDetails.get("value").getAsString();
                                        // Success needs both code 200 and the text "success"; any
                                        // other reply closes the loading dialog with an error and
                                        // keeps the screen in place.
                                        if (statusCode == 200 && statusText.equalsIgnoreCase("success")) {
                                            tournament.setTournamentWinnerId(winner.getPlayerId());
                                            String tournamentId = tournament.getTournamentId();
                                            String winnerId = winner.getPlayerId();
                                            // Runs only after the pool save has succeeded, so a
                                            // failure here leaves the pool saved but the winner id
                                            // not saved.
                                            sendTournament(tournament, new ResponseListener() {
                                                    @Override
                                                    public void onSuccess(JsonObject response) {
                                                        dialogHelper.dismiss();
                                                        // The screen closes only after both saves succeed.
                                                        finish();
                                                    }
                                                    @Override
                                                    public void onFailure(Throwable throwable) {
                                                        dialogHelper.dismiss();
                                                    }
                                                });
                                            return;
                                        }
                                    }
                                    showSubmitError();
                                }
                                @Override
                                public void onFailure(Throwable throwable) {
                                    dialogHelper.dismiss();
                                }
                });
                }
            } else {
                // Rounds other than the final need just the one save; the same success test
                // applies before the screen closes.
                sendGroupMatches(tournament.getTournamentId(), 
                        organizedMatches, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if(response.has("statusDetails")) {
                                JsonObject statusDetails = response.getAsJsonObject("statusDetails");
                                int statusCode = statusDetails.get("code").getAsInt();
                                String statusText = statusDetails.get("value").getAsString();
                                if (statusCode == 200 && statusText.equalsIgnoreCase("success")) {
                                    dialogHelper.dismiss();
                                    finish();
                                    return;
                                }
                            }
                            showSubmitError();
                        }
                        @Override
                        public void onFailure(Throwable e) {
                            dialogHelper.dismiss();
                        }
                });
            }
        }
    }

    /**
     * Lists the entries tied on the top score of a final so the organizer can pick one. The pick
     * is kept in the activity's selectedIndex rather than in the adapter, so submitResult can read
     * it.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {

        public List<Matches> matches;

        public class WinnerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public ImageView number;
            public TextView playerScore;
            public SmoothCheckBox checkBox;
            public RelativeLayout layout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                number = itemView.findViewById(R.id.number);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                checkBox = itemView.findViewById(R.id.smoothCheckbox);
                layout = itemView.findViewById(R.id.layout_winner);
            }
        }

        public WinnerAdapter(List<Matches> matches) {
            this.matches = matches;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            // The row number in the badge is position + 1, so the first tied entry shows 1.
            Matches match = matches.get(position);
            setPlayerName(winnerViewHolder.playerName, match.getPlayerId());
            winnerViewHolder.number.setImageDrawable(TextDrawable.builder()
                .buildRound(String.valueOf(position + 1), Color.GRAY));
            D103ScoreCard d103ScoreCard = match.getD103ScoreCard();
            // A row whose match has no score card keeps the layout's default score text.
            if(d103ScoreCard != null) {
                String score = "Score - " + d103ScoreCard.getPoints();
                winnerViewHolder.playerScore.setText(score);
            }
            // Only the row at selectedIndex shows a ticked checkbox; every other row hides it, so
            // one choice is visible at a time.
            if(selectedIndex == position) {
                winnerViewHolder.checkBox.setChecked(true, true);
                winnerViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                winnerViewHolder.checkBox.setChecked(false, true);
                winnerViewHolder.checkBox.setVisibility(View.GONE);
            }
                            
            winnerViewHolder.layout.setOnClickListener(v -> {
                // Uses the position captured when the row was bound.
                selectedIndex = position;
                winnerViewHolder.checkBox.setChecked(true);
                winnerViewHolder.checkBox.setVisibility(View.VISIBLE);                                 
                // Rebinds every row, which hides the checkbox on the previously chosen row.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }
    }

    /**
     * Called by the selection dialog in the binding class; the chosen entry is taken from
     * selectedIndex inside submitResult, not from this list's order.
     */
    public void onWinnerConfirmed(MaterialDialog dialog, List<Matches> winner, View view) {
        dialog.dismiss();
        submitResult(true, winner);
    }

    /**
     * Read-only ranking shown in showWinnerDialog. The list arrives sorted by comparePoints, so
     * badge 1 is the highest score.
     */
    public class PreviewAdapter extends RecyclerView.Adapter {

        public List<Matches> matches;

        public class PreviewViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public TextView playerScore;
            public ImageView number;

            public PreviewViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                number = itemView.findViewById(R.id.number);
            }
        }

        public PreviewAdapter(List<Matches> matches) {
            this.matches = matches;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d101_tt4, null);
            return new PreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            Matches match = matches.get(position);
            previewViewHolder.number.setImageDrawable(TextDrawable.builder()
                    .buildRound(String.valueOf(position + 1), Color.GRAY));
            setPlayerName(previewViewHolder.playerName, match.getPlayerId());
            D103ScoreCard d103ScoreCard = match.getD103ScoreCard();
            // Entries without a score card keep the layout's default score text.
            if(d103ScoreCard != null) {
                String score = "Score - " + d103ScoreCard.getPoints();
                previewViewHolder.playerScore.setText(score);
            }
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }
    }

    /**
     * Lists every entry of currentPool with its current points. Points can only be changed through
     * showPointsDialog.
     */
    public class PointsAdapter extends RecyclerView.Adapter {

        public List<Matches> matches;

        public class PointsViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout layout;
            public EditText pointsInput;
            public TextView nameText;
            public TextView userIdText;

            public PointsViewHolder(View itemView) {
                super(itemView);
                layout = itemView.findViewById(R.id.relativeLayout);
                pointsInput = itemView.findViewById(R.id.points);
                nameText = itemView.findViewById(R.id.name);
                userIdText = itemView.findViewById(R.id.userId);
            }
        }

        public PointsAdapter(List<Matches> matches) {
            this.matches = matches;
        }

        @Override
        public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_d103_data_adapter_view, null);
            return new PointsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final PointsViewHolder pointsViewHolder = (PointsViewHolder) holder;
            final Matches match = matches.get(position);
            D103ScoreCard d103ScoreCard = match.getD103ScoreCard();
            // Removing the key listener stops typing in the row field, so a value only gets in
            // through the dialog and its validation.
            pointsViewHolder.pointsInput.setKeyListener(null);
            // Recycled rows are reset to blank when the match has no score card, so an old value
            // never shows against a new entry.
            if(d103ScoreCard != null)
                pointsViewHolder.pointsInput.setText(String.valueOf(d103ScoreCard.getPoints()));
            else
                pointsViewHolder.pointsInput.setText("");
            // The lambda captures this row's holder and match, so the dialog writes back to the
            // row that was tapped.
            pointsViewHolder.pointsInput.setOnClickListener(view -> showPointsDialog(pointsViewHolder, match, view));
            setPlayerName(pointsViewHolder.nameText, match.getPlayerId());
        }

        /**
         * Opens a dialog that must be closed with Cancel or Ok. Ok accepts the value only if it is
         * non-empty and parses as a double; it then copies the exact typed text into the row,
         * stores the number on the match and closes. An empty field shows "Please enter points.";
         * "abc" fails to parse and shows "Please enter valid points."; "12.5" is accepted.
         */
        public void showPointsDialog(final PointsViewHolder pointsViewHolder, final Matches match, final View view) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT4D103ScoreActivity.this);
            builder.customView(R.layout.d103_edittext, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = builder.build();
            View customView = dialog.getCustomView();
            final EditText pointsText = customView.findViewById(R.id.point);
            final TextView errorText = customView.findViewById(R.id.pointError);
            Button cancel = customView.findViewById(R.id.Cancel);
            Button ok = customView.findViewById(R.id.Ok);
            ((TextView) customView.findViewById(R.id.header)).setText("Enter Point");
            pointsText.addTextChangedListener(new RequiredPointsWatcher(this, errorText));
            cancel.setOnClickListener(new DialogDismissListener(dialog));
            ok.setOnClickListener(view1 -> {
                String text = "Please enter points.";
                if(pointsText != null && !pointsText.getText().toString().isEmpty()) {
                    text = "Please enter valid points.";
                    try {
                        Double point = Double.parseDouble(pointsText.getText().toString());
                        pointsViewHolder.pointsInput.setText(pointsText.getText().toString());
                        // Runs before the dialog closes, so the score card exists by the time the
                        // end-event check can run again.
                        updateMatchPoints(match, point);
                        dialog.dismiss();
                        return;
                    } catch (Exception e) {
                    }
                }
                errorText.setText(text);
                errorText.setVisibility(View.VISIBLE);
            });
            // Forces the soft keyboard open whenever the points field gains focus inside the
            // dialog.
            pointsText.setOnFocusChangeListener((view1, b) -> {
                if(b)
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            });
            dialog.show();
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return matches == null ? 0 : matches.size();
        }
    }

    /**
     * Creates the score card when there is none, which is what the end-event check looks for, sets
     * the points, and sends organizedMatches. The listener does nothing on either outcome, so this
     * save shows no progress or error.
     */
    public void updateMatchPoints(Matches match, double point) {
        D103ScoreCard d103ScoreCard = match.getD103ScoreCard();
        if(d103ScoreCard == null)
            d103ScoreCard = new D103ScoreCard();
        d103ScoreCard.setPoints(point);
        match.setD103ScoreCard(d103ScoreCard);
        sendGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * In buddy mode playerId is matched against each user's contact number; in any other mode,
     * against each team's id. The first match supplies the name. With no match the text view is
     * left as it is. The tournament and its mode must be non-null, since the mode is read without
     * a check.
     */
    public void setPlayerName(TextView nameText, String playerId) {
        if(tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            User playerUser = null;
            if(users != null && !users.isEmpty()) {
                for(User user : users)
                {
                    if(user.getContactNo().equals(playerId)) {
                        playerUser = user;
                        break;
                    }
                }
            }
            if(playerUser != null)
                UiHelper.showTrimmedText(playerUser.getName(), UiHelper.newBuilderWithString(" "), " ", nameText);
            else
                return;
        } else {
            Team playerTeam = null;
            if(teams != null && !teams.isEmpty()) {
                for(Team team : teams)
                {
                    if(team.getTeamId().equals(playerId)) {
                        playerTeam = team;
                        break;
                    }
                }
            }
            if(playerTeam != null)
                UiHelper.showTrimmedText(playerTeam.getTeamName(), UiHelper.newBuilderWithString(" "), " ", nameText);
            else
                return;
        }
    }

    /**
     * The view argument is unused; the signature fits the click lambda that the binding class
     * builds around it.
     */
    public static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Saves the pool matches (demo-tournaments/update-organize-tt4); the real screen saves them to
     * tournaments/update-organize-tt4.
     */
    public void sendGroupMatches(String tournamentId, OrganizedMatches matches, ResponseListener listener) {
        SportsApiCalls.createGroupMatches(tournamentId, matches, listener);
    }

    /**
     * Saves the tournament (demo-tournaments/update-tournament); the real screen saves it to
     * tournaments/update-tournament.
     */
    public void sendTournament(Tournaments tournament, ResponseListener listener) {
        // The listener gets the server reply; submitResult finishes the screen only when this call
        // succeeds.
        SportsApiCalls.fetchTournamentList(tournament, listener);
    }
}
