/*
 * Wraps a remote binder as a GeoDataService, using the same descriptor that GeoDataClient queries
 * with.
 */
package location.places.internal;

import android.os.IBinder;

import vendor.mobile.platform.services.shared.binder.BaseProxy;

public final class GeoDataServiceProxy extends BaseProxy implements GeoDataService {
    public GeoDataServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.places.internal.IGooglePlacesService");
    }
}
