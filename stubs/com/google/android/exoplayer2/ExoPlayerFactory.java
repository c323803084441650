/* Stand-in for ExoPlayer 2 (the registry does not serve it): only the members the app calls. Decodes nothing; reports the player states. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // Ignores the track selector and the load control.
        return new SimpleExoPlayer();
    }
}
