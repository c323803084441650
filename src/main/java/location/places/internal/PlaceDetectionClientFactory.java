/*
 * Builds PlaceDetectionClient instances for Places2.PLACE_DETECTION_API, supplying default
 * PlacesOptions and the context's package name.
 */
package location.places.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import location.places.api.PlacesOptions;

public final class PlaceDetectionClientFactory extends Api.AbstractClientBuilder {
    public PlaceDetectionClientFactory() {
        super();
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Non-null options of another type make this cast throw ClassCastException.
        PlacesOptions placesOptions = (PlacesOptions)options;
        // Null options become a default from the empty Builder; since all PlacesOptions are equal,
        // this matches any caller-supplied instance.
        if(placesOptions == null) {
            PlacesOptions.Builder builder = new PlacesOptions.Builder();
            placesOptions = new PlacesOptions(builder);
        }

        String packageName = context.getPackageName();
        // No PlacesConstants value is supplied, so null fills the last parameter.
        return new PlaceDetectionClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, packageName, placesOptions, null);
    }
}
