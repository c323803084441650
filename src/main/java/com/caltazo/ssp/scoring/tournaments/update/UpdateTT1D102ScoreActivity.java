/*
 * Runs the screen where a scorer picks the winner of a tournament match and submits that result.
 * onCreate reads the match, pool, pair and tournament identifiers from the launching intent into a
 * fresh TournamentScore. If a tournament ID is present, it shows a progress message and starts
 * fetchTournamentGroups with a Tt1d102LoadCallback that holds this activity. Choosing a user in
 * the search dialog writes the name into the winner field and the contact number into scoreCard.
 * Submitting needs a chosen winner and a confirmation; it then attaches scoreCard to
 * tournamentScore, stops streaming and sends the score, and showSaveResult reports the outcome.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.network.callbacks.SportsApiCalls;
import app.ui.search.UsersSearchDialog;
import app.scoring.fixtures.FixtureEditor;
import app.util.AppUtils;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.Tt1d102LoadCallback;
import app.scoring.callbacks4.Tt1d102SubmitResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;
import java.util.List;

public class UpdateTT1D102ScoreActivity extends BroadcastActivity {

  @BindView(R.id.selectWinner) public EditText _selectWinner;
  @BindView(R.id.submitEvent) public Button _submitEvent;

  /**
   * Created empty in onCreate and passed as is to the winner search dialog; nothing in this class
   * adds entries to it.
   */
  public ArrayList<User> winnerCandidates;
  public List<User> users;
  public List<Team> teams;

  public FixtureEditor presenter;
  /**
   * tournament2 and fixturePair14 are copied into the inherited tournament and fixturePair fields
   * when a broadcast starts; this class never assigns them itself.
   */
  public Tournaments tournament2;

  public FixturePair fixturePair14;
  public Fixture fixture;

  /**
   * Stays null when the intent has no "matchId" extra, and that null is still written into
   * tournamentScore.
   */
  public String matchId;

  /**
   * poolNo and pairId default to 0 and -1 when the intent lacks those extras.
   */
  public int currentIndex = 0, poolNo = 0, pairId = -1;

  public TournamentScore tournamentScore;
  public D102ScoreCard scoreCard;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    Window window = this.getWindow();
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    setContentView(R.layout.activity_update_tt1_d102_score);
    ButterKnife.bind(this);


    // With no key listener the field cannot be typed into, so its text changes only through
    // onWinnerSelected; taps still reach onSelectWinnerCLicked.
    _selectWinner.setKeyListener(null);

    users = new ArrayList<>();
    winnerCandidates = new ArrayList<>();
    teams = new ArrayList<>();
    tournamentScore = new TournamentScore();
    scoreCard = new D102ScoreCard();

    if (getIntent() != null) {
      if (getIntent().getStringExtra("matchId") != null) {
        matchId = getIntent().getStringExtra("matchId");
      }
      // Runs even when the extra was missing, so the score may carry a null match ID.
      tournamentScore.setMatchId(matchId);
      poolNo = getIntent().getIntExtra("poolNo", 0);
      pairId = getIntent().getIntExtra("pairId", -1);

      if (getIntent().getStringExtra("tournamentId") != null) {
        String tournamentId = getIntent().getStringExtra("tournamentId");
        // No method in this class dismisses this progress message.
        dialogHelper.show("Initializing...", false);
        SportsApiCalls.fetchTournamentGroups(tournamentId, new Tt1d102LoadCallback(this));
        tournamentScore.setTournamentId(tournamentId);

      }

    }

  }

  /**
   * After the parent toggle, the stored tournament and pair are copied into the inherited fields
   * before setStreaming is called with the inverse of the inherited paused flag.
   */
  @OnClick(R.id.startBroadcast) public void startBroadcast(View view) {
    super.toggle(view);
    tournament = tournament2;
    fixturePair = fixturePair14;
    setStreaming(!paused);

  }


  /**
   * Any result other than "error", compared ignoring case, counts as success and closes the
   * screen; a null result throws NullPointerException.
   */
  public void showSaveResult(String result){
    if (result.equalsIgnoreCase("error")){
      Toast.makeText(context, "Unable to save record.\n Please try again", Toast.LENGTH_SHORT)
          .show();
    } else {
      Toast.makeText(context, "Match score saved", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  @OnClick(R.id.selectWinner) public void onSelectWinnerCLicked() {
    new UsersSearchDialog<>(this, "Winner Selection", "Search winner...", null, winnerCandidates,
        this::onWinnerSelected).show();

  }


  @OnClick(R.id.submitEvent) public void onClickedSubmitEvent() {
    // The field counts as unset only while its text is exactly "Select Winner"; the comparison is
    // case-sensitive.
    if (_selectWinner.getText().toString().equals("Select Winner")) {
      Toast.makeText(context, "Please select winner", Toast.LENGTH_SHORT).show();
    } else {

      new MaterialDialog.Builder(this).title("End Event")
          .content("Ending event will declare the winner and you will no longer be available to edit.")
          .positiveText("Confirm")
          .negativeText("Decline")
          .onPositive(this::onDeclareWinnerConfirmed)
          .onNegative(UpdateTT1D102ScoreActivity::onDeclineConfirmed)
          .show();

    }
  }

  /**
   * Order matters here: the score card is attached to tournamentScore before submission, so the
   * winner chosen in onWinnerSelected is included, and streaming is switched off first.
   */
  public void onDeclareWinnerConfirmed(MaterialDialog dialog, DialogAction which) {

    dialogHelper.show("Declaring winner...", false);
    tournamentScore.setD102ScoreCard(scoreCard);
    super.setStreaming(false);

    SportsApiCalls.submitTournamentScore(tournamentScore, new Tt1d102SubmitResultCallback(this));

  }

  /**
   * Declining does nothing beyond the dialog's own handling, so the winner can still be changed
   * and resubmitted.
   */
  public static void onDeclineConfirmed(MaterialDialog dialog, DialogAction which) {

  }



  /**
   * Picking again overwrites both the shown name and the winner ID, so only the last choice is
   * submitted; the contact number serves as the winner ID.
   */
  public void onWinnerSelected(BaseSearchDialogCompat dialog, User user, int position) {
    _selectWinner.setText(AppUtils.capitalizeWords(user.getName()));

    scoreCard.setWinnerId(user.getContactNo());
    dialog.dismiss();
  }

}
