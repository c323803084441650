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
 * Binder client for the geo data service, connecting with service id 65.
 */
public final class GeoDataClient extends BaseServiceClient {
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.places.internal.IGooglePlacesService";
    }

    @Override
    public final String getApiDescriptor() {
        return "com.google.android.gms.location.places.GeoDataApi";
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

        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.places.internal.IGooglePlacesService");
        // A same-process implementation is used directly; otherwise calls go through a proxy over
        // the binder.
        return localInterface instanceof GeoDataService ? ((GeoDataService)localInterface) : new GeoDataServiceProxy(binder);
    }

    public GeoDataClient(Context context, Looper looper, ClientSettings clientSettings, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.OnConnectionFailedListener connectionFailedListener, String packageName, PlacesOptions options, GeoDataOptions geoDataOptions) {
        super(context, looper, 65, clientSettings, connectionCallbacks, connectionFailedListener);
        Locale locale = Locale.getDefault();
        // reading CREATOR makes sure ClientParams is initialised
        Object creator = ClientParams.CREATOR;
        // The language tag and version code are computed but not kept; the package name and
        // options are not stored either.
        locale.toLanguageTag();
        int versionCode = VersionInfo.VERSION_CODE;
    }
}
