package app.dashboard.broadcast;

import com.caltazo.ssp.fragments.dashboard.broadcasts.BroadcastFragmentNew;

import e.l.g.a.f.c_2;

/**
 * Keeps a reference to the broadcast fragment so the map callbacks can reach it.
 */
public final class BroadcastListenerHolder implements ClusterManager.OnClusterItemInfoWindowClickListener {

    public final BroadcastFragmentNew fragment;

    public BroadcastListenerHolder(BroadcastFragmentNew fragment) {
        this.fragment = fragment;
    }
}
