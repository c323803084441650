/*
 * Fills YoutubePlayerActivity's player view and API key from the source view and its resources,
 * matching the @BindView and @BindString fields. unbind clears the view reference once and throws
 * if it is called again.
 */
package com.caltazo.ssp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlayerActivity_ViewBinding implements Unbinder {
  public YoutubePlayerActivity target;

  @UiThread
  public YoutubePlayerActivity_ViewBinding(YoutubePlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if the layout lacks this
    // id.
    target._youtube_view = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field '_youtube_view'", YouTubePlayerView.class);
    target.apiKey = source.getContext().getResources().getString(R.string.apiKey);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind call hits the IllegalStateException.
    this.target = null;

    target._youtube_view = null;
  }
}
