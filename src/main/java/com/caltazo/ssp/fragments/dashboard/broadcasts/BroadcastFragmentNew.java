/*
 * Shows broadcasts as clustered map markers. onCreateView inflates the layout, binds the button
 * clicks, starts a paged "map" fetch when a user is logged in, and requests the child map
 * fragment's map. onMapReady centers the camera, builds the ClusterManager and its renderer, wires
 * the listeners, and adds the current contents of broadcasts. Tapping a marker opens that
 * broadcast's detail screen. Two buttons open broadcast creation or the full list, but users whose
 * profile is incomplete are sent to step-by-step profile setup instead.
 */
package com.caltazo.ssp.fragments.dashboard.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.caltazo.ssp.AllBroadcastActivity;
import com.caltazo.ssp.CreateBroadcastActivity;
import com.caltazo.ssp.ProfileStepByStepActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ViewRandomBroadcastActivity;
import app.base.AccountFragment;
import com.caltazo.ssp.models.broadcast.Broadcast;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import app.dashboard.broadcast.BroadcastListenerHolder;
import app.dashboard.broadcast.BroadcastMarker;
import app.dashboard.broadcast.BroadcastResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class BroadcastFragmentNew extends AccountFragment implements OnMapReadyCallback {

    public GoogleMap mapDelegate;
    public ClusterManager<BroadcastMarker> clusterManager;

    /**
     * A new empty list is made on every onCreateView, and onMapReady hands it to addBroadcasts.
     */
    public List<Broadcast> broadcasts;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.broadcast_fragment_new, container, false);
        ButterKnife.bind(this, v);
        broadcasts = new ArrayList<>();
        // Only a logged-in user starts the fetch, and BroadcastResponseHandler receives this
        // fragment to handle the response.
        if (currentUser != null) {
            broadcasts.clear();
            SportsApiCalls.fetchPagedItems("map", 0, 0, new BroadcastResponseHandler(this));
        }
        // initMap runs whether or not a user is present, so guests still see the map at the
        // fallback position.
        initMap();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void initMap() {
        // getChildFragmentManager needs the fragment to be attached, so a detached fragment
        // returns here with no map.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map fragment instance is retained across configuration changes.
        mapFragment.setRetainInstance(true);
        // getMapAsync delivers the map later to onMapReady on the main thread.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mapDelegate = googleMap;
        if (currentUser != null) {
            // Zoom level 0 shows the whole world, centered on the user's stored coordinates.
            CameraUpdate location1 = CameraUpdateFactory.newLatLngZoom(new LatLng(currentUser.getLatitude(), currentUser.getLongitude()), 0);
            googleMap.moveCamera(location1);
        }else {
            // Fallback position when there is no current user
            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(new LatLng(23.2599, 77.4126), 0);
            googleMap.moveCamera(zoom);
        }
        // The ClusterManager can only be built once the map exists. As camera-idle listener it
        // re-clusters whenever the camera stops. As marker-click listener it routes taps to the
        // cluster and item listeners below.
        clusterManager = new ClusterManager<>(context, mapDelegate);
        BroadcastClusterRenderer clusterRenderer = new BroadcastClusterRenderer(host, mapDelegate, clusterManager);
        clusterManager.setRenderer(clusterRenderer);
        mapDelegate.setOnCameraIdleListener(clusterManager);
        mapDelegate.setOnMarkerClickListener(clusterManager);
        // Returning false keeps the map's default handling for cluster taps.
        clusterManager.setOnClusterClickListener(clusterInfo -> false);
        clusterManager.setOnClusterItemClickListener(this::onBroadcastItemClick);
        clusterManager.setOnClusterItemInfoWindowClickListener(new BroadcastListenerHolder(this));
        addBroadcasts(broadcasts);
    }

    /**
     * Returning false lets the map go on with its default marker handling after the detail screen
     * is started.
     */
    public boolean onBroadcastItemClick(BroadcastMarker broadcastMarker) {
        Broadcast broadcast = broadcastMarker.broadcast;
        Intent intent = new Intent(context, ViewRandomBroadcastActivity.class);
        intent.putExtra("broadcastId", broadcast.getBroadcastId());
        // Request code 1 is used here, but this fragment's onActivityResult does nothing with the
        // result.
        startActivityForResult(intent, 1);
        return false;
    }

    private void addBroadcasts(List<Broadcast> broadcasts) {
        // cluster() runs after each item, so n broadcasts cause n re-clusterings. An empty list
        // adds nothing.
        for (Broadcast broadcast : broadcasts) {
            BroadcastMarker broadcastMarker = new BroadcastMarker(broadcast);
            clusterManager.addItem(broadcastMarker);
            clusterManager.cluster();
        }
    }

    /**
     * Only the cluster color is changed from the default renderer.
     */
    public class BroadcastClusterRenderer extends DefaultClusterRenderer<BroadcastMarker> {

        public BroadcastClusterRenderer(Context context, GoogleMap map, ClusterManager<BroadcastMarker> clusterManager) {
            super(context, map, clusterManager);
            new IconGenerator(BroadcastFragmentNew.this.context);
        }

        @Override
        public int getColor(int clusterSize) {
            // Clusters of fewer than 20 and of 50 or more share one color, and sizes 20 to 49 get
            // the other. For example, 35 gets the second color and 60 gets the first.
            if (clusterSize < 20) {
                return Color.parseColor("#db3236");
            } else if (clusterSize < 50) {
                return Color.parseColor("#3cba54");
            } else {
                return Color.parseColor("#db3236");
            }
        }
    }

    @OnClick(R.id.createBroadcast)
    void createBroadcast() {
        // Both button handlers use the same profile check and fall back to openProfileSetup.
        if (AppUtils.isProfileComplete(currentUser)) {
            Intent intent = new Intent(host, CreateBroadcastActivity.class);
            startActivity(intent);
        } else {
            openProfileSetup();
        }
    }

    public final void openProfileSetup() {
        Bundle bundle = new Bundle();
        // The setup screen receives type "broadcast" in its extras, whichever button led here.
        bundle.putString("type", "broadcast");
        Intent intent = new Intent(context, ProfileStepByStepActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.viewBroadcastList)
    void viewBroadcastList() {
        if (AppUtils.isProfileComplete(currentUser)) {
            Bundle bundle = new Bundle();
            // The list screen gets the user's contact number as buddyId, along with type "All".
            bundle.putString("buddyId", currentUser.getContactNo());
            bundle.putString("type", "All");
            Intent intent = new Intent(host, AllBroadcastActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            openProfileSetup();
        }
    }
}
