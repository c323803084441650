/*
 * Records the winner of a two-player D102 challenge while broadcasting it. onCreate reads the
 * serialized challenge plus users and teams JSON from the intent extras. For a non-team challenge
 * it finds the first two accepted contact numbers among the users, keeps those users as winner
 * candidates, stores their contact numbers as the score card ids and submits that score with a
 * D102NoOpCallback. onWinnerSelected puts the chosen name in the field and the winner id on the
 * same score card, and declareWinner stops streaming and submits the card again with a
 * D102SaveMatchCallback.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.BroadcastActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.D102NoOpCallback;
import app.scoring.callbacks3.D102SaveMatchCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;
import java.util.List;

public class UpdateD102Activity extends BroadcastActivity {

	@BindView(R.id.selectWinner)
	public EditText _selectWinner;
	@BindView(R.id.submitEvent)
	public Button _submitEvent;
	
	public List<User> users;
	/**
	 * The two accepted players offered in the winner search dialog.
	 */
	public ArrayList<User> candidateUsers;
	public Challenge challenge19;
	public D102ScoreCard scoreCard;
	public ChallengeScore challengeScore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		setContentView(R.layout.activity_update_d102);
		ButterKnife.bind(this);

		// A null key listener stops keyboard entry, so the field is filled by winner selection
		// rather than typing.
		_selectWinner.setKeyListener(null);
		users = new ArrayList<>();
		candidateUsers = new ArrayList<>();
		new ArrayList<>();
		challengeScore = new ChallengeScore();
		scoreCard = new D102ScoreCard();

		if (getIntent() != null) {

			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				// The challenge is stored both in the inherited challenge field and in
				// challenge19.
				challenge = challenge19 = (Challenge) extras.getSerializable("challenge");
				if (challenge19 != null) {
					// The challenge id serves as both the match id and the challenge id of the
					// score.
					challengeScore.setMatchId(challenge19.getChallengeId());
					challengeScore.setChallengeId(challenge19.getChallengeId());
				}

				String strUsers = UiHelper.readBundleString(extras, "users");
				// Gson parses the users JSON into a list, replacing the empty list made above.
				users = new Gson().fromJson(strUsers, new TypeToken<List<User>>() { }.getType());

				String strTeams = extras.getString("teams");
				List<Team> teams = new Gson().fromJson(strTeams, new TypeToken<List<Team>>() { }.getType());


			}

			// This runs only when a challenge was passed in.
			if (challenge19 != null && !challenge19.getChallengeType().equalsIgnoreCase("team")) {
				//for users

				User user1 =  findUserByContactNo(challenge19.getAccepted().get(0));
				// Entries 0 and 1 of the accepted list are read, so it must hold at least two
				// contact numbers.
				User user2 =  findUserByContactNo(challenge19.getAccepted().get(1));

				candidateUsers.add(user1);
				candidateUsers.add(user2);

				ArrayList<String> ids = new ArrayList<>();

				ids.add(user1.getContactNo());
				ids.add(user2.getContactNo());

				// Contact numbers, not user objects, go into the score card ids.
				scoreCard.setIds(ids);

				challengeScore.setD102ScoreCard(scoreCard);
				// This first submit carries only the ids; the winner id is added later by
				// onWinnerSelected.
				SportsApiCalls.submitChallengeScore(challengeScore, new D102NoOpCallback(this));

			}

		}

	}

	public User findUserByContactNo(final String id) {
		if (users != null && !users.isEmpty()) {
			for (User user : users) {
				// Matches on contact number; the first match wins, and an empty or null list gives
				// null.
				if (user.getContactNo().equals(id)) {
					return user;
				}
			}
		}
		return null;
	}

	@OnClick(R.id.startBroadcast)
	public void startBroadcast(View view) {
		// toggle runs first, then challenge is pointed back at challenge19, and streaming is set
		// to the opposite of the paused flag as toggle leaves it.
		super.toggle(view);

		challenge = challenge19;
		boolean status = !paused;
		setStreaming(status);
	}

	/**
	 * Declining does nothing, leaving the chosen winner and score card as they were.
	 */
	public static void onDeclineWinner(MaterialDialog dialog, DialogAction which) {
		
	}

	public void onWinnerSelected(BaseSearchDialogCompat selectionDialog, User selectedUser, int selectedUserPosition) {
		_selectWinner.setText(AppUtils.capitalizeWords(selectedUser.getName()));
		// The winner is recorded by contact number, matching the ids stored in onCreate.
		scoreCard.setWinnerId(selectedUser.getContactNo());

		selectionDialog.dismiss();
	}

	public void declareWinner(MaterialDialog dialog, DialogAction which) {
		// Streaming stops before the final submit sends the score card with its winner id.
		dialogHelper.showLoadingDialog("Declaring winner...", false);

		challengeScore.setD102ScoreCard(scoreCard);

		super.setStreaming(false);

		SportsApiCalls.submitChallengeScore(challengeScore, new D102SaveMatchCallback(this));
	}

	

	/**
	 * Static accessors expose the inherited context and dialogHelper of a given instance.
	 */
	public static Context getContext(UpdateD102Activity context) {
		return context.context;
	}

	/**
	 * Both presenter accessors return the same dialogHelper.
	 */
	public static DialogHelper getPresenter(UpdateD102Activity context) {
		return context.dialogHelper;
	}

	public static DialogHelper getSharedPresenter(UpdateD102Activity context) {
		return context.dialogHelper;
	}
}
