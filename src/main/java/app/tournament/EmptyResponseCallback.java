/*
 * A response listener that ignores both outcomes; its constructor takes a MatchController but
 * keeps no reference to it.
 */
package app.tournament;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class EmptyResponseCallback implements ResponseListener {
	public EmptyResponseCallback(MatchController matchController) {
	}

	@Override
	public void onSuccess(JsonObject result) {

	}

	@Override
	public void onFailure(Throwable error) {
	}
}
