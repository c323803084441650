/*
 * Lets an organizer enter a finishing time, or a disqualification, for each player in one pool of
 * a tournament, then preview or confirm the results and save them to the server. onCreate decodes
 * the tournament, users, teams and organized matches from JSON extras, picks the pool from
 * matchType and poolNo, and lists that pool's matches in a recycler. Tapping a row opens the time
 * picker, and each choice writes a score card onto that row's match and uploads the whole
 * organizedMatches right away. submitResult marks the pool ended and uploads again; in winner mode
 * it records the player at selectedIndex and then saves the tournament, finishing the activity
 * only after every save reports success. selectedPool, organizedMatches and selectedIndex are
 * shared by the dialogs, the adapters and the broadcast toggle, so they must be set in onCreate
 * before any of those run.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d104.D104ScoreCard;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.tournament.MatchController;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UpdateTT4D104ScoreActivity extends BroadcastActivity
{
	public Tournaments tournament;
	public String poolId;
	/**
	 * Pool number from the extras, compared with each pool's getPoolNo() to find the pool to
	 * score.
	 */
	public int poolNo;
	/**
	 * Selects the list the pool comes from: -2 league pools, 1 quarter finals, 2 semi finals, -3
	 * the single finals pool; any other value leaves selectedPool null and shows no rows.
	 */
	public int matchType;
	/**
	 * The pool being scored; submitResult marks it ended and startBroadcast hands it to the
	 * broadcast superclass.
	 */
	public Pool selectedPool;
	public List<Matches> matches;
	public OrganizedMatches organizedMatches;
	/**
	 * Built in onCreate from the tournament and poolId; submitResult uses it to declare the
	 * winner.
	 */
	public MatchController scoreStore;

	public List<User> users;
	public List<Team> teams;
	@BindView(R.id.recyclerView) public RecyclerView _d104RecycleView;
	@BindView(R.id.endEvent) public Button _endEvent;

	/**
	 * Row chosen in WinnerSelectionAdapter; submitResult takes the winning player from this index
	 * of the match list, so with no tap it stays at the first row.
	 */
	public int selectedIndex = 0;

	/**
	 * Buddy tournaments look the id up among users by contact number, other modes among teams by
	 * team id; the first match wins, and if nothing matches the view keeps whatever text it had.
	 */
	public void setPlayerName(TextView nameView, String playerId)
	{
		// Needs tournament to be decoded already, because the mode decides which list is searched.
		if (tournament.getTournamentMode().equalsIgnoreCase("buddy"))
		{
			User selectedUser = null;
			if (users != null && !users.isEmpty())
			{
				for (User u : users)
				{
					if (u.getContactNo().equals(playerId))
					{
						selectedUser = u;
						break;
					}
				}
			}

			if (selectedUser != null)
			{
				final StringBuilder name = UiHelper.newBuilderWithString(" ");
				UiHelper.showTrimmedText(selectedUser.getName(), name, " ", nameView);
			}
		}
		else
		{
			Team selectedTeam = null;
			if (teams != null && !teams.isEmpty())
			{
				for (Team t : teams)
				{
					if (t.getTeamId().equals(playerId))
					{
						selectedTeam = t;
						break;
					}
				}
			}

			if (selectedTeam != null)
			{
				final StringBuilder name = UiHelper.newBuilderWithString(" ");
				UiHelper.showTrimmedText(selectedTeam.getTeamName(), name, " ", nameView);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		setContentView(R.layout.activity_update_tt4_d104_score);
		// Binding must come after setContentView so the recycler and end button fields resolve to
		// views in this layout.
		ButterKnife.bind(this);

		LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(context);
		_d104RecycleView.setLayoutManager(horizontalLayoutManagaer);

		// The list returned here is cleared below and then replaced by the pool's own match list
		// when a pool is found.
		matches = UiHelper.setRecyclerFixedSize(_d104RecycleView, true);

		if (getIntent() != null)
		{
			Bundle bundle = getIntent().getExtras();
			if (bundle != null)
			{
				Gson gson = new Gson();
				// Every extra is a JSON string and is decoded with Gson; the lists use TypeToken
				// so their element types survive generic erasure.
				tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);

				Type type = new TypeToken<List<User>>(){}.getType();
				users = gson.fromJson(bundle.getString("users"), type);

				type = new TypeToken<List<Team>>(){}.getType();
				teams = gson.fromJson(bundle.getString("teams"), type);

				organizedMatches = gson.fromJson(bundle.getString("tt4Matches"), OrganizedMatches.class);

				//Bundle data
				matchType = bundle.getInt("matchType");
				poolId = bundle.getString("poolId");
				poolNo = bundle.getInt("poolNo");

				// Created before the pool lookup, so it exists even when no pool is found and no
				// rows are shown.
				scoreStore = new MatchController(context, tournament, poolId);
				matches.clear();
				if (organizedMatches != null)
				{
					List<String> players = new ArrayList<>();
					//league pools
					if (matchType == -2)
					{
						List<Pool> leagueMatches = organizedMatches.getTt4Matches();
						if (leagueMatches != null)
						{
							// The loop assigns each pool before testing it, so when no pool number
							// matches, selectedPool is left holding the last pool in the list, for
							// example pool 3 of [1, 2, 3] when poolNo is 5.
							for (int i = 0; i < leagueMatches.size(); i++)
							{
								selectedPool = leagueMatches.get(i);
								if (poolNo == selectedPool.getPoolNo()) break;
							}
						}
					}
					//quarter finals
					else if (matchType == 1)
					{
						List<Pool> quarterFinalList = organizedMatches.getQuarterFinalList();
						if (quarterFinalList != null)
						{
							for (int i = 0; i < quarterFinalList.size(); i++)
							{
								selectedPool = quarterFinalList.get(i);
								if (poolNo == selectedPool.getPoolNo()) break;
							}
						}
					}
					//semi finals
					else if (matchType == 2)
					{
						List<Pool> semiFinalList = organizedMatches.getSemiFinalList();
						if (semiFinalList != null)
						{
							for (int i = 0; i < semiFinalList.size(); i++)
							{
								selectedPool = semiFinalList.get(i);
								if (poolNo == selectedPool.getPoolNo()) break;
							}
						}
					}
					//finals
					else if (matchType == -3)
					{
						selectedPool = organizedMatches.getFinals();
					}

					if (selectedPool != null)
					{
						// The adapter is given the match objects held by this pool, so a score set
						// on a row is part of organizedMatches when it is uploaded.
						matches = selectedPool.getMatchesList();
						if (matches != null && !matches.isEmpty())
						{
							for (Matches matchLine : matches)
							{
								players.add(matchLine.getPlayerId());
							}
						}

						scoreStore.requestMatch();

						_d104RecycleView.setVisibility(View.VISIBLE);
						// The adapter is attached only when a pool was found, so with a bad
						// matchType or no organized matches the recycler stays empty.
						RecyclerView.Adapter dataAdapter = new ScoreEntryAdapter(matches);
						dataAdapter.notifyDataSetChanged();
						_d104RecycleView.setNestedScrollingEnabled(false);
						_d104RecycleView.setAdapter(dataAdapter);
					}
				}
			}
		}
	}

	/**
	 * Opens a non-cancelable dialog of hour, minute, second and millisecond pickers; OK writes a
	 * formatted time into the row and saves it, Disqualify marks the player and saves the largest
	 * possible time.
	 */
	public void showTimePicker(EditText pointsInput, Matches selectedMatch)
	{
		final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
		dialogBuilder.customView(R.layout.time_picker_dialog, true);
		dialogBuilder.cancelable(false);
		dialogBuilder.canceledOnTouchOutside(false);
		MaterialDialog timePickerDialog = dialogBuilder.build();

		View v = timePickerDialog.getCustomView();
		NumberPicker hrPicker = v.findViewById(R.id.hrPicker);
		NumberPicker minPicker = v.findViewById(R.id.minPicker);
		NumberPicker secPicker = v.findViewById(R.id.secPicker);
		NumberPicker msPicker = v.findViewById(R.id.msPicker);

		Button cancel = v.findViewById(R.id.Cancel);
		Button ok = v.findViewById(R.id.Ok);
		Button disqualify = v.findViewById(R.id.disqualify);
		TextView header = v.findViewById(R.id.header);
		header.setText("Time Picker");

		hrPicker.setMinValue(0);
		// Hours run from 0 to 200.
		hrPicker.setMaxValue(200);

		UiHelper.setPickerRange(hrPicker, 0, minPicker, 0, 59);
		UiHelper.setPickerRange(minPicker, 0, secPicker, 0, 59);
		UiHelper.setPickerRange(secPicker, 0, msPicker, 0, 999);
		msPicker.setValue(0);

		cancel.setOnClickListener(pickerView -> timePickerDialog.dismiss());
		ok.setOnClickListener(pickerView ->
		{
			timePickerDialog.dismiss();
			// Clearing focus commits any value typed into a picker's text field before getValue
			// reads it below.
			hrPicker.clearFocus();
			minPicker.clearFocus();
			secPicker.clearFocus();
			msPicker.clearFocus();

			// Restores the normal colour and size, since a previous disqualification set red text
			// at size 12.
			pointsInput.setTextColor(getResources().getColor(R.color.black));
			pointsInput.setTextSize(14);

			// Builds "hours:minutes:seconds.milliseconds", prefixing "0" to values under 10 and
			// "00" or "0" to milliseconds under 10 or under 100.
			String time = "";
			if (hrPicker.getValue() < 10) time = UiHelper.joinTwoStrings(time, "0").append(hrPicker.getValue()).append(":").toString();
			else time = UiHelper.newBuilderWithString(time).append(hrPicker.getValue()).append(":").toString();

			if (minPicker.getValue() < 10) time = UiHelper.joinTwoStrings(time, "0").append(minPicker.getValue()).append(":").toString();
			else time = UiHelper.newBuilderWithString(time).append(minPicker.getValue()).append(":").toString();

			if (secPicker.getValue() < 10) time = UiHelper.joinTwoStrings(time, "0").append(secPicker.getValue()).append(".").toString();
			else time = UiHelper.newBuilderWithString(time).append(secPicker.getValue()).append(".").toString();

			if (msPicker.getValue() < 10) time = UiHelper.newBuilderWithString(time).append("00").append(msPicker.getValue()).toString();
			else if (msPicker.getValue() < 100) time = UiHelper.joinTwoStrings(time, "0").append(msPicker.getValue()).toString();
			else time = new StringBuilder().append(time).append(msPicker.getValue()).toString();

			pointsInput.setText(time);
			// The same text is parsed back to milliseconds in updateMatchScore, so this layout
			// must stay readable by AppUtils.parseTimeToMillis.
			updateMatchScore(selectedMatch, time, false);
		});

		disqualify.setOnClickListener(pickerView ->
		{
			timePickerDialog.dismiss();
			pointsInput.setText("Disqualify");
			pointsInput.setTextSize(12);
			pointsInput.setTextColor(getResources().getColor(R.color.googleLogoRed));
			// With the disqualify flag set, updateMatchScore stores Long.MAX_VALUE without parsing
			// this string, which places the player last when sorted by compareByPoints.
			updateMatchScore(selectedMatch, String.valueOf(Long.MAX_VALUE), true);
		});

		timePickerDialog.show();
	}


	/**
	 * Simple prompt shown when player scores are still missing.
	 */
	public void showMissingScoresDialog()
	{
		final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
		dialogBuilder.content("Please provide scores of players.");
		dialogBuilder.positiveText("Ok");
		dialogBuilder.show();
	}

	/**
	 * Toggles the broadcast in the superclass, passes it the current tournament and pool, and sets
	 * streaming on only when the superclass is not paused.
	 */
	@OnClick(R.id.endEvent)
	public void startBroadcast(View view)
	{
		super.toggle(view);
		super.tournament = tournament;
		pool = selectedPool;
		setStreaming(!paused);
	}

	/**
	 * Lists the given matches in a numbered preview; the header reads "Tournament Winner" or
	 * "Preview Score", Edit just closes the dialog so scores can still be changed, and Submit
	 * sends the results through submitResult.
	 */
	public final void showWinnerConfirmation(List<Matches> matches, boolean isWinner)
	{
		final String header = isWinner ? "Tournament Winner" : "Preview Score";
		final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
		// The dialog cannot be dismissed by back or an outside tap, so only Edit or Submit closes
		// it.
		dialogBuilder.cancelable(false);
		dialogBuilder.canceledOnTouchOutside(false);
		dialogBuilder.customView(R.layout.winner_confirmation_dialog_tt4, true);
		MaterialDialog winningDialog = dialogBuilder.build();

		View v = winningDialog.getCustomView();
		RecyclerView winners = v.findViewById(R.id.winnerRecyclerView);
		Button edit = v.findViewById(R.id.edit);
		Button submit = v.findViewById(R.id.submit);
		TextView titleBar = v.findViewById(R.id.header);
		titleBar.setText(header);
		winners.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		winners.setHasFixedSize(true);
		ScorePreviewAdapter scorePreviewAdapter = new ScorePreviewAdapter(matches);
		winners.setAdapter(scorePreviewAdapter);

		edit.setOnClickListener(editView -> winningDialog.dismiss());
		submit.setOnClickListener(submitView ->
		{
			winningDialog.dismiss();
			submitResult(isWinner, matches);
		});
		winningDialog.show();
	}

	/**
	 * Marks the pool ended and shows a loading dialog before uploading; the flag is set first so
	 * it is part of the organizedMatches that is sent.
	 */
	public final void submitResult(boolean isWinner, List<Matches> matches)
	{
		selectedPool.setEnded(true);
		dialogHelper.showLoadingDialog("Submitting result...", false);
		if (organizedMatches != null)
		{
			// Streaming is stopped before any upload, whether or not the save later succeeds.
			super.setStreaming(false);
			if (isWinner)
			{
				if (matches != null)
				{
					// Read before the request starts, so the winner is fixed even if selectedIndex
					// changes while the upload is in flight.
					Matches winningPlayer = matches.get(selectedIndex);
					sendGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener()
					{
						@Override
						public void onSuccess(JsonObject response)
						{
							// A response that lacks statusDetails, or has any code other than 200
							// with "success", closes the loading dialog.
							if (response.has("statusDetails"))
							{
								int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
								String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
								if (code == 200 && value.equalsIgnoreCase("success"))
								{
									// The winner id is set on the tournament before
									// sendTournament, so the saved tournament carries it.
									tournament.setTournamentWinnerId(winningPlayer.getPlayerId());

									// Key made of the tournament part and the winning player's id
									StringBuilder keyBuilder = new StringBuilder();
									UiHelper.appendTournamentKey(tournament, keyBuilder, "-");
									String userKey = keyBuilder.append(winningPlayer.getPlayerId()).toString();

									tournament.getCreatedBy();
									// The key passed with the winner is the tournament part from
									// appendTournamentKey joined by "-" to the player id.
									scoreStore.declareWinner(winningPlayer.getPlayerId(), userKey);

									sendTournament(tournament, new ResponseListener()
									{
										@Override
										public void onSuccess(JsonObject response)
										{
											dialogHelper.dismiss();
											// The activity closes only after both the pool save
											// and the tournament save succeed; a failure of either
											// just removes the loading dialog.
											finish();
										}

										@Override
										public void onFailure(Throwable t)
										{
											dialogHelper.dismiss();
										}
									});
									// Returns so the dismiss below does not run a second time on
									// the success path.
									return;
								}
							}
							dialogHelper.dismiss();
						}

						@Override
						public void onFailure(Throwable t)
						{
							dialogHelper.dismiss();
						}
					});

				}
			}
			else
			{
				sendGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener()
				{
					@Override
					public void onSuccess(JsonObject response)
					{
						// Same success test as the winner branch, checking statusDetails.code is
						// 200 and statusDetails.value is "success", but read straight from the
						// JSON.
						if (response.has("statusDetails"))
						{
							int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
							String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
							if (code == 200 && value.equalsIgnoreCase("success"))
							{
								dialogHelper.dismiss();
								finish();
								return;
							}
						}
						dialogHelper.dismiss();
					}

					@Override
					public void onFailure(Throwable t)
					{
						dialogHelper.dismiss();
					}
				});
			}
		}
	}

	/**
	 * Does what the Submit button in showWinnerConfirmation does, always in winner mode.
	 */
	public void onWinnerConfirmed(MaterialDialog winningDialog, List matchList, View submitView)
	{
		winningDialog.dismiss();
		submitResult(true, matchList);
	}

	/**
	 * Reuses the match's score card or creates one, stores the time in milliseconds or
	 * Long.MAX_VALUE for a disqualification, and uploads all organized matches at once.
	 */
	public void updateMatchScore(Matches selectedMatch, String timeScore, boolean disqualify)
	{
		D104ScoreCard scoreCard = selectedMatch.getD104ScoreCard();
		if (scoreCard == null) scoreCard = new D104ScoreCard();

		long points;
		if (disqualify)
		{
			scoreCard.setDisqualified(true);
			points = Long.MAX_VALUE;
		}
		else
		{
			// For example, "00:01:05.250" is meant to give 65250 milliseconds, assuming
			// AppUtils.parseTimeToMillis reads the picker's format.
			points = AppUtils.parseTimeToMillis(timeScore);
			scoreCard.setDisqualified(false);
		}
		scoreCard.setPoints(points);
		selectedMatch.setD104ScoreCard(scoreCard);

		// Both callbacks are empty, so the score stays set locally whether or not the upload
		// succeeds and the user is not told of a failure.
		sendGroupMatches(tournament.getTournamentId(), organizedMatches, new ResponseListener()
		{
			@Override
			public void onSuccess(JsonObject response)
			{
			}

			@Override
			public void onFailure(Throwable t)
			{
			}
		});
	}

	/**
	 * Orders matches by ascending time, so faster players come first and a disqualified player
	 * with Long.MAX_VALUE comes last; both score cards must be non-null. For example, 65250
	 * against Long.MAX_VALUE gives -1.
	 */
	public static int compareByPoints(Matches o1, Matches o2)
	{
		if (o1.getD104ScoreCard().getPoints() < o2.getD104ScoreCard().getPoints())
		{
			return -1;
		}
		else if (o1.getD104ScoreCard().getPoints() > o2.getD104ScoreCard().getPoints())
		{
			return 1;
		}

		return 0;
	}

	/**
	 * Closes the dialog; the view argument is not read.
	 */
	public static void dismissDialog(MaterialDialog dialog, View v)
	{
		dialog.dismiss();
	}

	/**
	 * Shows one editable row per match in the pool, with the player's name and current time or
	 * disqualification.
	 */
	public class ScoreEntryAdapter extends RecyclerView.Adapter
	{
		public List<Matches> matches;

		public ScoreEntryAdapter(List<Matches> matches)
		{
			this.matches = matches;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemLayoutView = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_d104_data_adapter_view, null);

			// create ViewHolder
			ScoreEntryViewHolder viewHolder = new ScoreEntryViewHolder(itemLayoutView);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
		{
			final ScoreEntryViewHolder dataViewHolder = (ScoreEntryViewHolder) viewHolder;
			final Matches selectedMatch = matches.get(position);
			// Removing the key listener stops typing into the field, so a tap only opens the time
			// picker.
			dataViewHolder.pointsInput.setKeyListener(null);

			// A row with no score card is cleared, and rows that are not disqualified get the
			// default text colour, so recycled views do not show another player's score.
			D104ScoreCard t = selectedMatch.getD104ScoreCard();
			if (t != null)
			{
				//If player is disqualified, show disqualified
				if (t.isDisqualified())
				{
					dataViewHolder.pointsInput.setText("Disqualified");
					dataViewHolder.pointsInput.setTextColor(getResources().getColor(R.color.googleLogoRed));
				}
				//Else just set points
				else
				{
					dataViewHolder.pointsInput.setText(String.valueOf(AppUtils.formatDuration(t.getPoints())));
					dataViewHolder.pointsInput.setTextColor(getResources().getColor(R.color.black));
				}
			}
			else
			{
				dataViewHolder.pointsInput.setText("");
			}

			dataViewHolder.pointsInput.setOnClickListener(v ->
			{
				// The listener captures this row's match, so the picked time is saved onto the
				// right player even after views are recycled.
				showTimePicker(dataViewHolder.pointsInput, selectedMatch);
			});

			setPlayerName(dataViewHolder.nameView, selectedMatch.getPlayerId());
		}

		@Override
		public int getItemCount()
		{
			// Returns 0 when the pool had no match list.
			return matches == null ? 0 : matches.size();
		}

		public class ScoreEntryViewHolder extends RecyclerView.ViewHolder
		{
			public RelativeLayout rowLayout;
			public EditText pointsInput;
			public TextView nameView;
			public TextView userIdView;

			public ScoreEntryViewHolder(View itemView)
			{
				super(itemView);
				rowLayout = itemView.findViewById(R.id.relativeLayout);
				pointsInput = itemView.findViewById(R.id.points);
				nameView = itemView.findViewById(R.id.name);
				userIdView = itemView.findViewById(R.id.userId);
			}
		}
	}

	/**
	 * Read-only numbered list of players and their times for the confirmation dialog.
	 */
	public class ScorePreviewAdapter extends RecyclerView.Adapter
	{
		public List<Matches> matches;

		public ScorePreviewAdapter(List<Matches> matches)
		{
			this.matches = matches;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemLayoutView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d101_tt4, null);

			// create ViewHolder
			ScorePreviewViewHolder viewHolder = new ScorePreviewViewHolder(itemLayoutView);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
		{
			final ScorePreviewViewHolder dataViewHolder = (ScorePreviewViewHolder) viewHolder;
			final Matches selectedMatch = matches.get(position);
			
			// The round badge shows the row number starting at 1, taken from the adapter position.
			TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf((position + 1)), Color.GRAY);
			dataViewHolder.numberView.setImageDrawable(drawable);

			setPlayerName(dataViewHolder.nameView, selectedMatch.getPlayerId());

			D104ScoreCard t = selectedMatch.getD104ScoreCard();

			if (t != null)
			{
				//If player is disqualified, show disqualified
				if (t.isDisqualified())
				{
					dataViewHolder.scoreView.setText("Disqualified");
					dataViewHolder.scoreView.setTextColor(getResources().getColor(R.color.googleLogoRed));
				}
				//Else just set points
				else
				{
					// Non-disqualified rows read "Score - " followed by the formatted time; rows
					// without a score card keep the text already in the view.
					dataViewHolder.scoreView.setText(UiHelper.newBuilderWithString("Score - ").append(AppUtils.formatDuration(t.getPoints())).toString());
				}
			}
		}

		@Override
		public int getItemCount()
		{
			// Expects a non-null list.
			return matches.size();
		}

		public class ScorePreviewViewHolder extends RecyclerView.ViewHolder
		{
			public TextView nameView;
			public TextView scoreView;
			public ImageView numberView;

			public ScorePreviewViewHolder(View itemView)
			{
				super(itemView);
				nameView = itemView.findViewById(R.id.playerName);
				scoreView = itemView.findViewById(R.id.playerScore);
				numberView = itemView.findViewById(R.id.number);
			}
		}
	}
	
	/**
	 * Numbered list for picking the winner, where the row at selectedIndex shows a checked box and
	 * the others hide theirs.
	 */
	public class WinnerSelectionAdapter extends RecyclerView.Adapter
	{
		public List<Matches> matches;

		public WinnerSelectionAdapter(List<Matches> matches)
		{
			this.matches = matches;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemLayoutView = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);

			// create ViewHolder
			WinnerSelectionViewHolder viewHolder = new WinnerSelectionViewHolder(itemLayoutView);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
		{
			final WinnerSelectionViewHolder dataViewHolder = (WinnerSelectionViewHolder) viewHolder;
			final Matches selectedMatch = matches.get(position);

			setPlayerName(dataViewHolder.nameView, selectedMatch.getPlayerId());

			TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf((position + 1)), Color.GRAY);
			dataViewHolder.numberView.setImageDrawable(drawable);

			D104ScoreCard t = selectedMatch.getD104ScoreCard();
			if (t != null)
			{
				//If player is disqualified, show disqualified
				if (t.isDisqualified())
				{
					dataViewHolder.scoreView.setText("Disqualified");
					dataViewHolder.scoreView.setTextColor(getResources().getColor(R.color.googleLogoRed));
				}
				//Else just set points
				else
				{
					dataViewHolder.scoreView.setText(UiHelper.newBuilderWithString("Score - ").append(AppUtils.formatDuration(t.getPoints())).toString());
				}
			}

			// The check state comes from the activity's selectedIndex, so after a rebind only one
			// row is marked.
			if (selectedIndex == position)
			{
				dataViewHolder.checkBox.setChecked(true, true);
				dataViewHolder.checkBox.setVisibility(View.VISIBLE);
			}
			else
			{
				dataViewHolder.checkBox.setChecked(false, true);
				dataViewHolder.checkBox.setVisibility(View.GONE);
			}

			dataViewHolder.winnerLayout.setOnClickListener(v ->
			{
				// Stores the bound position in the shared selectedIndex, then rebinds every row so
				// the previously checked row is cleared.
				selectedIndex = position;
				dataViewHolder.checkBox.setChecked(true);
				dataViewHolder.checkBox.setVisibility(View.VISIBLE);
				notifyDataSetChanged();
			});
		}

		@Override
		public int getItemCount()
		{
			// Expects a non-null list.
			return matches.size();
		}

		public class WinnerSelectionViewHolder extends RecyclerView.ViewHolder
		{
			public ImageView numberView;
			public TextView nameView;
			public TextView scoreView;
			public SmoothCheckBox checkBox;
			public RelativeLayout winnerLayout;

			public WinnerSelectionViewHolder(View itemView)
			{
				super(itemView);
				numberView = itemView.findViewById(R.id.number);
				nameView = itemView.findViewById(R.id.playerName);
				scoreView = itemView.findViewById(R.id.playerScore);
				checkBox = itemView.findViewById(R.id.smoothCheckbox);
				winnerLayout = itemView.findViewById(R.id.layout_winner);
			}
		}
	}

    /**
     * Saves the pool matches (tournaments/update-organize-tt4); the demo screen saves them to
     * demo-tournaments/update-organize-tt4.
     */
    public void sendGroupMatches(String tournamentId, OrganizedMatches matches, ResponseListener listener) {
        // Every pool upload in this activity, for score edits and final submission alike, goes
        // through this method.
        SportsApiCalls.saveGroupMatches(tournamentId, matches, listener);
    }

    /**
     * Saves the tournament (tournaments/update-tournament); the demo screen saves it to
     * demo-tournaments/update-tournament.
     */
    public void sendTournament(Tournaments tournament, ResponseListener listener) {
        // Called only after the pool save succeeds in winner mode.
        SportsApiCalls.saveTournament(tournament, listener);
    }
}
