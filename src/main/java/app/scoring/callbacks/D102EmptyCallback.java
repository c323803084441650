package app.scoring.callbacks;

import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD102Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/** Callback for D102 that performs no additional UI work */
public class D102EmptyCallback implements ResponseListener {
  /**
   * The activity is held but never used; both responses are ignored.
   */
  public final DUpdateD102Activity activity;

  public D102EmptyCallback(DUpdateD102Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e) {
    // no-op
  }

  @Override
  public void onSuccess(JsonObject result) {
    // no-op
  }
}
