package app.scoring.savers;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

import com.google.gson.JsonObject;

/**
 * Adapts a fixture update response into the ResultCallback contract; the handler passed to the
 * constructor is not kept.
 */
public class FixtureResultCallback implements ResponseListener {

    public final ResultCallback resultListener;

    public FixtureResultCallback(FixtureResultHandler resultHandler, ResultCallback listener) {
        resultListener = listener;
    }

    @Override
    public void onSuccess(JsonObject resultObject) {
        resultListener.onSuccess("success", 200);
    }

    @Override
    public void onFailure(Throwable error) {
        // Only the message of the failure is carried over; the original throwable and its stack
        // trace are dropped.
        Exception ex = new Exception(error.getMessage());
        resultListener.onError(ex);
    }
}
