/*
 * Connects the D102 winner field and submit button to the activity and routes four clicks. Tapping
 * the winner field opens a search dialog over candidateUsers, and the pick goes to
 * onWinnerSelected. Submit refuses while the field still reads Select Winner; otherwise it asks
 * for confirmation, calling declareWinner on Confirm and onDeclineWinner on Decline. The broadcast
 * buttons call startBroadcast or stop streaming, and unbind clears both fields and all four
 * listeners.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import app.ui.search.UsersSearchDialog;
import com.afollestad.materialdialogs.MaterialDialog;

public class UpdateD102Activity_ViewBinding implements Unbinder {
	
	public UpdateD102Activity target;
	
	/**
	 * Clicked views are kept so unbind can detach their listeners.
	 */
	public View selectWinnerView;
	public View submitEventView;
	public View startBroadcastView;
	public View endBroadcastView;
	
	public UpdateD102Activity_ViewBinding(UpdateD102Activity target, View source) {
		this.target = target;
		View view;
		
		view = Utils.findRequiredView(source, R.id.selectWinner, "field '_selectWinner' and method 'onSelectWinnerCLicked'");
		target._selectWinner = Utils.castView(view, R.id.selectWinner, "field '_selectWinner'", EditText.class);
		selectWinnerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// candidateUsers is read at click time, so the dialog lists whatever onCreate
				// placed there.
				new UsersSearchDialog<>(target, "Winner Selection", "Search winner...", null, target.candidateUsers,
						(dialog, item, position) -> target.onWinnerSelected(dialog, item, position)).show();
			}
		});
		view = Utils.findRequiredView(source, R.id.submitEvent, "field '_submitEvent' and method 'onClickedSubmitEvent'");
		target._submitEvent = Utils.castView(view, R.id.submitEvent, "field '_submitEvent'", Button.class);
		submitEventView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The check compares the shown text with Select Winner, so any other text,
				// including an empty field, counts as a chosen winner.
				if (target._selectWinner.getText().toString().equals("Select Winner")) {
					Toast.makeText(target.context, "Please select winner", Toast.LENGTH_SHORT).show();
				} else {
					MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
					builder.title("End Event");
					builder.content("Ending event will declare the winner and you will not be able to Change.");
					builder.positiveText("Confirm");
					builder.negativeText("Decline");
					// Only the positive action declares the winner; the dialog text warns that the
					// choice cannot be changed afterwards.
					builder.onPositive((dialog, which) -> target.declareWinner(dialog, which));
					builder.onNegative(UpdateD102Activity::onDeclineWinner);
					builder.show();
				}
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
				target.setStreaming(false);
			}
		});
	}
	
	@Override
	public void unbind() {
		UpdateD102Activity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Nulling target first makes a second unbind throw above.
		this.target = null;
		
		target._selectWinner = null;
		target._submitEvent = null;
		
		selectWinnerView.setOnClickListener(null);
		selectWinnerView = null;
		submitEventView.setOnClickListener(null);
		submitEventView = null;
		startBroadcastView.setOnClickListener(null);
		startBroadcastView = null;
		endBroadcastView.setOnClickListener(null);
		endBroadcastView = null;
	}
}
