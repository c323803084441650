/*
 * Records marathon-style finishing times for a tournament's participants, keeping one
 * MarathonScoreCard per user in the shared scoreCards list inside the activity-wide scoreCard and
 * tournamentScore. After onCreate starts the schedule load, confirming the date picker adds a
 * blank card for each accepted user and uploads. Each time set or disqualification in a
 * ScoreCardAdapter row replaces that user's card, re-sorts the list and uploads the whole
 * TournamentScore again. WinnerSelectionAdapter writes selectedPosition, which submitResult reads
 * to pick the winner. Most methods require tournament, scoreCard and scoreAdapter to be assigned
 * before they run.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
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
import app.broadcast.player.BroadcastActivity;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.ui.util.UiHelper;
import scoring.update.callbacks.TT5DateTimeSaveCallback;
import scoring.update.callbacks.TT5TournamentLoadCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DUpdateTT5ScoreActivity extends BroadcastActivity {


    /**
     * Index into the ranked list of the chosen winner. WinnerSelectionAdapter writes it and
     * submitResult reads it. It defaults to 0, the first row, which is the fastest card while the
     * list stays sorted.
     */
    public int selectedPosition = 0;
    /**
     * Views injected by Butter Knife.
     **/
    @BindView(R.id._tt5RecycleView)
    public RecyclerView _tt5RecycleView;
    /**
     * Refreshed only after a successful score upload in updateScore, so it must be assigned before
     * any score is set.
     */
    public RecyclerView.Adapter scoreAdapter;
    public List<User> users;
    public TT5ScoreCard scoreCard;
    /**
     * One card per userId. It is created in onCreate, filled by the date picker, and replaced card
     * by card and re-sorted in updateScore.
     */
    public List<MarathonScoreCard> scoreCards;
    public String tournamentId;
    public Tournaments tournament;
    public TournamentScore tournamentScore;
    public List<Team> teams;
    @BindView(R.id._clearSearch)
    public ImageView _clearSearch;
    @BindView(R.id._layoutSearch)
    public LinearLayout _layoutSearch;
    @BindView(R.id._search)
    public EditText _search;
    @BindView(R.id._endEvent)
    public Button _endEvent;

    /**
     * Looks up the display name by contact number in "buddy" mode (case-insensitive) and by team
     * id otherwise. If nothing matches, it returns without touching the view, so the view's text
     * stays as it was. The name is built with a leading and trailing space.
     */
    public void showParticipantName(TextView textView, String participantId) {
        String nameText;
        if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            User p = findUserByContact(participantId);
            if (p == null) return;
            nameText = UiHelper.appendUserName(p, UiHelper.newBuilderWithString(" "), " ").toString();
        } else {
            Team team = null;
            // Linear scan; the first team whose id equals participantId wins, and an empty list
            // leaves team null.
            if (this.teams != null && !this.teams.isEmpty()) {
                for (Team t : this.teams) {
                    if (t.getTeamId().equals(participantId)) {
                        team = t;
                        break;
                    }
                }
            }
            if (team == null) {
                return;
            }
            StringBuilder stringBuilder = UiHelper.newBuilderWithString(" ");
            nameText = stringBuilder.append(AppUtils.capitalizeWords(
                    team.getTeamName())).append(" ").toString();
        }
        textView.setText(nameText);

    }

    /**
     * Returns the first user whose contact number equals the argument, or null for a null or empty
     * list or no match. Callers pass a card's userId, so user ids here are matched against contact
     * numbers.
     */
    public User findUserByContact(String contactNo) {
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
     * Linear scan of scoreCards, which must be non-null; onCreate guarantees this.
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
     * The picker is bounded by the tournament's parsed start and end dates and opens on the start
     * date. Cancel does nothing.
     */
    public void showDateTimePicker() {
        SwitchDateTimeDialogFragment dateTimePickerDialog = SwitchDateTimeDialogFragment.newInstance(
                "Marathon Date Time", "OK", "Cancel");
        dateTimePickerDialog.startAtCalendarView();
        dateTimePickerDialog.set24HoursMode(false);
        Date d = AppUtils.parseDate(tournament.getStartDate());
        dateTimePickerDialog.setMinimumDateTime(d);
        d = AppUtils.parseDate(tournament.getEndDate());
        dateTimePickerDialog.setMaximumDateTime(d);
        d = AppUtils.parseDate(tournament.getStartDate());
        dateTimePickerDialog.setDefaultDateTime(d);

        dateTimePickerDialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onNegativeButtonClick(Date newDate) {

            }

            @Override
            public void onPositiveButtonClick(Date newDate) {
                // A TT5ScoreCard is created on first use, so later confirmations reuse the same
                // object and its card list.
                if (scoreCard == null) {
                    scoreCard = new TT5ScoreCard();
                }
                // The date and time are stored as separate strings. For example, 5 March 2024 at
                // 2:30 pm becomes "05-03-2024" and "14:30". The time uses a 24-hour pattern even
                // though the picker shows 12-hour mode.
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat g = new SimpleDateFormat("HH:mm");
                String sDate = f.format(newDate);
                String sTime = g.format(newDate);
                scoreCard.setDate(sDate);
                scoreCard.setTime(sTime);
                scoreCard.setMatchId(tournament.getTournamentId());
                List<String> accepted = tournament.getAccepted();
                if (accepted != null && !accepted.isEmpty()) {
                    // Adds one blank, non-disqualified card per accepted userId. It skips userIds
                    // that already have a card in scoreCards, so confirming the dialog again adds
                    // no second card for a participant. When there are no accepted users,
                    // nothing is stored or sent.
                    for (String userId : accepted) {
                        if (hasCardFor(userId)) {
                            continue;
                        }
                        MarathonScoreCard scoreCard = new MarathonScoreCard();
                        scoreCard.setDisqualified(false);
                        scoreCard.setUserId(userId);
                        scoreCard.setWinner(false);
                        scoreCards.add(scoreCard);
                    }
                    // Inside the loop, the local variable of the same name shadows the field. From
                    // this line on, scoreCard is the field again.
                    scoreCard.setMarathonScoreCard(scoreCards);
                    tournamentScore.setTt5ScoreCard(scoreCard);
                    SportsApiCalls.updateTournamentScore(tournamentScore, new
                            TT5DateTimeSaveCallback(DUpdateTT5ScoreActivity.this));
                }
            }
        });
        dateTimePickerDialog.show(getSupportFragmentManager(), "dialog_time");
    }

    /**
     * Layout setup must run before ButterKnife.bind, and binding must run before any bound view is
     * used. The lists are created before the network load starts, so callbacks never see them as
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt5_score);
        ButterKnife.bind(this);
        scoreCards = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        _tt5RecycleView.setHasFixedSize(true);
        // Two-column grid with 12 spacing between cells.
        _tt5RecycleView.setLayoutManager(new GridLayoutManager(context, 2));
        _tt5RecycleView.addItemDecoration(new SpacingItemDecoration(12));
        // The load starts only when a "tournamentId" extra is present. Otherwise the screen stays
        // empty with no progress dialog.
        if (getIntent() != null && getIntent().getStringExtra("tournamentId") != null) {
            tournamentId = getIntent().getStringExtra("tournamentId");
            if (tournamentId != null) {
                // The same id serves as both tournament id and match id on the score object.
                tournamentScore.setTournamentId(tournamentId);
                tournamentScore.setMatchId(tournamentId);
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new TT5TournamentLoadCallback
                        (this));
            }
        }
    }

    public void showScoreWarning() {
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(this);
        mBuilder.content("Please provide scores of players.");
        mBuilder.positiveText("Ok");
        mBuilder.show();
    }

    /**
     * All three static helpers only dismiss the given dialog. The View argument lets them be used
     * directly as click handlers.
     */
    public static void onCancelPicker(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDismissClicked(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onCloseClicked(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Replaces any card with the same userId by the given card, sorts the list, and uploads the
     * full TournamentScore. The adapter is refreshed only when the reply carries statusDetails
     * with code 200 and value "success". A failure is ignored, and the local list stays updated
     * anyway.
     */
    public void updateScore(MarathonScoreCard card, String time, boolean disqualified) {
        long points;
        // A disqualified card gets 0 points, and the time text is not parsed. That is why the sort
        // below must test the disqualified flag first.
        if (disqualified) {
            card.setDisqualified(true);
            points = 0L;
        } else {
            points = AppUtils.parseTimeToMillis(time);
            card.setDisqualified(false);
        }
        card.setPoints(points);
        MarathonScoreCard existing = null;
        if (scoreCards != null && !scoreCards.isEmpty()) {
            for (MarathonScoreCard c : scoreCards) {
                if (c.getUserId().equals(card.getUserId())) {
                    existing = c;
                    break;
                }
            }
        }
        if (existing != null) {
            // Removing the old card before adding the new one keeps the one-card-per-user rule.
            scoreCards.remove(existing);
        }
        if (card != null) {
            scoreCards.add(card);
        }
        // Disqualified players go last, the rest by ascending time.
        Collections.sort(scoreCards, (first, second) -> {
            if (first.isDisqualified() && !second.isDisqualified()) {
                return 1;
            }
            if (!first.isDisqualified() && second.isDisqualified()) {
                return -1;
            }
            return Long.compare(first.getPoints(), second.getPoints());
        });
        // Requires scoreCard to be set already, normally by the date picker or the load callback.
        scoreCard.setMarathonScoreCard(scoreCards);
        tournamentScore.setTt5ScoreCard(scoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        scoreAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Closes the dialog and clears focus on each picker so a value typed into a picker is
     * committed before getValue is read. It then builds HH:MM:SS.mmm text, shows it on the row and
     * saves it through updateScore.
     */
    public void onTimeSet(MaterialDialog dialog, NumberPicker hrPicker, NumberPicker minPicker,
                          NumberPicker secPicker, NumberPicker msPicker, TextView scoreView,
                          MarathonScoreCard card, View view) {
        dialog.dismiss();
        hrPicker.clearFocus();
        minPicker.clearFocus();
        secPicker.clearFocus();
        msPicker.clearFocus();
        scoreView.setTextColor(getResources().getColor(R.color.black));
        scoreView.setTextSize(14.0F);
        // Each field is appended after a "0" when its value is below 10. Hours 1, minutes 5 and
        // seconds 30 build "01:05:30.". Hours above 99 keep all their digits.
        String hours = (hrPicker.getValue() < 10 ? UiHelper.joinTwoStrings("", "0")
                : UiHelper.newBuilderWithString("")).append(hrPicker.getValue()).append(":").toString();
        String minutes = (minPicker.getValue() < 10 ? UiHelper.joinTwoStrings(hours, "0")
                : UiHelper.newBuilderWithString(hours)).append(minPicker.getValue()).append(":").toString();
        String seconds = (secPicker.getValue() < 10 ? UiHelper.joinTwoStrings(minutes, "0")
                : UiHelper.newBuilderWithString(minutes)).append(secPicker.getValue()).append(".").toString();
        // Milliseconds are padded to three digits.
        StringBuilder builder;
        // Examples: ms 7 appends "00" then 7, giving ".007"; ms 45 appends "0" then 45, giving
        // ".045"; ms 450 is appended as is.
        if (msPicker.getValue() < 10) {
            builder = UiHelper.newBuilderWithString(seconds);
            builder.append("00");
        } else if (msPicker.getValue() < 100) {
            builder = UiHelper.joinTwoStrings(seconds, "0");
        } else {
            builder = new StringBuilder();
            builder.append(seconds);
        }
        String time = builder.append(msPicker.getValue()).toString();
        scoreView.setText(time);
        updateScore(card, time, false);
    }

    /**
     * Marks the row red and saves the card as disqualified. The time string passed in is never
     * parsed, because updateScore sets the points to 0 for a disqualified card.
     */
    public void onDisqualifyClicked(MaterialDialog dialog, TextView scoreView, MarathonScoreCard card, View view) {
        dialog.dismiss();
        scoreView.setText("Disqualify");
        scoreView.setTextSize(12.0F);
        scoreView.setTextColor(getResources().getColor(R.color.googleLogoRed));
        updateScore(card, String.valueOf(Long.MAX_VALUE), true);
    }

    /**
     * Copies the current tournament and score card into the inherited fields used by the broadcast
     * code. It then passes the negation of the inherited idle flag to startOrStopBroadcast.
     * scoreCard and tournament must be non-null.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournaments = tournament;
        // A missing match id is filled in from the tournament id before the card is handed over.
        if (scoreCard.getMatchId() == null) {
            scoreCard.setMatchId(tournament.getTournamentId());
        }
        tt5ScoreCard = scoreCard;
        startOrStopBroadcast(!idle);
    }

    /**
     * Both submit handlers behave the same: they close the dialog and submit the given list.
     */
    public void onSubmitClicked(MaterialDialog dialog, List<MarathonScoreCard> list, View view) {
        dialog.dismiss();
        submitResult(list);
    }

    public void onConfirmClicked(MaterialDialog dialog, List<MarathonScoreCard> list, View view) {
        dialog.dismiss();
        submitResult(list);
    }

    /**
     * Winner selection depends on list order. selectedPosition indexes into the list handed in,
     * which updateScore keeps sorted fastest first. Broadcasting stops before the uploads begin.
     * The score update and the tournament update run independently. Only a successful tournament
     * update closes the screen; any reply or failure dismisses the progress dialog.
     */
    public final void submitResult(List<MarathonScoreCard> list) {
        dialogHelper.show("Submitting result...", false);
        super.startOrStopBroadcast(false);
        // Throws if selectedPosition is outside the list, for example when the list is empty.
        MarathonScoreCard winner = list.get(selectedPosition);
        // Winner id and "Completed" status are set on the tournament object before it is sent
        // below.
        tournament.setTournamentWinnerId(winner.getUserId());
        tournament.setStatus("Completed");
        tournament.getTournamentId();
        winner.getUserId();
        // The final score upload ignores both success and failure.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(JsonObject response) {
            }
        });
        // The screen closes only when statusDetails has code 200 and value "success". Any other
        // reply, including one without statusDetails, just dismisses the progress dialog.
        SportsApiCalls.fetchTournamentList(tournament, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                dialogHelper.dismiss();
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        dialogHelper.dismiss();
                        finish();
                        return;
                    }
                }
                dialogHelper.dismiss();
            }
        });
    }


    /**
     * Read-only ranked view of the list it is given. It shows a numbered badge, the participant's
     * name, and either the formatted time or a red "Disqualified" label.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {
        /**
         * Holds the list reference passed in, so changes to that list show after a notify.
         */
        public List<MarathonScoreCard> scoreCards;

        public ScorePreviewAdapter(List<MarathonScoreCard> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout
                    .score_preview_d101_tt4, null);
            return new ScorePreviewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ScorePreviewHolder holder = (ScorePreviewHolder) viewHolder;
            MarathonScoreCard scoreCard = scoreCards.get(i);
            // Badge numbers start at 1 for position 0, matching the rank in the sorted list.
            holder.numberImage.setImageDrawable(TextDrawable.builder().buildRound(
                    String.valueOf(i + 1), Color.GRAY));
            showParticipantName(holder.nameText, scoreCard.getUserId());
            if (scoreCard.isDisqualified()) {
                holder.scoreText.setText("Disqualified");
                holder.scoreText.setTextColor(getResources()
                        .getColor(R.color.googleLogoRed));
            } else {
                holder.scoreText.setText(UiHelper.newBuilderWithString("Score - ").append(AppUtils.formatDuration
                        (scoreCard.getPoints())).toString());
            }
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class ScorePreviewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView scoreText;
            public ImageView numberImage;

            public ScorePreviewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.playerName);
                scoreText = itemView.findViewById(R.id.playerScore);
                numberImage = itemView.findViewById(R.id.number);
            }
        }
    }

    /**
     * Same row content as the preview, plus a check mark only on the row at selectedPosition.
     * Tapping a row moves the selection.
     */
    public class WinnerSelectionAdapter extends RecyclerView.Adapter {
        public List<MarathonScoreCard> scoreCards;

        public WinnerSelectionAdapter(List<MarathonScoreCard> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_winner_selection, null);
            return new WinnerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            WinnerViewHolder holder = (WinnerViewHolder) viewHolder;
            MarathonScoreCard scoreCard = scoreCards.get(i);
            showParticipantName(holder.nameText, scoreCard.getUserId());
            holder.numberImage.setImageDrawable(TextDrawable.builder().buildRound(
                    String.valueOf(i + 1), Color.GRAY));
            if (scoreCard.isDisqualified()) {
                holder.scoreText.setText("Disqualified");
                holder.scoreText.setTextColor(getResources()
                        .getColor(R.color.googleLogoRed));
            } else {
                holder.scoreText.setText(UiHelper.newBuilderWithString("Score - ").append(AppUtils.formatDuration
                        (scoreCard.getPoints())).toString());
            }
            // Rows are recycled, so the check box is reset on every bind, both checked and hidden,
            // not only on the selected row.
            if (selectedPosition == i) {
                holder.checkBox.setChecked(true, true);
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setChecked(false, true);
                holder.checkBox.setVisibility(View.GONE);
            }
            // Captures the bind-time index. A full notifyDataSetChanged after each tap rebinds
            // every row, so the stored position stays correct for this list.
            final int position = i;
            holder.winnerLayout.setOnClickListener(view ->
            {
                selectedPosition = position;
                holder.checkBox.setChecked(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                // The full refresh unchecks and hides the previously selected row.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView scoreText;
            public ImageView numberImage;
            public SmoothCheckBox checkBox;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                numberImage = itemView.findViewById(R.id.number);
                nameText = itemView.findViewById(R.id.playerName);
                scoreText = itemView.findViewById(R.id.playerScore);
                checkBox = itemView.findViewById(R.id.smoothCheckbox);
                winnerLayout = itemView.findViewById(R.id.layout_winner);
            }
        }
    }

    /**
     * Editable list of participants. Tapping a row's score opens a time picker that saves through
     * onTimeSet or onDisqualifyClicked.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter {
        public List<MarathonScoreCard> scoreCards;

        public ScoreCardAdapter(List<MarathonScoreCard> MarathonScoreCard) {
            this.scoreCards = MarathonScoreCard;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt5_score_view, null);
            return new ScoreCardHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ScoreCardHolder viewHolder = (ScoreCardHolder) holder;
            final MarathonScoreCard scoreCard = scoreCards.get(position);
            // Card userIds are looked up as contact numbers. With no match, the name is cleared
            // and any pending image load is cancelled.
            User contactName = findUserByContact(scoreCard.getUserId());
            if (contactName != null) {
                // A remote picture is loaded only when the name helper returns non-null and the
                // user has a non-empty picture URL. Otherwise a male avatar is used for "Male"
                // gender and a female avatar for any other value.
                if (UiHelper.showUserNameAndPic(contactName, viewHolder.nameText) != null && !
                        TextUtils.isEmpty(contactName.getProfilePic())) {
                    Glide.with(getApplicationContext())
                            .load(contactName.getProfilePic()).into(viewHolder.profilePic);
                } else if (contactName.getGender().equalsIgnoreCase("Male")) {
                    viewHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    viewHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            } else {
                viewHolder.nameText.setText("");
                Glide.with(getApplicationContext()).clear(viewHolder.profilePic);
                viewHolder.profilePic.setImageDrawable(null);
            }

            if (scoreCard.isDisqualified()) {
                viewHolder.scoreView.setText("Disqualified");
                viewHolder.scoreView.setTextColor(getResources()
                        .getColor(R.color.googleLogoRed));
            } else {
                viewHolder.scoreView.setText(String.valueOf(AppUtils.formatDuration(scoreCard
                        .getPoints())));
            }

            // The listener is reattached on every bind so it always points at the card now bound
            // to this holder.
            viewHolder.scoreView.setOnClickListener(view ->
                    showTimePickerDialog(viewHolder, scoreCard, view));
        }

        /**
         * Ids and view types both equal the position. Each row therefore has its own view type,
         * and a holder is never reused for a different position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        /**
         * Builds a dialog with hour, minute, second and millisecond pickers for one card. It
         * cannot be cancelled, so it closes only through its Cancel, Ok or Disqualify buttons.
         */
        public void showTimePickerDialog(ScoreCardHolder viewHolder, final MarathonScoreCard
                scoreCard, View
                                          view) {
            final MaterialDialog mTimePickerDialog = new MaterialDialog
                    .Builder(DUpdateTT5ScoreActivity.this).customView(R.layout.time_picker_dialog,
                    true).cancelable(false).build();
            View contentView = mTimePickerDialog.getCustomView();
            final NumberPicker hrPicker = contentView.findViewById(R.id.hrPicker);
            final NumberPicker minPicker = contentView.findViewById(R.id.minPicker);
            final NumberPicker secPicker = contentView.findViewById(R.id.secPicker);
            final NumberPicker msPicker = contentView.findViewById(R.id.msPicker);
            final Button cancel = contentView.findViewById(R.id.Cancel);
            Button ok = contentView.findViewById(R.id.Ok);
            Button disq = contentView.findViewById(R.id.disqualify);
            TextView header = contentView.findViewById(R.id.header);
            header.setText("Time Picker");

            hrPicker.setMinValue(0);
            // Hours run from 0 to 200. The other ranges and pickers are configured through the
            // helper calls below.
            hrPicker.setMaxValue(200);
            UiHelper.setPickerRange(hrPicker, 0, minPicker, 0, 59);
            UiHelper.setPickerRange(minPicker, 0, secPicker, 0, 59);
            UiHelper.setPickerRange(secPicker, 0, msPicker, 0, 999);
            // Milliseconds start at 0 each time the dialog opens.
            msPicker.setValue(0);
            cancel.setOnClickListener(v -> onCancelPicker(mTimePickerDialog, v));
            ok.setOnClickListener(v -> onTimeSet(mTimePickerDialog, hrPicker, minPicker,
                    secPicker, msPicker, viewHolder.scoreView, scoreCard, v));
            disq.setOnClickListener(v -> onDisqualifyClicked(mTimePickerDialog, viewHolder
                    .scoreView, scoreCard, v));
            mTimePickerDialog.show();
        }

        /**
         * Caches the row's views. scoreView is also the view that time and disqualify updates
         * write to.
         */
        public class ScoreCardHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView scoreView;
            public RelativeLayout rowLayout;
            public CircleImageView profilePic;

            public ScoreCardHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.name);
                scoreView = itemView.findViewById(R.id.scorePicker);
                rowLayout = itemView.findViewById(R.id.tt5ViewRl);
                profilePic = itemView.findViewById(R.id.profilePic);
            }
        }
    }


}
