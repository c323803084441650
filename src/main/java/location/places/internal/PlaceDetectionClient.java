/*
 * Binds to the place detection Places service through the GmsClient base. It mirrors GeoDataClient
 * but has its own descriptor and start action, and it wraps the binder into a
 * PlaceDetectionService. It captures the default locale when constructed.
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

public final class PlaceDetectionClient extends GmsClient<IInterface> {
    /**
     * Field initialisers run right after the super call, so locale is set before the constructor
     * body below uses it.
     */
    public final Locale locale = Locale.getDefault();
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.places.internal.IGooglePlaceDetectionService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.location.places.PlaceDetectionApi";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        if(binder == null) {
            // With no binder there is nothing to wrap, so null is returned.
            return null;
        }

        // A same-process implementation is returned directly; a remote binder gets a
        // PlaceDetectionServiceProxy using this same descriptor.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
        return localInterface instanceof PlaceDetectionService ? ((PlaceDetectionService)localInterface) : new PlaceDetectionServiceProxy(binder);
    }

    public PlaceDetectionClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, String packageName, PlacesOptions options, PlacesConstants detectionOptions) {
        // 67 is passed to GmsClient here, where GeoDataClient passes 65.
        super(context, looper, 67, clientSettings, connectionCallbacks, connectionFailedListener);
        // reading CREATOR makes sure ClientParams is initialised
        Object creator = ClientParams.CREATOR;
        locale.toLanguageTag();
        int versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }
}
