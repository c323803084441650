/*
 * Fills the playerView and progressBar fields of a VideoViewActivity from its layout, failing at
 * bind time if either id is missing or has the wrong type. unbind clears both fields and throws if
 * it is called again after the target has been cleared.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class VideoViewActivity_ViewBinding implements Unbinder {
  public VideoViewActivity target;

  public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.progressBar = null;
  }
}
