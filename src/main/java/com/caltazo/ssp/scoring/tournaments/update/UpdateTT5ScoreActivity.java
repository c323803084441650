/*
 * Lets an organiser schedule a marathon-style tournament, record each participant's finishing time
 * or disqualification, and pick and submit a winner, while broadcasting through the inherited
 * BroadcastActivity. onCreate reads the tournament id and starts loading it. The date-time dialog
 * saves the schedule and creates one blank MarathonScoreCard per accepted participant. The edit
 * adapter opens a time picker per card, and onTimePicked or onDisqualifyPicked feed updateScore,
 * which stores, re-sorts and uploads the shared scoreCards list. SelectWinnerAdapter sets
 * selectedIndex, and submitResult uses that index to declare the winner and save the tournament as
 * completed.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.scores.tt5.MarathonScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.Tt5LoadCallback;
import app.scoring.callbacks4.Tt5RefreshCallback;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.tournament.MatchController;
import app.ui.util.UiHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Shares scoreCards, scoreCard, tournamentScore and selectedIndex across its inner adapters and
 * dialogs. Every score change goes through updateScore, so the list order and the uploaded payload
 * stay in step.
 */
public class UpdateTT5ScoreActivity extends BroadcastActivity {

    @BindView(R.id.endTournament)
    public Button _endEvent;
    @BindView(R.id.tt5RecycleView)
    public RecyclerView _tt5RecycleView;
    @BindView(R.id.search)
    public EditText _search;
    @BindView(R.id.clearSearch)
    public ImageView _clearSearch;
    @BindView(R.id.layout_search)
    public LinearLayout _layoutSearch;

    public Tournaments tournament;
    public RecyclerView.Adapter scoreAdapter;
    /**
     * One card per participant, kept unique by user id and sorted by updateScore. The same list
     * object is placed in scoreCard on each submission.
     */
    public List<MarathonScoreCard> scoreCards;
    public List<User> users;
    public List<Team> teams;
    /**
     * Payload for every score upload. onCreate gives it the tournament id as both its tournament
     * id and match id.
     */
    public TournamentScore tournamentScore;
    public String tournamentId;

