/*
 * Connects the D101 update screen's recycler view and end-event button, and routes three button
 * clicks into the activity. Pressing end event first checks that every score card with a user has
 * exactly maxAttempts points. It then sorts a copy of the cards with compareByMaxWeight, gathers
 * each card whose max weight lifted equals that of the first sorted card, and opens a
 * non-cancelable winner dialog: a Challenge Winner preview when one card remains, otherwise a
 * Winner Selection list. The broadcast buttons call startBroadcast or stop streaming, and unbind
 * clears the fields and all three listeners.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.d101.ScoreCardD101;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateD101Activity_ViewBinding implements Unbinder {
	
	public UpdateD101Activity target;
	
	/**
	 * Clicked views are kept so unbind can detach their listeners.
	 */
	public View endEventView;
	public View startBroadcastView;
	public View endBroadcastView;
	
	public UpdateD101Activity_ViewBinding(UpdateD101Activity target, View source) {
		this.target = target;
		View view;
		
		target._d101RecycleView = Utils.findRequiredViewAsType(source, R.id.d101RecycleView, "field '_d101RecycleView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
		target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
		endEventView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				List<ScoreCardD101> scoreCards = target.scoreCards;
				// A null or empty list skips to the warning at the end instead of opening a
				// dialog.
				if (scoreCards != null && !scoreCards.isEmpty()) {
					// Every player needs all attempts scored before a winner can be chosen.
					for (ScoreCardD101 scoreCard : target.scoreCards) {
						// Cards without a user id are not checked; a card with a null points list
						// or a count other than maxAttempts, for example 2 of 3, stops the flow
						// with the warning.
						if (scoreCard.getUserId() != null
								&& (scoreCard.getPoints() == null || scoreCard.getPoints().size() != target.maxAttempts)) {
							target.showIncompleteScoresWarning();
							return;
						}
					}

					// Sorting a copy leaves the order of target.scoreCards untouched.
					ArrayList<ScoreCardD101> sortedCards = new ArrayList<>(target.scoreCards);
					Collections.sort(sortedCards, UpdateD101Activity::compareByMaxWeight);
					List<ScoreCardD101> winners = new ArrayList<>();
					// If the first sorted card is null, no dialog opens and the click ends at the
					// return below.
					if (sortedCards.size() > 0 && sortedCards.get(0) != null) {
						// Everyone tied on the heaviest lift is a winner candidate.
						double maxWeightLifted = sortedCards.get(0).getMaxWeightLifted();
						winners.add(sortedCards.get(0));
						for (int i = 1; i < sortedCards.size(); i++) {
							ScoreCardD101 card = sortedCards.get(i);
							// Exact double equality: with weights 100, 100 and 90 and a 100 first
							// after sorting, two cards tie and the Winner Selection dialog opens,
							// while 100 and 99.5 would not tie.
							if (card != null && card.getMaxWeightLifted() == maxWeightLifted) {
								winners.add(card);
							}
						}
						if (winners.size() == 1) {
							// selectedIndex is reset to 0 before each dialog opens.
							target.selectedIndex = 0;
							MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
							// With back and outside taps disabled, closing the dialog is left to
							// the edit and submit buttons.
							builder.cancelable(false);
							builder.canceledOnTouchOutside(false);
							MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
							View customView = dialog.getCustomView();
							RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
							Button editButton = (Button) customView.findViewById(R.id.edit);
							Button submitButton = (Button) customView.findViewById(R.id.submit);
							UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header), "Challenge Winner", 1, false, winnerRecyclerView);
							winnerRecyclerView.setHasFixedSize(true);
							winnerRecyclerView.setAdapter(target.new ScorePreviewAdapter(winners));
							editButton.setOnClickListener(clicked -> UpdateD101Activity.dismissAttemptsDialog(dialog, clicked));
							// A single winner goes to confirmTeamSubmit, shown through the preview
							// adapter.
							submitButton.setOnClickListener(clicked -> target.confirmTeamSubmit(dialog, winners, clicked));
							dialog.show();
							return;
						}
						target.selectedIndex = 0;
						MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
						builder.cancelable(false);
						builder.canceledOnTouchOutside(false);
						MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
						View customView = dialog.getCustomView();
						RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
						Button editButton = (Button) customView.findViewById(R.id.edit);
						Button submitButton = (Button) customView.findViewById(R.id.submit);
						UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header), "Winner Selection", 1, false, winnerRecyclerView);
						winnerRecyclerView.setHasFixedSize(true);
						winnerRecyclerView.setAdapter(target.new WinnerAdapter(winners));
						editButton.setOnClickListener(clicked -> UpdateD101Activity.dismissWeightDialog(dialog, clicked));
						// Tied cards go to confirmIndividualSubmit with WinnerAdapter, and edit
						// closes through dismissWeightDialog.
						submitButton.setOnClickListener(clicked -> target.confirmIndividualSubmit(dialog, winners, clicked));
						dialog.show();
					}
					return;
				}
				target.showIncompleteScoresWarning();
			}
		});
		view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
		startBroadcastView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.startBroadcast(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
		endBroadcastView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// End broadcast only turns streaming off; it does not go through startBroadcast.
				target.setStreaming(false);
			}
		});
	}
	
	@Override
	public void unbind() {
		UpdateD101Activity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;
		
		target._d101RecycleView = null;
		target._endEvent = null;
		
		// Listeners are detached before the view references drop, so the views no longer call into
		// the activity.
		endEventView.setOnClickListener(null);
		endEventView = null;
		startBroadcastView.setOnClickListener(null);
		startBroadcastView = null;
		endBroadcastView.setOnClickListener(null);
		endBroadcastView = null;
	}
}
