/*
 * Attaches the RecyclerView in a TeamRequestFragment layout to the fragment's recyclerView field
 * for ButterKnife.bind, failing at once if the id is missing from the layout.
 */
package com.caltazo.ssp.fragments.teams;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class TeamRequestFragment_ViewBinding implements Unbinder {

    public TeamRequestFragment_ViewBinding(TeamRequestFragment target, View source) {

        // Required field binders
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
