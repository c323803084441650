package app.network.callbacks;

import com.google.gson.JsonObject;

/**
 * Receives the outcome of one request; exactly one method is called for each request.
 */
public interface ResponseListener {
    void onFailure(Throwable throwable);

    void onSuccess(JsonObject jsonObject);
}
