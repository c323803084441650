/*
 * Connects DUpdateD102Activity to its layout. The winner field and submit button are bound to
 * fields and given click listeners; the start and end broadcast buttons get listeners only. Each
 * clickable view is kept so unbind can detach its listener; unbind also nulls the two fields and
 * may run only once.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DUpdateD102Activity_ViewBinding implements Unbinder {

    public DUpdateD102Activity target;

    public View selectWinnerView;

    public View submitEventView;

    public View startBroadcastView;

    public View endBroadcastView;

    public DUpdateD102Activity_ViewBinding(final DUpdateD102Activity target, View source) {
        this.target = target;

        View view;
        // Because the activity removes the field's key listener, this click listener is the only
        // way its text changes, through the search dialog.
        view = Utils.findRequiredView(source, R.id.selectWinner, "field '_selectWinner' and method 'onSelectWinnerCLicked'");
        target._selectWinner = Utils.castView(view, R.id.selectWinner, "field '_selectWinner'", EditText.class);
        selectWinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectWinnerCLicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitEvent, "field '_submitEvent' and method 'onClickedSubmitEvent'");
        target._submitEvent = Utils.castView(view, R.id.submitEvent, "field '_submitEvent'", Button.class);
        submitEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedSubmitEvent(p0);
            }
        });
        // The clicked view is passed to startBroadcast, which hands it to toggle.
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
                // Calls startOrStopBroadcast(false) directly, skipping the toggle and the
                // challenge reset that startBroadcast does.
                target.startOrStopBroadcast(false);
            }
        });
    }

    @Override
    public void unbind() {
        DUpdateD102Activity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._selectWinner = null;
        target._submitEvent = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // reach the activity through them.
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
