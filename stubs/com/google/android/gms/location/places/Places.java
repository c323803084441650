// Stand-in for the retired Google Play services Places API (com.google.android.gms.location.places.Places): two Api entries for GoogleApiClient.Builder.addApi, whose client never connects.
package com.google.android.gms.location.places;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.lang.reflect.Proxy;

public final class Places {
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>("Places.GEO_DATA_API", new IdleClientBuilder(), new Api.ClientKey<Api.Client>());
    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API = new Api<>("Places.PLACE_DETECTION_API", new IdleClientBuilder(), new Api.ClientKey<Api.Client>());

    private Places() {
    }

    /** Builds a client that does nothing: every call returns the default value of its type. */
    static final class IdleClientBuilder extends Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions> {
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
            return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[]{Api.Client.class}, (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (method.getName().equals("equals")) return proxy == args[0];
                if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                if (method.getName().equals("toString")) return "IdleClient";
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                if (type == long.class) return 0L;
                if (type.isArray()) return java.lang.reflect.Array.newInstance(type.getComponentType(), 0);
                return null;
            });
        }
    }
}
