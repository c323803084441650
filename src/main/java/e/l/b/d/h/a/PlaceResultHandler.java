package e.l.b.d.h.a;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

/**
 * Small shared helpers: the network check the screens make before a request, and the handling of
 * a failed place search result.
 */
public final class PlaceResultHandler {

    private PlaceResultHandler() {
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null; that counts as no network.
        if (manager == null) {
            return false;
        }
        // Null when no network is active.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Reports a place search that came back with an error. */
    public static void handleResult(Context context, Intent data) {
        // data may be null; only its extras are logged, and the user sees the same toast either
        // way.
        Log.e("Places", "Place search failed: " + (data != null ? data.getExtras() : null));
        Toast.makeText(context, "Unable to get the location. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
