/*
 * Checks and requests Android runtime permissions. Below API 23 there are no runtime prompts, so
 * the check reports success and the request does nothing. The public array holds permission names
 * that can be passed to either varargs method.
 */
package app.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permissions {

	// true when every given permission is granted; before API 23 they are granted at install
	public static boolean hasPermissions(Context context, String... permissions) {
		// Starts true, so an empty argument list counts as granted; the loop keeps going after a
		// denial, but the result can never turn back to true.
		boolean hasPermissions = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					hasPermissions = false;
				}
			}
		}
		return hasPermissions;
	}

	public static void requestPermissions(Activity activity, String... permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The activity receives the outcome in its permission-result callback with request
			// code 3172.
			ActivityCompat.requestPermissions(activity, permissions, 3172);
		}
	}
	public static final String[] permissions = {
		 Manifest.permission.CAMERA,
		Manifest.permission.READ_CONTACTS,
		Manifest.permission.ACCESS_NETWORK_STATE,
		Manifest.permission.WRITE_CONTACTS,
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.INTERNET,
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.READ_PHONE_STATE,
		Manifest.permission.CALL_PHONE,
		Manifest.permission.READ_CALL_LOG
	};
}
