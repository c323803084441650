/*
 * Turns the JSON reply of a fixture update into a ResultCallback report: a reply whose
 * statusDetails hold the expected code and value becomes success, and any other reply or a
 * transport failure becomes an error. FixtureResultHandler creates one for each result it records,
 * except for the final.
 */
package app.scoring.savers;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

import com.google.gson.JsonObject;

public class FixtureResultCallback implements ResponseListener {

    public final ResultCallback resultListener;

    public FixtureResultCallback(FixtureResultHandler resultHandler, ResultCallback listener) {
        resultListener = listener;
    }

    @Override
    public void onSuccess(JsonObject resultObject) {
        // Only a reply with code 200 and value "success" is reported as saved; any other reply
        // reaches the caller as an error.
        if (resultObject.has("statusDetails")) {
            int code = resultObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = resultObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                resultListener.onSuccess("success", 200);
                return;
            }
        }
        resultListener.onError(new Exception("fixture update failed"));
    }

    @Override
    public void onFailure(Throwable error) {
        // Only the failure's message is carried over, so the original throwable's type and stack
        // trace are not passed on to the caller.
        Exception ex = new Exception(error.getMessage());
        resultListener.onError(ex);
    }
}
