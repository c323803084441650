/*
 * Adapts a Retrofit callback for JSON object responses to a ResponseListener, forwarding each
 * completed response's body or each transport failure's throwable.
 */
package app.network.callbacks;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiCallbackAdapter implements Callback<JsonObject> {
    public final ResponseListener listener;

    public ApiCallbackAdapter(final ResponseListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        // The body is passed on without checking the HTTP status, so a non-2xx response reaches
        // onSuccess as a null body.
        listener.onSuccess(response.body());
    }

    @Override
    public void onFailure(final Call<JsonObject> call, final Throwable t) {
        listener.onFailure(t);
    }
}
