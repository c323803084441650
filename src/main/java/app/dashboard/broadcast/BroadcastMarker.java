/*
 * Wraps one Broadcast as a map cluster item. The constructor copies the broadcast's coordinates,
 * title and description into fields, and the ClusterItem getters return those fields. The
 * broadcast itself is kept so that a tapped marker can be traced back to its source.
 */
package app.dashboard.broadcast;

import com.google.android.gms.maps.model.LatLng;
import com.caltazo.ssp.models.broadcast.Broadcast;

import com.google.maps.android.clustering.ClusterItem;

public class BroadcastMarker implements ClusterItem {

    public LatLng position;
    public String title;
    public String description;
    public Broadcast broadcast;

    public BroadcastMarker(Broadcast broadcast) {
        this.position = new LatLng(broadcast.getLatitude(), broadcast.getLongitude());
        this.title = broadcast.getTitle();
        this.description = broadcast.getDescription();
        this.broadcast = broadcast;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return description;
    }

}
