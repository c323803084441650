package app.dashboard.broadcast;

import com.caltazo.ssp.fragments.dashboard.broadcasts.BroadcastFragmentNew;

import com.google.maps.android.clustering.ClusterManager;

/**
 * Keeps a reference to the broadcast fragment so the map callbacks can reach it.
 */
public final class BroadcastListenerHolder implements ClusterManager.OnClusterItemInfoWindowClickListener<BroadcastMarker> {

    public final BroadcastFragmentNew fragment;

    public BroadcastListenerHolder(BroadcastFragmentNew fragment) {
        this.fragment = fragment;
    }

    // A tap on a marker's info window opens that broadcast, as a tap on the marker does.
    @Override
    public void onClusterItemInfoWindowClick(BroadcastMarker item) {
        fragment.onBroadcastItemClick(item);
    }
}
