/*
 * Defines two Api descriptors, one for geo data and one for place detection. Each binds a name, a
 * client factory and a client key, and both take PlacesOptions as their optional options.
 */
package location.places.api;

import com.google.android.gms.common.api.Api;
import location.places.internal.GeoDataClient;
import location.places.internal.GeoDataClientFactory;
import location.places.internal.PlaceDetectionClient;
import location.places.internal.PlaceDetectionClientFactory;

@Deprecated
public class Places2 {
    public static final Api.ClientKey<GeoDataClient> GEO_DATA_CLIENT_KEY =
            new Api.ClientKey<>();
    public static final Api.ClientKey<PlaceDetectionClient> PLACE_DETECTION_CLIENT_KEY =
            new Api.ClientKey<>();

    /**
     * Static initialisers run in textual order, so the key fields above are set first; moving
     * these Api fields above them would pass null keys.
     */
    public static final Api<PlacesOptions> GEO_DATA_API =
        new Api<>("Places.GEO_DATA_API",
                    new GeoDataClientFactory(), GEO_DATA_CLIENT_KEY);
    public static final Api<PlacesOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", new PlaceDetectionClientFactory(),
                    PLACE_DETECTION_CLIENT_KEY);
}
