/*
 * Marker type for the place detection service binder; it declares no methods.
 */
package location.places.internal;

import android.os.IInterface;

public interface PlaceDetectionService extends IInterface {
}
