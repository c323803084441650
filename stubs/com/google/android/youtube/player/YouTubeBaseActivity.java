/* Stand-in for the YouTube Android Player API (no registry serves it): only the members the app calls. Nothing is fetched from YouTube. */
package com.google.android.youtube.player;

import android.app.Activity;

/** Base activity of screens holding a YouTubePlayerView. */
public class YouTubeBaseActivity extends Activity {
}
