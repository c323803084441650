package location.places.internal;

import android.content.Context;
import android.os.Looper;

import vendor.mobile.platform.services.common.api.Api;
import vendor.mobile.platform.services.common.api.ApiClient;
import vendor.mobile.platform.services.common.internal.ClientSettings;
import location.places.api.PlacesOptions;

/**
 * Builds GeoDataClient instances for GEO_DATA_API.
 */
public final class GeoDataClientFactory extends Api.ClientBuilder {
    public GeoDataClientFactory() {
        super();
    }

    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Throws ClassCastException if options is not a PlacesOptions.
        PlacesOptions placesOptions = (PlacesOptions)options;
        // Null options are replaced with an empty PlacesOptions, so the client always receives
        // non-null options.
        if(placesOptions == null) {
            PlacesOptions.Builder builder = new PlacesOptions.Builder();
            placesOptions = new PlacesOptions(builder);
        }

        String packageName = context.getPackageName();
        return new GeoDataClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, packageName, placesOptions, null);
    }
}
