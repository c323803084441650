/*
 * Marker type for the geo data service binder; it declares no methods.
 */
package location.places.internal;

import android.os.IInterface;

public interface GeoDataService extends IInterface {
}
