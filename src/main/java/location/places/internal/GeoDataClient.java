/*
 * Binds to the geo data Places service through the GmsClient base. It names the service descriptor
 * and start action, sets a minimum services APK version, and turns the connected binder into a
 * GeoDataService. The descriptor string must match the one GeoDataServiceProxy passes for its
 * binder transactions.
 */
package location.places.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Locale;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import location.places.api.PlacesOptions;

public final class GeoDataClient extends GmsClient<IInterface> {
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.places.internal.IGooglePlacesService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.location.places.GeoDataApi";
    }

    @Override
    public final int getMinApkVersion() {
        // Returned to the GmsClient base as the lowest services APK version this client accepts.
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        if(binder == null) {
            // With no binder there is nothing to wrap, so null is returned.
            return null;
        }

        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.places.internal.IGooglePlacesService");
        // queryLocalInterface yields a local object when the service runs in this process;
        // otherwise the binder is wrapped in a proxy.
        return localInterface instanceof GeoDataService ? ((GeoDataService)localInterface) : new GeoDataServiceProxy(binder);
    }

    public GeoDataClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, String packageName, PlacesOptions options, GeoDataOptions geoDataOptions) {
        // 65 is passed to GmsClient here, while PlaceDetectionClient passes 67.
        super(context, looper, 65, clientSettings, connectionCallbacks, connectionFailedListener);
        Locale locale = Locale.getDefault();
        // reading CREATOR makes sure ClientParams is initialised
        Object creator = ClientParams.CREATOR;
        locale.toLanguageTag();
        int versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }
}
