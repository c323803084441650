/*
 * Wraps a remote binder as a PlaceDetectionService, using the same descriptor that
 * PlaceDetectionClient queries with.
 */
package location.places.internal;

import android.os.IBinder;

import vendor.mobile.platform.services.shared.binder.BaseProxy;

public final class PlaceDetectionServiceProxy extends BaseProxy implements PlaceDetectionService {
    public PlaceDetectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
    }
}
