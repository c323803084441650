package app.network.callbacks;

import com.google.gson.JsonObject;

/**
 * Callback pair for a network request; exactly one of the two is called for each response.
 */
public interface ResponseListener {

    void onSuccess(JsonObject resultObject);

    void onFailure(Throwable t);

}
