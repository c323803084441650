/* Stand-in for ExoPlayer 2 (the registry does not serve it): only the members the app calls. Decodes nothing; reports the player states. */
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
