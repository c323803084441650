package vendor.mobile.platform.services.shared.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the Places binder proxies: holds the remote binder and the interface descriptor it
 * answers to. Play services has its own (com.google.android.gms.internal.*), which it does not
 * make public.
 */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    /**
     * Binder and descriptor are fixed at construction.
     */
    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        // The binder given at construction, as IInterface requires.
        return remote;
    }
}