    /**
     * Score card for the whole event, holding date, time, match id and the per-participant cards.
     * It is created lazily in the date picker if still null.
     */
    public TT5ScoreCard scoreCard;
    public MatchController matchController;
    /**
     * Index into the winner list, not a user id. It starts at 0, so the first card in sorted order
     * is preselected unless the user taps another row.
     */
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt5_score);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);

        scoreCards = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();

        _tt5RecycleView.setHasFixedSize(true);
        // Shows cards two per row.
        _tt5RecycleView.setLayoutManager(new GridLayoutManager(context, 2));
        _tt5RecycleView.addItemDecoration(new SpacingItemDecoration(12));

        // Without a tournamentId extra nothing is fetched, and the lists stay empty.
        if(getIntent() != null && getIntent().getStringExtra("tournamentId") != null){
            tournamentId = getIntent().getStringExtra("tournamentId");
            if (tournamentId != null) {
                tournamentScore.setTournamentId(tournamentId);
                tournamentScore.setMatchId(tournamentId);
                dialogHelper.show("Initializing...", false);
                // Loading continues in Tt5LoadCallback, which receives this activity and the id,
                // so the screen fills only after that request returns.
                SportsApiCalls.fetchTournamentGroups(tournamentId, new Tt5LoadCallback(this, tournamentId));
            }
        }
    }

    /**
     * Hands the current tournament and score card to the broadcasting superclass before streaming
     * starts or stops. The match id falls back to the tournament id when unset, so the broadcast
     * card always carries an id.
     */
    @OnClick(R.id.start_broadcast)
    public void startBroadcast(View v) {
        super.toggle(v);
        super.tournament = tournament;
        if (scoreCard.getMatchId() == null) {
            scoreCard.setMatchId(tournament.getTournamentId());
        }
        ttScoreCard = this.scoreCard;
        // Streaming is set to the opposite of the inherited paused flag, after toggle has run on
        // the clicked view.
        setStreaming(!paused);
    }

    /**
     * Linear scan by user id. It keeps the date picker from adding a second card for a participant
     * who already has one.
     */
    private boolean hasCardFor(String userId) {
        for (MarathonScoreCard c : scoreCards) {
            if (c.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Limits the choice to the tournament's start and end dates and opens on the start date.
     * Accepting saves the schedule and seeds blank cards for accepted participants.
     */
    public void showMarathonDateTimePicker() {
        com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment dateTimeDialog = com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.newInstance("Marathon Date Time", "OK", "Cancel");
        dateTimeDialog.startAtCalendarView();
        // This changes only how the dialog shows hours. The saved time is formatted with HH, so
        // 2:30 PM is stored as "14:30".
        dateTimeDialog.set24HoursMode(false);
        Date startDate = AppUtils.parseDate(tournament.getStartDate());
        dateTimeDialog.setMinimumDateTime(startDate);
        Date endDate = AppUtils.parseDate(tournament.getEndDate());
        dateTimeDialog.setMaximumDateTime(endDate);
        Date defaultDate = AppUtils.parseDate(tournament.getStartDate());
        dateTimeDialog.setDefaultDateTime(defaultDate);
        dateTimeDialog.setOnButtonClickListener(new com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                if (scoreCard == null) {
                    scoreCard = new TT5ScoreCard();
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                String dateText = dateFormat.format(date);
                String timeText = timeFormat.format(date);
                scoreCard.setDate(dateText);
                scoreCard.setTime(timeText);
                // The event card's match id is the tournament id, the same value given to
                // tournamentScore in onCreate.
                scoreCard.setMatchId(tournament.getTournamentId());
                // The schedule update and the score submission below are sent one after the other
                // without waiting, and each has its own refresh callback.
                SportsApiCalls.updateMatchSchedule(tournamentId, null, scoreCard.getDate(), scoreCard.getTime(),
                        new Tt5RefreshCallback(UpdateTT5ScoreActivity.this));

                // One blank card (not disqualified, not winner, no points) is added per accepted
                // participant that has none yet in scoreCards, and submitted, so picking a date
                // again adds no second set of cards.
                List<String> accepted = tournament.getAccepted();
                // With no accepted participants, only the schedule is sent and no score submission
                // is made.
                if (accepted != null && !accepted.isEmpty()) {
                    for (String userId : accepted) {
                        if (hasCardFor(userId)) {
                            continue;
                        }
                        MarathonScoreCard card = new MarathonScoreCard();
                        card.setDisqualified(false);
                        card.setUserId(userId);
                        card.setWinner(false);
                        scoreCards.add(card);
                    }
                    scoreCard.setMarathonScoreCard(scoreCards);
                    tournamentScore.setTt5ScoreCard(scoreCard);
                    SportsApiCalls.submitTournamentScore(tournamentScore,
                            new Tt5RefreshCallback(UpdateTT5ScoreActivity.this));
                }
            }

            @Override
            public void onNegativeButtonClick(Date date) {
            }
        });
        dateTimeDialog.show(getSupportFragmentManager(), "dialog_time");
    }

    // Disqualified cards sort last; the rest by ascending time.
    public static int compareScoreCards(MarathonScoreCard first, MarathonScoreCard second) {
        if(first.isDisqualified() && !second.isDisqualified()){
            return 1;
        } else if(!first.isDisqualified() && second.isDisqualified()){
            return -1;
        } else {
            if(first.getPoints() > second.getPoints()){
                return 1;
            } else if(first.getPoints() < second.getPoints()){
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Cards store their participant under getUserId, and that value is matched here against each
     * user's contact number. Returns the first match, or null when the list is empty or nothing
     * matches.
     */
    public User findUserByContactNo(String contactNo){
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Buddy mode resolves the participant as a user by contact number. Any other mode resolves it
     * as a team by team id. If neither is found, it returns without touching the view, so the
     * TextView keeps whatever text it already had.
     */
    public void showParticipantName(TextView playerName, String participant){
        String name = null;
        if (this.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            User insiderUser = findUserByContactNo(participant);
            if (insiderUser == null) return;

            // Names are padded with a space on each side in both branches.
            name = UiHelper.appendUserName(insiderUser, UiHelper.newBuilderWithString(" "), " ");
        } else {
            Team team = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team team1 : teams) {
                    if (team1.getTeamId().equals(participant)) {
                        team = team1;
                        break;
                    }
                }
            }
            if (team == null) return;

            name = UiHelper.newBuilderWithString(" ")
                    .append(AppUtils.capitalizeWords(team.getTeamName()))
                    .append(" ").toString();
        }
        playerName.setText(name);
    }

    /**
     * Editable grid of participant cards. Tapping a score opens the time picker for that card.
     */
    public class ScoreEditAdapter extends RecyclerView.Adapter<ScoreEditAdapter.ScoreEditViewHolder> {

        public List<MarathonScoreCard> cards;

        public ScoreEditAdapter(List<MarathonScoreCard> cards) {
            this.cards = cards;
        }

        @Override
        public long getItemId(int position) {
            // Each item's id is just its position, so ids change whenever the sort in updateScore
            // moves cards.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Giving every position its own view type means a holder built for one row is never
            // rebound to a different row.
            return position;
        }

        @Override
        public ScoreEditViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt5_score_view, null);
            ScoreEditViewHolder pvh = new ScoreEditViewHolder(view);
            return pvh;
        }

        @Override
        public void onBindViewHolder(final ScoreEditViewHolder viewHolder, int i) {
            final MarathonScoreCard card = cards.get(i);
            String text;

            // The card's user id is looked up as a contact number, the same key
            // findUserByContactNo uses elsewhere.
            User insiderUser = findUserByContactNo(card.getUserId());

            // A card whose user id matches no loaded user gets an empty name and no picture.
            if(insiderUser != null){
                text = UiHelper.showUserNameAndPic(insiderUser, viewHolder.nameView);
                // A remote picture is loaded only when a name was produced and the user has a
                // profile picture. Otherwise a default avatar is chosen by gender, with female
                // used for any value other than "Male".
                if(text != null && !TextUtils.isEmpty(insiderUser.getProfilePic())) {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(insiderUser, com.bumptech.glide.Glide.with(getApplicationContext()), R.drawable.male_profile_avator_black_24dp)).into(viewHolder.profileImage);
                }
                else if (insiderUser.getGender().equalsIgnoreCase("Male")) {

                    viewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {

                    viewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            } else {
                viewHolder.nameView.setText("");
                // Cancelling any Glide request first stops an earlier load from later filling this
                // image.
                com.bumptech.glide.Glide.with(getApplicationContext()).clear(viewHolder.profileImage);
                viewHolder.profileImage.setImageDrawable(null);
            }

            if(card.isDisqualified()) {
                viewHolder.scoreView.setText("Disqualified");
                viewHolder.scoreView.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                viewHolder.scoreView.setTextColor(getResources().getColor(R.color.black));
                // Points hold elapsed milliseconds, which formatDuration turns into display text.
                viewHolder.scoreView.setText(String.valueOf(AppUtils.formatDuration(card.getPoints())));
            }

            // The listener captures this card object, so the picker edits the card shown at bind
            // time.
            viewHolder.scoreView.setOnClickListener(v-> showTimePickerDialog(viewHolder, card, v));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        /**
         * Builds a modal time dialog that can't be dismissed by back or an outside tap. It closes
         * only through Cancel, OK or Disqualify, and each button passes the dialog to a handler
         * that dismisses it.
         */
        public void showTimePickerDialog(final ScoreEditViewHolder viewHolder, MarathonScoreCard card, View v) {
            final com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(UpdateTT5ScoreActivity.this);
            builder.customView(R.layout.time_picker_dialog, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            final com.afollestad.materialdialogs.MaterialDialog dialog = builder.build();

            View dialogLayout = dialog.getCustomView();
            final NumberPicker hrPicker = (NumberPicker) dialogLayout.findViewById(R.id.hrPicker);
            final NumberPicker minPicker = (NumberPicker) dialogLayout.findViewById(R.id.minPicker);
            final NumberPicker secPicker = (NumberPicker) dialogLayout.findViewById(R.id.secPicker);
            final NumberPicker msPicker = (NumberPicker) dialogLayout.findViewById(R.id.msPicker);
            Button btnCancel = (Button) dialogLayout.findViewById(R.id.Cancel);
            Button btnOk = (Button) dialogLayout.findViewById(R.id.Ok);
            Button btnDisqualify = (Button) dialogLayout.findViewById(R.id.disqualify);

            TextView headerView = (TextView) dialogLayout.findViewById(R.id.header);
            headerView.setText("Time Picker");

            hrPicker.setMinValue(0);
            // Hours run from 0 to 200, so a time can have three hour digits, such as
            // "150:00:00.000".
            hrPicker.setMaxValue(200);

            // setPickerRange is called with minute, second and millisecond bounds of 0–59, 0–59
            // and 0–999.
            UiHelper.setPickerRange(hrPicker, 0, minPicker, 0,59);
            UiHelper.setPickerRange(minPicker, 0, secPicker, 0,59);
            UiHelper.setPickerRange(secPicker,0, msPicker, 0,999);
            // Milliseconds start at 0 each time the dialog opens.
            msPicker.setValue(0);

            btnCancel.setOnClickListener(view -> dismissOnCancel(dialog,view));
            btnOk.setOnClickListener(view -> onTimePicked(dialog, hrPicker, minPicker, secPicker, msPicker, viewHolder.scoreView, card, view));
            btnDisqualify.setOnClickListener(view -> onDisqualifyPicked(dialog, viewHolder.scoreView, card, view));

            dialog.show();
        }

        public class ScoreEditViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public RelativeLayout layout;
            public CircleImageView profileImage;

            public ScoreEditViewHolder(View itemView) {
                super(itemView);
                nameView =  itemView.findViewById(R.id.name);
                scoreView = itemView.findViewById(R.id.scorePicker);
                layout = itemView.findViewById(R.id.tt5ViewRl);
                profileImage = itemView.findViewById(R.id.profilePic);
            }
        }
    }

    public class ScorePreviewAdapter extends RecyclerView.Adapter<ScorePreviewAdapter.ScorePreviewViewHolder> {

        public List<MarathonScoreCard> cards;

        public ScorePreviewAdapter(List<MarathonScoreCard> cards) {
            this.cards = cards;
        }

        @Override
        public ScorePreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d101_tt4, null);
            ScorePreviewViewHolder pvh = new ScorePreviewViewHolder(view);
            return pvh;
        }

        @Override
        public void onBindViewHolder(final ScorePreviewViewHolder viewHolder, int i) {

            final MarathonScoreCard card = cards.get(i);
            ImageView imageView = viewHolder.numberView;
            imageView.setImageDrawable(com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(String.valueOf(i+1), Color.GRAY));

            showParticipantName(viewHolder.nameView, card.getUserId());

            if(card.isDisqualified()) {
                viewHolder.scoreView.setText("Disqualified");
                viewHolder.scoreView.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                viewHolder.scoreView.setText(UiHelper.newBuilderWithString("Score - ").append(AppUtils.formatDuration(card.getPoints())).toString());
            }
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        public class ScorePreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public ImageView numberView;

            public ScorePreviewViewHolder(View itemView) {
                super(itemView);
                nameView =  itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                numberView = itemView.findViewById(R.id.number);
            }
        }
    }

    public void showScoreRequiredDialog(){
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        builder.content("Please provide scores of players.");
        builder.positiveText("Ok");
        builder.show();
    }

    /**
     * Builds the text H:MM:SS.mmm from the four pickers and passes it to updateScore. Example: 1
     * h, 5 min, 7 s, 42 ms gives "01:05:07.042". The 1 becomes "01", 5 becomes "05:", 7 becomes
     * "07.", and 42, being under 100, gets one zero to make "042".
     */
    public void onTimePicked(com.afollestad.materialdialogs.MaterialDialog dialog, NumberPicker hrPicker, NumberPicker minPicker, NumberPicker secPicker, NumberPicker msPicker, TextView scoreView, MarathonScoreCard card, View view) {
        dialog.dismiss();

        // Clearing focus commits any value still being typed into a picker before getValue is
        // read.
        hrPicker.clearFocus();
        minPicker.clearFocus();
        secPicker.clearFocus();
        msPicker.clearFocus();

        // Restores the normal black, size-14 style in case this row was previously marked
        // disqualified at size 12.
        scoreView.setTextColor(getResources().getColor(R.color.black));
        scoreView.setTextSize(14);

        String scoreText = "";

        if (hrPicker.getValue() < 10) {
            scoreText = UiHelper.joinTwoStrings(scoreText, "0").append(hrPicker.getValue()).append(":").toString();
        } else
            scoreText = UiHelper.newBuilderWithString(scoreText).append(hrPicker.getValue()).append(":").toString();


        if (minPicker.getValue() < 10) {
            scoreText = UiHelper.joinTwoStrings(scoreText, "0").append(minPicker.getValue()).append(":").toString();
        } else
            scoreText = UiHelper.newBuilderWithString(scoreText).append(minPicker.getValue()).append(":").toString();

        if (secPicker.getValue() < 10) {
            scoreText = UiHelper.joinTwoStrings(scoreText, "0").append(secPicker.getValue()).append(".").toString();
        } else
            scoreText = UiHelper.newBuilderWithString(scoreText).append(secPicker.getValue()).append(".").toString();

        // Milliseconds are padded to three digits: 5 becomes "005", 42 becomes "042", and 420 is
        // kept as is.
        if (msPicker.getValue() < 10) {
            scoreText = UiHelper.newBuilderWithString(scoreText).append("00").append(msPicker.getValue()).toString();
        } else if (msPicker.getValue() < 100) {
            scoreText = UiHelper.joinTwoStrings(scoreText, "0").append(msPicker.getValue()).toString();
        } else
            scoreText = new StringBuilder().append(scoreText).append(msPicker.getValue()).toString();

        scoreView.setText(scoreText);

        updateScore(card, scoreText, false);
    }

    public void onDisqualifyPicked(com.afollestad.materialdialogs.MaterialDialog dialog, TextView scoreView, MarathonScoreCard card, View view) {
        dialog.dismiss();

        scoreView.setText("Disqualify");
        scoreView.setTextSize(12);
        scoreView.setTextColor(getResources().getColor(R.color.googleLogoRed));

        // With the disqualified flag set, updateScore ignores this time string and stores 0
        // points. The flag alone pushes the card to the end of the sort.
        updateScore(card, String.valueOf(Long.MAX_VALUE), true);

    }

    /**
     * Closes the confirmation dialog, then submits with the given list. selectedIndex indexes into
     * that list.
     */
    public void onSubmitSelected(com.afollestad.materialdialogs.MaterialDialog dialog, List<MarathonScoreCard> scoreCards, View view) {

        dialog.dismiss();

        submitResult(scoreCards);
    }

    /**
     * Same path as onSubmitSelected: close the dialog, then submit.
     */
    public void onWinnerConfirmed(com.afollestad.materialdialogs.MaterialDialog dialog, List<MarathonScoreCard> scores, View view) {

        dialog.dismiss();

        submitResult(scores);
    }

    /**
     * Stops streaming, then marks the card at selectedIndex as the winner. For tournament "T1" and
     * user "U9", the id passed to declareWinner is "T1-U9". The score upload and the tournament
     * save are sent separately. Only the save's reply decides whether the screen closes.
     */
    public final void submitResult(List<MarathonScoreCard> scores) {
        dialogHelper.show("Submitting result...", false);
        super.setStreaming(false);

        // selectedIndex must be a valid index into scores, or get throws.
        MarathonScoreCard card = scores.get(selectedIndex);
        tournament.setTournamentWinnerId(card.getUserId());
        tournament.setStatus("Completed");

        String invoiceId = tournament.getTournamentId() + "-" + card.getUserId();
        tournament.getCreatedBy();
        matchController.declareWinner(card.getUserId(), invoiceId);

        // The current tournamentScore is sent as it stands. Its reply is not checked.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });

        SportsApiCalls.saveTournament(tournament, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    // Reads statusDetails.code and statusDetails.value from the reply.
                    final int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    final String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    // The screen finishes only on code 200 with "success". Any other reply or a
                    // transport failure only dismisses the progress dialog.
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        dialogHelper.dismiss();
                        finish();
                        return;
                    }
                }
                dialogHelper.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                dialogHelper.dismiss();
            }
        });
    }

    /**
     * Each of these static helpers only dismisses the given dialog; the View argument lets them
     * fit the click-listener lambdas.
     */
    public static void dismissOnCancel(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
        dialog.dismiss();
    }
    public static void dismissOnClose(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
        dialog.dismiss();
    }
    public static void dismissOnDismiss(com.afollestad.materialdialogs.MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Sets the card's points to the parsed time in milliseconds, or to 0 when disqualified. It
     * then replaces any card with the same user id, re-sorts the whole list and uploads it.
     */
    public void updateScore(MarathonScoreCard card, String playTime, boolean disqialified) {
        long timeInMillis = 0;
        if (disqialified) {
            card.setDisqualified(true);
        } else {
            timeInMillis = AppUtils.parseTimeToMillis(playTime);
            card.setDisqualified(false);
        }
        card.setPoints(timeInMillis);

        MarathonScoreCard prevItem = null;
        if (scoreCards != null && !scoreCards.isEmpty()) {
            // Only the first card with this user id is removed, which keeps one card per
            // participant when the list started unique.
            for (MarathonScoreCard card2 : scoreCards) {
                if (card2.getUserId().equals(card.getUserId())) {
                    prevItem = card2;
                    break;
                }
            }
        }
        if(prevItem != null){
            scoreCards.remove(prevItem);
        }

        if(card != null)
            scoreCards.add(card);

        // Same order as compareScoreCards. Example: A at 65000, B at 62000 and C disqualified sort
        // as B, A, C.
        Collections.sort(scoreCards, (s1, s2) -> {
            if(s1.isDisqualified() && !s2.isDisqualified()){
                return 1;
            } else if(!s1.isDisqualified() && s2.isDisqualified()){
                return -1;
            } else {
                if (s1.getPoints() > s2.getPoints()) {
                    return 1;
                } else if (s1.getPoints() < s2.getPoints()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // The sorted list itself is placed into the event card, so the upload carries the new
        // order.
        scoreCard.setMarathonScoreCard(scoreCards);
        tournamentScore.setTt5ScoreCard(scoreCard);

        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    final int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    final String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    // The grid is redrawn only after the server reports 200 with "success". On any
                    // other reply or a failure, the local list has already changed but the grid is
                    // not refreshed.
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        scoreAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Ranked list from which the winner is picked. Only the row at selectedIndex shows its check
     * box.
     */
    public class SelectWinnerAdapter extends RecyclerView.Adapter<SelectWinnerAdapter.SelectWinnerViewHolder> {

        public List<MarathonScoreCard> selectScores;

        public SelectWinnerAdapter(List<MarathonScoreCard> list) {
            selectScores = list;
        }

        @Override
        public SelectWinnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_winner_selection, null);
            SelectWinnerViewHolder pvh = new SelectWinnerViewHolder(view);
            return pvh;
        }

        @Override
        public void onBindViewHolder(final SelectWinnerViewHolder viewHolder, int i) {
            final MarathonScoreCard card = selectScores.get(i);
            ImageView imageView = viewHolder.numberView;
            // The round badge shows the 1-based rank in the list's current order.
            imageView.setImageDrawable(com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(String.valueOf(i+1), Color.GRAY));

            showParticipantName(viewHolder.nameView, card.getUserId());
            if(card.isDisqualified()) {
                viewHolder.scoreView.setText("Disqualified");
                viewHolder.scoreView.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                viewHolder.scoreView.setText(UiHelper.newBuilderWithString("Score - ").append(AppUtils.formatDuration(card.getPoints())).toString());
            }

            if (selectedIndex == i) {
                // Rows that aren't selected are unchecked and hidden, so one mark shows at a time.
                viewHolder.checkBox.setChecked(true, true);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkBox.setChecked(false, true);
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            viewHolder.winnerLayout.setOnClickListener(view -> {
                // The bind-time position is stored, and notifyDataSetChanged rebinds every row so
                // the previous choice is cleared.
                selectedIndex = i;
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });

        }

        @Override
        public int getItemCount() {
            return selectScores.size();
        }

        public class SelectWinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public ImageView numberView;
            public SmoothCheckBox checkBox;
            public TextView scoreView;
            public RelativeLayout winnerLayout;

            public SelectWinnerViewHolder(View itemView) {
                super(itemView);
                numberView = itemView.findViewById(R.id.number);
                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                checkBox = itemView.findViewById(R.id.smoothCheckbox);
                winnerLayout = itemView.findViewById(R.id.layout_winner);
            }
        }
    }
}
