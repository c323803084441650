/*
 * Attaches the views in a TeamPlayerFragment layout to the fragment's fields and routes clicks on
 * the add button to addPlayer; ButterKnife.bind(this, view) in the fragment relies on it.
 */
package com.caltazo.ssp.fragments.teams;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class TeamPlayerFragment_ViewBinding implements Unbinder {
    public View addPlayerView;

    public TeamPlayerFragment_ViewBinding(final TeamPlayerFragment target, View source) {

        // Required field binders
        target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);

        // One-to-one view binders with debug checks
        View addPlayerView = Utils.findRequiredView(source, R.id.addPlayer, "field 'addPlayer' and method 'addPlayer'");
        target.addPlayer = Utils.castView(addPlayerView, R.id.addPlayer, "field 'addPlayer'", Button.class);
        this.addPlayerView = addPlayerView;

        // The listener is debounced, so taps arriving in quick succession call addPlayer once.
        addPlayerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addPlayer();
            }
        });


        // Required field binders
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
