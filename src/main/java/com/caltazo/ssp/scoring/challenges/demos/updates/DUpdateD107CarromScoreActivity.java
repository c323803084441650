/*
 * Runs the live scoring screen for a two-sided carrom demo challenge. Each side, left or right, is
 * either a user or a team. onCreate reads the challenge and JSON user and team lists from the
 * intent extras, resolves the two accepted entries and builds a score card for each side.
 * loadScore then fetches any stored score and either restores boards and totals from it or saves
 * the fresh local state. Tapping a board row's score opens a point picker; when the picker closes,
 * a save prompt calls recordBoardPoints, which adds the points to both totals and saves.
 * confirmWinner applies the 29-point rule and submits the final card, and setupUndoDialog reverses
 * one board and saves again, each save reassembling boards, boardNo, both side cards,
 * d107ScoreCard and challengeScore.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.player.BroadcastActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.CarromCompleteCallback;
import app.scoring.callbacks.CarromEndMatchCallback;
import app.scoring.callbacks.CarromRefreshCallback;
import app.scoring.callbacks.CarromResetCallback;
import app.scoring.callbacks.ResetScoreListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DUpdateD107CarromScoreActivity extends BroadcastActivity {
	/**
	 * Board counter stored with the score card. It starts at 0, the position given to the header
	 * row, is replaced from a stored score in loadScore, and drops by one on each confirmed undo.
	 */
	public int boardNo = 0;
	/**
	 * Inserted into the save prompt text in both confirmSave methods; nothing in this class
	 * assigns it another value.
	 */
	public String playerLabel = "Players";
	public Challenge currentChallenge;

	public User leftUser;
	public User rightUser;

	public Team leftTeam;
	public Team rightTeam;
	/**
	 * Rows of the horizontal list. Index 0 is the header row, with isTableHeader true, and later
	 * entries are boards. BoardsAdapter keeps this same list reference, so edits made here show
	 * once the adapter is notified.
	 */
	public List<Boards> boards;
	/**
	 * Left side's id, type and running total. It is always stored as the by-side card of
	 * d107ScoreCard. Its id is a contact number for users or a team id for teams.
	 */
	public CarromScoreCard leftScoreCard;
	/**
	 * Right side's card, always stored as the to-side of d107ScoreCard, with the same id rules as
	 * the left.
	 */
	public CarromScoreCard rightScoreCard;

	public BoardsAdapter boardsAdapter;
	/**
	 * Envelope sent on every save. onCreate sets both its match id and challenge id to the
	 * challenge id, and loadScore replaces it with the stored score when one exists.
	 */
	public ChallengeScore challengeScore;
	public D107CarromScoreCard d107ScoreCard;
	public List<User> users;
	public List<Team> teams;

	@BindView(R.id._headerLabel)
	public TextView _headerLabel;
	@BindView(R.id._teamNameLeft)
	public TextView _teamNameLeft;
	@BindView(R.id._teamLeftTotal)
	public TextView _teamLeftTotal;
	@BindView(R.id._teamNameRight)
	public TextView _teamNameRight;
	@BindView(R.id._teamRightTotal)
	public TextView _teamRightTotal;
	@BindView(R.id._carromRecycleView)
	public RecyclerView _carromRecycleView;
	@BindView(R.id._addBoard)
	public Button _addBoard;
	@BindView(R.id._undoAction)
	public Button _undoAction;
	@BindView(R.id._endEvent)
	public Button _endEvent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		setContentView(R.layout.activity_update_carrom_score);
		// Binding must follow setContentView so the @BindView fields find their views; any field
		// used before this line would still be null.
		ButterKnife.bind(this);
		// Lists start empty so later code has non-null lists even when no extras arrive. users and
		// teams are replaced below by Gson, which returns null for a null JSON string; the find
		// methods treat a null list as no match.
		boards = new ArrayList<>();
		users = new ArrayList<>();
		teams = new ArrayList<>();
		challengeScore = new ChallengeScore();

		// Boards are laid out side by side. No adapter is attached here, so the list stays blank
		// until loadScore sets one.
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		_carromRecycleView.setLayoutManager(layoutManager);
		_carromRecycleView.setHasFixedSize(true);

		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				currentChallenge = (Challenge) bundle.getSerializable("challenge");
				if (currentChallenge != null) {
					// The match id is set to the challenge id as well; loadScore passes that same
					// id for both arguments when fetching.
					challengeScore.setMatchId(currentChallenge.getChallengeId());
					challengeScore.setChallengeId(currentChallenge.getChallengeId());
				}

				String userJson = UiHelper.readBundleString(bundle, "users");
				Type t = new TypeToken<List<User>>() {
				}.getType();
				users = new Gson().fromJson(userJson, t);

				String teamJson = bundle.getString("teams");
				t = new TypeToken<List<Team>>() {
				}.getType();
				teams = new Gson().fromJson(teamJson, t);
			}
			// The header row takes position 0, so getItemViewType draws it as the column heading
			// and board rows are numbered from 1.
			Boards headerBoard = new Boards();
			headerBoard.setTableHeader(true);
			headerBoard.setPosition(boardNo);
			boards.add(headerBoard);

			// A "team" type, in any case, resolves both accepted ids against the team list; any
			// other type treats them as user contact numbers. The first accepted entry becomes the
			// left side and the second becomes the right.
			if (currentChallenge.getChallengeType().equalsIgnoreCase("team")) {
				leftTeam = findTeamById(currentChallenge.getAccepted().get(0));
				rightTeam = findTeamById(currentChallenge.getAccepted().get(1));
			} else {
				leftUser = findUserByContact(currentChallenge.getAccepted().get(0));
				rightUser = findUserByContact(currentChallenge.getAccepted().get(1));
			}
			// Side cards are built before loadScore runs, so a stored score that lacks a card
			// still leaves a usable local one.
			setupLeftSide();
			setupRightSide();
			loadScore();
		}
	}

	/**
	 * Linear search that returns the first team whose id equals teamId exactly. It returns null
	 * for a null or empty list or when nothing matches, and callers either check that null or pass
	 * it to the UI helpers.
	 */
	public Team findTeamById(String teamId) {
		if (teams == null || teams.isEmpty()) {
			return null;
		}
		for (Team team : teams) {
			if (team.getTeamId().equals(teamId)) {
				return team;
			}
		}
		return null;
	}

	/**
	 * Linear search that returns the first user whose contact number equals contactNo exactly, or
	 * null for a null or empty list or when nothing matches.
	 */
	public User findUserByContact(String contactNo) {
		if (users == null || users.isEmpty()) {
			return null;
		}
		for (User user : users) {
			if (user.getContactNo().equals(contactNo)) {
				return user;
			}
		}
		return null;
	}

	/**
	 * Saves the score card of this demo challenge (demo-challenges/score). The real-challenge
	 * screen, UpdateD107CarromScoreActivity, saves through challenges/score instead.
	 */
	public void saveChallengeScore(ChallengeScore score, ResponseListener listener) {
		SportsApiCalls.saveChallengeScore(score, listener);
	}

	/**
	 * Reads the stored score of this demo challenge (demo-challenges/get-score); the real-challenge
	 * screen reads challenges/get-score.
	 */
	public void fetchChallengeScore(String matchId, String challengeId, ResponseListener listener) {
		SportsApiCalls.removeChallengeMatch(matchId, challengeId, listener);
	}

	/** Ends the demo challenge (demo-challenges/update-challenge); UpdateD107CarromScoreActivity ends the real one. */
	public void saveChallenge(Challenge challenge, ResponseListener listener) {
		SportsApiCalls.updateDemoChallenge(challenge, listener);
	}

	/**
	 * Restores state from the stored score: the left card comes from the by-side, the right card
	 * from the to-side, and boardNo and the board list replace the local ones before names and
	 * totals are redrawn. If a stored side card is missing, setupLeftSide or setupRightSide
	 * rebuilds it from the sides resolved in onCreate.
	 */
	public void loadScore() {
		fetchChallengeScore(currentChallenge.getChallengeId(), currentChallenge.getChallengeId(),
				new ResponseListener() {

					@Override
					public void onSuccess(JsonObject response) {
						// If the response has no status block or holds a null score, the local
						// state is saved as a new score. This creates the record that later saves
						// update. A response that is not a success saves nothing.
						if (!response.has("statusDetails")) {
							saveScore();
						} else {
							// Data is read only when statusDetails.code is 200 and
							// statusDetails.value is "success" in any case.
							int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
							String statusValue = UiHelper.getNestedJsonString(response, "statusDetails",
									"value");

							if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

								Gson g = new Gson();
								JsonObject data = response.getAsJsonObject("data");
								// A JSON null score means no record exists yet, so the branch
								// below saves the local state instead of parsing.
								if (!data.get("score").isJsonNull()) {
									challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score",
											g, ChallengeScore.class);

									if (challengeScore != null) {
										d107ScoreCard = challengeScore.getD107CarromScoreCard();
										if (d107ScoreCard != null) {
											// By maps to left and to maps to right, matching the
											// order saveScore and recordBoardPoints write them.
											leftScoreCard = d107ScoreCard.getByCarromScoreCard();
											rightScoreCard = d107ScoreCard.getToCarromScoreCard();

											boardNo = d107ScoreCard.getBoardNo();
											boards = d107ScoreCard.getBoards();
											// A stored score without boards starts a new list with its
											// header row, as onCreate does, so later adds and removes
											// work on a real list.
											if (boards != null) {
												boardsAdapter = new BoardsAdapter(boards, context);
												_carromRecycleView.setAdapter(boardsAdapter);
												boardsAdapter.notifyDataSetChanged();
											} else {
												boards = new ArrayList<>();
												Boards header = new Boards();
												header.setTableHeader(true);
												boards.add(header);
												boardsAdapter = new BoardsAdapter(boards, context);
												_carromRecycleView.setAdapter(boardsAdapter);
											}
											// Both branches above have set boardsAdapter by this
											// point, so this refreshes the list shown in either
											// case.
											if (boardsAdapter != null) {
												boardsAdapter.notifyDataSetChanged();
											}

											// "buddy" and "unknown" types name sides by
											// contact-number lookup and other types by team-id
											// lookup. The id on each stored card decides who is
											// shown, not the leftUser or leftTeam fields set in
											// onCreate.
											if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType()
													.equals("unknown")) {
												if (leftScoreCard != null) {
													UiHelper.showUserName(findUserByContact(leftScoreCard.getId()), _teamNameLeft);
													UiHelper.showCarromTotalPoints(leftScoreCard, _teamLeftTotal);
												} else {
													setupLeftSide();
												}

												if (rightScoreCard != null) {
													User rightUser = findUserByContact(rightScoreCard.getId());
													if (rightUser != null)
														_teamNameRight.setText(AppUtils.capitalizeWords(rightUser.getName()));
													UiHelper.showCarromTotalPoints(rightScoreCard, _teamRightTotal);
												} else {
													setupRightSide();
												}
											} else {
												if (leftScoreCard != null) {
													UiHelper.showTeamName(findTeamById(leftScoreCard.getId()), _teamNameLeft);
													UiHelper.showCarromTotalPoints(leftScoreCard, _teamLeftTotal);
												} else {
													setupLeftSide();
												}

												if (rightScoreCard != null) {
													Team rightTeam = findTeamById(rightScoreCard.getId());
													if (rightTeam != null)
														_teamNameRight.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
													UiHelper.showCarromTotalPoints(rightScoreCard, _teamRightTotal);
												} else {
													setupRightSide();
												}
											}
										}
									}
									// Returning here ends the handler once stored state is
									// applied, whether or not the score parsed to a usable card.
									return;
								} else {
									saveScore();
								}
							}
						}
					}

					// A failed load saves nothing; if nothing was loaded yet, the screen closes
					// rather than score over the stored boards.
					@Override
					public void onFailure(Throwable e) {
						if (boardsAdapter == null) {
							Toast.makeText(DUpdateD107CarromScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				});
	}

	/**
	 * Builds a new D107CarromScoreCard from the current side cards, boardNo and board list, and
	 * sends it with CarromCompleteCallback. loadScore calls it when no stored score exists, so a
	 * side card is still null if its user or team was not found in onCreate.
	 */
	public void saveScore() {
		d107ScoreCard = new D107CarromScoreCard();
		d107ScoreCard.setByCarromScoreCard(leftScoreCard);
		d107ScoreCard.setToCarromScoreCard(rightScoreCard);
		d107ScoreCard.setBoardNo(boardNo);
		d107ScoreCard.setBoards(boards);
		challengeScore.setD107CarromScoreCard(d107ScoreCard);
		saveChallengeScore(challengeScore, new CarromCompleteCallback(this));
	}

	/**
	 * Records one board's result. It finds the row with the same position, writes both point
	 * values on it, marks it saved and moves it to the end. It then adds the points to the running
	 * totals and saves. For example, totals of 20 and 12 with a 7 to 0 board become 27 and 12. A
	 * board whose position matches no row still adds to the totals. Both side cards must be
	 * non-null.
	 */
	public void recordBoardPoints(Boards board, int byPoints, int toPoints) {
		Boards persistent = null;

		// With a null or empty list no row is marked, but the totals below are still updated and
		// saved.
		if (boards != null && !boards.isEmpty()) {
			for (Boards scan : boards) {
				if (scan.getPosition() == board.getPosition()) {
					scan.setChallengedByPoints(byPoints);
					scan.setChallengedToPoints(toPoints);
					persistent = scan;
					break;
				}
			}

			// Append the saved board at the end, then drop its earlier entry
			if (persistent != null) {
				// The saved flag makes onBindViewHolder clear this row's tap listeners, so its
				// points can no longer be picked.
				persistent.setSaved(true);
				boards.add(persistent);
			}

			if (persistent != null) {
				boards.remove(persistent);
			}
		}
		if (d107ScoreCard == null) {
			d107ScoreCard = new D107CarromScoreCard();
		}

		d107ScoreCard.setBoardNo(boardNo);
		d107ScoreCard.setBoards(boards);
		// Totals accumulate across boards; each call adds its points once to what the cards
		// already hold.
		leftScoreCard.setTotalPoints(leftScoreCard.getTotalPoints() + byPoints);
		rightScoreCard.setTotalPoints(rightScoreCard.getTotalPoints() + toPoints);
		d107ScoreCard.setByCarromScoreCard(leftScoreCard);
		d107ScoreCard.setToCarromScoreCard(rightScoreCard);
		challengeScore.setD107CarromScoreCard(d107ScoreCard);

		saveChallengeScore(challengeScore, new CarromCompleteCallback(this));
	}

	/**
	 * Left is tested first, so if both sides are at 29 or more, the left side wins. Totals of 29
	 * and 14 flag the left card and copy its id to the challenge; 25 and 31 flag the right. If
	 * both sides are below 29, both flags are cleared and only a message is shown, with no save.
	 */
	public void confirmWinner() {
		List<WinnerEntry> winnerEntries = new ArrayList<>();
		// A side wins once it reaches 29 points
		if (leftScoreCard.getTotalPoints() >= 29) {
			leftScoreCard.setWinner(true);
			rightScoreCard.setWinner(false);
			currentChallenge.setChallengeWinnerId(leftScoreCard.getId());
		} else if (rightScoreCard.getTotalPoints() >= 29) {
			leftScoreCard.setWinner(false);
			rightScoreCard.setWinner(true);
			currentChallenge.setChallengeWinnerId(rightScoreCard.getId());
		} else {
			leftScoreCard.setWinner(false);
			rightScoreCard.setWinner(false);
			String message;
			if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
				message = "Players must have different score points";
			} else {
				message = "Teams must have different score points";
			}

			new MaterialDialog.Builder(this)
					.content(message)
					.positiveText("Ok")
					.show();
			return;
		}

		// Each entry holds only one side's card and leaves the other field null, so WinnerAdapter
		// draws one row per side, left first.
		WinnerEntry leftEntry = new WinnerEntry();
		leftEntry.leftScoreCard = leftScoreCard;

		WinnerEntry rightEntry = new WinnerEntry();
		rightEntry.rightScoreCard = rightScoreCard;

		winnerEntries.add(leftEntry);
		winnerEntries.add(rightEntry);

		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		// The dialog cannot be cancelled and ignores outside taps, so only edit or submit closes
		// it.
		MaterialDialog winnerDialog = builder.cancelable(false)
				.canceledOnTouchOutside(false)
				.customView(R.layout.winner_confirmation_dialog, true)
				.build();

		View view = winnerDialog.getCustomView();
		RecyclerView winnerRecyclerView = view.findViewById(R.id.winnerRecyclerView);
		Button edit = view.findViewById(R.id.edit);
		Button submit = view.findViewById(R.id.submit);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		winnerRecyclerView.setLayoutManager(layoutManager);
		winnerRecyclerView.setHasFixedSize(true);
		WinnerAdapter winnerAdapter = new WinnerAdapter(winnerEntries);
		winnerRecyclerView.setAdapter(winnerAdapter);

		// Edit only closes the dialog. The winner flags and challenge winner id set above stay
		// until confirmWinner runs again.
		edit.setOnClickListener(v -> winnerDialog.dismiss());

		submit.setOnClickListener(v -> {
			winnerDialog.dismiss();
			dialogHelper.showLoadingDialog("Submitting result...", false);

			// An existing d107ScoreCard keeps its boards and boardNo, and only the side cards are
			// refreshed; a newly created one carries only the side cards.
			if (d107ScoreCard == null) {
				d107ScoreCard = new D107CarromScoreCard();
			}
			d107ScoreCard.setByCarromScoreCard(leftScoreCard);
			d107ScoreCard.setToCarromScoreCard(rightScoreCard);
			challengeScore.setD107CarromScoreCard(d107ScoreCard);

			boolean shouldStop = false;
			// The broadcast call receives false before the final save is sent with
			// CarromEndMatchCallback.
			startOrStopBroadcast(shouldStop);
			saveChallengeScore(challengeScore, new CarromEndMatchCallback(this));
		});

		winnerDialog.show();
	}

	/**
	 * Renders the boards list with view type 1 for the header row and 2 for board rows. It keeps
	 * the list reference it is given, and the context argument is not stored.
	 */
	public class BoardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public List<Boards> boards;

		public BoardsAdapter(List<Boards> boards, Context context) {
			this.boards = boards;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// getItemViewType returns only 1 or 2, so the null return below is never reached.
			if (viewType == 1) {
				View view = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_header_view, parent,
						false);
				return new HeaderViewHolder(view);
			} else if (viewType == 2) {
				View view = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_childview, parent,
						false);
				return new BoardViewHolder(view);
			}

			return null;
		}

		@Override
		public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

			Boards board = boards.get(position);

			switch (holder.getItemViewType()) {

				case 1: {
					HeaderViewHolder header = (HeaderViewHolder) holder;
					// "buddy" and "unknown" label the columns with user names; every other type
					// uses team names.
					if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
						header.headerLabel.setText("Players");

						if (leftScoreCard != null) {
							UiHelper.showUserName(findUserByContact(leftScoreCard.getId()), header.team1Label);
						}

						if (rightScoreCard != null) {
							User user = findUserByContact(rightScoreCard.getId());
							if (user != null)
								header.team2Label.setText(AppUtils.capitalizeWords(user.getName()));
						}
					} else {
						header.headerLabel.setText("Teams");
						if (leftScoreCard != null) {
							UiHelper.showTeamName(findTeamById(leftScoreCard.getId()), header.team1Label);
						}

						if (rightScoreCard != null) {
							Team p2 = findTeamById(rightScoreCard.getId());
							if (p2 != null)
								header.team2Label.setText(AppUtils.capitalizeWords(p2.getTeamName()));
						}
					}
				}
				break;

				case 2: {
					BoardViewHolder b = (BoardViewHolder) holder;
					// Board rows are numbered by adapter position, so with the header at 0 the
					// first board row reads "Board 1".
					UiHelper.showStringPlusInt("Board ", position, b.attemptLabel);
					UiHelper.showCarromChallengedByPoints(board, b.team1Score);
					b.team2Score.setText(String.valueOf(board.getChallengedToPoints()));

					// Only unsaved boards take taps. Listeners are cleared for saved boards
					// because recycled holders can still carry listeners set while binding an
					// unsaved board.
					if (!board.isSaved()) {
						b.team1Score.setOnClickListener(v -> b.onTeam1Click(board, v));

						b.team2Score.setOnClickListener(v -> b.onTeam2Click(board, v));
					} else {
						b.team1Score.setOnClickListener(null);
						b.team2Score.setOnClickListener(null);
					}
				}
				break;
			}
		}

		@Override
		public int getItemCount() {
			return boards.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The header flag alone decides the view type, whatever the row's position.
			if (boards.get(position).isTableHeader()) {
				return 1;
			}
			return 2;
		}

		/**
		 * Shows a picker of values 1 to 14. A tap writes that value into the tapped side's score
		 * view, writes "0" into the other side's view and dismisses the dialog. For example,
		 * tapping seven from the left score sets left to "7" and right to "0". The dialog cannot
		 * be cancelled, so a value must be chosen, and it is returned so the caller can hook its
		 * dismissal.
		 */
		public MaterialDialog showPointPicker(final TextView selected, final TextView other) {

			MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateD107CarromScoreActivity.this);
			MaterialDialog dialog = builder.customView(R.layout.carrom_point_picker, true)
					.cancelable(false)
					.canceledOnTouchOutside(false)
					.build();

			View view = dialog.getCustomView();

			TextView one = view.findViewById(R.id.one);
			TextView two = view.findViewById(R.id.two);
			TextView three = view.findViewById(R.id.three);
			TextView four = view.findViewById(R.id.four);
			TextView five = view.findViewById(R.id.five);
			TextView six = view.findViewById(R.id.six);
			TextView seven = view.findViewById(R.id.seven);
			TextView eight = view.findViewById(R.id.eight);
			TextView nine = view.findViewById(R.id.nine);
			TextView ten = view.findViewById(R.id.ten);
			TextView elevan = view.findViewById(R.id.elevan);
			TextView twelve = view.findViewById(R.id.twelve);
			TextView thirteen = view.findViewById(R.id.thirteen);
			TextView fourteen = view.findViewById(R.id.fourteen);

			one.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "1", other, "0", dialog));

			two.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "2", other, "0", dialog));

			three.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "3", other, "0", dialog));

			four.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "4", other, "0", dialog));

			five.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "5", other, "0", dialog));

			six.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "6", other, "0", dialog));

			seven.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "7", other, "0", dialog));

			eight.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "8", other, "0", dialog));

			nine.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "9", other, "0", dialog));

			ten.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "10", other, "0", dialog));

			elevan.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "11", other, "0", dialog));

			twelve.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "12", other, "0", dialog));

			thirteen.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "13", other, "0", dialog));

			fourteen.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(selected, "14", other, "0", dialog));

			dialog.show();
			return dialog;
		}

		public class HeaderViewHolder extends RecyclerView.ViewHolder {
			public TextView headerLabel;
			public TextView team1Label;
			public TextView team2Label;

			public HeaderViewHolder(View itemView) {
				super(itemView);
				headerLabel = itemView.findViewById(R.id.headerLabel);
				team1Label = itemView.findViewById(R.id.team1);
				team2Label = itemView.findViewById(R.id.team2);
			}
		}

		public class BoardViewHolder extends RecyclerView.ViewHolder {
			public TextView attemptLabel;
			public TextView team1Score;
			public TextView team2Score;

			public BoardViewHolder(View itemView) {
				super(itemView);
				attemptLabel = itemView.findViewById(R.id.attempt);
				team1Score = itemView.findViewById(R.id.team1Score);
				team2Score = itemView.findViewById(R.id.team2Score);
			}

			/**
			 * Opened when the picker closes after a left tap. Save locks both score views and
			 * records the two numbers now in their text; edit passes this holder to
			 * CarromResetCallback.
			 */
			public void confirmSaveLeft(final Boards board, DialogInterface dialog) {
				MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateD107CarromScoreActivity.this);

				UiHelper.appendAndShowDialog(new StringBuilder().append("Saving record will update the score of both "), playerLabel,
						" for current board, To edit you can undo the board.", builder);

				builder.positiveText("Save")
						.negativeText("edit")
						.onPositive((dialog1, which) -> {
							team2Score.setClickable(false);
							team1Score.setClickable(false);

							// Both views hold digits written by the picker just before this
							// prompt, so the parses read the chosen value and the "0" beside it.
							recordBoardPoints(board, Integer.parseInt(team1Score.getText().toString()), Integer
									.parseInt(team2Score.getText().toString()));
						})
						.onNegative(new CarromResetCallback(this)).show();
			}

			/**
			 * Same flow as confirmSaveLeft, but edit goes to ResetScoreListener. Points are still
			 * passed left then right, so the by-side and to-side order does not depend on which
			 * side was tapped.
			 */
			public void confirmSaveRight(final Boards board, DialogInterface dialog) {
				MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateD107CarromScoreActivity.this);

				UiHelper.appendAndShowDialog(new StringBuilder().append("Saving record will update the score of both "), playerLabel,
						" for current board, To edit you can undo the board.", builder);

				builder.positiveText("Save")
						.negativeText("edit")
						.onPositive((dialog1, which) -> {
							team2Score.setClickable(false);
							team1Score.setClickable(false);

							recordBoardPoints(board, Integer.parseInt(team1Score.getText().toString()), Integer
									.parseInt(team2Score.getText().toString()));
						})
						.onNegative(new ResetScoreListener(this)).show();
			}

			/**
			 * Chains the picker and the save prompt: the prompt opens from the picker's dismiss
			 * listener, after a button has written both values.
			 */
			public void onTeam1Click(final Boards board, View view) {
				MaterialDialog dialog = showPointPicker(team1Score, team2Score);
				dialog.setOnDismissListener(dialogInterface -> confirmSaveLeft(board, dialogInterface));
			}

			public void onTeam2Click(final Boards board, View view) {
				MaterialDialog dialog = showPointPicker(team2Score, team1Score);
				dialog.setOnDismissListener(dialogInterface -> confirmSaveRight(board, dialogInterface));
			}
		}
	}

	/**
	 * Lists the two WinnerEntry rows of the winner dialog, each showing a name, a score line, a
	 * picture and a badge shown only for the side flagged as winner.
	 */
	public class WinnerAdapter extends RecyclerView.Adapter {
		public List<WinnerEntry> entries;

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_carrom, null);
			return new WinnerViewHolder(view);
		}

		@Override
		public int getItemCount() {
			return entries.size();
		}

		public WinnerAdapter(List<WinnerEntry> entries) {
			this.entries = entries;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

			WinnerViewHolder pointViewHolder = (WinnerViewHolder) holder;
			WinnerEntry entry = entries.get(position);

			// Users for "buddy" and "unknown" types and teams for every other type, the same rule
			// the header row uses.
			if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
				if (entry.rightScoreCard != null) {
					User p2 = findUserByContact(entry.rightScoreCard.getId());
					UiHelper.showUserName(p2, pointViewHolder.playerNameView);
					TextView view = pointViewHolder.playerScoreView;
					// The profile picture loads only when the helper returns non-null and the user
					// has a picture; otherwise an avatar is chosen by matching "Male" in any case,
					// with the female avatar as the default.
					if (UiHelper.showCarromPointsAndProfilePic(entry.rightScoreCard, new StringBuilder().append("Score : ")
							, " points", view, p2) != null && !TextUtils.isEmpty(p2.getProfilePic())) {
						RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(p2,
								Glide.with(context)
								, R.drawable.male_profile_avator_black_24dp);
						requestBuilder.into(pointViewHolder.playerProfileView);
					} else if (p2.getGender().equalsIgnoreCase("Male")) {
						pointViewHolder.playerProfileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
					} else {
						pointViewHolder.playerProfileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
					}

					// The badge is set both ways because recycled rows may still show the other
					// side's state.
					if (entry.rightScoreCard.isWinner()) {
						pointViewHolder.winnerLayout.setVisibility(View.VISIBLE);
					} else {
						pointViewHolder.winnerLayout.setVisibility(View.GONE);
					}
				}

				if (entry.leftScoreCard != null) {
					User p1 = findUserByContact(entry.leftScoreCard.getId());
					UiHelper.showUserName(p1, pointViewHolder.playerNameView);
					TextView view = pointViewHolder.playerScoreView;
					if (UiHelper.showCarromPointsAndProfilePic(entry.leftScoreCard, new StringBuilder().append("Score : "), " points", view, p1) != null
							&& !TextUtils.isEmpty(p1.getProfilePic())) {
						RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(p1,
								Glide.with(context)
								, R.drawable.male_profile_avator_black_24dp);
						requestBuilder.into(pointViewHolder.playerProfileView);
					} else if (p1.getGender().equalsIgnoreCase("Male")) {
						pointViewHolder.playerProfileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
					} else {
						pointViewHolder.playerProfileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
					}

					if (entry.leftScoreCard.isWinner()) {
						pointViewHolder.winnerLayout.setVisibility(View.VISIBLE);
					} else {
						pointViewHolder.winnerLayout.setVisibility(View.GONE);
					}
				}
			} else {
				// Team rows fall back to the default team icon when the helper returns null or the
				// team has no icon.
				if (entry.rightScoreCard != null) {
					Team p2 = findTeamById(entry.rightScoreCard.getId());
					UiHelper.showTeamName(p2, pointViewHolder.playerNameView);
					TextView view = pointViewHolder.playerScoreView;
					if (UiHelper.showCarromPointsAndTeamIcon(entry.rightScoreCard, new StringBuilder().append("Score : "),
							" points", view, p2) != null && !TextUtils.isEmpty(p2.getTeamIcon())) {
						RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestTeamIconSized(p2,
								Glide.with(context),
								R.drawable.team_icon_black_24dp);
						requestBuilder.into(pointViewHolder.playerProfileView);
					} else {
						pointViewHolder.playerProfileView.setImageResource(R.drawable.team_icon_black_24dp);
					}

					if (entry.rightScoreCard.isWinner()) {
						pointViewHolder.winnerLayout.setVisibility(View.VISIBLE);
					} else {
						pointViewHolder.winnerLayout.setVisibility(View.GONE);
					}
				}

				if (entry.leftScoreCard != null) {
					Team p1 = findTeamById(entry.leftScoreCard.getId());
					UiHelper.showTeamName(p1, pointViewHolder.playerNameView);
					TextView view = pointViewHolder.playerScoreView;
					if (UiHelper.showCarromPointsAndTeamIcon(entry.leftScoreCard, new StringBuilder().append("Score : "),
							" points", view, p1) != null && !TextUtils.isEmpty(p1.getTeamIcon())) {
						RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestTeamIconSized(p1,
								Glide.with(context), R.drawable.team_icon_black_24dp);
						requestBuilder.into(pointViewHolder.playerProfileView);
					} else {
						pointViewHolder.playerProfileView.setImageResource(R.drawable.team_icon_black_24dp);
					}

					if (entry.leftScoreCard.isWinner()) {
						pointViewHolder.winnerLayout.setVisibility(View.VISIBLE);
					} else {
						pointViewHolder.winnerLayout.setVisibility(View.GONE);
					}
				}
			}
		}

		public class WinnerViewHolder extends RecyclerView.ViewHolder {
			public TextView playerNameView;
			public TextView playerScoreView;
			public TextView winnerLabelView;
			public CircleImageView playerProfileView;
			public ImageView winnerMedalView;
			public RelativeLayout winnerLayout;

			public WinnerViewHolder(View itemView) {
				super(itemView);

				playerNameView = itemView.findViewById(R.id.playerName);
				playerScoreView = itemView.findViewById(R.id.playerScore);
				winnerLabelView = itemView.findViewById(R.id.winnerLabel);
				playerProfileView = itemView.findViewById(R.id.playerProfile);
				winnerMedalView = itemView.findViewById(R.id.winnerMedal);
				winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
			}
		}
	}

	/**
	 * The add-board button toggles the broadcast, passing the negation of the inherited paused flag.
	 */
	@OnClick(R.id._addBoard)
	public void startBroadcast(View v) {
		super.toggle(v);
		// The inherited challenge field is pointed at this screen's challenge before the broadcast
		// call uses it.
		challenge = currentChallenge;
		super.startOrStopBroadcast(!idle);
	}

	/**
	 * Creates a new left card from whichever side onCreate resolved, replacing any existing card
	 * and its total. A user gives its contact number as id and type "buddy"; a team gives its team
	 * id and type "team". If both are set, the team branch runs last and wins. If neither is set,
	 * the current card is left as it was.
	 */
	public void setupLeftSide() {
		if (leftUser != null) {
			_teamNameLeft.setText(AppUtils.capitalizeWords(leftUser.getName()));
			leftScoreCard = new CarromScoreCard();
			leftScoreCard.setId(leftUser.getContactNo());
			leftScoreCard.setType("buddy");
		}

		if (leftTeam != null) {
			_teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
			leftScoreCard = new CarromScoreCard();
			leftScoreCard.setId(leftTeam.getTeamId());
			leftScoreCard.setType("team");
		}
	}

	/**
	 * Mirror of setupLeftSide for the right card, with the same id, type and precedence rules.
	 */
	public void setupRightSide() {
		if (rightUser != null) {
			_teamNameRight.setText(AppUtils.capitalizeWords(rightUser.getName()));
			rightScoreCard = new CarromScoreCard();
			rightScoreCard.setId(rightUser.getContactNo());
			rightScoreCard.setType("buddy");
		}

		if (rightTeam != null) {
			_teamNameRight.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
			rightScoreCard = new CarromScoreCard();
			rightScoreCard.setId(rightTeam.getTeamId());
			rightScoreCard.setType("team");
		}
	}

	/**
	 * These static helpers return the inherited context and dialogHelper to code that holds this
	 * activity; progressHelperOf and loadingHelperOf return the same dialogHelper.
	 */
	public static Context contextOf(final DUpdateD107CarromScoreActivity activity) {
		return activity.context;
	}

	public static DialogHelper progressHelperOf(final DUpdateD107CarromScoreActivity activity) {
		return activity.dialogHelper;
	}

	public static DialogHelper loadingHelperOf(DUpdateD107CarromScoreActivity carromActivity) {
		return carromActivity.dialogHelper;
	}

	/**
	 * Row model for the winner dialog; confirmWinner fills exactly one of its two fields in each
	 * instance.
	 */
	public class WinnerEntry {
		public CarromScoreCard leftScoreCard;
		public CarromScoreCard rightScoreCard;
	}

	/**
	 * Sets up the buttons of an undo dialog for one board. Confirm disables itself against repeat
	 * taps, shows progress, lowers boardNo by one and subtracts that board's points from both
	 * totals. It then removes the board and saves with CarromRefreshCallback, which receives the
	 * dialog. For example, totals of 27 and 12 after a 7 to 0 board return to 20 and 12. Cancel
	 * only dismisses the dialog.
	 */
	public void setupUndoDialog(final MaterialDialog undoDialog, final DotProgressBar dialogDotProgress,
								 final Boards boards,
								 DialogInterface dialog) {
		undoDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
			v.setEnabled(false);
			dialogDotProgress.setVisibility(View.VISIBLE);
			boardNo = boardNo - 1;

			leftScoreCard.setTotalPoints(leftScoreCard.getTotalPoints() - boards.getChallengedByPoints());
			rightScoreCard.setTotalPoints(rightScoreCard.getTotalPoints() - boards.getChallengedToPoints());

			// this.boards is the field list; the parameter named boards is the single row being
			// undone.
			this.boards.remove(boards);
			if (d107ScoreCard == null) {
				d107ScoreCard = new D107CarromScoreCard();
			}
			d107ScoreCard.setBoards(this.boards);
			d107ScoreCard.setToCarromScoreCard(rightScoreCard);
			d107ScoreCard.setByCarromScoreCard(leftScoreCard);
			d107ScoreCard.setBoardNo(boardNo);
			challengeScore.setD107CarromScoreCard(d107ScoreCard);

			saveChallengeScore(challengeScore, new CarromRefreshCallback(this, undoDialog));
		});

		undoDialog.getActionButton(DialogAction.NEGATIVE)
				.setOnClickListener(v -> {
					undoDialog.dismiss();
				});
	}
}
