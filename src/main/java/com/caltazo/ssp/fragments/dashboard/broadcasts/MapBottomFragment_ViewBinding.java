/*
 * Fills MapBottomFragment's two view fields from the inflated layout, looking each one up by id
 * and casting it to its field type.
 */
package com.caltazo.ssp.fragments.dashboard.broadcasts;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class MapBottomFragment_ViewBinding implements Unbinder {
    public MapBottomFragment_ViewBinding(MapBottomFragment target, View source) {
        // A missing view, or one of another type, makes the lookup throw with the field named in
        // the message.
        target._loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field '_loadingBar'", ProgressBar.class);
        target._mapBroadcastRecycleView = Utils.findRequiredViewAsType(source, R.id.mapBroadcastRecycleView, "field '_mapBroadcastRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
