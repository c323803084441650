/* Stand-in for ExoPlayer 2 (the registry does not serve it): only the members the app calls. Decodes nothing; reports the player states. */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
