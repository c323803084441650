package location.places.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Locale;

import vendor.mobile.platform.services.common.VersionInfo;
import vendor.mobile.platform.services.common.api.ApiClient;
import vendor.mobile.platform.services.common.internal.BaseServiceClient;
import vendor.mobile.platform.services.common.internal.ClientSettings;
import location.places.api.PlacesOptions;

/**
 * Binder client for the place detection service, connecting with service id 67.
 */
public final class PlaceDetectionClient extends BaseServiceClient {
    public final Locale locale = Locale.getDefault();
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.places.internal.IGooglePlaceDetectionService";
    }

    @Override
    public final String getApiDescriptor() {
        return "com.google.android.gms.location.places.PlaceDetectionApi";
    }

    @Override
    public final int getMinApkVersion() {
        // Lowest service APK version this client accepts.
        return 12451000;
    }

    @Override
    public final IInterface asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if(binder == null) {
            return null;
        }

        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
        // A same-process implementation is used directly; otherwise calls go through a proxy over
        // the binder.
        return localInterface instanceof PlaceDetectionService ? ((PlaceDetectionService)localInterface) : new PlaceDetectionServiceProxy(binder);
    }

    public PlaceDetectionClient(Context context, Looper looper, ClientSettings clientSettings, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.OnConnectionFailedListener connectionFailedListener, String packageName, PlacesOptions options, PlacesConstants detectionOptions) {
        super(context, looper, 67, clientSettings, connectionCallbacks, connectionFailedListener);
        // reading CREATOR makes sure ClientParams is initialised
        Object creator = ClientParams.CREATOR;
        // The language tag and version code are computed but not kept; the package name and
        // options are not stored either.
        locale.toLanguageTag();
        int versionCode = VersionInfo.VERSION_CODE;
    }
}
